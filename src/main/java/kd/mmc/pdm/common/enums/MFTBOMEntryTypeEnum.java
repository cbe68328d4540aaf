/*
 * Defines the component types of a BOM entry. Only inventory exists, with code "A", an identifier
 * name and a display text bridge, and getAlias(String) maps a stored code to that text.
 */
package kd.mmc.pdm.common.enums;

/**
 * 子件类型
 * desc: MFTBOMEntryType
 *
 */
public enum MFTBOMEntryTypeEnum {

	 STORAGE("STORAGE", "A", new MultiLangEnumBridge("库存","MFTBOMEntryTypeEnum_0","mmc-pdm-common"));
	  private String alias;
	  private String name;
	  private String value;

  public String getName() {
    return this.name;
  }

  public String getValue() {
    return this.value;
  }

  private MultiLangEnumBridge bridge = null;

  private MFTBOMEntryTypeEnum(String name, String value,MultiLangEnumBridge bridge) {
    this.value = value;
	this.bridge = bridge;
    this.name=name;
  }
  /**
   * Only "A" matches and gives the inventory text; null and every other code give null.
   */
  public static String getAlias(String value) {
	  if(value == null){
			return null;
		}
		for (MFTBOMEntryTypeEnum item : MFTBOMEntryTypeEnum.values()) {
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
