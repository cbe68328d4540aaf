/*
 * Lists two distribution modes, unordered and whole distribution, under codes "1001" and "1002".
 * Each bridge is built from a text already loaded through ResManager, together with the same key
 * and project. getName(String) maps a code to the text of the matching constant's bridge.
 */
package kd.mmc.pdm.common.enums;

import kd.bos.dataentity.resource.ResManager;

public enum DistributModeEnum{
  /**
   * The ResManager call runs once, when the constant is created, and its result becomes the
   * bridge's first argument.
   */
  DISORDER("1001", new MultiLangEnumBridge(ResManager.loadKDString("无序分配", "DistributModeEnum_0", "mmc-pdm-common"),"DistributModeEnum_0","mmc-pdm-common")), 
  ORDER("1002", new MultiLangEnumBridge(ResManager.loadKDString("整体分配", "DistributModeEnum_1", "mmc-pdm-common"),"DistributModeEnum_1","mmc-pdm-common"));
  
  private String code;

  private MultiLangEnumBridge bridge = null;

  private DistributModeEnum(String code, MultiLangEnumBridge bridge) {
    this.code = code;
    this.bridge = bridge;
  }

  public String getCode() {
    return code;
  }

  /**
   * Null or unmatched codes give null, while "1002" gives the whole-distribution text.
   */
  public static String getName(String code) {
    if (code == null) {
      return null;
    }
    for (DistributModeEnum item : DistributModeEnum.values()) {
      if (code.equals(item.getCode())){
        return item.getName();
      }
    }
    return null;
  }

  public String getName() {
    return this.bridge.loadKDString();
  }
}
