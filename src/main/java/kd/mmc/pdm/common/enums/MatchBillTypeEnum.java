/*
 * Lists the order kinds used for matching, sales and purchase, stored as the lowercase codes
 * "sale" and "purch". getAlias(String) maps a stored code to display text from the matching
 * constant's bridge.
 */
package kd.mmc.pdm.common.enums;

/**
 * MatchBillType
 */
public enum MatchBillTypeEnum {

	 SALE("SALE", "sale", new MultiLangEnumBridge("销售订单","MatchBillTypeEnum_0","mmc-pdm-common")),
	  PURCH("PURCH", "purch", new MultiLangEnumBridge("采购订单","MatchBillTypeEnum_1","mmc-pdm-common"));
	  /**
	   * These initializers run before the constructor body, which then overwrites name and value.
	   */
	  private String alias = "";
	  private String name = "";
	  private String value = "";

  public String getName() {
    return this.name;
  }

  public String getValue() {
    return this.value;
  }

  private MultiLangEnumBridge bridge = null;

  private MatchBillTypeEnum(String name, String value,MultiLangEnumBridge bridge) {
    this.value = value;
    this.name = name;
	this.bridge = bridge;
  }
  /**
   * Matching uses equals, so it is case-sensitive: "sale" returns the sales order text while
   * "SALE" returns null.
   */
  public static String getAlias(String value) {
	  if(value == null){
			return null;
		}
		for (MatchBillTypeEnum item : MatchBillTypeEnum.values()) {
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
