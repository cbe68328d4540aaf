/*
 * Static helpers for product-data code: emptiness and change checks, error text from an ErrorCode,
 * JSON round-tripping of DynamicObject lists, id collection, recursive BOM id lookup, and date and
 * number parsing. The only shared state is the parsePatterns array, built once when the class
 * loads. getBomIds builds the filters for each recursive step with getDefautQFilter and reads only
 * the fields it selects itself. selectBOMPropertites is a separate, wider select string.
 * serializerDynamicObjectList writes a JSON string array, and deserializerDynamicObjectList reads
 * that same format back.
 */
package kd.mmc.pdm.common.util;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.DataEntitySerializer;
import kd.bos.dataentity.serialization.DataEntitySerializerOption;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.datamodel.events.ChangeData;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDException;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.mmc.pdm.common.enums.MaterialAttrEnum;

import org.apache.commons.lang.time.DateUtils;

public class CommonUtils {
	/**
	 * Returns true for null and for a zero-length String, StringBuffer, Collection, Object[] or
	 * Map. Anything else returns false, including a whitespace-only string, an empty StringBuilder
	 * or an empty primitive array.
	 */
	public static boolean isNull(Object obj) {
		return obj == null ? true
				: (obj instanceof String && (((String) obj).length() == 0)) ? true
						: (obj instanceof StringBuffer && (((StringBuffer) obj).length() == 0)) ? true
								: (obj instanceof List && ((List<?>) obj).size() == 0) ? true
										: (obj instanceof Collection && ((Collection<?>) obj).size() == 0) ? true
												: (obj instanceof Object[] && ((Object[]) obj).length == 0) ? true
														: (obj instanceof Map && ((Map<?, ?>) obj).size() == 0);
	}

	/**
	 * A null change set, or null on both sides, means no change. A null on one side only returns
	 * true before any type checks.
	 */
	public static boolean isRealChanged(ChangeData changeSet) {
		if (changeSet == null)
			return false;
		Object newValue = changeSet.getNewValue();
		Object oldValue = changeSet.getOldValue();
		if (newValue == null && oldValue == null) {
			return false;
		}
		if (newValue == null && oldValue != null) {
			return true;
		}
		if (newValue != null && oldValue == null) {
			return true;
		}
		// Both values are non-null from here. Values of different classes fall through to false,
		// so an Integer replaced by a Long counts as unchanged.
		if (newValue.getClass().toString().equals(oldValue.getClass().toString())) {
			if (oldValue instanceof DynamicObject) {
				// References count as changed only when their primary keys differ; equal keys fall
				// through to false even if other fields differ.
				if (!(((DynamicObject) oldValue).getPkValue().equals(((DynamicObject) newValue).getPkValue()))) {
					return true;
				}
			} else if (oldValue instanceof BigDecimal) {
				// compareTo ignores scale, so 1.0 replaced by 1.00 is not a change, although
				// equals would report one.
				if (((BigDecimal) oldValue).compareTo(((BigDecimal) newValue)) != 0)
					return true;
			} else {
				// Any other type of matching class relies on its own equals.
				return !(newValue.equals(oldValue));
			}
		}
		return false;
	}

	/**
	 * 该方法没有国际化，请重新封装一个带具体信息的ErrorCode
	 * 
	 * @param errorCode
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static String getCodeErrorMessage(ErrorCode errorCode) {
		// The exception is only used to build the message text and is never thrown.
		KDException kde = new KDException(errorCode, new Object[0]);
		return kde.getMessage();
	}

	/**
	 * 该方法可以通过提供动态内容来动态生成ErrorCode的错误信息
	 * 
	 * @param errorCode
	 * @param args
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static String getCodeErrorMessage(ErrorCode errorCode, Object... args) {
		// args fill the placeholders in the ErrorCode's message. A call that passes only the
		// ErrorCode binds to the single-argument overload instead, because Java prefers the
		// non-varargs match.
		KDException kde = new KDException(errorCode,args);
		return kde.getMessage();
	}

	/**
	 * 
	 * 序列化类型
	 * 
	 * @param list
	 * @param dt
	 * @return
	 */

	public static String serializerDynamicObjectList(List<DynamicObject> list, IDataEntityType dt) {
		// A null or empty list yields null rather than an empty JSON array, so callers must handle
		// null before passing the result back for deserializing.
		if (isNull(list)) {
			return null;
		}
		DataEntitySerializerOption option = new DataEntitySerializerOption();
		// Each object becomes one string under a default option, and the string array is then
		// wrapped as a single JSON array string.
		String[] ss = DataEntitySerializer.serializerToListString(dt, list, option);
		return SerializationUtils.toJsonString(ss);
	}

