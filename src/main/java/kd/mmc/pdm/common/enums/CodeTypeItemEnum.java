/*
 * Lists the kinds of segment a code can be built from: text, date, row number, constant and serial
 * number, with stored codes "A" to "E". Display text is loaded through ResManager into the name
 * field at construction, and again on each getName() call, where getEnumName switches on the
 * constant itself. Two static lookups turn a stored code into text or into a constant, and the
 * second throws a business exception when nothing matches.
 */
package kd.mmc.pdm.common.enums;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;

public enum CodeTypeItemEnum {

	TXT(getTxtName(), "A"),
	 DATE(getDateName(), "B"),
	 SEQ(getSeqName(), "C"),
	 /**
	  * CONST takes its text from getCountName, which loads the constant label.
	  */
	 CONST(getCountName(), "D"),
	 SERIALNUM(getSerialNumName(), "E");
	
	private static String getTxtName() {
		return ResManager.loadKDString("文本", "CodeTypeItemEnum_0", "mmc-pdm-common");
	}
	
	private static String getDateName() {
		return ResManager.loadKDString("日期", "CodeTypeItemEnum_1", "mmc-pdm-common");
	}
	
	private static String getSeqName() {
		return ResManager.loadKDString("行号", "CodeTypeItemEnum_2", "mmc-pdm-common");
	}
	
	private static String getCountName() {
		return ResManager.loadKDString("常量", "CodeTypeItemEnum_3", "mmc-pdm-common");
	}
	
	private static String getSerialNumName() {
		return ResManager.loadKDString("流水号", "CodeTypeItemEnum_4", "mmc-pdm-common");
	}
	
	 /**
	  * 名称
	  */
	 private String name;
	 
	  /**
	   * 值
	   */
	  private String value;

	  private CodeTypeItemEnum(String name, String value) {
	    this.name = name;
	    this.value = value;
	  }

	  
	  /**
	   * 获取
	   * @return name
	   */
	  private String getEnumName() {
		  String name = "";
		  // Every constant has a case here, so the empty string is returned only for a constant
		  // added without one.
		  switch(this) {
		  case TXT:
			  name = getTxtName();
			  break;
		  case DATE:
			  name = getDateName();
			  break;
		  case SEQ:
			  name = getSeqName();
			  break;
		  case CONST:
			  name = getCountName();
			  break;
		  case SERIALNUM:
			  name = getSerialNumName();
			  break;
		  }
		return name;
	  }
	  
	  public String getName() {
		    return getEnumName();
	  }

	  
	  public String getValue() {
	    return this.value;
	  }

	  
	  /**
	   * Unlike getName(), this returns the text stored in the name field when the constant was
	   * built, not a fresh load; a null or unknown code returns null.
	   */
	  public static String getName(String value) {
		  String name = null;
		  for(CodeTypeItemEnum type : values()) {
			  if(type.getValue().equals(value)) {
				  name = type.name;
				  break;
			  }
		  }
		  return name;
	  }
	  
	  
	  /**
	   * Throws KDBizException naming the value when no code matches, null included, so callers
	   * never receive null; for example "F" throws "error value data : F".
	   */
	  public static CodeTypeItemEnum getLotCodeItemTypeEnumByValue(String value) {
		  CodeTypeItemEnum[] types = values();
		  int count = types.length;
		  for(int i = 0; i < count; ++i) {
			  CodeTypeItemEnum e = types[i];
			  if(e.value.equals(value)) {
				  return e;
			  }
		  }
		  throw new KDBizException("error value data : " + value);
	  }
}
