/*
 * Maps the material type codes 10020 to 10050 to their display text: phantom, self-made, purchased
 * and outsourced parts. Codes are kept as strings, so lookups compare text and not numbers.
 * getName(String) scans the constants and reads the matching one's text from its bridge on each
 * call.
 */
package kd.mmc.pdm.common.enums;

/**
 * desc:物料属性
 *
 */
public enum MaterialAttrEnum {
	PHANTOMPART(new MultiLangEnumBridge("虚拟件","MaterialAttrEnum_0","mmc-pdm-common"), "10020"),//根据物料.materialtype属性，物料属性：10020=虚拟件	
	FABRICATEDPART(new MultiLangEnumBridge("自制件","MaterialAttrEnum_1","mmc-pdm-common"), "10030"), //根据物料.materialtype属性，物料属性：10030=自制件
	PURCHASEDPART(new MultiLangEnumBridge("外购件","MaterialAttrEnum_2","mmc-pdm-common"), "10040"),  //根据物料.materialtype属性，物料属性：10040=外购件
	EXTERNALPROCESSINPART(new MultiLangEnumBridge("委外件","MaterialAttrEnum_3","mmc-pdm-common"), "10050"); //根据物料.materialtype属性，物料属性：10050=委外件
	 /**
	  * 名称
	  */
	 private String name;
	  /**
	   * 获取
	   * @return name
	   */
	  public String getName() {
	    // The text comes from the bridge on every call, and the name field has no part in it.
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

	private MaterialAttrEnum (MultiLangEnumBridge bridge,String value) {
	    this.value = value;
		this.bridge = bridge;
	  }

	/**
	  * 根据值获取名称
	  * @param value
	  * @return
	  */
	 public static String getName(String value) {
	     // The code must be passed as an exact string: "10030" returns the self-made part text,
	     // while "10030 " or null return null.
	     if(value == null){
	         return null;
	     }

	     for (MaterialAttrEnum item : MaterialAttrEnum.values()) {
	         if(value.equals(item.getValue())){
	             return item.getName();
	         }
	     }
	     return null;
	 }
	
}
