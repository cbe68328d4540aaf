/*
 * Both methods read a yes/no flag from a material, using its masterid object when that is loaded.
 * If the loaded type lacks the flag, only that field is reloaded from bd_material. A null
 * material, missing type or empty property list gives FALSE.
 */
package kd.mmc.pdm.common.util;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class MaterialUtil {

	/**
	 * 是否启用辅助属性
	 * 
	 * @param material
	 * @return
	 */
	public static Boolean isUseAuxpty(DynamicObject material) {
		if (material == null) {
			return Boolean.FALSE;
		}
		// Uses masterid when it is a DynamicObject, and otherwise uses the material itself.
		Object masterid = MMCUtils.getDynamicObjectData(material, "masterid");
		DynamicObject mater = material;
		if (masterid instanceof DynamicObject) {
			mater = (DynamicObject) masterid;
		}
		DynamicObjectType type = mater.getDynamicObjectType();
		if (type == null) {
			return Boolean.FALSE;
		}
		DataEntityPropertyCollection properties = type.getProperties();
		if ((properties == null) || properties.isEmpty()) {
			return Boolean.FALSE;
		}
		// Presence is tested by searching the property collection's string form for the flag name.
		if (!(properties.toString().contains("isuseauxpty"))) {
			mater = BusinessDataServiceHelper.loadSingle(mater.getPkValue(), "bd_material", "isuseauxpty");
		}
		return MMCUtils.getDynamicObjectBooleanData(mater, "isuseauxpty");
	}

	/**
	 * Follows the same steps as isUseAuxpty, for the isenablematerialversion flag.
	 */
	public static Boolean isEnableMaterialVersion(DynamicObject material) {
		if (material == null) {
			return Boolean.FALSE;
		}
		Object masterid = MMCUtils.getDynamicObjectData(material, "masterid");
		DynamicObject mater = material;
		if (masterid instanceof DynamicObject) {
			mater = (DynamicObject) masterid;
		}
		DynamicObjectType type = mater.getDynamicObjectType();
		if (type == null) {
			return Boolean.FALSE;
		}
		DataEntityPropertyCollection properties = type.getProperties();
		if ((properties == null) || properties.isEmpty()) {
			return Boolean.FALSE;
		}
		if (!(properties.toString().contains("isenablematerialversion"))) {
			mater = BusinessDataServiceHelper.loadSingle(mater.getPkValue(), "bd_material", "isenablematerialversion");
		}
		return MMCUtils.getDynamicObjectBooleanData(mater, "isenablematerialversion");
	}

}
