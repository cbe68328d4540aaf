/*
 * Lists the four characteristic rule types, each with an identifier name, a stored code from "1"
 * to "4" and a display text bridge. getAlias(String) maps a stored code to display text by
 * scanning the constants.
 */
package kd.mmc.pdm.common.enums;

public enum CharaRuleTypeEnum {
	PRECONDITION("precondition","1", new MultiLangEnumBridge("前提","CharaRuleTypeEnum_0","mmc-pdm-common")),
	CHOOSE("choose","2", new MultiLangEnumBridge("选择","CharaRuleTypeEnum_1","mmc-pdm-common")),
	FORMULA("formula","3", new MultiLangEnumBridge("公式","CharaRuleTypeEnum_2","mmc-pdm-common")),
	CONSTRAINT("constraint","4", new MultiLangEnumBridge("约束","CharaRuleTypeEnum_3","mmc-pdm-common"));
	private final String name;
	private final String value;

	/**
	 * Returns the fixed identifier such as "formula", not the display text, which comes from
	 * getAlias.
	 */
	public String getName() {
		return name;
	}

	public String getValue() {
		return this.value;
	}
	private MultiLangEnumBridge bridge = null;
	private CharaRuleTypeEnum (String name, String value,MultiLangEnumBridge bridge) {
		this.value = value;
		this.bridge = bridge;
		this.name=name;
	}
	/**
	 * Null or unmatched codes give null, while "4" gives the constraint text.
	 */
	public static String getAlias(String value) {
		if(value == null){
			return null;
		}
		for (CharaRuleTypeEnum item : CharaRuleTypeEnum.values()) {
			if(value.equals(item.getValue())){
				return item.getAlias();
			}
		}
		return null;
	}
	public String getAlias() {
		return bridge.loadKDString();
	}
}
