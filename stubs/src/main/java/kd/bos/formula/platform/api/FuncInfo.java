// Stand-in for the host platform: the description of one custom formula function.
package kd.bos.formula.platform.api;

/**
 * Describes one formula function: name, caption, formula, category, description and parameter form
 * id, all fixed at construction.
 */
public class FuncInfo {
    private final String funcName;
    private final String funcCaption;
    private final String funcFormula;
    private final String funcCatetory;
    private final String funcDesc;
    private final String paraFormId;

    public FuncInfo(String funcName, String funcCaption, String funcFormula, String funcCatetory,
            String funcDesc, String paraFormId) {
        this.funcName = funcName;
        this.funcCaption = funcCaption;
        this.funcFormula = funcFormula;
        this.funcCatetory = funcCatetory;
        this.funcDesc = funcDesc;
        this.paraFormId = paraFormId;
    }

    public String getFuncCaption() {
        return funcCaption;
    }

    public String getFuncFormula() {
        return funcFormula;
    }

    public String getFuncCatetory() {
        return funcCatetory;
    }

    public String getFuncDesc() {
        return funcDesc;
    }

    public String getParaFormId() {
        return paraFormId;
    }
}
