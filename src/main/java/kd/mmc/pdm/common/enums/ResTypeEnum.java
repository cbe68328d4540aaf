/*
 * Lists the resource types: equipment, tools, tooling, moulds and personnel. Each value is an
 * entity identifier such as "mpdm_mould". getName(String) turns such an identifier into display
 * text, read from the matching constant's bridge on each call.
 */
package kd.mmc.pdm.common.enums;

public enum ResTypeEnum {
	
	 EQUIPMENT(new MultiLangEnumBridge("设备","ResTypeEnum_0","mmc-pdm-common"), "mpdm_equipment"), 
	 TOOLSRESOURCE(new MultiLangEnumBridge("工具","ResTypeEnum_1","mmc-pdm-common"), "mpdm_toolsresource"),
	 TOOLEQUIP(new MultiLangEnumBridge("工装","ResTypeEnum_2","mmc-pdm-common"), "mpdm_toolequip"),
	 MOULD(new MultiLangEnumBridge("模具","ResTypeEnum_3","mmc-pdm-common"), "mpdm_mould"),
	 MANUPERSON(new MultiLangEnumBridge("人员","ResTypeEnum_4","mmc-pdm-common"), "mpdm_manuperson");
	 /**
	  * 名称
	  */
	 private String name;
	  /**
	   * 获取
	   * @return name
	   */
	  public String getName() {
	    // The text is loaded from the bridge each time, and the name field plays no part in it.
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

	private ResTypeEnum (MultiLangEnumBridge bridge,String value) {
	    this.value = value;
		this.bridge = bridge;
	  }

	/**
	  * 根据值获取名称
	  * @param value
	  * @return
	  */
	 public static String getName(String value) {
	     // Matches the full identifier with equals, so "mpdm_toolequip" yields the tooling text
	     // while "toolequip" or null yields null.
	     if(value == null){
	         return null;
	     }

	     for (ResTypeEnum item : ResTypeEnum.values()) {
	         if(value.equals(item.getValue())){
	             return item.getName();
	         }
	     }
	     return null;
	 }
}
