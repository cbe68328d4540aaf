/*
 * Applies engineering change documents to manufacturing BOMs and maintains the ECN version records
 * kept per BOM. exeECNOp reads each product row of a change document and sorts its component rows
 * into additions and updates, grouped by product BOM id. For each BOM it calls addnewEntryCom,
 * which loads the BOM, end-dates the rows being replaced, inserts new rows after them, copies
 * fields by reading the change-BOM entry metadata, and then renumbers and date-checks every row.
 * The resulting BOMs are either saved in place or copied to a new version; copies are registered
 * through addUTableData, caches are cleared and, on audit, cost BOM synchronisation is dispatched.
 * The remaining helpers create, number and delete version records, or shift transition dates.
 */
package kd.mmc.pdm.common.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.basedata.cache.BaseDataCtrlCacheMrg;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.ILocaleString;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.entity.validate.ErrorLevel;
import kd.bos.entity.validate.ValidationErrorInfo;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDBizException;
import kd.bos.lang.Lang;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.ORM;
import kd.bos.orm.datamanager.DataEntityCacheManager;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.basedata.BaseDataService;
import kd.bos.servicehelper.operation.DeleteServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.mmc.pdm.common.bom.ecoplatform.PlatformUtils;

import org.json.simple.JSONObject;

public class ECNNewUtil {

	private static Log log = LogFactory.getLog(ECNNewUtil.class);

	/**
	 * Database route used only by addUTableData's raw SQL insert.
	 */
	public static final DBRoute scmDBRoute = new DBRoute("scm");

	// 获取ECN版本号
	public static String getECNVersion(Object bomid) {

		// A null BOM id has no versions to number, so null is returned.
		if (bomid == null) {
			return null;
		}
		QFilter qFilter = new QFilter("bom", "=", bomid);
		String number = "ECN";
		String no = "";
		int i = 1;
		QFilter qFilter2 = null;
		// Tries ECN01 through ECN99 in order and returns the first number not yet used for this
		// BOM; for example, with ECN01 and ECN02 present the result is ECN03. If all 99 are taken,
		// the loop ends and null is returned.
		for (i = 1; i < 100; i++) {

			// Pads to two digits, so 7 becomes "07" and 12 stays "12".
			if (i < 10) {
				no = "0" + i;
			} else {
				no = "" + i;
			}
			qFilter2 = new QFilter("number", "=", number + no);
			if (!QueryServiceHelper.exists("pdm_ecnversion", new QFilter[] { qFilter, qFilter2 })) {
				return (number + no);
			}
		}
		return null;

	}

	public static DynamicObject createECNVersion(DynamicObject org, DynamicObject bom, Date validdate, Date invaliddate,
			String enc) {

		// The new record is only built in memory; the caller must save it.
		DynamicObject ecnversion = ORM.create().newDynamicObject("pdm_ecnversion");

		// Without a BOM or either date, no version is produced and null is returned.
		if (bom == null || invaliddate == null || validdate == null) {
			return null;
		}
		QFilter qFilter = new QFilter("bom", "=", bom.getPkValue());
		QFilter qFilter2 = new QFilter("number", "=", enc);
		// 判断是否存在
		if (StringUtils.isBlank(enc) || QueryServiceHelper.exists("pdm_ecnversion", new QFilter[] { qFilter, qFilter2 })) {
			// A blank number, or one already used for this BOM, is replaced by the next free
			// number. The requested number is kept only when it is free.
			enc = getECNVersion(bom.getPkValue());
		}
		ecnversion.set("createorg", org);
		ecnversion.set("bom", bom);
		ecnversion.set("number", enc);
		ecnversion.set("validdate", validdate);
		ecnversion.set("invaliddate", invaliddate);
		// Status, enable and control-strategy codes are set to the same fixed values on every new
		// version.
		ecnversion.set("status", "C");
		ecnversion.set("enable", "1");
		ecnversion.set("ctrlstrategy", "5");

		return ecnversion;
	}

	public static void deleteECNVersion(DynamicObject bom, String enc) {

		// Both filters apply together, so only the version with this number under this BOM is
		// deleted.
		QFilter[] filter = new QFilter[2];
		QFilter qFilter = new QFilter("bom", "=", bom.getPkValue());
		QFilter qFilter1 = new QFilter("number", "=", enc);
		filter[0] = qFilter;
		filter[1] = qFilter1;

		try {
			DeleteServiceHelper.delete("pdm_ecnversion", filter);
		} catch (Exception e1) {
			// Any delete failure surfaces to the caller as a business exception with a localized
			// message.
			throw new KDBizException(String.format(
	    			ResManager.loadKDString("删除ecn版本失败！", "ECNNewUtil_0", "mmc-pdm-common")));
		}

	}