	/**
	 * 反序列化
	 * 
	 * @param list
	 * @param dt
	 * @param s
	 * @return
	 */
	public static List<DynamicObject> deserializerDynamicObjectList(List<DynamicObject> list, IDataEntityType dt,
			String s) {
		// s must be a JSON string array in the form serializerDynamicObjectList produces.
		String[] ss = SerializationUtils.fromJsonString(s, String[].class);
		// The caller's own list is handed to the platform deserializer, and that same list
		// reference is returned, not a new list.
		DataEntitySerializer.deserializerFromListString(list, dt, ss);
		return list;
	}

	/**
	 * 获取单据IDs
	 * 
	 * @param colls
	 * @return
	 */
	public static List<Long> getIdList(DynamicObjectCollection colls) {
		// Keeps every id in collection order, duplicates included; colls must not be null.
		ArrayList<Long> idList = new ArrayList<Long>();
		for (Iterator<?> iterator = colls.iterator(); iterator.hasNext();) {
			DynamicObject obj = (DynamicObject) iterator.next();
			idList.add(obj.getLong("id"));
		}
		return idList;
	}

	/*
	 * 通过过滤条件获取单据ID列表
	 */
	public static List<Long> getBomIds(List<QFilter> filters) {
		String fields = "material.masterid,material.materialattr,"
				+ "id,number,entry,entry.entrymaterial,entry.entrymaterial.materialattr,entry.entrymaterialattr,"
				+ "entry.entryunit,entry.entryversion,entryqtytype,entryqtynumerator,"
				+ "entryqtydenominator,entryqty,entryfixscrap,entryscraprate,"
				+ "entryremark,entryversion,entryauxproperty,entry.dateentry,dateentry.dateentryvaliddate,"
				+ "dateentry.dateentryinvaliddate";
		
		// Only the listed fields are filled, so any field read below, such as the entry material's
		// materialattr, must appear in this select string.
		DynamicObject bom = BusinessDataServiceHelper.loadSingle("pdm_mftbom", fields,
				filters.toArray(new QFilter[filters.size()]));

		List<Long> ids = new ArrayList<Long>();
		if (bom != null) {
			// The cast requires the BOM's primary key to be a Long.
			ids.add((Long) bom.getPkValue());
			DynamicObjectCollection col = bom.getDynamicObjectCollection("entry");
			for (DynamicObject entry : col) {
				DynamicObject mater = entry.getDynamicObject("entrymaterial");
				DynamicObject version = entry.getDynamicObject("entryversion");
				String attr = mater.getString("materialattr");
				// Only phantom-part entries are expanded, each by a recursive lookup on its
				// material and version plus the default filters. The child's ids follow the
				// parent's in depth-first order. Example: BOM A has phantom entry X, whose BOM B
				// has phantom entry Y with BOM C; the result is [A, B, C]. A non-phantom entry
				// adds nothing.
				if (MaterialAttrEnum.PHANTOMPART.getValue().equals(attr)) {
					// An entry without a version filters on version 0.
					QFilter qFilterBOMVersion = new QFilter("version", "=", version == null ? 0 : version.getPkValue());
					QFilter qFilterMater = new QFilter("material", "=", mater.getPkValue());
					List<QFilter> qFilters = CommonUtils.getDefautQFilter();
					qFilters.add(qFilterBOMVersion);
					qFilters.add(qFilterMater);
					ids.addAll(getBomIds(qFilters));
				}
			}
		}
		return ids;
	}

	/*
	 * 通用过滤条件
	 */
	public static List<QFilter> getDefautQFilter() {
		// 过滤条件
		QFilter qFilterStatus = new QFilter("status", "=", "C");
		QFilter qFilterEnable = new QFilter("enable", "=", "1");
		// A fresh mutable list is built on each call, so getBomIds can append its own filters
		// without affecting other callers. It restricts results to status C and enable 1.
		List<QFilter> list = new ArrayList<QFilter>();
		list.add(qFilterEnable);
		list.add(qFilterStatus);
		return list;
	}

