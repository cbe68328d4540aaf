/*
 * Static helpers for plugin code on the kd.bos platform. They turn DataSet rows and
 * DynamicObjectCollection entries into lists, sets or JSON arrays, turn lists of maps back into a
 * DataSet, build form and bill show parameters, and read typed values out of IDataModel,
 * DynamicObject, List and Map containers. The typed readers are layered: a base getter checks for
 * null inputs (and, for models and dynamic objects, that the property exists), a typed overload
 * keeps the value only if it is an instance of the wanted type, and a defaultValue overload
 * replaces a null result with the default. The isEmpty and isZero checks near the end are the
 * guards these layers use. The class cannot be instantiated from outside, and its static state is
 * limited to constants and values fixed when the class loads.
 */
package kd.mmc.pdm.common.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kd.bos.algo.Algo;
import kd.bos.algo.DataSet;
import kd.bos.algo.DataSetBuilder;
import kd.bos.algo.Row;
import kd.bos.algo.RowMeta;
import kd.bos.algo.dataset.AbstractDataSet;
import kd.bos.bill.BillShowParameter;
import kd.bos.bill.OperationStatus;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.ILocaleString;
import kd.bos.dataentity.entity.LocaleDynamicObjectCollection;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.entity.OrmLocaleValue;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.db.DBRoute;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.tree.TreeNode;
import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.OpenStyle;
import kd.bos.form.ShowType;
import kd.bos.lang.Lang;
import kd.bos.workflow.form.operate.flowchart.AbstractViewFlowchart;