	/**
	 * Applies one list of change rows to a freshly loaded copy of the BOM and returns that unsaved
	 * BOM. Each call loads its own copy, so two calls with the same bomid return separate objects.
	 * Null is returned when the inputs are empty, the BOM or its entries are missing, or any row
	 * lacks a valid date. In those cases nothing is saved.
	 */
	public static DynamicObject addnewEntryCom(List<DynamicObject> entryCol, Object bomid, DynamicObject ECN,
			String ecnbillno, String ecnId, Date neweffectdate, boolean isECNVersion, Date pentryvaliddate) {

		// exeECNOp treats a null result as an error only when its list was non-empty.
		if (bomid == null || entryCol == null || entryCol.size() == 0) {
			log.debug("addnewEntryCom error:bomid == null || entryCol == null || entryCol.size() == 0");
			return null;
		}

		DynamicObject bom = BusinessDataServiceHelper.loadSingle(bomid, "pdm_mftbom");
		if (bom == null) {
			log.debug("addnewEntryCom error:bom == null,bomid = " + bomid);
			return null;
		}
		DynamicObjectCollection oldentrys = bom.getDynamicObjectCollection("entry");
		if (oldentrys == null) {
			log.debug("addnewEntryCom error:oldentrys == null,bomid = " + bomid);
			return null;
		}

		// The property lists of the change-BOM entry and its four sub-entry types drive the copy
		// below. Each property name read from them is set on the matching BOM row or sub-row.
		ORM orm = ORM.create();

		// 对象类型
		IDataEntityType dt = orm.getDataEntityType("pdm_ecobom.entry");
		// 属性集合
		DataEntityPropertyCollection properties = dt.getProperties();
		
		// 对象类型
		IDataEntityType qtydt = orm.getDataEntityType("pdm_ecobom.entry.qtyentry");
		// 属性集合
		DataEntityPropertyCollection qtyproperties = qtydt.getProperties();
		
		//对象类型
		IDataEntityType setdt = orm.getDataEntityType("pdm_ecobom.entry.setupentry");
		//属性集合
		DataEntityPropertyCollection setproperties = setdt.getProperties();
		
		//对象类型
		IDataEntityType workstationdt = orm.getDataEntityType("pdm_ecobom.entry.workstationentry");
		//属性集合
		DataEntityPropertyCollection workstationproperties = workstationdt.getProperties();

		//对象类型
		IDataEntityType subentrydt = orm.getDataEntityType("pdm_ecobom.entry.subentryentity");
		//属性集合
		DataEntityPropertyCollection subentryproperties = subentrydt.getProperties();

		List<DynamicObject> pdmEcoBomEntryList = new ArrayList<>(16);
		// Starts at the current row count and rises per inserted row. The final loop renumbers
		// every row anyway.
		Integer seq = oldentrys.size();

		for (DynamicObject newentry : entryCol) {
			
			// One row without a valid date aborts the whole call. Edits already made to earlier
			// rows stay only in the unsaved object.
			if (newentry.get("entryvaliddate") == null) {
				log.debug("addnewEntryCom error:newentry.get(entryvaliddate) == null " );
				return null;
			}
			String entryBomEntryId = newentry.getString("entrybomentryid");
			
			// The execution time overrides the requested valid date on the source row, and the
			// new entry takes the overridden value.
			if (newentry.getDate("acttime") != null) {// 变更信息中的执行时间
				newentry.set("entryvaliddate", newentry.getDate("acttime"));
			}
			Date entryvaliddate = newentry.getDate("entryvaliddate");
			// Finds the BOM row this change row replaces, through its entrybomentryid; -1 means
			// the row is new.
			int idx = findBeforeEntryIdx(entryBomEntryId, oldentrys);
			String entryMode = newentry.getString("entrymode");
			// Mode "E" rows only close the matched BOM row at one second before acttime and stamp
			// it with the ECN number and id. No new row is inserted for them.
			if (StringUtils.equals(entryMode, "E")) {
				if (idx >= 0) {
					DynamicObject o = oldentrys.get(idx);
					Date oldDate = newentry.getDate("acttime");
					o.set("entryinvaliddate", setDateSubOne(oldDate));
					// 设置失效ECN单号
					o.set("entryecnno", ecnbillno);
					o.set("entryecnid", ecnId);
				}
				continue;
			}
			// For version-type BOMs, the new row takes neweffectdate (exeECNOp passes the current
			// time) and the old row is left open. Otherwise the old row ends one second before the
			// new row's valid date, so the two never overlap.
			if (isECNVersion) {
				entryvaliddate = neweffectdate;
			} else {
				// 子件先前的分录失效，并且回写ECN单号
				updateInValidDate(idx, oldentrys, newentry.getDate("entryvaliddate"));
				if (idx >= 0 && idx < oldentrys.size()) {
					DynamicObject entry = oldentrys.get(idx);
					entry.set("entryecnno", ecnbillno);
					entry.set("entryecnid", ecnId);
				}

			}
			seq++;

			DynamicObject oldentry = null;
			// The new row goes directly after the row it replaces, keeping old and new adjacent.
			// An unmatched row is appended at the end.
			if (idx >= 0) {
				oldentry = getDync(orm, oldentrys.getDynamicObjectType());
				oldentrys.add(idx + 1, oldentry);
			} else {
				oldentry = oldentrys.addNew();
			}
			// 新增分录赋值
			oldentry.set("seq", seq);
			// Every inserted row gets entry type "A", whatever the source row held.
			oldentry.set("entrytype", "A");// 分录类型为“A”
			String entrytype = newentry.getString("entryqtytype");		
			// Copies each change-BOM entry property except entrybomentryid and entrymode, which
			// only steer matching and mode handling.
			for (int i = 0; i < properties.size(); i++) {
				String proname = properties.get(i).getName();
					if (StringUtils.isNotEmpty(proname) && !"entrybomentryid".equals(proname)
							&& !"entrymode".equals(proname)) {
						switch (proname) {
						case "entrymaterial":
						case "entryunit":
						case "entryqtytype":
						case "entryqtynumerator":
						case "entryqtydenominator":
						case "entryinvaliddate":
						case "entrymaterialattr":
							// A null source value leaves the new row's default value in place.
							if (newentry.get(proname) == null) {
								break;
							}
							oldentry.set(proname, newentry.get(proname));
							break;
		
						case "qtyentry":
							// Quantity sub-rows are copied only for quantity type "C". Setup
							// sub-rows are copied only for a non-blank type other than "C", so at
							// most one of the two is filled.
							if(StringUtils.isNotBlank(entrytype) && StringUtils.equals(entrytype, "C")) {
								//子分录
								DynamicObjectCollection oldqtyentrys = oldentry.getDynamicObjectCollection("qtyentry");
								DynamicObjectCollection newqtyentrys = newentry.getDynamicObjectCollection("qtyentry");
								// Clearing first makes the new row hold exactly the source
								// sub-rows.
								oldqtyentrys.clear();
								for(DynamicObject newqtyentry :newqtyentrys) {
									DynamicObject oldqtyentry = oldqtyentrys.addNew();
									for(int j = 0; j < qtyproperties.size(); j ++) {
										String qtyproname = qtyproperties.get(j).getName();
										if (StringUtils.isNotEmpty(qtyproname) && newqtyentry.get(qtyproname) != null) {
											// Multilanguagetext properties are never copied, here
											// or in the sub-entry loops below.
											if(!isMulLanguaueText(qtyproname)){
												oldqtyentry.set(qtyproname, newqtyentry.get(qtyproname));
											}
										}
									}
								}
							}
							break;
						case "setupentry":
							if(StringUtils.isNotBlank(entrytype) && !StringUtils.equals(entrytype, "C")) {
								DynamicObjectCollection oldsetentrys = oldentry.getDynamicObjectCollection("setupentry");
								DynamicObjectCollection newsetentrys = newentry.getDynamicObjectCollection("setupentry");
								oldsetentrys.clear();
								for(DynamicObject newsetentry :newsetentrys) {
									DynamicObject oldsetentry = oldsetentrys.addNew();
									String detailid = newsetentry == null ? null : newsetentry.getPkValue().toString();
									if (newsetentry == null) {
										break;
									}
									for(int j = 0; j < setproperties.size(); j ++) {
										String setproname = setproperties.get(j).getName();
										if (setproname != null) {
											if(isMulLanguaueText(setproname)){
												continue;
											}
											switch (setproname) {
											case "setupentrysetuplocation":
												// Location and remark are copied as locale strings
												// holding three languages, not as raw values.
												oldsetentry.set(setproname,getLocaleString(newsetentry, setproname));
												oldsetentry.set("setupentryremark",getLocaleString(newsetentry, "setupentryremark"));
												break;
											default :
												if (StringUtils.isNotEmpty(setproname) && newsetentry.get(setproname) != null) {
													oldsetentry.set(setproname, newsetentry.get(setproname));
												}
											}
										}
									}
								}
							}
							break;
						case "workstationentry":
							// Workstation and sub-entry rows are copied whatever the quantity
							// type.
							DynamicObjectCollection oldworkstationentrys = oldentry.getDynamicObjectCollection("workstationentry");
							DynamicObjectCollection newworkstationentrys = newentry.getDynamicObjectCollection("workstationentry");
							oldworkstationentrys.clear();
							for(DynamicObject newworkstationentry :newworkstationentrys) {
								DynamicObject oldworkstationentry = oldworkstationentrys.addNew();
								for(int j = 0; j < workstationproperties.size(); j ++) {
									String entryproname = workstationproperties.get(j).getName();
									if (entryproname != null) {
										if(isMulLanguaueText(entryproname)){
											continue;
										}
										if (StringUtils.isNotEmpty(entryproname) && newworkstationentry.get(entryproname) != null) {
											oldworkstationentry.set(entryproname, newworkstationentry.get(entryproname));
										}
									}
								}
							}
							break;
						case "subentryentity":
							DynamicObjectCollection oldsubentryentitys = oldentry.getDynamicObjectCollection("subentryentity");
							DynamicObjectCollection newsubentryentitys = newentry.getDynamicObjectCollection("subentryentity");
							oldsubentryentitys.clear();
							for(DynamicObject newsubentryentity :newsubentryentitys) {
								DynamicObject oldsubentryentity = oldsubentryentitys.addNew();
								for(int j = 0; j < subentryproperties.size(); j ++) {
									String entryproname = subentryproperties.get(j).getName();
									if (entryproname != null) {
										if(isMulLanguaueText(entryproname)){
											continue;
										}
										if (StringUtils.isNotEmpty(entryproname) && newsubentryentity.get(entryproname) != null) {
											oldsubentryentity.set(entryproname, newsubentryentity.get(entryproname));
										}
									}
								}
							}
							break;
						case "entryvaliddate":
							// Uses the date worked out above, which is acttime when set, or
							// neweffectdate for version-type BOMs.
							oldentry.set("entryvaliddate", entryvaliddate);
							break;
						case "entryecnno":
							// A blank ECN number leaves the field untouched.
							if (StringUtils.isNotEmpty(ecnbillno))
								oldentry.set("entryecnno", ecnbillno);
							break;
						case "entryremark":
							oldentry.set("entryremark", getLocaleString(newentry, "entryremark"));
							break;
						//下面这些字段不需要新增
						case "transtartdate":
						// These change-tracking fields belong only to the change document and are
						// not carried onto the BOM row.
						case "tranqty":
						case "acttime":
						case "ecobomentryid":
						case "bomentry":
							break;
		
						default:
							//多语言文本字段属性在控件里面无法编辑，复制会报错
							if(!isMulLanguaueText(proname)) {
								if(newentry.get(proname) != null) {
									if (oldentry.containsProperty(proname)) {
										oldentry.set(proname, newentry.get(proname));
									}
								}
							}
							break;
						}	
					}	
			}
			// Each new row also relinks its change-BOM picker record.
			updateEcoBomEntryList(pdmEcoBomEntryList, oldentry, newentry);
		}
		// Renumbers all rows 1..n after the insertions and checks each row's dates. The first row
		// whose valid date is later than its invalid date throws, and the rest are not checked.
		for (int i = 0; i < oldentrys.size(); i++) {
			DynamicObject oldentry = oldentrys.get(i);
			oldentry.set("seq", i + 1);
			validateBomEntry(bom, oldentry);
		}
		// Only the picker records are saved here. The BOM itself is returned unsaved for the
		// caller to save or copy.
		if (!pdmEcoBomEntryList.isEmpty()) {
			SaveServiceHelper.update(pdmEcoBomEntryList.toArray(new DynamicObject[pdmEcoBomEntryList.size()]));
		}
		return bom;
	}
	
