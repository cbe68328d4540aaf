/*
 * Static helpers for form plugins. They write a field value without ordinary edit handling and
 * refresh the view, switch a field's required flag and empty-field tip, resolve an entity type,
 * and build or show form and bill show parameters. No state is kept; each call acts only on the
 * view, model, objects and parameters passed in.
 */
package kd.mmc.pdm.common.util;

import java.util.HashMap;
import java.util.Map;

import kd.bos.bill.BillShowParameter;
import kd.bos.bill.OperationStatus;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.tree.TreeNode;
import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.OpenStyle;
import kd.bos.form.ShowType;
import kd.bos.form.field.FieldEdit;
import kd.bos.form.plugin.IFormPlugin;
import kd.bos.servicehelper.MetadataServiceHelper;

public class ControlUtil {
	/**
	 * Private, so the class is used only through its static methods.
	 */
	private ControlUtil() {

	}

	public static void setOldValue(IFormView fv, IDataModel dm, DynamicObject propertyValueCDDE,
			String propertyName, Object oldObject) {
		// The assignment runs inside init brackets on both the model and the object, not as an
		// ordinary edit, and updateView then pushes the field to the client. A null
		// propertyValueCDDE writes nothing but still refreshes the field.
		dm.beginInit();
		if (propertyValueCDDE != null) {
			propertyValueCDDE.beginInit();
			propertyValueCDDE.set(propertyName, oldObject);
			propertyValueCDDE.endInit();
		}
		dm.endInit();

		fv.updateView(propertyName);
	}

	public static void setOldValue(IFormView fv, IDataModel dm, DynamicObject propertyValueCDDE,
			String propertyName, Object oldObject, int row) {
		dm.beginInit();
		if (propertyValueCDDE != null) {
			propertyValueCDDE.beginInit();
			propertyValueCDDE.set(propertyName, oldObject);
			propertyValueCDDE.endInit();
		}
		dm.endInit();
		// Refreshes only the given row, for fields held on entry rows.
		fv.updateView(propertyName, row);
	}

	/**
	 * 控制字段设置必录
	 */
	public static void setControlMustInput(IFormView fv, String controlName, String tip, boolean isMustInput) {
		// controlName must name a FieldEdit control or the cast fails. A name with no control
		// returns quietly.
		FieldEdit fieldEdit = (FieldEdit) fv.getControl(controlName);
		if (fieldEdit == null) {
			return;
		}

		Map itemMap = new HashMap();
		Map ctlMap = new HashMap();
		fieldEdit.setMustInput(isMustInput);

		itemMap.put("emptytip", tip);
		ctlMap.put("item", itemMap);
		// The metadata sent is {item: {emptytip: tip}}, giving the field its empty-input tip
		// alongside the required flag.
		fv.updateControlMetadata(controlName, ctlMap);
	}

	/**
	 * 对象 描述：打开主动态子对象表单
	 * 
	 * @param entityNode
	 * @param formId
	 * @param customParmsName
	 * @param callbackKey
	 */
	public static void showEntityFieldForm(TreeNode entityNode, String formId, String customParmsName,
			String callbackKey, IFormView fv, IFormPlugin plugin) {
		FormShowParameter showParameter = new FormShowParameter();
		showParameter.setFormId(formId);
		// The node reaches the opened modal form only as a JSON string under customParmsName. The
		// plugin is called back with callbackKey when that form closes.
		String nodesJson = SerializationUtils.toJsonString(entityNode);
		showParameter.getCustomParams().put(customParmsName, nodesJson);

		showParameter.setCloseCallBack(new CloseCallBack(plugin, callbackKey));

		showParameter.getOpenStyle().setShowType(ShowType.Modal);
		fv.showForm(showParameter);
	}

	public static MainEntityType getMainEntityType(DynamicObject entity) {
		if (entity != null) {
			Object billentityPkValue = entity.getPkValue();
			// The entity's primary key, as a string, is the name passed to the metadata lookup.
			return MetadataServiceHelper
					.getDataEntityType(billentityPkValue.toString());
		}
		return null;
	}

	public static FormShowParameter createFormShowParameter(String formID, ShowType showType,
			Map<String, Object> customParameters, CloseCallBack closeCallBack) {
		FormShowParameter formShowParameter = null;
		// Returns null unless formID is non-blank and showType is set, so callers must check for
		// null. Null optional arguments leave the parameter's defaults.
		if (StringUtils.isNotBlank(formID) && showType != null) {
			formShowParameter = new FormShowParameter();
			formShowParameter.setFormId(formID);
			OpenStyle openStyle = formShowParameter.getOpenStyle();
			if (openStyle != null) {
				openStyle.setShowType(showType);
			}
			if (customParameters != null) {
				formShowParameter.setCustomParams(customParameters);
			}
			if (closeCallBack != null) {
				formShowParameter.setCloseCallBack(closeCallBack);
			}
		}
		return formShowParameter;
	}

	public static BillShowParameter createBillShowParameter(String pkId, String formID, ShowType showType,
			OperationStatus operationStatus, Map<String, Object> customParameters, CloseCallBack closeCallBack) {
		BillShowParameter billShowParameter = null;
		if (StringUtils.isNotBlank(formID) && showType != null) {
			billShowParameter = new BillShowParameter();
			billShowParameter.setFormId(formID);
			OpenStyle openStyle = billShowParameter.getOpenStyle();
			if (openStyle != null) {
				openStyle.setShowType(showType);
			}
			// A blank pkId leaves the bill's primary key unset; the other rules match
			// createFormShowParameter.
			if (StringUtils.isNotBlank(pkId)) {
				billShowParameter.setPkId(pkId);
			}
			if (operationStatus != null) {
				billShowParameter.setStatus(operationStatus);
			}
			if (customParameters != null) {
				billShowParameter.setCustomParams(customParameters);
			}
			if (closeCallBack != null) {
				billShowParameter.setCloseCallBack(closeCallBack);
			}
		}
		return billShowParameter;
	}

	public static void showForm(String formId, Map<String, Object> customParams, String callbackKey, IFormView fv,
			IFormPlugin plugin, ShowType showType) {
		// Unlike the create methods, this sets customParams even when it is null and does not
		// check showType.
		if (StringUtils.isBlank(formId))
			return;
		FormShowParameter formshow = new FormShowParameter();
		formshow.setFormId(formId);
		formshow.setCustomParams(customParams);
		formshow.setCloseCallBack(new CloseCallBack(plugin, callbackKey));
		formshow.getOpenStyle().setShowType(showType);
		fv.showForm(formshow);
	}
}