public class MMCUtils {
	//************************************************************************************************************************************************************************************//
	//********************************************************************************时间定义********************************************************************************//
	public final Calendar calendar = Calendar.getInstance();
	/**
	 * Both currDate and currTime are taken once, when the class is loaded, so they hold that
	 * moment rather than the time at which any later call reads them.
	 */
	protected static final Date currDate = new Date();
	protected static final Timestamp currTime = new Timestamp(System.currentTimeMillis());
	/**
	 * Millisecond units used by timeFormat. The products are evaluated in int arithmetic, e.g.
	 * 1000*60*60*24 = 86,400,000, which fits in an int before it widens to long.
	 */
	public static final long dayTime = 1000*60*60*24;//一天的时间毫秒
	public static final long hourTime = 1000*60*60;//一个小时的时间毫秒
	public static final long minuteTime = 1000*60;//一分钟的时间毫秒
	public static final long secondTime = 1000;//一秒钟的时间毫秒
	//********************************************************************************时间定义********************************************************************************//
	//************************************************************************************************************************************************************************************//
	//************************************************************************************************************************************************************************************//
	//********************************************************************************Dateset************************************************************************************//
	private MMCUtils() {
		
	}
	/**
	 * Dateset数据表解析，将Dateset数据转换成List对象[synchronized]<br>
	 *
	 * @param dataSet：需要解析的Dateset
	 * @return List<Map<String, Object>>，key为Dateset中的字段，value为字段的值
	 */	
	public static List<Map<String, Object>> parseToList(DataSet dataSet){
		// Reads every row of the DataSet into a list of field-name-to-value maps, using
		// synchronized wrappers for the list and for each row map. Whenever the DataSet is
		// non-null it is closed in the finally block, also when reading throws, so it is consumed
		// and cannot be read again by the caller.
		List<Map<String, Object>> list = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
		try {
			if (dataSet == null) {// 如果dateSet为空则直接返回空的list
				return list;
			}
			// Field names are read once from the row meta and reused for every row, so each map
			// has the same key set; a field whose value is null is still stored with a null value.
			String[] fieldNames = dataSet.getRowMeta().getFieldNames();// 获取dateSet字段信息
			while (dataSet.hasNext()) {
				Row row = dataSet.next();
				Map<String, Object> map = Collections.synchronizedMap(new HashMap<String, Object>());// 内部map，需要线程安全性
				for (int i = 0; i < fieldNames.length; i++) {
					String key = fieldNames[i];
					Object value =row.get(key);
					map.put(key, value);
				}
				// A row map can only be empty when the row meta has no fields, so a DataSet with
				// zero columns gives an empty list however many rows it has.
				if (!map.isEmpty()) {// 若map里面的对象为空则不会插入到list中
					list.add(map);
				}
			}
		} catch (Exception e) {
			throw e;
		} finally {
			if (dataSet != null) {
				dataSet.close();
			}
		}
		return list;
	}
	/**
	 * Dateset数据表解析，将Dateset数据转换成List对象[unSynchronized]<br>
	 *
	 * @param dataSet：需要解析的Dateset
	 * @return List<Map<String, Object>>，key为Dateset中的字段，value为字段的值
	 */	
	public static List<Map<String, Object>> parseNonSyncronizedToList(DataSet dataSet){
		// Same walk as parseToList, but with a plain ArrayList and plain HashMaps (initial
		// capacity 7), so neither the list nor the row maps are synchronized. The DataSet is
		// closed in finally in the same way.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>(7);
		try {
			if (dataSet == null) {// 如果dateSet为空则直接返回空的list
				return list;
			}
			String[] fieldNames = dataSet.getRowMeta().getFieldNames();// 获取dateSet字段信息
			while (dataSet.hasNext()) {
				Row row = dataSet.next();
				Map<String, Object> map = new HashMap<String, Object>(7);
				for (int i = 0; i < fieldNames.length; i++) {
					String key = fieldNames[i];
					Object value =row.get(key);
					map.put(key, value);
				}
				if (!map.isEmpty()) {// 若map里面的对象为空则不会插入到list中
					list.add(map);
				}
			}
		} catch (Exception e) {
			throw e;
		} finally {
			if (dataSet != null) {
				dataSet.close();
			}
		}
		return list;
	}
	/**
	 * Dateset数据表解析，将Dateset数据转换成Set对象<br>
	 *
	 * @param dataSet：需要解析的Dateset
	 * @return set，value为字段的值
	 */	
	public static Set<Map<String, Object>> parseToSet(DataSet dataSet){
		// Collects rows into a HashSet. Map equality compares contents, so rows with equal values
		// in every field collapse into one entry, e.g. two rows both read as {id=5, qty=1} leave a
		// single map. Row order is not kept, and changing a map after it is added changes its
		// hash, so the set may no longer find it.
		Set<Map<String, Object>> retSet = new HashSet<Map<String, Object>>();
		try {
			if (dataSet == null) {// 如果dateSet为空则直接返回空的set
				return retSet;
			}
			String[] fieldNames = dataSet.getRowMeta().getFieldNames();// 获取dateSet字段信息
			while (dataSet.hasNext()) {
				Row row = dataSet.next();
				Map<String, Object> map = Collections.synchronizedMap(new HashMap<String, Object>());// 内部map，需要线程安全性
				for (int i = 0; i < fieldNames.length; i++) {
					String key = fieldNames[i];
					Object value =row.get(key);
					map.put(key, value);
				}
				if (!map.isEmpty()) {// 若map里面的对象为空则不会插入到set中
					retSet.add(map);
				}
			}
		} catch (Exception e) {
			throw e;
		} finally {
			if (dataSet != null) {
				dataSet.close();
			}
		}
		return retSet;
	}
	/**
	 * List 转 dataSet对象
	 * @param plugin 当前插件
	 */
	public static DataSet parseToDataSet(Object plugin,List<Map<String, Object>> list,RowMeta rowMeta){
		// Builds a new DataSet from a list of maps, with the Algo created under the plugin's class
		// name. plugin, list and rowMeta must be non-null; an empty list gives a DataSet with the
		// meta's columns and no rows.
		Algo algo = Algo.create(plugin.getClass().getName());
		DataSetBuilder builder = algo.createDataSetBuilder(rowMeta);
		String[] names = rowMeta.getFieldNames();
		for (int i = 0; i < list.size(); i++) {
			Map<String, Object> map = list.get(i);
			// Each row array follows rowMeta field order. A map lacking a field leaves null in
			// that column, and keys not in the meta are ignored: with meta [id, qty], the map
			// {qty=3, note=x} becomes the row [null, 3].
			Object[] objArray = new Object[names.length];
			for(int k=0;k<names.length;k++){
				String fiedName = names[k];
				Object value = map.get(fiedName);
				objArray[k] = value;
			}
			builder.append(objArray);
		}
		return (AbstractDataSet) builder.build();
	}
	/**
	 * Dateset数据表解析，将Dateset数据转换成JSONArray对象<br>
	 *
	 * @param dataSet：需要解析的Dateset
	 * @return JSONArray，每个JSONObject的key为Dateset中的字段，value为字段的值
	 */	
	public static JSONArray parseToJSONArray(DataSet dataSet){
		// Converts each row into a fastjson JSONObject keyed by field name and closes the DataSet
		// afterwards, like the other parsers in this file.
		JSONArray  retArray = new JSONArray();
		try {
			if (dataSet == null) {// 如果dateSet为空则直接返回空的JSONArray
				return retArray;
			}
			String[] fieldNames = dataSet.getRowMeta().getFieldNames();// 获取dateSet字段信息
			while (dataSet.hasNext()) {
				Row row = dataSet.next();
				JSONObject obj = new JSONObject();
				for (int i = 0; i < fieldNames.length; i++) {
					String key = fieldNames[i];
					Object value =row.get(key);
					obj.put(key, value);
				}
				// As with the map parsers, an object is empty only when the row meta has no
				// fields, because fields whose value is null are still put under their key.
				if (!obj.isEmpty()) {// 若obj里面的对象为空则不会插入到JSONArray中
					retArray.add(obj);
				}
			}
		} catch (Exception e) {
			throw e;
		} finally {
			if (dataSet != null) {
				dataSet.close();
			}
		}
		return retArray;
	}
	//********************************************************************************Dateset********************************************************************************//
	//************************************************************************************************************************************************************************************//
	//************************************************************************************************************************************************************************************//
	//***************************************************************************BillShowParameter***************************************************************************//
	/**
	 * 创建BillShowParameter
	 *
	 * @param formID                  所创建的BillShowParameter的formID
	 * @param showType                所创建的BillShowParameter的showType
	 * @param operationStatus         所创建的BillShowParameter的operationStatus（为空时使用默认值，不影响返回值）
	 * @param id                      所创建的BillShowParameter的id（小于等于0时忽略，不影响返回值）
	 * @param customParameters        所创建的BillShowParameter的customParameters（为空时忽略，不影响返回值）
	 * @param closeCallBack           所创建的BillShowParameter的closeCallBack（为空时忽略，不影响返回值）
	 * @return 成功创建 BillShowParameter<br>
	 * 失败 null<br>
	 */
	public static BillShowParameter createBillShowParameter(String formID,
	                                                        ShowType showType,
	                                                        OperationStatus operationStatus,
	                                                        long id,
	                                                        Map customParameters,
	                                                        CloseCallBack closeCallBack) {
		// A formID that is null or whitespace only (see isEmptyString), or a null showType, gives
		// null, so callers must check the result before showing it.
		if (isEmptyString(formID) || (showType == null)) return null;
		BillShowParameter billShowParameter = new BillShowParameter();
		billShowParameter.setFormId(formID);
		// The show type is written into the OpenStyle object held by the parameter, and this step
		// is skipped when getOpenStyle returns null.
		OpenStyle openStyle = billShowParameter.getOpenStyle();
		if (openStyle != null) openStyle.setShowType(showType);
		// The primary key and the status are applied together and only for a positive id. For
		// example, id 0 with an edit status leaves both unset, because the status check sits
		// inside the id check.
		if (id > 0) {
			billShowParameter.setPkId(id);
			if (operationStatus != null) billShowParameter.setStatus(operationStatus);
		}
		// The custom parameters and the callback are set only when non-null, so the parameter
		// keeps whatever it had for them after construction.
		if (customParameters != null) billShowParameter.setCustomParams(customParameters);
		if (closeCallBack != null) billShowParameter.setCloseCallBack(closeCallBack);
		return billShowParameter;
	}
	//***************************************************************************BillShowParameter***************************************************************************//
	//************************************************************************************************************************************************************************************//
	//************************************************************************************************************************************************************************************//
	//***************************************************************************FormShowParameter***************************************************************************//
	/**
	 * 创建FormShowParameter
	 *
	 * @param formID           所创建的FormShowParameter的formID
	 * @param showType         所创建的FormShowParameter的showType
	 * @param customParameters 所创建的FormShowParameter的customParameters（为空时忽略，不影响返回值）
	 * @param closeCallBack    所创建的FormShowParameter的closeCallBack（为空时忽略，不影响返回值）
	 * @return 成功创建 FormShowParameter<br>
	 * 失败 null<br>
	 */
	public static FormShowParameter createFormShowParameter(String formID,
	                                                        ShowType showType,
	                                                        Map customParameters,
	                                                        CloseCallBack closeCallBack) {
		if (isEmptyString(formID) || (showType == null)) return null;
		// Same guards and show-type handling as createBillShowParameter, but this variant has no
		// primary key and no status.
		FormShowParameter formShowParameter = new FormShowParameter();
		formShowParameter.setFormId(formID);
		OpenStyle openStyle = formShowParameter.getOpenStyle();
		if (openStyle != null) openStyle.setShowType(showType);
		if (customParameters != null) formShowParameter.setCustomParams(customParameters);
		if (closeCallBack != null) formShowParameter.setCloseCallBack(closeCallBack);
		return formShowParameter;
	}
	//***************************************************************************FormShowParameter***************************************************************************//
	//************************************************************************************************************************************************************************************//
	//************************************************************************************************************************************************************************************//
	//**********************************************************************FormDataModel*****************************************************************************//
	/**
	 * 获取DataModel里指定属性值
	 *
	 * @param dataModel：PlugIn事件中的（DataModel）参数值
	 * @param param：需要获取得到值的属性标识
	 * @return 成功得到属性值 Object<br>
	 * 失败 null<br>
	 */
	public static Object getDataModelData(IDataModel dataModel,
	                                      String param) {
		// The property is looked up first, so a key the model does not define returns null without
		// getValue being called. Every typed getDataModel...Data overload without a row index goes
		// through this method.
		if ((dataModel == null) || (param == null)) return null;
		IDataEntityProperty dep = dataModel.getProperty(param);
		return (dep == null) ? null : dataModel.getValue(param);
	}
	/**
	 * 获取DataModel指定行指定属性值
	 *
	 * @param dataModel：PlugIn事件中的（DataModel）参数值
	 * @param param：需要获取得到值的属性标识（小于0时忽略）
	 * @return 成功得到属性值 Object<br>
	 * 失败 null<br>
	 */
	public static Object getDataModelData(IDataModel dataModel,
	                                      String param, int rowIndex) {
		// Row-indexed form used by every row-based typed overload. A negative row index returns
		// null before the model is touched; an index past the last row is passed on to getValue
		// unchecked.
		if ((dataModel == null) || (param == null) || (rowIndex < 0)) return null;
		IDataEntityProperty dep = dataModel.getProperty(param);
		return (dep == null) ? null : dataModel.getValue(param, rowIndex);
	}
	/**
	 * 获取DataModel里指定属性值
	 *
	 * @param dataModel：PlugIn事件中的（DataModel）参数值
	 * @param param：需要获取得到值的属性标识
	 * @return 成功得到属性值 DynamicObject<br>
	 * 失败 null<br>
	 */
	public static DynamicObject getDataModelDynamicObjectData(IDataModel dataModel,
	                                                          String param) {
		if ((dataModel == null) || (param == null)) return null;
		// Keeps the value only if it is a DynamicObject, so a value of any other type, such as a
		// bare id, gives null.
		Object value = getDataModelData(dataModel, param);
		return (value instanceof DynamicObject) ? (DynamicObject) value : null;
	}
	/**
	 * 获取DataModel指定行指定属性值
	 *
	 * @param dataModel：PlugIn事件中的（DataModel）参数值
	 * @param param：需要获取得到值的属性标识（小于0时忽略）
	 * @return 成功得到属性值 DynamicObject<br>
	 * 失败 null<br>
	 */
	public static DynamicObject getDataModelDynamicObjectData(IDataModel dataModel,
	                                                          String param,
	                                                          int rowIndex) {
		if ((dataModel == null) || (param == null) || (rowIndex < 0)) return null;
		// Row-based form of the DynamicObject reader, with the same instanceof filter applied to
		// the value at rowIndex.
		Object value = getDataModelData(dataModel, param, rowIndex);
		return (value instanceof DynamicObject) ? (DynamicObject) value : null;
	}
	/**
	 * 获取DataModel里指定属性值
	 *
	 * @param dataModel：PlugIn事件中的（DataModel）参数值
	 * @param param：需要获取得到值的属性标识
	 * @return 成功得到属性值 BigDecimal<br>
	 * 失败 null<br>
	 */
	public static BigDecimal getDataModelBigDecimalData(IDataModel dataModel,
	                                                    String param) {
		if ((dataModel == null) || (param == null)) return null;
		// No numeric conversion is done: an Integer 5 stored in the field gives null here, not 5.
		Object value = getDataModelData(dataModel, param);
		return (value instanceof BigDecimal) ? (BigDecimal) value : null;
	}
	/**
	 * 获取DataModel里指定属性值
	 *
	 * @param dataModel：PlugIn事件中的（DataModel）参数值
	 * @param param：需要获取得到值的属性标识
	 * @param defaultValue：当返回结果为空时，返回默认值
	 * @return 成功得到属性值 BigDecimal<br>
	 * 失败 defaultValue<br>
	 */
	public static BigDecimal getDataModelBigDecimalData(IDataModel dataModel,
	                                                    String param,
	                                                    BigDecimal defaultValue) {
		// Falls back to defaultValue when the inputs are null and also when the stored value is
		// missing or is not a BigDecimal.
		if ((dataModel == null) || (param == null)) return defaultValue;
		BigDecimal value = getDataModelBigDecimalData(dataModel, param);
		return (value == null) ? defaultValue : value;
	}
	/**
	 * 获取DataModel指定行指定属性值
	 *
	 * @param dataModel：PlugIn事件中的（DataModel）参数值
	 * @param param：需要获取得到值的属性标识（小于0时忽略）
	 * @return 成功得到属性值 BigDecimal<br>
	 * 失败 null<br>
	 */
	public static BigDecimal getDataModelBigDecimalData(IDataModel dataModel,
	                                                    String param, int rowIndex) {
		if ((dataModel == null) || (param == null) || (rowIndex < 0)) return null;
		// Row-based BigDecimal reader; a value of another numeric type at that row gives null.
		Object value = getDataModelData(dataModel, param, rowIndex);
		return (value instanceof BigDecimal) ? (BigDecimal) value : null;
	}
	/**
	 * 获取DataModel指定行指定属性值
	 *
	 * @param dataModel：PlugIn事件中的（DataModel）参数值
	 * @param param：需要获取得到值的属性标识（小于0时忽略）
	 * @param defaultValue：当返回结果为空时，返回默认值
	 * @return 成功得到属性值 BigDecimal<br>
	 * 失败 defaultValue<br>
	 */
	public static BigDecimal getDataModelBigDecimalData(IDataModel dataModel,
	                                                    String param, int rowIndex,
	                                                    BigDecimal defaultValue) {
		// A negative rowIndex, a missing property and a non-BigDecimal value all end in
		// defaultValue.
		if ((dataModel == null) || (param == null) || (rowIndex < 0)) return defaultValue;
		BigDecimal value = getDataModelBigDecimalData(dataModel, param, rowIndex);
		return (value == null) ? defaultValue : value;
	}
	/**
	 * 获取DataModel里指定属性值
	 *
	 * @param dataModel：PlugIn事件中的（DataModel）参数值
	 * @param param：需要获取得到值的属性标识
	 * @return 成功得到属性值 String<br>
	 * 失败 null<br>
	 */
	public static String getDataModelStringData(IDataModel dataModel,
	                                            String param) {
		if ((dataModel == null) || (param == null)) return null;
		// Any non-null value is turned into text with toString, so this returns null only when
		// nothing is stored. For example, BigDecimal 12.50 gives "12.50", and a DynamicObject
		// gives its own toString text.
		Object value = getDataModelData(dataModel, param);
		return (value == null) ? null : value.toString();
	}
	/**
	 * 获取DataModel里指定属性值
	 *
	 * @param dataModel：PlugIn事件中的（DataModel）参数值
	 * @param param：需要获取得到值的属性标识
	 * @param defaultValue：当返回结果为空时，返回默认值
	 * @return 成功得到属性值 String<br>
	 * 失败 defaultValue<br>
	 */
	public static String getDataModelStringData(IDataModel dataModel,
	                                            String param,
	                                            String defaultValue) {
		// defaultValue is returned only when no value is stored, because every stored value
		// converts to a string.
		if ((dataModel == null) || (param == null)) return defaultValue;
		String value = getDataModelStringData(dataModel, param);
		return (value == null) ? defaultValue : value;
	}
	/**
	 * 获取DataModel指定行指定属性值
	 *
	 * @param dataModel：PlugIn事件中的（DataModel）参数值
	 * @param param：需要获取得到值的属性标识（小于0时忽略）
	 * @return 成功得到属性值 String<br>
	 * 失败 null<br>
	 */
	public static String getDataModelStringData(IDataModel dataModel,
	                                            String param, int rowIndex) {
		if ((dataModel == null) || (param == null) || (rowIndex < 0)) return null;
		// Row-based string reader, converting the value at rowIndex with toString.
		Object value = getDataModelData(dataModel, param, rowIndex);
		return (value == null) ? null : value.toString();
	}
	/**
	 * 获取DataModel指定行指定属性值
	 *
	 * @param dataModel：PlugIn事件中的（DataModel）参数值
	 * @param param：需要获取得到值的属性标识（小于0时忽略）
	 * @param defaultValue：当返回结果为空时，返回默认值
	 * @return 成功得到属性值 String<br>
	 * 失败 defaultValue<br>
	 */
	public static String getDataModelStringData(IDataModel dataModel,
	                                            String param, int rowIndex,
	                                            String defaultValue) {
		// Falls back to defaultValue for a negative rowIndex or an empty cell.
		if ((dataModel == null) || (param == null) || (rowIndex < 0)) return defaultValue;
		String value = getDataModelStringData(dataModel, param, rowIndex);
		return (value == null) ? defaultValue : value;
	}
	/**
	 * 获取DataModel里指定属性值
	 *
	 * @param dataModel：PlugIn事件中的（DataModel）参数值
	 * @param param：需要获取得到值的属性标识
	 * @return 成功得到属性值 Integer<br>
	 * 失败 null<br>
	 */
	public static Integer getDataModelIntegerData(IDataModel dataModel,
	                                              String param) {
		if ((dataModel == null) || (param == null)) return null;
		// Only an Integer instance is kept; a Long 7L or a BigDecimal 7 both give null.
		Object value = getDataModelData(dataModel, param);
		return (value instanceof Integer) ? (Integer) value : null;
	}
	/**
	 * 获取DataModel里指定属性值
	 *
	 * @param dataModel：PlugIn事件中的（DataModel）参数值
	 * @param param：需要获取得到值的属性标识
	 * @param defaultValue：当返回结果为空时，返回默认值
	 * @return 成功得到属性值 Integer<br>
	 * 失败 defaultValue<br>
	 */
	public static Integer getDataModelIntegerData(IDataModel dataModel,
	                                              String param,
	                                              Integer defaultValue) {
		// defaultValue also replaces stored values of other numeric types, since the inner reader
		// gives null for them.
		if ((dataModel == null) || (param == null)) return defaultValue;
		Integer value = getDataModelIntegerData(dataModel, param);
		return (value == null) ? defaultValue : value;
	}
	/**
	 * 获取DataModel指定行指定属性值
	 *
	 * @param dataModel：PlugIn事件中的（DataModel）参数值
	 * @param param：需要获取得到值的属性标识（小于0时忽略）
	 * @return 成功得到属性值 Integer<br>
	 * 失败 null<br>
	 */
	public static Integer getDataModelIntegerData(IDataModel dataModel,
	                                              String param, int rowIndex) {
		if ((dataModel == null) || (param == null) || (rowIndex < 0)) return null;
		// Row-based Integer reader with the same strict instanceof filter.
		Object value = getDataModelData(dataModel, param, rowIndex);
		return (value instanceof Integer) ? (Integer) value : null;
	}
	/**
	 * 获取DataModel指定行指定属性值
	 *
	 * @param dataModel：PlugIn事件中的（DataModel）参数值
	 * @param param：需要获取得到值的属性标识（小于0时忽略）
	 * @param defaultValue：当返回结果为空时，返回默认值
	 * @return 成功得到属性值 Integer<br>
	 * 失败 defaultValue<br>
	 */
	public static Integer getDataModelIntegerData(IDataModel dataModel,
	                                              String param, int rowIndex,
	                                              Integer defaultValue) {
		// Falls back to defaultValue for a negative rowIndex, an empty cell or a non-Integer
		// value.
		if ((dataModel == null) || (param == null) || (rowIndex < 0)) return defaultValue;
		Integer value = getDataModelIntegerData(dataModel, param, rowIndex);
		return (value == null) ? defaultValue : value;
	}
	/**
	 * 获取DataModel里指定属性值
	 *
	 * @param dataModel：PlugIn事件中的（DataModel）参数值
	 * @param param：需要获取得到值的属性标识
	 * @return 成功得到属性值 ILocaleString<br>
	 * 失败 null<br>
	 */
	public static ILocaleString getDataModelLocaleStringData(IDataModel dataModel,
	                                                         String param) {
		if ((dataModel == null) || (param == null)) return null;
		// Keeps multilingual values that implement ILocaleString; a plain String stored in the
		// field gives null.
		Object value = getDataModelData(dataModel, param);
		return (value instanceof ILocaleString) ? (ILocaleString) value : null;
	}
	/**
	 * 获取DataModel指定行指定属性值
	 *
	 * @param dataModel：PlugIn事件中的（DataModel）参数值
	 * @param param：需要获取得到值的属性标识（小于0时忽略）
	 * @return 成功得到属性值 ILocaleString<br>
	 * 失败 null<br>
	 */
	public static ILocaleString getDataModelLocaleStringData(IDataModel dataModel,
	                                                         String param,
	                                                         int rowIndex) {
		if ((dataModel == null) || (param == null) || (rowIndex < 0)) return null;
		// Row-based form of the ILocaleString reader.
		Object value = getDataModelData(dataModel, param, rowIndex);
		return (value instanceof ILocaleString) ? (ILocaleString) value : null;
	}
	/**
	 * 获取DataModel里指定属性值
	 *
	 * @param dataModel：PlugIn事件中的（DataModel）参数值
	 * @param param：需要获取得到值的属性标识
	 * @return 成功得到属性值 Date<br>
	 * 失败 null<br>
	 */
	public static Date getDataModelDateData(IDataModel dataModel,
	                                        String param) {
		if ((dataModel == null) || (param == null)) return null;
		// java.sql.Timestamp extends Date, so timestamp values also pass this check and are
		// returned as Date.
		Object value = getDataModelData(dataModel, param);
		return (value instanceof Date) ? (Date) value : null;
	}
	/**
	 * 获取DataModel指定行指定属性值
	 *
	 * @param dataModel：PlugIn事件中的（DataModel）参数值
	 * @param param：需要获取得到值的属性标识（小于0时忽略）
	 * @return 成功得到属性值 Date<br>
	 * 失败 null<br>
	 */
	public static Date getDataModelDateData(IDataModel dataModel,
	                                        String param, int rowIndex) {
		if ((dataModel == null) || (param == null) || (rowIndex < 0)) return null;
		// Row-based Date reader; Timestamp values pass here too.
		Object value = getDataModelData(dataModel, param, rowIndex);
		return (value instanceof Date) ? (Date) value : null;
	}
	/**
	 * 获取DataModel里指定属性值
	 *
	 * @param dataModel：PlugIn事件中的（DataModel）参数值
	 * @param param：需要获取得到值的属性标识
	 * @return 成功得到属性值 Timestamp<br>
	 * 失败 null<br>
	 */
	public static Timestamp getDataModelTimestampData(IDataModel dataModel,
	                                                  String param) {
		if ((dataModel == null) || (param == null)) return null;
		// Only Timestamp instances pass, so a plain Date gives null, whereas the Date reader
		// accepts both kinds.
		Object value = getDataModelData(dataModel, param);
		return (value instanceof Timestamp) ? (Timestamp) value : null;
	}
	/**
	 * 获取DataModel指定行指定属性值
	 *
	 * @param dataModel：PlugIn事件中的（DataModel）参数值
	 * @param param：需要获取得到值的属性标识（小于0时忽略）
	 * @return 成功得到属性值 Timestamp<br>
	 * 失败 null<br>
	 */
	public static Timestamp getDataModelTimestampData(IDataModel dataModel,
	                                                  String param, int rowIndex) {
		if ((dataModel == null) || (param == null) || (rowIndex < 0)) return null;
		// Row-based Timestamp reader with the same strict filter.
		Object value = getDataModelData(dataModel, param, rowIndex);
		return (value instanceof Timestamp) ? (Timestamp) value : null;
	}
	/**
	 * 获取DataModel里指定属性值
	 *
	 * @param dataModel：PlugIn事件中的（DataModel）参数值
	 * @param param：需要获取得到值的属性标识（不可能用Boolean类型接收属性集合合法值null，本方法将null转换成false）
	 * @return 成功得到属性值 Boolean<br>
	 * 失败 false<br>
	 */
	public static Boolean getDataModelBooleanData(IDataModel dataModel,
	                                              String param) {
		// Returns false rather than null on any miss, so a caller cannot tell an unset or
		// non-Boolean value from a stored false.
		if ((dataModel == null) || (param == null)) return false;
		Object value = getDataModelData(dataModel, param);
		return (value instanceof Boolean) ? (Boolean) value : false;
	}
	/**
	 * 获取DataModel指定行指定属性值
	 *
	 * @param dataModel：PlugIn事件中的（DataModel）参数值
	 * @param param：需要获取得到值的属性标识（小于0时忽略）
	 * @return 成功得到属性值 Boolean<br>
	 * 失败 false<br>
	 */
	public static Boolean getDataModelBooleanData(IDataModel dataModel,
	                                              String param, int rowIndex) {
		if ((dataModel == null) || (param == null) || (rowIndex < 0)) return false;
		// Row-based Boolean reader; a negative rowIndex also yields false.
		Object value = getDataModelData(dataModel, param, rowIndex);
		return (value instanceof Boolean) ? (Boolean) value : false;
	}
	//**********************************************************************FormDataModel*****************************************************************************//
	//************************************************************************************************************************************************************************************//
	//************************************************************************************************************************************************************************************//
	//*********************************************************************DynamicObject******************************************************************************//
	/**
	 * 获取DynamicObject里指定属性值
	 *
	 * @param dynObject：PlugIn事件中的（DynamicObject）参数值
	 * @param paramName：需要获取得到值的属性标识
	 * @return 成功得到属性值 Object<br>
	 * 失败 null<br>
	 */
	public static Object getDynamicObjectData(DynamicObject dynObject,
	                                           String paramName) {
		// Walks to the entity type's property collection and requires the name to be there before
		// calling get, so an unknown name gives null. A missing entity type or an empty property
		// collection also gives null. All getDynamicObject...Data overloads build on this method.
		if ((dynObject == null) || (paramName == null)) return null;
		IDataEntityType det = dynObject.getDataEntityType();
		if (det == null) return null;
		DataEntityPropertyCollection depc = det.getProperties();
		if (isEmptyList(depc)) return null;
		if (!depc.containsKey(paramName)) return null;
		return dynObject.get(paramName);
	}
	/**
	 * 获取DynamicObject里指定属性值
	 *
	 * @param dynObject：PlugIn事件中的（DynamicObject）参数值
	 * @param paramName：需要获取得到值的属性标识
	 * @return 成功得到属性值 DynamicObject<br>
	 * 失败 null<br>
	 */
	public static DynamicObject getDynamicObjectDynamicObjectData(DynamicObject dynObject,
	                                                               String paramName) {
		if ((dynObject == null) || (paramName == null)) return null;
		Object value = getDynamicObjectData(dynObject, paramName);
		// Keeps nested DynamicObject values only; a reference stored as a bare id gives null.
		return (value instanceof DynamicObject) ? (DynamicObject) value : null;
	}
	/**
	 * 获取DynamicObject里指定属性值
	 *
	 * @param dynObject：PlugIn事件中的（DynamicObject）参数值
	 * @param paramName：需要获取得到值的属性标识
	 * @return 成功得到属性值 BigDecimal<br>
	 * 失败 null<br>
	 */
	public static BigDecimal getDynamicObjectBigDecimalData(DynamicObject dynObject,
	                                                        String paramName) {
		if ((dynObject == null) || (paramName == null)) return null;
		Object value = getDynamicObjectData(dynObject, paramName);
		// No numeric conversion is done, so Integer or Long values give null here.
		return (value instanceof BigDecimal) ? (BigDecimal) value : null;
	}
	/**
	 * 获取DynamicObject里指定属性值
	 *
	 * @param dynObject：PlugIn事件中的（DynamicObject）参数值
	 * @param paramName：需要获取得到值的属性标识
	 * @param defaultValue：当返回结果为空时，返回默认值
	 * @return 成功得到属性值 BigDecimal<br>
	 * 失败 defaultValue<br>
	 */
	public static BigDecimal getDynamicObjectBigDecimalData(DynamicObject dynObject,
	                                                        String paramName,
	                                                        BigDecimal defaultValue) {
		if ((dynObject == null) || (paramName == null)) return defaultValue;
		BigDecimal value = getDynamicObjectBigDecimalData(dynObject, paramName);
		// defaultValue covers null inputs, unknown property names and non-BigDecimal values alike.
		return (value == null) ? defaultValue : value;
	}
	/**
	 * 获取DynamicObject里指定属性值
	 *
	 * @param dynObject：PlugIn事件中的（DynamicObject）参数值
	 * @param paramName：需要获取得到值的属性标识
	 * @return 成功得到属性值 String<br>
	 * 失败 null<br>
	 */
	public static String getDynamicObjectStringData(DynamicObject dynObject,
	                                                String paramName) {
		if ((dynObject == null) || (paramName == null)) return null;
		Object value = getDynamicObjectData(dynObject, paramName);
		// Any non-null value is converted with toString, so the result is null only for a missing
		// property or a null value.
		return (value == null) ? null : value.toString();
	}
	/**
	 * 获取DynamicObject里指定属性值
	 *
	 * @param dynObject：PlugIn事件中的（DynamicObject）参数值
	 * @param paramName：需要获取得到值的属性标识
	 * @param defaultValue：当返回结果为空时，返回默认值
	 * @return 成功得到属性值 String<br>
	 * 失败 defaultValue<br>
	 */
	public static String getDynamicObjectStringData(DynamicObject dynObject,
	                                                String paramName,
	                                                String defaultValue) {
		if ((dynObject == null) || (paramName == null)) return defaultValue;
		String value = getDynamicObjectStringData(dynObject, paramName);
		// Returns defaultValue only when no value is stored or the property is unknown.
		return (value == null) ? defaultValue : value;
	}
	/**
	 * 获取DynamicObject里指定属性值
	 *
	 * @param dynObject：PlugIn事件中的（DynamicObject）参数值
	 * @param paramName：需要获取得到值的属性标识
	 * @return 成功得到属性值 Integer<br>
	 * 失败 null<br>
	 */
	public static Integer getDynamicObjectIntegerData(DynamicObject dynObject,
	                                                   String paramName) {
		if ((dynObject == null) || (paramName == null)) return null;
		Object value = getDynamicObjectData(dynObject, paramName);
		// Strict instanceof filter: a Long stored in the property gives null, not its int value.
		return (value instanceof Integer) ? (Integer) value : null;
	}
	/**
	 * 获取DynamicObject里指定属性值
	 *
	 * @param dynObject：PlugIn事件中的（DynamicObject）参数值
	 * @param paramName：需要获取得到值的属性标识
	 * @param defaultValue：当返回结果为空时，返回默认值
	 * @return 成功得到属性值 Integer<br>
	 * 失败 defaultValue<br>
	 */
	public static Integer getDynamicObjectIntegerData(DynamicObject dynObject,
	                                                   String paramName,
	                                                   Integer defaultValue) {
		if ((dynObject == null) || (paramName == null)) return defaultValue;
		Integer value = getDynamicObjectIntegerData(dynObject, paramName);
		// defaultValue also replaces stored values that are not Integer instances.
		return (value == null) ? defaultValue : value;
	}
	/**
	 * 获取DynamicObject里指定属性值
	 *
	 * @param dynObject：PlugIn事件中的（DynamicObject）参数值
	 * @param paramName：需要获取得到值的属性标识
	 * @return 成功得到属性值 ILocaleString<br>
	 * 失败 null<br>
	 */
	public static ILocaleString getDynamicObjectLocaleStringData(DynamicObject dynObject,
	                                                              String paramName) {
		if ((dynObject == null) || (paramName == null)) return null;
		Object value = getDynamicObjectData(dynObject, paramName);
		// Keeps values implementing ILocaleString, such as multilingual text fields; a plain
		// String gives null.
		return (value instanceof ILocaleString) ? (ILocaleString) value : null;
	}
	/**
	 * 获取DynamicObject里指定属性值
	 *
	 * @param dynObject：PlugIn事件中的（DynamicObject）参数值
	 * @param paramName：需要获取得到值的属性标识
	 * @return 成功得到属性值 Date<br>
	 * 失败 null<br>
	 */
	public static Date getDynamicObjectDateData(DynamicObject dynObject,
	                                             String paramName) {
		if ((dynObject == null) || (paramName == null)) return null;
		Object value = getDynamicObjectData(dynObject, paramName);
		// Timestamp values pass this check as well, since Timestamp extends Date.
		return (value instanceof Date) ? (Date) value : null;
	}
	/**
	 * 获取DynamicObject里指定属性值
	 *
	 * @param dynObject：PlugIn事件中的（DynamicObject）参数值
	 * @param paramName：需要获取得到值的属性标识
	 * @return 成功得到属性值 Timestamp<br>
	 * 失败 null<br>
	 */
	public static Timestamp getDynamicObjectTimestampData(DynamicObject dynObject,
	                                                       String paramName) {
		if ((dynObject == null) || (paramName == null)) return null;
		Object value = getDynamicObjectData(dynObject, paramName);
		// Only Timestamp instances pass, so a plain Date stored in the property gives null.
		return (value instanceof Timestamp) ? (Timestamp) value : null;
	}
	/**
	 * 获取DynamicObject里指定属性值
	 *
	 * @param dynObject：PlugIn事件中的（DynamicObject）参数值
	 * @param paramName：需要获取得到值的属性标识（不可能用Boolean类型接收属性集合合法值null，本方法将null转换成false）
	 * @return 成功得到属性值 Boolean<br>
	 * 失败 false<br>
	 */
	public static Boolean getDynamicObjectBooleanData(DynamicObject dynObject,
	                                                   String paramName) {
		if ((dynObject == null) || (paramName == null)) return false;
		Object value = getDynamicObjectData(dynObject, paramName);
		// Returns false rather than null for every miss, including unknown property names.
		return (value instanceof Boolean) ? (Boolean) value : false;
	}
	/**
	 * 获取DynamicObject里的主键值
	 *
	 * @param dynObject：PlugIn事件中的DynamicObject参数值（不可能返回null，为空或小于等于0时返回-1）
	 * @return 成功得到主键 Long<br>
	 * 失败 -1<br>
	 */
	public static Long getDynamicObjectPK(DynamicObject dynObject) {
		// Reads the primary key through its text form, so Long, Integer or numeric-string keys all
		// work. The result is -1 for a null object, a null key or any key of 0 or less: a key of
		// "1024" gives 1024L, and a key of 0 gives -1. Non-numeric text makes Long.parseLong throw
		// NumberFormatException.
		Object pkObj = (dynObject == null) ? null : dynObject.getPkValue();
		Long pk = (pkObj == null) ? -1 : Long.parseLong(pkObj.toString());
		return (pk > 0) ? pk : -1;
	}
	//*********************************************************************DynamicObject******************************************************************************//
	//************************************************************************************************************************************************************************************//
	//************************************************************************************************************************************************************************************//
	//*************************************************************************List***********************************************************************************//
	/**
	 * 获取List指定位置上的Object对象
	 *
	 * @param list：需要获取的List对象（为空时返回null）
	 * @param index：Object对象的顺位位置（小于0时返回null，大于size-1时返回null，不影响返回值）
	 * @return 成功得到 Object<br>
	 * 失败（都是返回null）<br>
	 * 1: 失败list为空<br>
	 * 2: 失败index大于等于list的size<br>
	 */
	public static Object getListData(List list, int index) {
		// A null or empty list and a negative index both give null before size is read.
		if (isEmptyList(list) || (index < 0)) return null;
		int size = list.size();
		// index + 1 > size means the index lies past the last element: with size 3, index 3 gives
		// null and index 2 gives the third element.
		if ((index + 1) > size) return null;
		return list.get(index);
	}
	/**
	 * 获取List指定位置上的Map对象
	 *
	 * @param list：需要获取的List对象（为空时返回null）
	 * @param index：Map对象的顺位位置（小于0时返回null，大于size-1时返回null，不影响返回值）
	 * @return 成功得到 Map<br>
	 * 失败（都是返回null）<br>
	 * 1: 失败list为空<br>
	 * 2: 失败index大于等于list的size<br>
	 */
	public static Map getListMapData(List list, int index) {
		if (isEmptyList(list) || (index < 0)) return null;
		// An element that is not a Map, including a null element, gives null.
		Object value = getListData(list, index);
		return (value instanceof Map) ? (Map) value : null;
		}
	/**
	 * 获取List指定位置上的Map对象
	 *
	 * @param list：需要获取的List对象（为空时返回defaultValue）
	 * @param index：Map对象的顺位位置（小于0时返回defaultValue，大于size-1时返回defaultValue，不影响返回值）
	 * @param defaultValue：当返回结果为空时，返回默认值
	 * @return 成功得到 Map<br>
	 * 失败（都是返回defaultValue）<br>
	 * 1: 失败list为空<br>
	 * 2: 失败index大于等于list的size<br>
	 */
	public static Map getListMapData(List list, int index, Map defaultValue) {
		// defaultValue covers an empty list, an index out of range and a non-Map element.
		if (isEmptyList(list) || (index < 0)) return defaultValue;
		Map value = getListMapData(list, index);
		return (value == null) ? defaultValue : value;
	}
	//*********************************************************************List**************************************************************************************************//
	//************************************************************************************************************************************************************************************//
	//************************************************************************************************************************************************************************************//
	//***********************************************************************LocalString*********************************************************************************************//
	/**
	 * 当前客户端的语言ID
	 *
	 * @return 语言ID
	 */
	//***********************************************************************LocalString*********************************************************************************************//
	public static String getLocaleID() {
		// Builds a language_country id from the current request's locale, e.g. language "zh" and
		// country "CN" give "zh_CN". It returns null when there is no request context, language or
		// locale.
		RequestContext requestContext = RequestContext.get();
		if (requestContext == null) return null;
		Lang lang = requestContext.getLang();
		if (lang == null) return null;
		Locale locale = lang.getLocale();
		if (locale == null) return null;
		String language = locale.getLanguage();// zh
		String country = locale.getCountry();// CN
		// A locale with no country part, such as plain "en", gives null rather than "en" or "en_".
		if (isEmptyString(language) || isEmptyString(country)) return null;
		return language + "_" + country;// zh_CN
	}
	//************************************************************************************************************************************************************************************//
	//************************************************************************************************************************************************************************************//
	//************************************************************************************************************************************************************************************//
	//************************************************************************************Map*****************************************************************************************//
	/**
	 * 获取Map指定key的Value
	 *
	 * @param map：Map（为空时返回null）
	 * @param key：Key
	 * @return 成功得到值 Object<br>
	 * 失败 null<br>
	 */
	public static Object getMapData(Map map, Object key) {
		// Returns null both when the key is absent and when it maps to null, and an empty map
		// returns null without a lookup. For a non-null value, get runs twice.
		if (isEmptyMap(map) || (key == null)) return null;
		Object value = null;
		if (map.get(key) != null) {
			value = map.get(key);
		}
		return value;
	}
	/**
	 * Nested-map reader: a value that is not a Map gives null.
	 */
	public static Map getMapMapData(Map map, Object key) {
		if (isEmptyMap(map) || (key == null)) return null;
		Object value = getMapData(map, key);
		return (value instanceof Map) ? (Map) value : null;
	}
	/**
	 * Falls back to defaultValue for an empty map, a null key, a missing value or a non-Map value.
	 */
	public static Map getMapMapData(Map map, Object key, Map defaultValue) {
		if (isEmptyMap(map) || (key == null)) return defaultValue;
		Map value = getMapMapData(map, key);
		return (value == null) ? defaultValue : value;
	}
	/**
	 * Any non-null value is converted with toString, so numbers and dates come back as their text
	 * form.
	 */
	public static String getMapStringData(Map map, Object key) {
		if (isEmptyMap(map) || (key == null)) return null;
		Object value = getMapData(map, key);
		return (value == null) ? null : value.toString();
	}
	/**
	 * Reads getMapData directly, and because every non-null value converts, defaultValue is used
	 * only when nothing non-null is stored.
	 */
	public static String getMapStringData(Map map, Object key, String defaultValue) {
		if (isEmptyMap(map) || (key == null)) return defaultValue;
		Object value = getMapData(map, key);
		return (value == null) ? defaultValue : value.toString();
	}
	/**
	 * java.sql.Timestamp and java.sql.Time values also pass, since both extend Date.
	 */
	public static Date getMapDateData(Map map, Object key) {
		if (isEmptyMap(map) || (key == null)) return null;
		Object value = getMapData(map, key);
		return (value instanceof Date) ? (Date) value : null;
	}
	/**
	 * Only Integer instances pass; a Long 5L gives null.
	 */
	public static Integer getMapIntegerData(Map map, Object key) {
		if (isEmptyMap(map) || (key == null)) return null;
		Object value = getMapData(map, key);
		return (value instanceof Integer) ? (Integer) value : null;
	}
	/**
	 * defaultValue also replaces stored values of other numeric types.
	 */
	public static Integer getMapIntegerData(Map map, Object key, Integer defaultValue) {
		if (isEmptyMap(map) || (key == null)) return defaultValue;
		Integer value = getMapIntegerData(map, key);
		return (value == null) ? defaultValue : value;
	}
	/**
	 * Never returns null: an empty map, a null key, a missing value or a non-List value gives a
	 * new empty ArrayList that is not linked to the map, so adding to it leaves the map unchanged.
	 */
	public static List getMapListData(Map map, Object key) {
		if (isEmptyMap(map) || (key == null)) return new ArrayList();
		Object value = getMapData(map, key);
		return (value instanceof List) ? (List) value : new ArrayList();
	}
	/**
	 * Because the one-argument form turns every miss into an empty list, an empty list that is
	 * actually stored also gives defaultValue: {k=[]} read with key k returns defaultValue.
	 */
	public static List getMapListData(Map map, Object key, List defaultValue) {
		if (isEmptyMap(map) || (key == null)) return defaultValue;
		List value = getMapListData(map, key);
		return (value.isEmpty()) ? defaultValue : value;
	}
	/**
	 * Only Long instances pass, so an Integer 5 gives null.
	 */
	public static Long getMapLongData(Map map, Object key) {
		if (isEmptyMap(map) || (key == null)) return null;
		Object value = getMapData(map, key);
		return (value instanceof Long) ? (Long) value : null;
	}
	/**
	 * Like getMapListData, a miss gives a new empty HashSet rather than null, and adding to it
	 * does not change the map.
	 */
	public static Set getMapSetData(Map map, Object key) {
		if (isEmptyMap(map) || (key == null)) return new HashSet();
		Object value = getMapData(map, key);
		return (value instanceof Set) ? (Set) value : new HashSet();
	}
	/**
	 * A stored but empty set is treated like a miss and gives defaultValue.
	 */
	public static Set getMapSetData(Map map, Object key, Set defaultValue) {
		if (isEmptyMap(map) || (key == null)) return defaultValue;
		Set value = getMapSetData(map, key);
		return (value.isEmpty()) ? defaultValue : value;
	}
	/**
	 * No conversion is done, so a Double or Integer value gives null.
	 */
	public static BigDecimal getMapBigDecimalData(Map map, Object key) {
		if (isEmptyMap(map) || (key == null)) return null;
		Object value = getMapData(map, key);
		return (value instanceof BigDecimal) ? (BigDecimal) value : null;
	}
	/**
	 * defaultValue covers missing, null and non-BigDecimal values.
	 */
	public static BigDecimal getMapBigDecimalData(Map map, Object key, BigDecimal defaultValue) {
		if (isEmptyMap(map) || (key == null)) return defaultValue;
		BigDecimal value = getMapBigDecimalData(map, key);
		return (value == null) ? defaultValue : value;
	}
	/**
	 * Returns null, not false, on a miss, which differs from the model and DynamicObject Boolean
	 * readers.
	 */
	public static Boolean getMapBooleanData(Map map, Object key) {
		if (isEmptyMap(map) || (key == null)) return null;
		Object value = getMapData(map, key);
		return (value instanceof Boolean) ? (Boolean) value : null;
	}
	/**
	 * Supplies a caller-chosen fallback instead of null for missing or non-Boolean values.
	 */
	public static Boolean getMapBooleanData(Map map, Object key, Boolean defaultValue) {
		if (isEmptyMap(map) || (key == null)) return defaultValue;
		Boolean value = getMapBooleanData(map, key);
		return (value == null) ? defaultValue : value;
	}
	