	private static void updateEcoBomEntryList(List<DynamicObject> pdmEcoBomEntryList,
			DynamicObject oldentry, DynamicObject newentry) {
		// Loads the pdm_ecobom_entryf7 record whose id equals the new BOM row's id, points its
		// bomentry at the change row's id and queues it for saving. If no such record exists,
		// nothing is queued.
		if(oldentry == null || newentry == null) {
			return;
		}
		Long ecobomEntryId = oldentry.getLong("id");
		DynamicObject pdmEcobomEntry = BusinessDataServiceHelper
				.loadSingle(ecobomEntryId, "pdm_ecobom_entryf7");

		if(pdmEcobomEntry != null) {
			Long newentryId = newentry.getLong("id");
			pdmEcobomEntry.set("bomentry", newentryId);
			pdmEcoBomEntryList.add(pdmEcobomEntry);
		}
	}

	private static void updateInValidDate(int idx, DynamicObjectCollection entrys, Date validDate) {
		// Closes the matched row one second before the new valid date; for example, 09:00:00
		// becomes 08:59:59. An out-of-range index or a null date changes nothing.
		if (idx >= 0 && validDate != null && idx < entrys.size()) {
			Calendar calendar = new GregorianCalendar();
			calendar.setTime(validDate);
			calendar.add(Calendar.SECOND, -1);// 减1秒
			validDate = calendar.getTime();
			DynamicObject entry = entrys.get(idx);
			entry.set("entryinvaliddate", validDate);
		} else {
			return;
		}
	}

