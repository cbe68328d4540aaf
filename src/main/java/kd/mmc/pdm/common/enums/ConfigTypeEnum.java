/*
 * Lists the two configuration methods, component-based and feature-based selection, stored as
 * codes "1" and "2". getName(String) turns a stored code into display text read from the matching
 * constant's bridge.
 */
package kd.mmc.pdm.common.enums;

/**
 * desc: 配置方式
 *
 */
public enum ConfigTypeEnum {
	GROUP(new MultiLangEnumBridge("组件选配","ConfigTypeEnum_0","mmc-pdm-common"), "1"), 
	FEATURE(new MultiLangEnumBridge("特征选配","ConfigTypeEnum_1","mmc-pdm-common"), "2"),
	/**
	 * This lone semicolon ends the constant list, so any new constant goes before it.
	 */
	; 

	/**
	 * 名称
	 */
	private String name;

	/**
	 * 获取
	 * @return name
	 */
	public String getName() {
		return bridge.loadKDString();
	}

	/**
	 * 设置
	 * @param name
	 */
	protected void setName(String name) {
		this.name = name;
	}
	/**
	 * 值
	 */
	private String value;

	/**
	 * 获取
	 * @return value
	 */
	public String getValue() {
		return this.value;
	}

	/**
	 * 设置
	 * @param value
	 */
	protected void setValue(String value) {
		this.value = value;
	}

	private MultiLangEnumBridge bridge = null;

	private ConfigTypeEnum (MultiLangEnumBridge bridge,String value) {
		this.value = value;
		this.bridge = bridge;
	}

	/**
	 * Null or unknown codes return null, while "2" returns the feature-selection text.
	 */
	public static String getName(String value) {
		if(value == null){
			return null;
		}
		for (ConfigTypeEnum item : ConfigTypeEnum.values()) {
			if(value.equals(item.getValue())){
				return item.getName();
			}
		}
		return null;
	}
}
