/*
 * Defines the four ways a bill of materials can be opened, each pairing a display text bridge with
 * a stored code from "1" to "4". Callers turn a stored code into display text through the static
 * getName lookup, which scans the constants and reads the matching one's text from its bridge at
 * call time.
 */
package kd.mmc.pdm.common.enums;

/**
 * desc: 物料清单展开方式
 *
 */
public enum BOMOpenTypeEnum {
	NOOPEN(new MultiLangEnumBridge("不展开","BOMOpenTypeEnum_0","mmc-pdm-common"), "1"), 
	CONFIGURABLE(new MultiLangEnumBridge("仅可配置","BOMOpenTypeEnum_1","mmc-pdm-common"), "2"),
	SINGLESTAGE(new MultiLangEnumBridge("单级","BOMOpenTypeEnum_2","mmc-pdm-common"), "3"), 
	MULTISTAGE(new MultiLangEnumBridge("多级","BOMOpenTypeEnum_3","mmc-pdm-common"), "4"); 

	/**
	 * 名称
	 */
	private String name;

	/**
	 * 获取
	 * @return name
	 */
	public String getName() {
		// The text is read from the bridge on every call, and the name field plays no part in the
		// result.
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

	private BOMOpenTypeEnum (MultiLangEnumBridge bridge,String value) {
		this.value = value;
		this.bridge = bridge;
	}

	/**
	 * A null code, or a code matching no constant, returns null; for example "3" yields the
	 * single-level text and "5" yields null.
	 */
	public static String getName(String value) {
		if(value == null){
			return null;
		}
		for (BOMOpenTypeEnum item : BOMOpenTypeEnum.values()) {
			if(value.equals(item.getValue())){
				return item.getName();
			}
		}
		return null;
	}
}