	/**
	 * Only java.sql.Time values pass; a plain Date gives null.
	 */
	public static Time getMapTimeData(Map map, Object key) {
		if (isEmptyMap(map) || (key == null)) return null;
		Object value = getMapData(map, key);
		return (value instanceof Time) ? (Time) value : null;
	}
	/**
	 * Only java.sql.Timestamp values pass; a plain Date or a Time gives null.
	 */
	public static Timestamp getMapTimestampData(Map map, Object key) {
		if (isEmptyMap(map) || (key == null)) return null;
		Object value = getMapData(map, key);
		return (value instanceof Timestamp) ? (Timestamp) value : null;
	}
	//************************************************************************************Map*****************************************************************************************//
	//************************************************************************************************************************************************************************************//
	//************************************************************************************************************************************************************************************//
	//*********************************************************************TreeNode*******************************************************************************//
	public static final int treeNodeMaxLevel = 50;
	/**
	 * Searches under tn for the node with the given id, passing treeNodeMaxLevel (50) as the level
	 * argument. A null node or a blank id gives null without searching.
	 */
	public static TreeNode getTreeNode(TreeNode tn, String id) {
		if ((tn == null) || isEmptyString(id)) return null;
		return tn.getTreeNode(id, treeNodeMaxLevel);
	}
	//********************************************************************************工作流***********************************************************************************//
	public static void showWorkFlowChart(IFormView formView, String billID) {
		// Shows the workflow chart for a bill id inside the given view; a null view or a blank id
		// does nothing.
		if ((formView == null) || (isEmptyString(billID))) return;
		AbstractViewFlowchart abstractViewFlow = new AbstractViewFlowchart();
		abstractViewFlow.setBillId(billID);
		abstractViewFlow.showFlowchart(formView);
	}
	//********************************************************************************工作流***********************************************************************************//
	public static boolean isNewWsMode() {
		// Returns false unconditionally, so code that branches on a true result here never takes
		// that branch.
		return false;
	}
	//********************************************************************************空判断***********************************************************************************//
	public static boolean isEmptyArray(Object[] array) {
		// null and a zero-length array both count as empty.
		if (array == null) return true;
		if (array.length == 0) return true;
		return false;
	}
	/**
	 * null counts as empty; the List, DynamicObject and LocaleString helpers above use this check.
	 */
	public static boolean isEmptyList(List list) {
		if (list == null) return true;
		if (list.size() == 0) return true;
		return false;
	}
	/**
	 * null counts as empty, so every Map reader returns its null or default result for a null map.
	 */
	public static boolean isEmptyMap(Map map) {
		if (map == null) return true;
		if (map.size() == 0) return true;
		return false;
	}
	/**
	 * null and size 0 both count as empty.
	 */
	public static boolean isEmptySet(Set set) {
		if (set == null) return true;
		if (set.size() == 0) return true;
		return false;
	}
	/**
	 * Text that is only whitespace counts as empty, e.g. "   " gives true. The show-parameter,
	 * locale, tree and workflow guards rely on this.
	 */
	public static boolean isEmptyString(String string) {
		if (string == null) return true;
		if (string.trim().length() == 0) return true;
		return false;
	}
	/**
	 * Takes a String and gives the same result as isEmptyString for every input, since the trim
	 * check covers the length check.
	 */
	public static boolean isEmptyStringBuilder(String sb) {
		if (sb == null) return true;
		if (sb.length() == 0) return true;
		if (sb.trim().length() == 0) return true;
		return false;
	}
	/**
	 * compareTo ignores scale, so 0.00 and 0 both count as zero, whereas equals would tell them
	 * apart; null also counts as zero.
	 */
	public static boolean isZeroBigDecimal(BigDecimal bigDecimal) {
		if (bigDecimal == null) return true;
		if (bigDecimal.compareTo(BigDecimal.ZERO) == 0) return true;
		return false;
	}
	/**
	 * null counts as zero, so a caller cannot tell an unset Integer from a stored 0.
	 */
	public static boolean isZeroInteger(Integer integer) {
		if (integer == null) return true;
		if (integer.compareTo(0) == 0) return true;
		return false;
	}
	//********************************************************************************空判断***********************************************************************************//
	//************************************************************************************************************************************************************************************//
	//************************************************************************************************************************************************************************************//
	public static LocaleString LocaleDynamicObjectCollectionToLocaleString(Object ldocObj, String propName) {
		// Builds a LocaleString from the rows of a multilingual sub-collection: each row's locale
		// id becomes the key and its propName field becomes the text. It returns null when the
		// object is not a LocaleDynamicObjectCollection, when propName is blank, or when no row
		// contributes.
		if ((ldocObj == null) || isEmptyString(propName)) return null;
		LocaleString ls = new LocaleString();
		LocaleDynamicObjectCollection ldoc = (ldocObj instanceof LocaleDynamicObjectCollection) ? (LocaleDynamicObjectCollection) ldocObj : null;
		IDataEntityProperty localeDEP = (ldoc == null) ? null : ldoc.getLocaleIdProperty();// 语言对象
		String localeDEPName = (localeDEP == null) ? null : localeDEP.getName();// 语言字段名
		int ldocSize = (ldoc == null) ? 0 : ldoc.size();// 子表大小
		// The collection's current locale value only decides whether the loop runs. When it is
		// empty nothing is copied, and the value itself is never used as a key.
		Object localeIDObj = ((ldoc == null) || (localeDEP == null)) ? null : ldoc.getCurrentLocaleValue(localeDEP);// 语言值
		String localeID = (localeIDObj == null) ? null : localeIDObj.toString();
		if (!isEmptyString(localeID)) {
			for (int ldocIndex = 0; ((ldocIndex < ldocSize) && (ldoc != null)); ldocIndex++) {
				if (ldoc.isEmpty()) break;
				DynamicObject ldo = ldoc.get(ldocIndex);
				// Rows are skipped when null or when the locale field name is unknown, and a later
				// row with the same locale id overwrites the earlier text.
				if ((ldo == null) || isEmptyString(localeDEPName)) continue;
				String tmpLocaleID = MMCUtils.getDynamicObjectStringData(ldo, localeDEPName);
				if (isEmptyString(tmpLocaleID)) continue;
				// The text can be null when the row has no propName field, in which case null is
				// stored under that locale id.
				String localeText = MMCUtils.getDynamicObjectStringData(ldo, propName);
				ls.setItem(tmpLocaleID, localeText);
			}
		}
		// An empty result is reported as null, so callers never receive an empty LocaleString from
		// this method.
		if (ls.size() == 0) return null;
		return ls;
	}
	/**
	 * Copies every non-blank key of an OrmLocaleValue into a new LocaleString. Any other object
	 * type, or a value with no usable keys, gives null.
	 */
	public static LocaleString OrmLocaleValueToLocaleString(Object olvObj) {
		if (olvObj == null) return null;
		LocaleString ls = new LocaleString();
		OrmLocaleValue olv = (olvObj instanceof OrmLocaleValue) ? (OrmLocaleValue) olvObj : null;
		Set olvKeySet = (olv == null) ? null : olv.keySet();
		Iterator olvIterator = (olvKeySet == null) ? null : olvKeySet.iterator();
		if (olvIterator != null) {
			while (olvIterator.hasNext()) {
				Object olvKeyObj = olvIterator.next();
				String olvKey = (olvKeyObj == null) ? null : olvKeyObj.toString();
				if (isEmptyString(olvKey)) continue;
				// Values are cast to String, so a non-String value makes this throw
				// ClassCastException.
				String olvValue = (String) olv.get(olvKey);
				ls.setItem(olvKey, olvValue);
			}
		}
		if (ls.size() == 0) return null;
		return ls;
	}
	//************************************************************************************************************************************************************************************//
	//************************************************************************************************************************************************************************************//
	//************************************************************************************************************************************************************************************//
	public static final DBRoute sysDBRoute = new DBRoute("sys"), scmDBRoute = new DBRoute("scm"), wfsDBRoute= new DBRoute("wfs");
	public static final String ENTITY_EQUARCHIVES = "eam_equarchives",//设备台账
			ENTITY_FUNCTIONPOSITION = "eam_functionposition",//功能位置 form表单
			ENTITY_FUNCTIONPOSITION_F7 = "eam_functionposition_bd";//功能位置 F7
	/**
	 * Formats a millisecond duration as text by taking off whole hours, then minutes, then
	 * seconds. The format only decides which units appear, and each unit is followed by a label
	 * loaded from resources by key. A blank format gives null.
	 */
	public static String timeFormat(long time, String format) {
		if (isEmptyString(format)) return null;
		StringBuilder sb = new StringBuilder();
		long newTime = time;
		// Uppercasing makes the letter checks case-blind, and a letter counts wherever it appears
		// in the string, so "mm" and "MM" both select minutes. Milliseconds below one second are
		// always dropped.
		String transStr = format.toUpperCase().trim();
		boolean formatH = (transStr.indexOf('H') >= 0),// HH H Hh hh h
				formatM = (transStr.indexOf('M') >= 0),// mm m Mm Mm M
				formatS = (transStr.indexOf('S') >= 0);// ss s sS sS S
		if (formatH) {
			// Worked example, 3,725,000 ms with "HH:mm:ss": mod is 125,000, h = 3,600,000 /
			// 3,600,000 = 1, and 125,000 is carried on to the minutes step.
			if (newTime >= hourTime) {
				long mod = newTime % hourTime;
				newTime -= mod;
				long h = newTime / hourTime;
				sb.append(h);
				newTime = mod;
			} else {
				sb.append('0');
			}
			sb.append(ResManager.loadKDString("时", "MMCUtils_0", "mmc-pdm-common"));
		}
		if (formatM) {
			if (newTime >= minuteTime) {
				long mod = newTime % minuteTime;
				newTime -= mod;
				long m = newTime / minuteTime;
				// Minutes are padded to two digits only when hours are shown. Without H the
				// minutes absorb the hours: 3,725,000 with "mm:ss" prints 62 minutes.
				if (formatH && (m < 10)) {
					sb.append('0');
				}
				sb.append(m);
				newTime = mod;
			} else {
				// A remainder under one minute prints "00". A zero or negative time likewise
				// prints "0" for hours and "00" for minutes and seconds.
				sb.append("00");
			}
			sb.append(ResManager.loadKDString("分", "MMCUtils_1", "mmc-pdm-common"));
		}
		if (formatS) {
			if (newTime >= secondTime) {
				long mod = newTime % secondTime;
				newTime -= mod;
				long s = newTime / secondTime;
				// Continuing the example: 125,000 gives m = 2, padded to "02", then 5,000 gives s
				// = 5, padded to "05", so the text is 1, 02 and 05, each followed by its unit
				// label.
				if (formatM && (s < 10)) {
					sb.append('0');
				}
				sb.append(s);
				newTime = mod;
			} else {
				sb.append("00");
			}
			sb.append(ResManager.loadKDString("秒", "MMCUtils_2", "mmc-pdm-common"));
		}
		return sb.toString();
	}

