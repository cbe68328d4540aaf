/*
 * Lists how a change handles versions: modify the version ("A"), extend to the next version ("B")
 * or assign a version ("C"). Each constant pairs an identifier name with its letter code and a
 * display text bridge. getAlias(String) maps a stored letter to that text.
 */
package kd.mmc.pdm.common.enums;

/**
 * 版本控制
 * desc: ECOVersionControl
 *
 */
public enum ECOVersionControlEnum {

	 /**
	  * Constants are declared in reverse code order, so ordinal 0 is ASSIGN, whose code is "C".
	  */
	 ASSIGN("ASSIGN", "C", new MultiLangEnumBridge("指定版本","ECOVersionControlEnum_0","mmc-pdm-common")),
	 EXTEND("EXTEND", "B", new MultiLangEnumBridge("顺延版本","ECOVersionControlEnum_1","mmc-pdm-common")),
	 MODIFY("MODIFY", "A", new MultiLangEnumBridge("修改版本","ECOVersionControlEnum_2","mmc-pdm-common"));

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

  private ECOVersionControlEnum(String name, String value,MultiLangEnumBridge bridge) {
    this.value = value;
	this.bridge = bridge;
    this.name=name;
  }
  /**
   * Null or unknown letters return null, while "B" returns the extend-version text.
   */
  public static String getAlias(String value) {
	  if(value == null){
			return null;
		}
		for (ECOVersionControlEnum item : ECOVersionControlEnum.values()) {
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
