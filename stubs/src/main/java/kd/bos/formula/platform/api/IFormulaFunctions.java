// Stand-in for the host platform: a set of custom functions the formula engine can call.
package kd.bos.formula.platform.api;

import java.util.List;

import kd.bos.kscript.KScriptException;

public interface IFormulaFunctions {
    String[] getAllFuncNames();

    String getFuncCategory(String funcName);

    String getFuncCaption(String funcName);

    String getFuncFormula(String funcName);

    String getFuncDesc(String funcName);

    String getParaFormId(String funcName);

    boolean existFunction(String funcName);

    Object evalFunction(String funcName, List paramList) throws KScriptException;
}
