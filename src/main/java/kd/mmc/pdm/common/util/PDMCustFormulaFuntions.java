/*
 * Supplies four custom formula functions to the platform formula engine through IFormulaFunctions:
 * dealEntry, entryVal, ceil and floor. The constructor registers a FuncInfo for each in funcInfos.
 * The lookup methods read from that map and return null for a null or unregistered name.
 * evalFunction dispatches on the name to a private evaluator. Each evaluator reports a wrong
 * argument count with InvokeFunctionException, which evalFunction rethrows as KScriptException.
 */
package kd.mmc.pdm.common.util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.formula.platform.api.FuncInfo;
import kd.bos.formula.platform.api.IFormulaFunctions;
import kd.bos.formula.platform.api.InvokeFunctionException;
import kd.bos.kscript.KScriptException;

public class PDMCustFormulaFuntions implements IFormulaFunctions {

	/**
	 * Insertion order is kept, so getAllFuncNames lists dealEntry, entryVal, ceil, floor. The map
	 * belongs to each instance, and only the constructor writes to it.
	 */
	private Map<String, FuncInfo> funcInfos = new LinkedHashMap<String, FuncInfo>();

	/**
	 * Serves both as the registered name of the entryVal function and as the string that entryVal
	 * returns when an argument is blank.
	 */
	private static final String entryVal = "entryVal";

	@Override
	public String[] getAllFuncNames() {
		// Builds a fresh array from the key set, so changing the array does not touch the map.
		return funcInfos.keySet().toArray(new String[0]);
	}
	/**
	 * Each FuncInfo gets a name, caption, call pattern, category, description and an empty
	 * parameter form ID. Its texts are loaded through ResManager under mmc-pdm-common resource
	 * keys.
	 */
	public PDMCustFormulaFuntions() {
		// 处理分录
		funcInfos.put("dealEntry", new FuncInfo("dealEntry", ResManager.loadKDString("分录处理", "PDMCustFormulaFuntions_0", "mmc-pdm-common", new Object[0]),
				"dealEntry(a)", ResManager.loadKDString("自定义", "PDMCustFormulaFuntions_1", "mmc-pdm-common", new Object[0]),
				ResManager.loadKDString(
						"1、函数描述：自定义函数，处理分录取值，如果公式需要引用分录字段则必须使用此函数处理；\n"
								+ "2、参数描述：参数a需要处理的实体分录字段  ；\n" + "3、函数格式：dealEntry(a)\n"
								+ "4、举例：dealEntry(*.entry.qty)，返回qty的值",
						"PDMCustFormulaFuntions_2", "mmc-pdm-common", new Object[0]),
				""));

		// 分录值
		funcInfos.put(entryVal, new FuncInfo(entryVal, ResManager.loadKDString("分录值", "PDMCustFormulaFuntions_7", "mmc-pdm-common", new Object[0]),
				String.format("%s(a,b)", entryVal), ResManager.loadKDString("自定义", "PDMCustFormulaFuntions_1", "mmc-pdm-common", new Object[0]),
				ResManager.loadKDString(
						"1、函数描述：自定义函数，获取分录取值，如果公式需要引用分录字段则必须使用此函数处理；\n"
								+ "2、参数描述：参数a需要处理的实体分录字段  ；\n" + "3、函数格式：entryVal(a,b)\n"
								+ "4、举例：entryVal(1,*.entry.qty)，返回qty的值",
						"PDMCustFormulaFuntions_8", "mmc-pdm-common", new Object[0]),
				""));

		// 向上取整
		funcInfos.put("ceil",
				new FuncInfo("ceil", ResManager.loadKDString("向上取整", "PDMCustFormulaFuntions_3", "mmc-pdm-common", new Object[0]),
						"ceil(a)", ResManager.loadKDString("自定义", "PDMCustFormulaFuntions_1", "mmc-pdm-common", new Object[0]),
						ResManager.loadKDString(
								"1、函数描述：自定义函数，向上取整；\n" + "2、参数描述：参数a需要的实体分录字段  ；\n" + "3、函数格式：ceil(a)\n"
										+ "4、举例：ceil(1.4)，返回2",
								"PDMCustFormulaFuntions_4", "mmc-pdm-common", new Object[0]),
						""));
		// 向下取整
		funcInfos.put("floor",
				new FuncInfo("floor", ResManager.loadKDString("向下取整", "PDMCustFormulaFuntions_5", "mmc-pdm-common", new Object[0]),
						"floor(a)", ResManager.loadKDString("自定义", "PDMCustFormulaFuntions_1", "mmc-pdm-common", new Object[0]),
						ResManager.loadKDString(
								"1、函数描述：自定义函数，向下取整；\n" + "2、参数描述：参数a需要的实体分录字段  ；\n" + "3、函数格式：floor(a)\n"
										+ "4、举例：floor(1.4)，返回1",
								"PDMCustFormulaFuntions_6", "mmc-pdm-common", new Object[0]),
						""));
	}

