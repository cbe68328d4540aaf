/*
 * Lists how a change entry is carried out, immediately ("A") or on a set date ("B"). Each constant
 * holds an identifier name, its letter code and a bridge, and getAlias(String) maps a stored
 * letter to display text.
 */
package kd.mmc.pdm.common.enums;

/**
 * ECOPEntryExecMode
 */
public enum ECOPEntryExecModeEnum {


	 /**
	  * DATE is declared first but carries "B", so its ordinal and its code differ.
	  */
	 DATE("DATE", "B", new MultiLangEnumBridge("指定日期","ECOPEntryExecModeEnum_0","mmc-pdm-common")),
	 IMMEDIATE("IMMEDIATE", "A", new MultiLangEnumBridge("立即执行","ECOPEntryExecModeEnum_1","mmc-pdm-common"));

  public final String name;
  public final String value;

  /**
   * 获取
   * @return name
   */
  public String getName() {
    return this.name;
  }

  /**
   * 获取
   * @return value
   */
  public String getValue() {
    return this.value;
  }

	private MultiLangEnumBridge bridge = null;

  private ECOPEntryExecModeEnum(String name, String value,MultiLangEnumBridge bridge) {
    this.value = value;
	this.bridge = bridge;
    this.name=name;
  }
  /**
   * Null or unknown codes yield null, while "A" yields the immediate-execution text.
   */
  public static String getAlias(String value) {
	  if(value == null){
			return null;
		}
		for (ECOPEntryExecModeEnum item : ECOPEntryExecModeEnum.values()) {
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