	/**
	 * 通过bomentryid定位BOM父节点下的有效的BOM子分录索引。
	 *
	 * @param bomEntryId
	 *            BOM分录的id
	 * @param entrys
	 *            用来查询
	 * @return 如果没查询到返回-1；否则返回查到记录的索引
	 */
	private static int findBeforeEntryIdx(String bomEntryId, DynamicObjectCollection entrys) {
		// A null or "0" id means the change row points at no existing BOM row.
		if (bomEntryId == null || bomEntryId.equals("0")) {
			return -1;
		}
		for (int i = 0; i < entrys.size(); i++) {
			DynamicObject entry = entrys.get(i);
			// Ids are compared as strings, and the first matching row wins.
			String id = entry.getString("id");// BOM分录ID
			if (bomEntryId.equals(id)) {
				return i;
			}
		}
		return -1;
	}

	public static ValidationErrorInfo buildErrMessage(DynamicObject obj, KDBizException exp, int dataIndex,
			int rowIndex) {

		// Wraps a business exception as an Error-level validation message for pdm_bom_eco, taking
		// its code and text from the exception.
		Object pkId = obj.getPkValue();
		ErrorLevel errorLevel = ErrorLevel.Error;
		String msg = exp.getMessage();
		return new ValidationErrorInfo("", pkId, dataIndex, rowIndex, exp.getErrorCode().getCode(),
				"pdm_bom_eco", msg, errorLevel);
	}

