/*
 * Lists the two page types of the production configuration list, the configuration list (1) and
 * the configuration preview (2), using int codes. getName(int) maps a code to display text read
 * from the matching constant's bridge.
 */
package kd.mmc.pdm.common.enums;

/**
 * desc:生产配置列表页面类型
 *
 */
public enum ProductConfigPageTypeEnum {
	DETAILED_LIST(new MultiLangEnumBridge("配置清单","ProductConfigPageTypeEnum_0","mmc-pdm-common"), 1), CONFIG_PREVIEW(new MultiLangEnumBridge("配置预览","ProductConfigPageTypeEnum_1","mmc-pdm-common"), 2); 

	/**
	 * 名称
	 */
	private String name;

	/**
	 * 获取
	 * @return name
	 */
	public String getName() {
		// The text is loaded from the bridge on each call rather than taken from the name field.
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
	private int value;

	/**
	 * 获取
	 * @return value
	 */
	public int getValue() {
		return this.value;
	}

	/**
	 * 设置
	 * @param value
	 */
	protected void setValue(int value) {
		this.value = value;
	}

	private MultiLangEnumBridge bridge = null;

	private ProductConfigPageTypeEnum (MultiLangEnumBridge bridge,int value) {
		this.value = value;
		this.bridge = bridge;
	}

	 /**
	  * 根据值获取名称
	  * @param value
	  * @return
	  */
	 public static String getName(int value) {
	    // The code is a primitive int, so no null check is needed and matching uses ==; any code
	    // other than 1 or 2, such as 0, returns null.
	    for (ProductConfigPageTypeEnum item : ProductConfigPageTypeEnum.values()) {
	      if(value == item.getValue()){
	        return item.getName();
	      }
	    }
	    return null;
	  }
}