	@Override
	public String getFuncCategory(String funcName) {
		if ((funcName == null) || (!funcInfos.containsKey(funcName))) {
			return null;
		}
		FuncInfo funcInfo = funcInfos.get(funcName);

		return funcInfo.getFuncCatetory();
	}

	@Override
	public String getFuncCaption(String funcName) {
		if ((funcName == null) || (!funcInfos.containsKey(funcName))) {
			return null;
		}
		FuncInfo funcInfo = funcInfos.get(funcName);

		return funcInfo.getFuncCaption();
	}

	@Override
	public String getFuncFormula(String funcName) {
		if ((funcName == null) || (!funcInfos.containsKey(funcName))) {
			return null;
		}
		FuncInfo funcInfo = funcInfos.get(funcName);

		return funcInfo.getFuncFormula();
	}

	@Override
	public String getFuncDesc(String funcName) {
		if ((funcName == null) || (!funcInfos.containsKey(funcName))) {
			return null;
		}
		FuncInfo funcInfo = funcInfos.get(funcName);

		return funcInfo.getFuncDesc();
	}

	@Override
	public String getParaFormId(String funcName) {
		if ((funcName == null) || (!funcInfos.containsKey(funcName))) {
			return null;
		}
		FuncInfo funcInfo = funcInfos.get(funcName);

		return funcInfo.getParaFormId();
	}

	@Override
	public boolean existFunction(String funcName) {
		if (funcName == null) {
			return false;
		}
		return funcInfos.containsKey(funcName);
	}

	@Override
	public Object evalFunction(String funcName, List paramList) throws KScriptException {
		if (funcName == null) {
			return null;
		}
		try {
			// Names match exactly and case-sensitively. An unknown name yields null instead of an
			// error, so a caller cannot tell it apart from a function that returned null.
			if (StringUtils.equals("dealEntry", funcName)) {
				return doDealEntry(paramList, funcName);
			} else if (StringUtils.equals("floor", funcName)) {
				return dofloor(paramList, funcName);
			} else if (StringUtils.equals("ceil", funcName)) {
				return doceil(paramList, funcName);
			}else if (StringUtils.equals(entryVal, funcName)) {
				return entryVal(paramList, funcName);
			}
			else {
				return null;
			}
		} catch (InvokeFunctionException e) {
			// Only InvokeFunctionException is converted. Other runtime exceptions from the
			// evaluators, such as ClassCastException, pass through unchanged.
			throw new KScriptException(e.toString(), e);
		}
	}

	/**
	 * 向下取整
	 * 
	 * @throws InvokeFunctionException
	 */
	private Object dofloor(List paramList, String funcName) throws InvokeFunctionException {
		// A missing or empty list throws with code 2, and more than one argument throws with code
		// 1. doceil and doDealEntry make the same checks. A null argument yields null.
		if (paramList == null) {
			throw new InvokeFunctionException(funcName, 2);
		}
		if (paramList.size() < 1) {
			throw new InvokeFunctionException(funcName, 2);
		}
		if (paramList.size() > 1) {
			throw new InvokeFunctionException(funcName, 1);
		}
		if (paramList.get(0) == null) {
			return null;
		}
		if (paramList.get(0) instanceof Double) {
			double number = ((Double) paramList.get(0)).doubleValue();

			// Each branch returns a Double, even for integer input: floor(1.4) gives 1.0 and
			// floor(-1.4) gives -2.0.
			return Double.valueOf(Math.floor(number));
		}

		if ((paramList.get(0) instanceof Integer)) {
			double number = ((Integer) paramList.get(0));

			return Double.valueOf(Math.floor(number));
		} else {
			// Any other type is read as a Number here (BigDecimal, Float); a String argument throws
			// ClassCastException rather than InvokeFunctionException.
			double number = ((Number) paramList.get(0)).doubleValue();

			return Double.valueOf(Math.floor(number));
		}
	}