	/**
	 * Runs a change document against its BOMs, saves the results and the document, and returns the
	 * contents of the error builder. Every validation failure throws a KDBizException carrying the
	 * document number and the 1-based row number.
	 */
	public static String exeECNOp(DynamicObject dObject, boolean isImmediatelyExe, String opr) {
		DynamicObjectCollection pentrys = dObject.getDynamicObjectCollection("pentry");
		String ecnbillno = dObject.getString("billno");
		String ecnId = dObject.getString("id");
		// 准备bom及子分录数据
		List<Long> bomIds = new ArrayList<Long>();
		// Per-BOM maps keyed by product BOM id gather data across product rows. bomIds keeps the
		// order in which each BOM is first seen, and the second loop processes BOMs in that order.
		Map<Long, DynamicObject> ECNmaps = new HashMap<Long, DynamicObject>();
		Map<Long, List<DynamicObject>> addNewmaps = new HashMap<Long, List<DynamicObject>>();
		Map<Long, List<DynamicObject>> updatemaps = new HashMap<Long, List<DynamicObject>>();
		List<Object> syncCostbomIds = new ArrayList<Object>();
		List<DynamicObject> syncCostBom = new ArrayList<DynamicObject>(10);
		Map<Long, DynamicObject> versionCtrl = new HashMap<Long, DynamicObject>();
		Map<Long, Date> validDateMaps = new HashMap<Long, Date>();
		DynamicObject org = dObject.getDynamicObject("org");
		Date now = new Date();
		StringBuilder error = new StringBuilder();

		Map<Long, Boolean> isECNVersionMap = new HashMap<>(16);

		for (int k = 0; k < pentrys.size(); k++) {
			DynamicObject pentry = pentrys.get(k);

			DynamicObject type = pentry.getDynamicObject("bomtype");
			// The bomtype's isecnversion flag decides how addnewEntryCom dates new and old rows.
			boolean isECNVersion = type != null && type.getBoolean("isecnversion");
			// 当类型不是BOM版本时，不支持立即执行变更
			if (!isECNVersion) {
				if (isImmediatelyExe) {
					isImmediatelyExe = false;
				}
			}
			String entryversioncontrol = pentry.getString("entryversioncontrol");

			String ecnbomid = MMCUtils.getDynamicObjectStringData(pentry, "ecobomid");

			// Control "D" rows build an initial version BOM from the change BOM and write back ECN
			// numbers, then skip all remaining handling.
			if ("D".equals(entryversioncontrol)) {

				// 生成初始化版本bom
				ECOInitVersionBomUtil.createInitVersionBom(ecnbomid, org, type, k, ecnbillno);
				ECOInitVersionBomUtil.backWriteECNnum(ecnbomid, ecnbillno, opr);
				// 新增子实体，回写ECN单号
				ECOInitVersionBomUtil.backWriteECNEntryNum(ecnbomid, ecnbillno);
				continue;
			}

			DynamicObject pbom = pentry.getDynamicObject("pentrybom");// pentrybom
			DynamicObject product = pentry.getDynamicObject("proentrymaterial");// 产品
			DynamicObject mater = pentry.getDynamicObject("proentrymaterialid");
			if (mater == null) {
				String msg = String.format(ResManager.loadKDString("%1$s:第%2$s条产品分录，数据校验出错，产品编码不存在。", "ECNNewUtil_1", "mmc-pdm-common"), ecnbillno, k + 1);
				throw new KDBizException(new ErrorCode("pdm-bom-eco", msg)); 
			}
			String procode = mater.getString("number");// 产品编码

			String ECNVersion = pentry.getString("pentryecn");
			QFilter qFilter = null;
			QFilter qFilter1 = new QFilter("number", "=", ECNVersion);
			// 产品对应的所有版本

			if (!ECNVersion.equals("ECN00") && pbom != null) {
				qFilter = new QFilter("bom", "=", pbom.getPkValue());
			} else {
				qFilter = new QFilter("bom", "=", 0L);
			}
			// 产品ECN的所有版本
			DynamicObject ECN = BusinessDataServiceHelper.loadSingle("pdm_ecnversion",
					"id,number,name,bom,validdate,invaliddate", new QFilter[] { qFilter, qFilter1 });

			Date pentryvaliddate = pentry.getDate("pentryvaliddate");

			if (pentryvaliddate == null) {
				String msg = String.format(ResManager.loadKDString("%1$s:第%2$s条产品分录，数据校验出错，ECN生效日期为空。", "ECNNewUtil_5", "mmc-pdm-common"), ecnbillno, k + 1);
				throw new KDBizException(new ErrorCode("pdm-bom-eco", msg)); 
			}

			List<DynamicObject> addnewCol = new ArrayList<DynamicObject>();
			List<DynamicObject> updateCol = new ArrayList<DynamicObject>();

			DynamicObject pentrynewversion = pentry.getDynamicObject("pentrynewversion");
			// A new version is required unless control is "A" or "B". Control "A" discards any
			// given version, so that BOM is changed in place rather than copied.
			if (pentrynewversion == null && !entryversioncontrol.equals("A") && !entryversioncontrol.equals("B")) {
				String msg = String.format(ResManager.loadKDString("%1$s:第%2$s条产品分录，数据校验出错，新版本为空。", "ECNNewUtil_6", "mmc-pdm-common"), ecnbillno, k + 1);
				throw new KDBizException(new ErrorCode("pdm-bom-eco", msg)); 
			} 
			if (entryversioncontrol.equals("A")) {
				pentrynewversion = null;
			}

			if (pbom == null) {
				String msg = String.format(ResManager.loadKDString("%1$s:第%2$s条产品分录数据检验出错，该产品所属BOM可能不存在。", "ECNNewUtil_2", "mmc-pdm-common"), ecnbillno, k + 1);
				throw new KDBizException(new ErrorCode("pdm-bom-eco", msg));
			} else {
				// The cast requires the BOM primary key to be a Long.
				Long pbomPk = (Long)pbom.getPkValue();

				Object pbomPkObj = pbom.getPkValue();
				// Under control "A", each product BOM is queued once for cost synchronisation.
				if(!syncCostbomIds.contains(pbomPkObj)) {
					if("A".equals(entryversioncontrol)) {
						syncCostbomIds.add(pbomPkObj);
					}
				}

				if(!syncCostBom.contains(pbom)) {
					if("A".equals(entryversioncontrol)) {
						syncCostBom.add(pbom);
					}
				}

				boolean flag = true;
				// The change BOM is loaded by ecobomid. A missing change BOM, or one with no
				// component rows, is rejected.
				DynamicObject pEntryBOMDO = BusinessDataServiceHelper.loadSingle(ecnbomid, "pdm_ecobom");

				DynamicObjectCollection entrys = pEntryBOMDO == null ? null
					: pEntryBOMDO.getDynamicObjectCollection("entry");

				if (entrys != null && entrys.isEmpty()) {
					String msg = String.format(ResManager.loadKDString("%1$s:第%2$s条产品分录的组件分录为空，不允许变更。", "ECNNewUtil_7", "mmc-pdm-common"), ecnbillno, k + 1);
					throw new KDBizException(new ErrorCode("pdm-bom-eco", msg)); 
				} else if (entrys == null) {
					String msg = String.format(ResManager.loadKDString("%1$s:第%2$s条产品分录的组件分录为空，不允许变更。", "ECNNewUtil_7", "mmc-pdm-common"), ecnbillno, k + 1);
					throw new KDBizException(new ErrorCode("pdm-bom-eco", msg));
				}
				for (int i = 0; i < entrys.size(); i++) {
					DynamicObject entry = entrys.get(i);
					String entrymode = entry.getString("entrymode");
					// A blank row mode is an error. Rows with modes other than A, C or E are
					// ignored.
					if (StringUtils.isBlank(entrymode)) {
						String msg = String.format(ResManager.loadKDString("%1$s:第%2$s条组件分录数据检验出错，行标识为空。", "ECNNewUtil_8", "mmc-pdm-common"), ecnbillno, i + 1);
						throw new KDBizException(new ErrorCode("pdm-bom-eco", msg)); 
					}
					if (StringUtils.equals("A", entrymode) || StringUtils.equals("C", entrymode)
						|| StringUtils.equals("E", entrymode)) {

						// Rows with mode "E", or with mode "A", or any A/C/E row when control is
						// "A", are treated as additions. Mode "C" becomes an update under
						// control "B" or "C". Each row is placed in at most one list.
						if (!addnewCol.contains(entry) && StringUtils.equals("E", entrymode)) {
							addnewCol.add(entry);
						} else if (!addnewCol.contains(entry)
							&& (StringUtils.equals("A", entrymode) || StringUtils.equals("A", entryversioncontrol))) {
							addnewCol.add(entry);
						} else if (!updateCol.contains(entry) && StringUtils.equals("C", entrymode)
							&& (StringUtils.equals("B", entryversioncontrol) || StringUtils.equals("C", entryversioncontrol))) {
							updateCol.add(entry);
						}
					}
				}
				if (flag) {
					// A product BOM that appears on several product rows is processed once, with
					// the component rows of all of them and the other data of its last row.
					if (addNewmaps.containsKey(pbomPk)) {
						// Rows from earlier product rows of the same BOM are put first, keeping
						// document order.
						addnewCol.addAll(0, addNewmaps.get(pbomPk));
						updateCol.addAll(0, updatemaps.get(pbomPk));
					} else {
						bomIds.add(pbomPk);
					}
					// For a repeated BOM, these puts overwrite the version, type flag, new version
					// and date with the values from the later row.
					ECNmaps.put(pbomPk, ECN);
					isECNVersionMap.put(pbomPk, isECNVersion);
					addNewmaps.put(pbomPk, addnewCol);
					updatemaps.put(pbomPk, updateCol);
					versionCtrl.put(pbomPk, pentrynewversion);
					validDateMaps.put(pbomPk, pentryvaliddate);
				}
			}
		}

		List<DynamicObject> listBom = new ArrayList<>();
		List<DynamicObject> copyBoms = new ArrayList<>();
		DynamicObject copyBom;

		for (Long bomid : bomIds) {

			List<DynamicObject> addnewCol = addNewmaps.containsKey(bomid) ? addNewmaps.get(bomid)
				: new ArrayList<DynamicObject>();
			List<DynamicObject> updateCol = updatemaps.containsKey(bomid) ? updatemaps.get(bomid)
				: new ArrayList<DynamicObject>();

			DynamicObject ECN = ECNmaps.get(bomid);
			DynamicObject newVersion = versionCtrl.get(bomid);
			Date pentryvaliddate = validDateMaps.get(bomid);
			// Always present, because every id in bomIds had its flag stored in the first loop.
			boolean isECNVersion = isECNVersionMap.get(bomid);

			Boolean isAdd = false;

			// The additions and then the additions plus updates are each applied to a freshly
			// loaded BOM. The two calls return separate objects. bom1, which holds both, is saved
			// when no new version is given and copied when one is. With no rows to apply both are
			// null and nothing is saved.
			DynamicObject bom = addnewEntryCom(addnewCol, bomid, ECN, ecnbillno, ecnId, now, isECNVersion,
				pentryvaliddate);

			// A non-empty list with a null result means the BOM or a row's valid date was missing.
			if (bom == null && addnewCol.size() > 0) {// 有新增子项

				String msg = ResManager.loadKDString("数据检验出错，请检查数据的正确性！", "ECNNewUtil_11", "mmc-pdm-common");
				throw new KDBizException(new ErrorCode("pdm-bom-eco", msg));
			}

			if (addnewCol.size() > 0) {// 有新增子项

				isAdd = true;
			}

			// The second pass applies updates followed by additions, so bom1 carries every change
			// for the BOM.
			updateCol.addAll(addnewCol);
			DynamicObject bom1 = addnewEntryCom(updateCol, bomid, ECN, ecnbillno, ecnId, now, isECNVersion,
				pentryvaliddate);

			if (bom1 == null && updateCol.size() > 0) {

				String msg = ResManager.loadKDString("数据检验出错，请检查数据的正确性！", "ECNNewUtil_11", "mmc-pdm-common");
				throw new KDBizException(new ErrorCode("pdm-bom-eco", msg));
			}

			if (newVersion != null) {// 按指定版本

				// With a target version, the combined result is copied to that version and the
				// copy is queued for cost synchronisation. The product BOM itself is not saved in
				// this case.
				copyBom = BOMCopyUtils.getCopyBom(bom1, newVersion);
				copyBoms.add(copyBom);

				if(!syncCostbomIds.contains(copyBom.getPkValue())) {
					syncCostbomIds.add(copyBom.getPkValue());
				}
				if(!syncCostBom.contains(copyBom)) {
					syncCostBom.add(copyBom);
				}
			} else if (bom1 != null) {
				listBom.add(bom1);
			}
		}
		// Saves the in-place BOMs and the copies, registers the copies' use-org rows, and clears
		// the organisation's base data filter caches for pdm_mftbom.
		if (listBom.size() > 0 || copyBoms.size() > 0) {
			SaveServiceHelper.save(listBom.toArray(new DynamicObject[listBom.size()]));
			DynamicObject[] copyBomsArray = copyBoms.toArray(new DynamicObject[copyBoms.size()]);
			SaveServiceHelper.save(copyBomsArray);
			addUTableData(copyBomsArray);
			String cacheType = BaseDataCtrlCacheMrg.getType4BaseDataFilter();
			String key = "pdm_mftbom" + org.getPkValue().toString();
			BaseDataCtrlCacheMrg.clearCache(cacheType, key);
			BaseDataService baseDataService = new BaseDataService();
			baseDataService.clearBaseDataFilterCache("pdm_mftbom", (Long) org.getPkValue());

			if (!listBom.isEmpty()) {
				// One call is enough for all saved BOMs, since it clears the cache by entry data
				// type. The type is taken from the first saved BOM, or else the first copy.
				refreshBomEntryCache(listBom.get(0));//刷新下分录缓存
			}else {
				if (!copyBoms.isEmpty()) {
					refreshBomEntryCache(copyBoms.get(0));//刷新下分录缓存
				}
			}
		}

		// The change document is saved last, after the BOMs, together with any values set on it
		// during the run.
		SaveServiceHelper.update(dObject);
		//==同步成本BOM
		if("audit".equals(opr)) {
			// Cost synchronisation runs only for the audit operation.
			syncCostBom(syncCostbomIds,ecnbillno,syncCostBom);
		}

		return error.toString();
	}
	