	/**
	 * 复制map数据（浅拷贝）
	 */
	public static Map<String, Object> mapCopy(Map<String, Object> dataMap) {
		// Shallow copy into a synchronized HashMap created with capacity 100. Values are shared,
		// so changing a copied value object shows in both maps. Null or empty input gives an empty
		// map.
		Map<String, Object> retMap = Collections.synchronizedMap(new HashMap(100));
		if (dataMap != null && !dataMap.isEmpty()) {
			Set<Map.Entry<String, Object>> set = dataMap.entrySet();
			for (Map.Entry<String, Object> entry : set) {
				retMap.put(entry.getKey(), entry.getValue());
			}
			return retMap;
		}
		return retMap;
	}

	/**
	 * dataEntityCollection转换为List
	 *
	 * @param col
	 */
	public static List<Map<String, Object>> dyColToList(DynamicObjectCollection col) {
		// Turns each DynamicObject into a map from every property name to its value, using
		// synchronized wrappers as parseToList does. col must be non-null, because isEmpty is
		// called on it directly.
		List<Map<String, Object>> list = Collections.synchronizedList(new ArrayList());
		if (col.isEmpty()) {
			return list;
		}
		for (int i = 0; i < col.size(); i++) {
			Map<String, Object> map = Collections.synchronizedMap(new HashMap<>());
			DynamicObject obj = col.get(i);
			// Properties come from each object's own entity type, so objects of different types
			// give maps with different key sets. Nested DynamicObject or collection values are
			// stored as they are, not converted.
			DataEntityPropertyCollection dataEntityCol = obj.getDataEntityType().getProperties();
			for (int k = 0; k < dataEntityCol.size(); k++) {
				String fieldName = dataEntityCol.get(k).getName();
				Object value = obj.get(fieldName);
				map.put(fieldName, value);
			}
			// A map is empty only when the entity type has no properties, and such objects are
			// left out of the result.
			if (!map.isEmpty()) {
				list.add(map);
			}
		}
		return list;

	}

}
