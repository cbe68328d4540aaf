/*
 * Reads two boolean flags of a material, isuseauxpty and isenablematerialversion. Both methods
 * take the same path. They use the object in masterid when it is a DynamicObject, and the material
 * itself otherwise. If that object's type does not list the field, they load the field from
 * bd_material by the object's primary key. The flag is then read through MMCUtils.
 */
package kd.mmc.pdm.common.util;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/**
 * 物料扩展信息工具类
 *
 */
public class PDMMaterialHelper {
	
	private PDMMaterialHelper() {}
	
	private static final String IS_USE_AUXPTY = "isuseauxpty";
	private static final String IS_ENABLE_MATERIAL_VERSION = "isenablematerialversion";

    /**
     * 获取物料isuseauxpty
     */
	public static Boolean isUseAuxpty(DynamicObject material) {
		// A null material, a null type or an empty property collection gives FALSE without any
		// load.
		if (material == null)
			return Boolean.FALSE;
		
		Object masterid = MMCUtils.getDynamicObjectData(material, "masterid");
		
		DynamicObject mater = material;
		if(masterid instanceof DynamicObject)
		mater = (DynamicObject) masterid;
		
		DynamicObjectType type = mater.getDynamicObjectType();
		if(type == null)
			return Boolean.FALSE;
		
		DataEntityPropertyCollection properties = type.getProperties();
		if (properties == null || properties.isEmpty()) {
			return Boolean.FALSE;
		}
		
		// The check is a substring search in the property collection's text, not a lookup by exact
		// name. When it fails, mater becomes a fresh load that holds only this field.
		boolean contains = properties.toString().contains(IS_USE_AUXPTY);
		if(! contains) {
			mater = BusinessDataServiceHelper.loadSingle(mater.getPkValue(),
					"bd_material", IS_USE_AUXPTY);
		}
		
		return MMCUtils.getDynamicObjectBooleanData(mater, IS_USE_AUXPTY);
	}
	
	public static Boolean isEnableMaterialVersion(DynamicObject material) {
		if (material == null)
			return Boolean.FALSE;
		
		Object masterid = MMCUtils.getDynamicObjectData(material, "masterid");
		
		DynamicObject mater = material;
		if(masterid instanceof DynamicObject)
		mater = (DynamicObject) masterid;
		
		DynamicObjectType type = mater.getDynamicObjectType();
		if(type == null)
			return Boolean.FALSE;
		
		DataEntityPropertyCollection properties = type.getProperties();
		if (properties == null || properties.isEmpty()) {
			return Boolean.FALSE;
		}
		
		boolean contains = properties.toString().contains(IS_ENABLE_MATERIAL_VERSION);
		if(! contains) {
			mater = BusinessDataServiceHelper.loadSingle(mater.getPkValue(),
					"bd_material", IS_ENABLE_MATERIAL_VERSION);
		}
		
		return MMCUtils.getDynamicObjectBooleanData(mater, IS_ENABLE_MATERIAL_VERSION);
	}
}