	/**
	 * 刷新分录实体lcoal缓存
	 * @param bom
	 */
	public static void refreshBomEntryCache(DynamicObject bom){
		// A BOM with no rows leaves the cache alone, because the data type is read from its first
		// row.
		DynamicObjectCollection  entryEntity = bom.getDynamicObjectCollection("entry");
		if (!entryEntity.isEmpty()) {
			IDataEntityType dataEntityType = entryEntity.get(0).getDataEntityType();
			DataEntityCacheManager cacheManager = new DataEntityCacheManager(dataEntityType);
			cacheManager.removeByDt();
		}
	}
	
	/**
	 * 修改失效日期，减1秒钟
	 * @param invalidDate
	 * @return
	 */
	public static Date setDateSubOne(Date invalidDate) {
		// Null in gives null out. Otherwise one second is subtracted, so 10:00:00 becomes
		// 09:59:59.
		if (invalidDate == null) {
			return null;
		}
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(invalidDate);
		calendar.add(Calendar.SECOND,-1);
		return calendar.getTime();
	}
	
	/**
	 * 同步成本bom 
	 * @param bomIds
	 */
	public static void syncCostBom(List<Object> bomIds,String ecnbillno,List<DynamicObject> boms) {
		// No ids means nothing to synchronise and no service call.
		if(bomIds.isEmpty()) {
			return;
		}
		
		// Removes the ids of BOMs whose creating organisation has cost sync turned off. The
		// caller's list is changed in place.
		for(DynamicObject obj : boms) {
			DynamicObject org = (DynamicObject)obj.get("createorg");
			boolean flag = PDMAppParamLoadUtil.isSyncCostBom(Long.parseLong(org.getPkValue().toString()));
			if(!flag) {
				bomIds.remove(obj.getPkValue());
			}
		}
		
		// Sends the remaining ids as JSON to the cost BOM sync service, and on success writes a
		// status "0" log record with the ECN number and current user.
		JSONObject params = new JSONObject();
		params.put("entity", "pdm_mftbom");
		params.put("bomIds", bomIds);
		try {	
			DispatchServiceHelper.invokeBizService("macc",
                    "cad", "syncCostBomService", "syncCostBom", new Object[] {params.toJSONString()});
			log.info("成本BOM同步调用成功");
			//插入日志
			ORM orm = ORM.create();
			DynamicObject logObj = orm.newDynamicObject("pdm_costbomsynclog");
			logObj.set("status", "0");
			logObj.set("moduler", "pdm_eco");
			logObj.set("billno", ecnbillno);
			logObj.set("creator", RequestContext.get().getCurrUserId());
			logObj.set("createtime", new Date());
			SaveServiceHelper.save(new DynamicObject[] {logObj});
		} catch (Exception ex) {
			log.error(ex);
			log.warn("成本BOM同步失败：" + ex.getMessage());
		}
		
	}

