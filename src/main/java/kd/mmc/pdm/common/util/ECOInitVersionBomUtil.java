/*
 * Builds a new manufacturing BOM (pdm_mftbom) from an engineering-change BOM (pdm_ecobom) and
 * writes the link back afterwards. createInitVersionBom walks every property of the target type
 * and copies matching values from the source. It hands the entry collection to
 * setBomCompontentEntry, which copies each row and its nested qtyentry, setupentry,
 * workstationentry and subentryentity rows. It then saves the new BOM and writes its number,
 * status and enable back to the source. backWriteECNnum and backWriteECNEntryNum run later: they
 * find the saved BOM by that shared number and stamp the change bill number on it, or its id on
 * the change bill's rows.
 */
package kd.mmc.pdm.common.util;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.ILocaleString;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.lang.Lang;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.bos.servicehelper.user.UserServiceHelper;

public class ECOInitVersionBomUtil {
	/**
	 * Holds the numbered timing messages that createInitVersionBom logs as it passes each stage.
	 */
	private static final Log logger = LogFactory.getLog(ECOInitVersionBomUtil.class);

	/**
	 * 工程变更：新增初始版本物料清单
	 * 
	 * @param ecobomid
	 * @param org
	 * @param type
	 * @param entryIndex
	 * @param ecnbillno
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void createInitVersionBom(String ecobomid, DynamicObject org, DynamicObject type, int entryIndex,
			String ecnbillno) {
		logger.info("ECOInitVersionBomUtil进入时间1：" + new Date());
		// Every copied value is read from this fully loaded source record, so it must exist for
		// the given ecobomid.
		DynamicObject pEntryBOMDO = BusinessDataServiceHelper.loadSingle(ecobomid, "pdm_ecobom");
		ORM orm = ORM.create();
		// The new object starts empty, and the property list of its type decides which fields the
		// loop below visits.
		DynamicObject newBom = orm.newDynamicObject("pdm_mftbom");
		IDataEntityType mftbomdt = orm.getDataEntityType("pdm_mftbom");
		DataEntityPropertyCollection mftBomDtproperties = mftbomdt.getProperties();
		// The id is generated ahead of the save so the "id" case can set it directly.
		Long id = orm.genLongId("pdm_mftbom");
		RequestContext rc = RequestContext.get();
		Date date = new Date();
		// Only id and number are loaded for the user, who is then set as creator, auditor and
		// modifier.
		DynamicObject user = UserServiceHelper.getUserInfoByID(Long.valueOf(rc.getUserId()), "id,number");
		logger.info("ECOInitVersionBomUtil进入时间2：" + new Date());
		// Each target property name picks one case. The default case copies a source value only
		// when it is non-null and the name is not multilanguagetext, so target-only fields keep
		// their defaults.
		for (int i = 0; i < mftBomDtproperties.size(); i++) {
			String setproname = mftBomDtproperties.get(i).getName();
			switch (setproname) {
			case "id":
				newBom.set("id", id);
				break;
			case "entry":
				// The entry collection is filled in place on newBom, and the same object is
				// returned, so the reassignment does not drop fields already set.
				newBom = setBomCompontentEntry(pEntryBOMDO, newBom, orm);
				logger.info("ECOInitVersionBomUtil进入时间3：" + new Date());
				break;
			case "creator":
				newBom.set("creator", user);
				break;
			case "auditor":
				newBom.set("auditor", user);
				break;
			case "modifier":
				newBom.set("modifier", user);
				break;
			case "createtime":
				newBom.set("createtime", date);
				break;
			case "auditdate":
				newBom.set("auditdate", date);
				break;
			case "modifytime":
				newBom.set("modifytime", date);
				break;
			case "enable":
				// A new BOM is always created enabled, whatever the source holds.
				newBom.set("enable", 1);
				break;
			default:
				// 其他业务字段
				if (StringUtils.isNotEmpty(setproname) && pEntryBOMDO.get(setproname) != null
						&& !isMulLanguaueText(setproname)) {
					newBom.set(setproname, pEntryBOMDO.get(setproname));
				}
				break;
			}
		}
		// 设置创建人/组织
		newBom.set("creator", user);
		newBom.set("type", type);
		newBom.set("createorg", org);
		newBom.set("yieldrate", pEntryBOMDO.get("yieldrate"));
		newBom.set("status", "C");
		logger.info("ECOInitVersionBomUtil进入时间4：" + new Date());
		logger.info("ECOInitVersionBomUtil进入时间9：" + new Date());
		DynamicObject[] copyBomsArray = {newBom};
		// Only one object is passed, so res[0] is the saved form of newBom.
		Object[] res = SaveServiceHelper.save(copyBomsArray);
		// These two helpers run only once the save has returned, so they see the new BOM with its
		// generated id.
		ECNNewUtil.addUTableData(copyBomsArray);
		// 新增bom初始化bom缓存
		ECNNewUtil.refreshBomEntryCache(newBom);
		logger.info("ECOInitVersionBomUtil进入时间10：" + new Date());
		DynamicObject bom = (DynamicObject) res[0];
		// The BOM is reloaded by its key so that values as stored after the save, such as number,
		// are what get written back to the source.
		DynamicObject auobject = BusinessDataServiceHelper.loadSingle(bom.getPkValue(), newBom.getDynamicObjectType());
		// 将新bom的编号、状态、启用状态回写到工程变更bom上
		pEntryBOMDO.set("number", auobject.get("number"));
		pEntryBOMDO.set("status", auobject.get("status"));
		pEntryBOMDO.set("enable", auobject.get("enable"));
		// This second save runs after the new BOM is already stored, so a failure here leaves the
		// new BOM saved but the source without its number.
		SaveServiceHelper.save(new DynamicObject[] {pEntryBOMDO});
		logger.info("ECOInitVersionBomUtil进入时间11：" + new Date());
	}

	/**
	 * For each source entry row, adds a target row and fills it by walking the pdm_mftbom.entry
	 * properties. Nested rows are copied using the property lists of the matching pdm_ecobom
	 * sub-entities. Afterwards it renumbers and validates all rows and returns newBom.
	 */
	private static DynamicObject setBomCompontentEntry(DynamicObject pEntryBOMDO, DynamicObject newBom, ORM orm) {
		DynamicObjectCollection ecnBomEntry = pEntryBOMDO.getDynamicObjectCollection("entry");
		DynamicObjectCollection bomEntry = newBom.getDynamicObjectCollection("entry");
		IDataEntityType mftbomEntrydt = orm.getDataEntityType("pdm_mftbom.entry");
		DataEntityPropertyCollection mftBomEntryDtproperties = mftbomEntrydt.getProperties();
		for (DynamicObject dync : ecnBomEntry) {
			// bom明细数据
			DynamicObject newEntry = bomEntry.addNew();
			// entryqtytype chooses which nested set is copied: "C" copies qtyentry, any other
			// non-blank value copies setupentry, and a blank value copies neither.
			String entryqtytype = dync.getString("entryqtytype");
			// bom明细字段
			for (int i = 0; i < mftBomEntryDtproperties.size(); i++) {
				String propertity = mftBomEntryDtproperties.get(i).getName();
				// The entry group number is never carried into the new BOM.
				if (propertity.equals("entrygroupno")) {// 排除分录分组编号
					continue;
				}
				if ("qtyentry".equals(propertity)) {
					// Field names come from the source sub-entity type, so each copied name must
					// also exist on the target qtyentry row.
					IDataEntityType qtydt = getDataEntityType(orm, "pdm_ecobom.entry.qtyentry");
					DataEntityPropertyCollection qtyproperties = qtydt.getProperties();
					DynamicObjectCollection qtyentrys = newEntry.getDynamicObjectCollection("qtyentry");
					if (StringUtils.isNotBlank(entryqtytype) && StringUtils.equals(entryqtytype, "C")) {
						DynamicObjectCollection newqtyentrys = dync.getDynamicObjectCollection("qtyentry");
						for (DynamicObject newqtyentry : newqtyentrys) {
							DynamicObject qtyentry = qtyentrys.addNew();
							for (int j = 0; j < qtyproperties.size(); j++) {
								String qtyproname = qtyproperties.get(j).getName();
								// Null names and multilanguagetext are skipped. Null source values
								// are also skipped, leaving those target fields at their defaults.
								if (qtyproname == null || isMulLanguaueText(qtyproname)) {
									continue;
								}
								// 设置基本字段
								if (StringUtils.isNotEmpty(qtyproname) && newqtyentry.get(qtyproname) != null) {
									qtyentry.set(qtyproname, newqtyentry.get(qtyproname));
								}
							}
						}
					}
				} else if ("setupentry".equals(propertity)) {
					IDataEntityType setdt = getDataEntityType(orm, "pdm_ecobom.entry.setupentry");
					DataEntityPropertyCollection setproperties = setdt.getProperties();
					if (StringUtils.isNotBlank(entryqtytype) && !StringUtils.equals(entryqtytype, "C")) {
						DynamicObjectCollection entrys = newEntry.getDynamicObjectCollection("setupentry");
						DynamicObjectCollection newEntrys = dync.getDynamicObjectCollection("setupentry");
						for (DynamicObject newsetentry : newEntrys) {
							DynamicObject oldsetentry = entrys.addNew();
							String detailid = (newsetentry == null ? null : newsetentry.getPkValue().toString());
							if (newsetentry == null) {
								break;
							}
							for (int j = 0; j < setproperties.size(); j++) {
								String setproname = setproperties.get(j).getName();
								if (setproname == null || isMulLanguaueText(setproname)) {
									continue;
								}
								switch (setproname) {
								// The location and the remark are both copied as fresh
								// LocaleString values. If the property walk also reaches
								// setupentryremark, the default branch sets it again from the raw
								// source value when that value is non-null.
								case "setupentrysetuplocation":
									oldsetentry.set(setproname, getLocaleString(newsetentry, setproname));
									oldsetentry.set("setupentryremark",
											getLocaleString(newsetentry, "setupentryremark"));
									break;
								default:
									// 设置基本字段
									if (StringUtils.isNotEmpty(setproname) && newsetentry.get(setproname) != null) {
										oldsetentry.set(setproname, newsetentry.get(setproname));
									}
									break;
								}
							}
						}
					}
				} else if ("entryremark".equals(propertity)) {
					// The remark is rebuilt as a LocaleString rather than copied as the source
					// object.
					newEntry.set("entryremark", getLocaleString(dync, "entryremark"));
				} else if ("workstationentry".equals(propertity)) {
					// Workstation rows, and the subentryentity rows below, are copied whatever
					// entryqtytype is.
					IDataEntityType workstationdt = getDataEntityType(orm, "pdm_ecobom.entry.workstationentry");
					DataEntityPropertyCollection workstationproperties = workstationdt.getProperties();
					DynamicObjectCollection workstationentrys = newEntry.getDynamicObjectCollection("workstationentry");
					DynamicObjectCollection newworkstationentrys = dync.getDynamicObjectCollection("workstationentry");
					for (DynamicObject newworkstationentry : newworkstationentrys) {
						DynamicObject workstationentry = workstationentrys.addNew();
						for (int j = 0; j < workstationproperties.size(); j++) {
							String proname = workstationproperties.get(j).getName();
							if (proname == null || isMulLanguaueText(proname)) {
								continue;
							}
							// 设置基本字段
							if (StringUtils.isNotEmpty(proname) && newworkstationentry.get(proname) != null) {
								workstationentry.set(proname, newworkstationentry.get(proname));
							}
						}
					}
				} else if ("subentryentity".equals(propertity)) {
					IDataEntityType subentrydt = getDataEntityType(orm, "pdm_ecobom.entry.subentryentity");
					DataEntityPropertyCollection subentryproperties = subentrydt.getProperties();
					DynamicObjectCollection subentryentitys = newEntry.getDynamicObjectCollection("subentryentity");
					DynamicObjectCollection newsubentryentitys = dync.getDynamicObjectCollection("subentryentity");
					for (DynamicObject newsubentryentity : newsubentryentitys) {
						DynamicObject subentryentity = subentryentitys.addNew();
						for (int j = 0; j < subentryproperties.size(); j++) {
							String proname = subentryproperties.get(j).getName();
							if (proname == null || isMulLanguaueText(proname)) {
								continue;
							}
							// 设置基本字段
							if (StringUtils.isNotEmpty(proname) && newsubentryentity.get(proname) != null) {
								subentryentity.set(proname, newsubentryentity.get(proname));
							}
						}
					}
				} else {
					// 设置基本字段
					if (propertity != null && !isMulLanguaueText(propertity) && StringUtils.isNotEmpty(propertity)
							&& dync.get(propertity) != null && newEntry.containsProperty(propertity)) {
						// Only plain fields with a non-null source value that the new row also
						// declares are copied.
						newEntry.set(propertity, dync.get(propertity));
					}
				}
			}
		}
		// Sequence numbers are rewritten in source order once all rows exist. For example, three
		// copied rows get seq 1, 2 and 3, whatever the source held, and each row is then validated
		// against the parent BOM.
		for (int i = 0; i < bomEntry.size(); i++) {
			DynamicObject oldentry = bomEntry.get(i);
			oldentry.set("seq", i + 1);
			ECNNewUtil.validateBomEntry(newBom, oldentry);// 对bom明细的值进行校验
		}
		return newBom;
	}

