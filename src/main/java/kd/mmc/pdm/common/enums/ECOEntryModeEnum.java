/*
 * Lists the modes of an engineering change entry row: before change, delete, disable, edit and
 * new, each stored as a single letter. Each constant keeps an identifier name equal to its
 * constant name, the letter code and a bridge for display text. getAlias(String) resolves a stored
 * letter to that text.
 */
package kd.mmc.pdm.common.enums;

/**
 * ECOEntryMode
 */
public enum ECOEntryModeEnum {


	 /**
	  * Codes do not follow declaration order: NEW is "A", BCHANGE "B", EDIT "C", DELETE "D" and
	  * DISABLE "E". The order of values() therefore says nothing about code order.
	  */
	 BCHANGE("BCHANGE", "B", new MultiLangEnumBridge("变更前","ECOEntryModeEnum_0","mmc-pdm-common")),
	 DELETE("DELETE", "D", new MultiLangEnumBridge("删除","ECOEntryModeEnum_1","mmc-pdm-common")),
	 DISABLE("DISABLE", "E", new MultiLangEnumBridge("失效","ECOEntryModeEnum_2","mmc-pdm-common")),
	 EDIT("EDIT", "C", new MultiLangEnumBridge("修改","ECOEntryModeEnum_3","mmc-pdm-common")),
	 NEW("NEW", "A", new MultiLangEnumBridge("新增","ECOEntryModeEnum_4","mmc-pdm-common"));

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

  private ECOEntryModeEnum(String name, String value,MultiLangEnumBridge bridge) {
    this.value = value;
	this.bridge = bridge;
    this.name=name;
  }
  /**
   * Null or unknown letters return null, while "C" returns the edit text.
   */
  public static String getAlias(String value) {
	  if(value == null){
			return null;
		}
		for (ECOEntryModeEnum item : ECOEntryModeEnum.values()) {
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