	public static IDataEntityType getDataEntityType(ORM orm, String typeName) {
		return orm.getDataEntityType(typeName);
	}


	/**
	 * 获取多语言字段值
	 * @param sourceEntryObj
	 * @param fieldName
	 * @return localeString
	 */
	private static LocaleString getLocaleString(DynamicObject sourceEntryObj, String fieldName) {
		// Builds a new locale string holding only the Simplified Chinese, English and Traditional
		// Chinese values of the source field.
		ILocaleString localStr = sourceEntryObj.getLocaleString(fieldName);
		LocaleString localeString = new LocaleString();
		localeString.put(Lang.zh_CN.toString(), localStr.getLocaleValue_zh_CN());
		localeString.put(Lang.en_US.toString(), localStr.getLocaleValue_en());
		localeString.put(Lang.zh_TW.toString(), localStr.getLocaleValue_zh_TW());
		return localeString;
	}
	
	private static boolean isMulLanguaueText(String propName) {
		// Matches only a property named multilanguagetext, ignoring case.
		return ("multilanguagetext".equalsIgnoreCase(propName));
	}

	public static DynamicObject getDync(ORM orm, DynamicObjectType type) {
		// Creates an empty row of the given type. The caller decides where it goes in the
		// collection.
		return orm.newDynamicObject(type);
	}