	/**
	 * 回写物料清单明细上的工程变更单编号，审核时同步成本清单
	 * 
	 * @param ecnbomid
	 * @param ecnbillno
	 * @param opr
	 */
	public static void backWriteECNnum(String ecnbomid, String ecnbillno, String opr) {
		// Only the source number is needed, because the manufacturing BOM is located by that
		// shared number, and nothing happens if it is null.
		DynamicObject pEntryBOMDO = BusinessDataServiceHelper.loadSingle(ecnbomid, "pdm_ecobom", "number");
		Object bomNum = pEntryBOMDO.get("number");
		if (null != bomNum) {
			QFilter filter = new QFilter("number", "=", bomNum);
			// Only number, entry.entryecnno and createorg are loaded, and this partial object is
			// what gets saved below.
			DynamicObject pdmBom = BusinessDataServiceHelper.loadSingle("pdm_mftbom", "number,entry.entryecnno,createorg",
					new QFilter[] {filter});
			DynamicObjectCollection pdmEntry = pdmBom.getDynamicObjectCollection("entry");
			for (DynamicObject entry : pdmEntry) {
				// Every entry row receives the same change bill number.
				entry.set("entryecnno", ecnbillno);
			}
			SaveServiceHelper.save(new DynamicObject[] {pdmBom});
			List<Object> syncCostbomIds = new ArrayList<>();
			List<DynamicObject> syncBoms = new ArrayList<>();
			syncCostbomIds.add(pdmBom.getPkValue());
			syncBoms.add(pdmBom);
			// The cost BOM is synced only when opr is exactly "audit", with single-element lists
			// holding this BOM's id and object.
			if ("audit".equals(opr)) {
				ECNNewUtil.syncCostBom(syncCostbomIds, ecnbillno, syncBoms);
			}
		}
	}