	/**
	 * 向上取整
	 * 
	 * @throws InvokeFunctionException
	 */
	private Object doceil(List paramList, String funcName) throws InvokeFunctionException {
		if (paramList == null) {
			throw new InvokeFunctionException(funcName, 2);
		}
		if (paramList.size() < 1) {
			throw new InvokeFunctionException(funcName, 2);
		}
		if (paramList.size() > 1) {
			throw new InvokeFunctionException(funcName, 1);
		}
		if (paramList.get(0) == null) {
			return null;
		}
		// Unlike dofloor, only these four types are accepted. Any other argument, such as a
		// String, throws with code 3.
		if ((paramList.get(0) instanceof Integer) || (paramList.get(0) instanceof Double) || (paramList.get(0) instanceof BigDecimal) || (paramList.get(0) instanceof Float)) {
			if ((paramList.get(0) instanceof Double)) {
				double number = ((Double) paramList.get(0)).doubleValue();

				// ceil(1.4) gives 2.0 and ceil(-1.4) gives -1.0, both returned as a Double.
				return Double.valueOf(Math.ceil(number));
			} else if ((paramList.get(0) instanceof Integer)) {
				double number = ((Integer) paramList.get(0)).intValue();

				return Double.valueOf(Math.ceil(number));
			} else {
				// BigDecimal and Float go through doubleValue, so a BigDecimal beyond double
				// precision is rounded before the ceiling is taken.
				double number = ((Number) paramList.get(0)).doubleValue();

				return Double.valueOf(Math.ceil(number));
			}
		}
		throw new InvokeFunctionException(funcName, 3);
	}

	/**
	 * 处理分录求值
	 * 
	 * @throws InvokeFunctionException 处理分录求值
	 */
	private Object doDealEntry(List paramList, String funcName) throws InvokeFunctionException {
		if (paramList == null) {
			throw new InvokeFunctionException(funcName, 2);
		}
		if (paramList.size() < 1) {
			throw new InvokeFunctionException(funcName, 2);
		}
		if (paramList.size() > 1) {
			throw new InvokeFunctionException(funcName, 1);
		}
		if (paramList.get(0) == null) {
			return null;
		}
		// A list argument is reduced to its first element, so [5, 7] gives 5. An empty list is
		// returned as the list itself, and a non-list value is returned unchanged.
		if ((paramList.get(0) instanceof List)) {
			List list = (ArrayList) paramList.get(0);
			if (list.size() > 0) {
				return list.get(0);
			} else {
				return paramList.get(0);
			}
		} else {
			return paramList.get(0);
		}
	}

	/**
	 * 处理分录值
	 * 
	 * @throws InvokeFunctionException
	 */
	private Object entryVal(List paramList, String funcName) throws InvokeFunctionException {
		if (paramList == null) {
			throw new InvokeFunctionException(funcName, 2);
		}
		// Exactly two arguments are required, the row index and then the field values. Any other
		// count throws with code 2.
		if (paramList.size() != 2) {
			throw new InvokeFunctionException(funcName, 2);
		}
		// 分录值
		Object entryValObj = null;
		// 第N行
		Object rowObj = paramList.get(0);
		// 第N行具体的值
		Object rowFieldsObj = paramList.get(1);
		// 如果有一个参数是空的，函数执行不会有结果,用原始字符串返回
		if (StringUtils.isBlank(rowObj) || StringUtils.isBlank(rowFieldsObj)) {
			return entryVal;
		}
		// -1 marks an unusable index. A row argument that is not an Integer, such as a Double 1.0,
		// leaves it at -1, and the result is null.
		Integer rowVal = -1;
		if (rowObj instanceof Integer) {
			rowVal = Integer.valueOf(rowObj.toString());
		}
		List rowFieldsVal = null;
		// A field argument that is not a List leaves rowFieldsVal null, which also gives a null
		// result.
		if (rowFieldsObj instanceof List) {
			rowFieldsVal = (ArrayList) rowFieldsObj;
		}

		// 获取分录值
		if (rowVal.intValue() > -1 && rowFieldsVal != null) {
			// The index is zero-based, so entryVal(1, ...) reads the second row; an index at or
			// past the list size gives null.
			if (rowVal < rowFieldsVal.size()) {
				// For entryVal(0, [4, 9]) this reads 4.
				entryValObj = rowFieldsVal.get(rowVal);
			}
		}
		return entryValObj;
	}
}