	public static void validateBomEntry(DynamicObject bom, DynamicObject bomentry) {
		// Rejects a row whose valid date is later than its invalid date, naming the BOM number,
		// the row seq and both timestamps.
		Date valideDate = bomentry.getDate("entryvaliddate");
		Date inValideDate = bomentry.getDate("entryinvaliddate");
		if (valideDate.compareTo(inValideDate) > 0) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String msg = String.format(ResManager.loadKDString("BOM[%1$s]:第%2$s条组件清单的生效日期[%3$s]大于组件清单的失效日期[%4$s]。", "ECNNewUtil_9", "mmc-pdm-common"), bom.getString("number"),
					bomentry.getString("seq"),
					sdf.format(valideDate), sdf.format(inValideDate));
			throw new KDBizException(new ErrorCode("pdm-bom-eco", msg));
		}
	}

	/**
	 * 更新架构分录上面的生效日期
	 * 
	 * @param ecoBom
	 * @param toDay
	 */
	public static void updateEcoBomTransDate(DynamicObject ecoBom, int toDay) {
		// A zero offset means no change and no save.
		if (toDay == 0) { // 不偏移
			return;
		}
		boolean isupdate = false;
		DynamicObjectCollection coll = ecoBom.getDynamicObjectCollection("entry");
		// Each non-null transtartdate is shifted by toDay days through PlatformUtils.addDay; rows
		// without one are left alone.
		for (int i = 0; i < coll.size(); i++) {
			DynamicObject entry = coll.get(i);
			Date oldTranstartdate = entry.getDate("transtartdate");
			if (oldTranstartdate != null) {
				Date newTranstartdate = PlatformUtils.addDay(oldTranstartdate, toDay);
				entry.set("transtartdate", newTranstartdate);
				isupdate = true;
			}
		}
		// Saves only when at least one date was shifted.
		if (isupdate) {
			SaveServiceHelper.update(ecoBom);
		}
	}

	/**
	 * 增加u表数据
	 * 
	 * @param copyBomsArray
	 */
	public static void addUTableData(DynamicObject[] copyBomsArray) {

		// Registers each copied BOM against its creating organisation in the use table, with one
		// INSERT ... SELECT statement.
		if (copyBomsArray == null || copyBomsArray.length < 1) {
			return;
		}
		int allSize = copyBomsArray.length;
		List<Object> paramList = new ArrayList<Object>(allSize);
		StringBuilder sb = new StringBuilder();

		sb.append(" insert into t_pdm_mftbom_u(fdataid,fuseorgid)  ");
		sb.append(" select a.fid,a.fcreateorgid ");
		sb.append(" from t_pdm_mftbom a ");
		sb.append(" where a.fid in ( ");

		// Adds one placeholder per BOM, so three BOMs give "? , ? , ?".
		for (DynamicObject dy : copyBomsArray) {
			sb.append(" ? ");
			paramList.add(dy.getLong("id"));
			// A separator is added while fewer ids than BOMs have been collected, so none follows
			// the last placeholder.
			if (paramList.size() < allSize) {
				sb.append(" , ");
			}
		}

		sb.append(" ) ");
		// Pairs already present in the use table are skipped, so repeated calls add no duplicate
		// rows.
		sb.append(
			" and not exists(select fdataid from t_pdm_mftbom_u b where b.fdataid = a.fid and b.fuseorgid = a.fcreateorgid ) ");

		DB.execute(scmDBRoute, sb.toString(), paramList.toArray());
	}

}