	/**
	 * BOM查询字段
	 * 
	 * @return
	 */
	public static String selectBOMPropertites() {
		// A single comma-separated select string with no spaces, using dotted paths into entry,
		// qtyentry, setupentry, dateentry and copentry.
		StringBuilder builder = new StringBuilder(
				"ecn,replaceno,type,status,enable,org,useorg,isintegrity,iscoproduct,version,"
						+ "createorg,material,material.masterid,entry.setupentry,"
                       + "creator,createtime,auditor,auditdate,"
						+ "material.materialattr,id,"
						+ "number,entry,entry.seq,entry.entrymaterial,"
						+ "material.masterid.materialattr,group,"
						+ "yieldrate,auxproperty,description,"
						+ "entry.qtyentry,entry.entrymaterialattr,entry.entryversion,entry.entryunit,entry.entryunit.id,entry.entryunit.precision,"
						+ "entry.entryqtytype,entry.entryqtynumerator,entry.entryecn,"
						+ "entry.entryqtydenominator,entry.entryfixscrap,"
						+ "entry.entryecnno,entry.entryscraprate,"
						+ "entry.entryremark,entry.entryleadtime,entry.entryisstockalloc,entry.entrytimeunit,"
						+ "entry.entrysupplymode,entry.entrywarehouse,entry.entryowner,entry.entryiskey,"
						+ "ctrlstrategy,qtyentry.qtyentryvaliddate,entry.entrylocation,entry.entryisbulkmaterial,"
						+ "entry.entryisbackflush,entry.entrysetuplocation,"
						+ "entry.entryoperationnumber,entry.entryprocessseq,entry.entryissuemode,"
						+ "qtyentry.qtyentryinvaliddate,entry.entryversion,entry.entryauxproperty,"
						+ "qtyentry.qtyentrymaterial,entry.entryisjumplevel,"
						+ "entry.entryownertype,qtyentry.qtyentryauxproperty,entry.entryvaliddate,"
						+ "entry.entryinvaliddate,entry.entrytype,entry.entryauxproperty,entry.entrysupplyorg,entry.entryoutorg,"
						+ "qtyentry.qtyentryauxproperty,qtyentry.qtyentrybatchstartqty,"
						+ "qtyentry.qtyentrybatchendqty,entry.entryoutwarehouse,entry.entryreplaceplan,qtyentry.qtyentryisstepfix,"
						+ "qtyentry.qtyentryqtynumerator,qtyentry.qtyentryqtydenominator,qtyentry.qtyentryisstepfix,entry.entryisreplaceplanmm,"
						+ "qtyentry.seq,setupentry.seq,qtyentry.qtyentryfixscrap,qtyentry.qtyentryscraprate,setupentry.setupentrysetuplocation,setupentry.setupentryremark,setupentry.setupentryqty,"
						+ "entry.dateentry,dateentry.dateentrymaterial,dateentry.dateentryvaliddate,dateentry.dateentryinvaliddate,"
						+ "material.masterid.isuseauxpty,copentry,copentry.copentrytype,copentry.copentryunit,copentry.copentrymaterial,"
						+ "copentry.copentryqty,copentry.copentryoperation,copentry.copentryvaliddate,copentry.copentryinvaliddate,copentry.copentryremark");
		return builder.toString();

	}

	/**
	 * yyyy-MM-dd日期转换
	 *
	 * @param date
	 * @return
	 */
	public static Date getDate(String date) {
		// A new formatter on each call means no SimpleDateFormat instance, which is not
		// thread-safe, is shared between threads. Parsing is lenient and may stop before the end
		// of the text, so trailing characters after a valid date are ignored. Text that cannot be
		// parsed from its start yields null.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			return sdf.parse(date);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * parseDate tries these in order, and the first pattern that consumes the whole string wins.
	 * The second entry is a localized resource string loaded once when the class initializes.
	 */
	private static String[] parsePatterns = { "yyyy-MM-dd", ResManager.loadKDString("yyyy年MM月dd日", "CommonUtils_1", "mmc-pdm-common", new Object[0]), "yyyy-MM-dd HH:mm:ss",
			"yyyy-MM-dd HH:mm", "yyyy/MM/dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyyMMdd" };

	/*
	 * 字符转换日期
	 */
	public static Date parseDate(String date) {
		// DateUtils.parseDate throws IllegalArgumentException on a null string, so null is
		// returned here before that call.
		if (date == null) {
			return null;
		}
		try {
			// Input that matches none of the patterns yields null instead of an exception.
			return DateUtils.parseDate(date, parsePatterns);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 日期转换为Date格式 yyyy-MM-dd
	 * 
	 * @param date
	 * @return
	 */
	public static Date getShortDateFormat(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// Formatting and then reparsing drops the time of day, giving midnight of the same
			// calendar day in the default time zone.
			String dateStr = sdf.format(date);
			return sdf.parse(dateStr);
		} catch (ParseException e) {
			return null;
		}
	}

	public static boolean isNumber(String str) {
		// Matches an optional leading minus, at least one digit and an optional fraction with at
		// least one digit. For example, "-12.5" and "7" match, while "+3", ".5", "1." and "1e3" do
		// not.
		String reg = "^-?\\d+(\\.\\d+)?$";
		Pattern pattern = Pattern.compile(reg);
		Matcher isNum = pattern.matcher(str);
		boolean bIsNum = false;
		// matches() 为全匹配
		if (isNum.matches()) {
			bIsNum = true;
		}
		return bIsNum;
	}

}