	/**
	 * 回写工程变更的pentrybom
	 * 
	 * @param ecnbomid
	 * @param ecnbillno
	 */
	public static void backWriteECNEntryNum(String ecnbomid, String ecnbillno) {
		DynamicObject pEntryBOMDO = BusinessDataServiceHelper.loadSingle(ecnbomid, "pdm_ecobom", "number");
		Object bomNum = pEntryBOMDO.get("number");
		if (null != bomNum) {
			QFilter filter = new QFilter("number", "=", bomNum);
			// The manufacturing BOM is found by the same number the source BOM carries.
			DynamicObject pdmBom = BusinessDataServiceHelper.loadSingle("pdm_mftbom", "number", new QFilter[] {filter});
			QFilter filter2 = new QFilter("billno", "=", ecnbillno);
			DynamicObject ecoBOMDO = BusinessDataServiceHelper.loadSingle("pdm_bom_eco",
					"pentry.pentrybom,pentry.ecobomid", new QFilter[] {filter2});
			DynamicObjectCollection pentrys = ecoBOMDO.getDynamicObjectCollection("pentry");
			for (DynamicObject pentry : pentrys) {
				String pentryECObonmId = pentry.getString("ecobomid");
				// Rows are matched by comparing the stored ecobomid string with ecnbomid, and
				// every matching row gets the BOM's id.
				if (ecnbomid.equals(pentryECObonmId)) {
					pentry.set("pentrybom", pdmBom.getPkValue());
				}
			}
			SaveServiceHelper.save(new DynamicObject[] {ecoBOMDO});
		}
	}

	/**
	 * A pass-through to orm.getDataEntityType, used for the nested sub-entity types.
	 */
	public static IDataEntityType getDataEntityType(ORM orm, String typeName) {
		return orm.getDataEntityType(typeName);
	}

	/**
	 * Builds a new LocaleString holding only the zh_CN, en_US and zh_TW values of the source
	 * field, so any other language is not carried over. The en_US key takes getLocaleValue_en.
	 */
	private static LocaleString getLocaleString(DynamicObject sourceEntryObj, String fieldName) {
		ILocaleString localStr = sourceEntryObj.getLocaleString(fieldName);
		LocaleString localeString = new LocaleString();
		localeString.put(Lang.zh_CN.toString(), localStr.getLocaleValue_zh_CN());
		localeString.put(Lang.en_US.toString(), localStr.getLocaleValue_en());
		localeString.put(Lang.zh_TW.toString(), localStr.getLocaleValue_zh_TW());
		return localeString;
	}

	/**
	 * A case-insensitive match on the literal name multilanguagetext, used by every copy loop to
	 * skip that property.
	 */
	private static boolean isMulLanguaueText(final String propName) {
		return "multilanguagetext".equalsIgnoreCase(propName);
	}

}
