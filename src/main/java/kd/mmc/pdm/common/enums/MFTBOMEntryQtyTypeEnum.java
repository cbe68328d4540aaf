/*
 * Lists how a BOM component's quantity is set: variable ("A"), fixed ("B") or stepped ("C"). Each
 * constant holds an identifier name, its letter code and a display text bridge, and
 * getAlias(String) maps a stored letter to the text.
 */
package kd.mmc.pdm.common.enums;

/**
 * 子件用量
 * desc: MFTBOMEntryQtyType
 *
 */
public enum MFTBOMEntryQtyTypeEnum {

	 /**
	  * Declaration order differs from code order, since VARIABLE, declared last, is "A".
	  */
	 FIX("FIX", "B", new MultiLangEnumBridge("固定","MFTBOMEntryQtyTypeEnum_0","mmc-pdm-common")),
	 STEP("STEP", "C", new MultiLangEnumBridge("阶梯","MFTBOMEntryQtyTypeEnum_1","mmc-pdm-common")),
	 VARIABLE("VARIABLE", "A", new MultiLangEnumBridge("变动","MFTBOMEntryQtyTypeEnum_2","mmc-pdm-common"));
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

  private MFTBOMEntryQtyTypeEnum(String name, String value,MultiLangEnumBridge bridge) {
    this.value = value;
	this.bridge = bridge;
    this.name=name;
  }
  /**
   * Null or unknown letters return null, while "C" returns the stepped text.
   */
  public static String getAlias(String value) {
	  if(value == null){
			return null;
		}
		for (MFTBOMEntryQtyTypeEnum item : MFTBOMEntryQtyTypeEnum.values()) {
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
