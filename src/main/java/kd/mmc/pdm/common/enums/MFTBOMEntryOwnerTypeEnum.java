/*
 * Lists the owner types of a BOM entry: customer, business organization and supplier. Each value
 * is an entity identifier string such as "bd_customer". getAlias(String) maps such a value to
 * display text from the matching constant's bridge.
 */
package kd.mmc.pdm.common.enums;

public enum MFTBOMEntryOwnerTypeEnum {
	 CUSTOMER("CUSTOMER", "bd_customer", new MultiLangEnumBridge("客户","MFTBOMEntryOwnerTypeEnum_0","mmc-pdm-common")),
	 ORG("ORG", "bos_org", new MultiLangEnumBridge("业务组织","MFTBOMEntryOwnerTypeEnum_1","mmc-pdm-common")),
	 SUPPLIER("SUPPLIER", "bd_supplier", new MultiLangEnumBridge("供应商","MFTBOMEntryOwnerTypeEnum_2","mmc-pdm-common"));

  protected String alias;
  protected String name;
  protected String value;

  public String getName() {
    return this.name;
  }

  public String getValue() {
    return this.value;
  }

  private MultiLangEnumBridge bridge = null;

  private MFTBOMEntryOwnerTypeEnum(String name, String value,MultiLangEnumBridge bridge) {
    this.value = value;
	this.bridge = bridge;
    this.name=name;
  }
  /**
   * Matches on the entity identifier, not on the name, so "bos_org" yields the organization text
   * while "ORG", null or unknown identifiers yield null.
   */
  public static String getAlias(String value) {
	  if(value == null){
			return null;
		}
		for (MFTBOMEntryOwnerTypeEnum item : MFTBOMEntryOwnerTypeEnum.values()) {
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
