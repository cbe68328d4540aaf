/*
 * Builds BOMQueryObject rows from BOM detail entries when materials are assigned to route
 * processes, checks a form's process and entry selections before an add or remove, and queries id
 * sets of BOMs and process routes. The two builders read each entry field only when its name
 * appears in the entry's property list, and use a default otherwise. They then scale the numerator
 * and denominator by the caller's ratio, and throw a KDBizException when either product is not
 * positive. The check methods gather every failed rule as localized text, so an empty
 * StringBuilder means the check passed. Each query method closes its DataSet with
 * try-with-resources and collects ids into a HashSet.
 */
package kd.mmc.pdm.common.util;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import kd.bos.algo.DataSet;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.exception.KDBizException;
import kd.bos.form.IFormView;
import kd.bos.form.control.EntryGrid;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.mmc.pdm.common.bom.ecoplatform.PlatformUtils;
import kd.mmc.pdm.common.helper.PDMProMaterDTHelper;

/**
 * 工艺路线物料清单插件公共方法
 */
public class ProMaterDTBUtil {

	/**
	 * Used both as the grid control key and as the entry entity key when checking that processes
	 * exist and are selected.
	 */
	private static final String WORKPROENTRY =          "workprocedure";
	private static final String MAIN_PRODUCT =          "material";
	private static final String QTYENTRY =              "qtyentry";
	private static final String PDM_MFTBOM =            "pdm_mftbom";
	private static final String PDM_ROUTE =             "pdm_route";
	private static final String BD_BOMVERSION =         "bd_bomversion";
	public static final String NALLOCATISJUMPLEVEL =    "nallocatisjumplevel";

	/**
	 * 获取 工艺路线物料清单库 对象
	 * @param bom
	 * @param materEntry
	 * @param parententryId
	 * @param entryId
	 * @param qtymole 分子
	 * @param qtydeno 分母
	 * @return
	 */
	public static BOMQueryObject geMaterDTBObject(DynamicObject bom,DynamicObject materEntry,Long parententryId,Long entryId,BigDecimal qtymole,BigDecimal qtydeno) {
		BigDecimal zero = new BigDecimal("0");
		DynamicObject mainProduct = bom.getDynamicObject(MAIN_PRODUCT);
		// The property collection is turned into one string, so each contains test below is a
		// substring match on that text rather than an exact name lookup.
		String allProperties = materEntry.getDataEntityType().getProperties().toString();
		BOMQueryObject _bomQueryObject = new BOMQueryObject();
		// 物料id
		_bomQueryObject.setMater(allProperties.contains("entrymaterial") ? materEntry.getLong("entrymaterial.id") : 0L);
		// 物料属性
		_bomQueryObject.setMaterattr(allProperties.contains("entrymaterialattr") ? materEntry.getString("entrymaterialattr") : "");
		// 单位id
		_bomQueryObject.setUnit(allProperties.contains("entryunit") ? materEntry.getLong("entryunit.id") : 0L);
		// 投料方式
		_bomQueryObject.setUsagetype(allProperties.contains("entryqtytype") ? materEntry.getString("entryqtytype") : "");
		// 分子
		_bomQueryObject.setMole(allProperties.contains("entryqtynumerator") ? materEntry.getBigDecimal("entryqtynumerator") : new BigDecimal("0"));
		// 分母
		_bomQueryObject.setDeno(allProperties.contains("entryqtydenominator") ? materEntry.getBigDecimal("entryqtydenominator") : new BigDecimal("0"));
		// 母件id
		_bomQueryObject.setParentmater(mainProduct != null?(Long)mainProduct.getPkValue():0L);
		// 母件属性
		_bomQueryObject.setParentmaterattr(mainProduct != null?mainProduct.getString("materialattr"):"");
		// 固定残耗
		_bomQueryObject.setFixscrap(allProperties.contains("entryfixscrap") ? materEntry.getBigDecimal("entryfixscrap") : new BigDecimal("0"));
		// 残耗率
		_bomQueryObject.setScraprate(allProperties.contains("entryscraprate") ? materEntry.getBigDecimal("entryscraprate") : new BigDecimal("0"));
		// 备注
		_bomQueryObject.setRemark(allProperties.contains("entryremark") ? materEntry.getString("entryremark") : "");
		// 版本
		_bomQueryObject.setBomversion(allProperties.contains("entryversion") ? materEntry.getLong("entryversion.id") : 0L);
		// 辅助属性id
		_bomQueryObject.setAuxpty(allProperties.contains("entryauxproperty") ? materEntry.getLong("entryauxproperty.id") : 0L);
		// 投料计划分录
		_bomQueryObject.setQtyentry(PDMProMaterDTHelper.queryStepEntry(materEntry,qtymole,qtydeno));
		// 父行号
		_bomQueryObject.setParententryId(parententryId);
		// 行号
		_bomQueryObject.setEntryId(entryId);
		// 主键id
		_bomQueryObject.setBomId((Long)bom.getPkValue());
		// 明细行主键
		_bomQueryObject.setBomEntryId((Long)materEntry.getPkValue());
		// 生效日期
		_bomQueryObject.setValiddate(allProperties.contains("entryvaliddate") ? materEntry.getDate("entryvaliddate") : null);
		// 失效日期
		_bomQueryObject.setInvaliddate(allProperties.contains("entryinvaliddate") ? materEntry.getDate("entryinvaliddate") : null);
		// 是否跳阶发料
		_bomQueryObject.setJumplevel(allProperties.contains("entryisjumplevel")?materEntry.getBoolean("entryisjumplevel"):false);
		//投料数分子
		BigDecimal qtyMole = _bomQueryObject.getMole().multiply(qtymole);
		//投料数分母
		BigDecimal qtyDeno = _bomQueryObject.getDeno().multiply(qtydeno);
		// 只有 分子分母同时>0  才允许执行
		if(qtyMole.compareTo(zero) > 0 && qtyDeno.compareTo(zero) > 0 ){
			// Multiplies both values by ten, at most ten times, until both equal their int values.
			// For example, 1.5/2 becomes 15/20 after one pass. The ratio stays the same, but only
			// values that become whole within ten steps end up whole.
			Integer times = 10;
			BigDecimal time = new BigDecimal("10");
			// intValue truncates, so the comparison is unequal while any fraction remains. A value
			// outside int range never compares equal and is multiplied all ten times.
			while(times > 0 && ((new BigDecimal(qtyMole.intValue())).compareTo(qtyMole) != 0 || (new BigDecimal(qtyDeno.intValue())).compareTo(qtyDeno) != 0)){
				qtyMole = qtyMole.multiply(time);
				qtyDeno = qtyDeno.multiply(time);
				times--;
			}
			_bomQueryObject.setQtymole(qtyMole);
			_bomQueryObject.setQtydeno(qtyDeno);
			// The long id here is the entry's own id read as text, while the second builder takes
			// it from the caller.
			_bomQueryObject.setLongId(materEntry.getString("id"));
			//是否替代
			_bomQueryObject.setReplace(allProperties.contains("entryisreplace") ? materEntry.getBoolean("entryisreplace") : false);
			//替代方案ID
			_bomQueryObject.setReplacePlanId(allProperties.contains("entryreplaceplan") ? materEntry.getLong("entryreplaceplan.id") : 0L);
			return _bomQueryObject;
		}else{
			// Reached when the entry's numerator or denominator, times the passed ratio, is zero
			// or negative. For example, a denominator of 0 gives 0 × qtydeno = 0. The message
			// names the material by its master number.
			throw new KDBizException(String.format(ResManager.loadKDString("%1$s：待分配用量数值异常。", "ProMaterDTBUtil_10", "mmc-pdm-common", new Object[0]), materEntry.get("entrymaterial.masterid.number")));
		}
	}

	/**
	 * 获取 工艺路线物料清单库 对象
	 * @param materEntry
	 * @param longId
	 * @param parententryId
	 * @param entryId
	 * @param qtymole
	 * @param qtydeno
	 * @return
	 */
	public static BOMQueryObject geBOMQueryObject(DynamicObject materEntry,String longId,Long parententryId,Long entryId,BigDecimal qtymole,BigDecimal qtydeno) {
		// Same mapping as geMaterDTBObject, with these differences: the parent BOM comes from the
		// entry's own parent, the long id is supplied by the caller, no qtyentry is set, and the
		// error names the material by its name.
		BigDecimal zero = new BigDecimal("0");
		String allProperties = materEntry.getDataEntityType().getProperties().toString();
		BOMQueryObject _bomQueryObject = new BOMQueryObject();
		// 物料id
		_bomQueryObject.setMater(allProperties.contains("entrymaterial") ? materEntry.getLong("entrymaterial.id") : 0L);
		// 物料属性
		_bomQueryObject.setMaterattr(allProperties.contains("entrymaterialattr") ? materEntry.getString("entrymaterialattr") : "");
		// 单位id
		_bomQueryObject.setUnit(allProperties.contains("entryunit") ? materEntry.getLong("entryunit.id") : 0L);
		// 投料方式
		_bomQueryObject.setUsagetype(allProperties.contains("entryqtytype") ? materEntry.getString("entryqtytype") : "");
		// 分子
		_bomQueryObject.setMole(allProperties.contains("entryqtynumerator") ? materEntry.getBigDecimal("entryqtynumerator") : new BigDecimal("0"));
		// 分母
		_bomQueryObject.setDeno(allProperties.contains("entryqtydenominator") ? materEntry.getBigDecimal("entryqtydenominator") : new BigDecimal("0"));
		// 母件id
		DynamicObject parent = materEntry.getParent() instanceof DynamicObject ?(DynamicObject)materEntry.getParent():null;
		// When the entry has no DynamicObject parent, the parent material id falls back to 0 and
		// its attribute to an empty string.
		DynamicObject mainProduct = parent != null ?parent.getDynamicObject(MAIN_PRODUCT):null;
		_bomQueryObject.setParentmater(mainProduct!=null?(Long)mainProduct.getPkValue():0L);
		// 母件属性
		_bomQueryObject.setParentmaterattr(mainProduct != null?mainProduct.getString("materialattr"):"");
		// 固定残耗
		_bomQueryObject.setFixscrap(allProperties.contains("entryfixscrap") ? materEntry.getBigDecimal("entryfixscrap") : new BigDecimal("0"));
		// 残耗率
		_bomQueryObject.setScraprate(allProperties.contains("entryscraprate") ? materEntry.getBigDecimal("entryscraprate") : new BigDecimal("0"));
		// 备注
		_bomQueryObject.setRemark(allProperties.contains("entryremark") ? materEntry.getString("entryremark") : "");
		// 版本
		_bomQueryObject.setBomversion(allProperties.contains("entryversion") ? materEntry.getLong("entryversion.id") : 0L);
		// 辅助属性id
		_bomQueryObject.setAuxpty(allProperties.contains("entryauxproperty") ? materEntry.getLong("entryauxproperty.id") : 0L);
		// 生效日期
		_bomQueryObject.setValiddate(allProperties.contains("entryvaliddate") ? materEntry.getDate("entryvaliddate") : null);
		// 失效日期
		_bomQueryObject.setInvaliddate(allProperties.contains("entryinvaliddate") ? materEntry.getDate("entryinvaliddate") : null);
		// 是否跳阶发料
		_bomQueryObject.setJumplevel(allProperties.contains("entryisjumplevel")?materEntry.getBoolean("entryisjumplevel"):false);
		// 父行号
		_bomQueryObject.setParententryId(parententryId);
		// 行号
		_bomQueryObject.setEntryId(entryId);
		// 长id
		_bomQueryObject.setLongId(longId);
		// Without a parent the BOM id is left at whatever BOMQueryObject holds by default.
		if(parent != null) {
			_bomQueryObject.setBomId(parent.getLong("id"));
		}
		// 明细行主键
		_bomQueryObject.setBomEntryId(materEntry.getLong("id"));
		//投料数分子
		BigDecimal qtyMole = _bomQueryObject.getMole().multiply(qtymole);
		//投料数分母
		BigDecimal qtyDeno = _bomQueryObject.getDeno().multiply(qtydeno);
		// 只有 分子分母同时>0  才允许执行
		if(qtyMole.compareTo(zero) > 0 && qtyDeno.compareTo(zero) > 0 ){
			Integer times = 10;
			BigDecimal time = new BigDecimal("10");
			while(times > 0 && ((new BigDecimal(qtyMole.intValue())).compareTo(qtyMole) != 0 || (new BigDecimal(qtyDeno.intValue())).compareTo(qtyDeno) != 0)){
				qtyMole = qtyMole.multiply(time);
				qtyDeno = qtyDeno.multiply(time);
				times--;
			}
			_bomQueryObject.setQtymole(qtyMole);
			_bomQueryObject.setQtydeno(qtyDeno);
			_bomQueryObject.setReplace(allProperties.contains("entryisreplace")?materEntry.getBoolean("entryisreplace"):false);
			_bomQueryObject.setReplacePlanId(allProperties.contains("entryreplaceplan")?materEntry.getLong("entryreplaceplan.id"):0L);
			return _bomQueryObject;
		}else{
			throw new KDBizException(String.format(ResManager.loadKDString("%1$s：待分配用量数值异常。", "ProMaterDTBUtil_10", "mmc-pdm-common", new Object[0]), materEntry.getString("entrymaterial.name")));
		}
	}

	/**
	 * 求最大公约数
	 * @param fenzi
	 * @param fenmu
	 * @return
	 */
	public static Integer getGreatestCommonDivisor(Integer fenzi,Integer fenmu) {
		// Tries every i from 1 up to the smaller argument and keeps the last common divisor. For
		// example, 12 and 18 give 6. If either argument is 0 or negative the loop never runs and 1
		// is returned.
		int gongyinshu = 1;    //最大公约数（最大公因数）
	    int small = fenzi < fenmu ? fenzi : fenmu;
	    for(int i =1; i<=small; i++){
	        if(fenzi % i == 0 && fenmu % i == 0){
	            gongyinshu = i;
	        }
	    }
	    return gongyinshu;
	}

	/**
	 * Runs every rule instead of stopping at the first failure, so the caller gets all messages at
	 * once. isMSelect true means the "add all" action, which skips the single-row rules.
	 */
	public static StringBuilder checkDTBAddRigth(IDataModel model,IFormView view,String entryEntity,String name,Boolean isMSelect) {
		StringBuilder error = new StringBuilder();
		EntryGrid workProEntry = view.getControl(WORKPROENTRY);
		EntryGrid entryGrid = view.getControl(entryEntity);
		// 工序为空判断
		if(model.getEntryEntity(WORKPROENTRY) == null || model.getEntryEntity(WORKPROENTRY).size() == 0)
			error.append(ResManager.loadKDString("工序为空，不能分配。\n", "ProMaterDTBUtil_11", "mmc-pdm-common", new Object[0]));
		// 选择判断
		if(workProEntry == null || workProEntry.getSelectRows().length <= 0)
			error.append(ResManager.loadKDString("请选择工序。\n", "ProMaterDTBUtil_12", "mmc-pdm-common", new Object[0]));
		// 物料清单分录空判断
		if(model.getEntryEntity(entryEntity) == null || model.getEntryEntity(entryEntity).size() == 0)
			error.append(name).append(ResManager.loadKDString("为空，不能分配。\n", "ProMaterDTBUtil_13", "mmc-pdm-common", new Object[0]));

		// The per-row rules apply only when the entry grid exists and has a selection; otherwise
		// the "please select" message below is added.
		if(entryGrid != null && entryGrid.getSelectRows().length > 0){
			int[] selectRows = entryGrid.getSelectRows();
			// 非全加时校验
			if(!isMSelect) {
				// 选择多行判断
				if(selectRows.length > 1)
					error.append(ResManager.loadKDString("批量加入时，请使用全加功能按钮。\n", "ProMaterDTBUtil_14", "mmc-pdm-common", new Object[0]));
				// 跳阶料件不让加入
				if("notallocatentry".equals(entryEntity) && selectRows.length > 0) {
					// Only the first selected row is read, which is enough here because more than
					// one selected row already fails. Boolean.parseBoolean on the value's text
					// treats only "true", in any case, as a jump-level part.
					Object isJumpLevel = model.getValue("nallocatisjumplevel", selectRows[0]);
					if(Boolean.parseBoolean(isJumpLevel.toString())) {
						error.append(ResManager.loadKDString("跳层件，请使用全加功能按钮。\n", "ProMaterDTBUtil_15", "mmc-pdm-common", new Object[0]));
					}
				}
			}

		}else{
			error.append(String.format(ResManager.loadKDString("请选择需要执行分配的%s。\n", "ProMaterDTBUtil_16", "mmc-pdm-common", new Object[0]),name));
		}
		return error;
	}

	/**
	 * 工艺路线物料清单移出验证
	 * @param model
	 * @param view
	 * @param entryEntity
	 * @param name
	 * @param isMSelect
	 * @return
	 */
	public static StringBuilder checkDTBRemoveRight(IDataModel model,IFormView view,String entryEntity,String name,Boolean isMSelect) {
		// Like the add check, but it has no process rules, and in single mode the only extra rule
		// is that at most one row may be selected.
		StringBuilder error = new StringBuilder();
		EntryGrid entryGrid = view.getControl(entryEntity);
		// 物料清单分录空判断
		if(model.getEntryEntity(entryEntity) == null || model.getEntryEntity(entryEntity).size() == 0)
			error.append(name).append(ResManager.loadKDString("为空，不能移出。\n", "ProMaterDTBUtil_17", "mmc-pdm-common", new Object[0]));
		// 选择判断
		if(entryGrid == null || entryGrid.getSelectRows().length <= 0)
			error.append(String.format(ResManager.loadKDString("请选择需要执行移出的%s。\n", "ProMaterDTBUtil_18", "mmc-pdm-common", new Object[0]),name));
		// 非全移时多行判断
		if(!isMSelect && (entryGrid != null && entryGrid.getSelectRows().length > 1)) {
			error.append(ResManager.loadKDString("批量移出时，请使用全移功能按钮。\n", "ProMaterDTBUtil_19", "mmc-pdm-common", new Object[0]));
		}
		return error;
	}

	/**
	 * Returns a new long id generated by the ORM for the notallocatentry entry of pdm_promaterdtb,
	 * not a random value.
	 */
	public static Long getRandNum() {
		ORM orm = ORM.create();
		return orm.genLongId("pdm_promaterdtb" + "." + "notallocatentry");
	}

	/**
	 * Collects the ids of pdm_mftbom records whose version field equals 0L.
	 */
	public static Set<Long> getNonVersionBomIds() {
		Set<Long> ids = new HashSet<>(16);
		String algoKey = "kd.mmc.pdm.common.util.ProMaterDTBUtil#getNonVersionBomIds";
		QFilter[] qFilters = { new QFilter("version", "=", 0L) };
		try (DataSet dataSet = QueryServiceHelper.queryDataSet(algoKey, PDM_MFTBOM, "id", qFilters, null)) {
			dataSet.forEach(r -> ids.add(r.getLong("id")));
		}
		return ids ;
	}

	/**
	 * Returns BOMs whose version covers the whole range: effective no later than minDate's day and
	 * invalid no earlier than maxDate. Both dates are first normalized with
	 * CommonUtils.getShortDateFormat.
	 */
	public static Set<Long> getBetweenDateBomIds(Date minDate, Date maxDate) {
		Objects.requireNonNull(minDate, "minDate is null");
		Objects.requireNonNull(maxDate, "maxDate is null");
		Set<Long> ids = new HashSet<>(16);
		minDate = CommonUtils.getShortDateFormat(minDate);
		maxDate = CommonUtils.getShortDateFormat(maxDate);
		// Comparing with "< minDate plus one day" also accepts an effect date later in the same
		// day as minDate.
		Date date = PlatformUtils.addDay(minDate,1);
		QFilter qFilterDate1 = new QFilter("version.effectdate","<", date);
		QFilter qFilterDate2 = new QFilter("version.invaliddate", ">=", maxDate);
		QFilter[] qFilters = { qFilterDate1 ,  qFilterDate2};
		String algoKey = "kd.mmc.pdm.common.util.ProMaterDTBUtil#getBetweenDateBomIds";
		try (DataSet dataSet = QueryServiceHelper.queryDataSet(algoKey, PDM_MFTBOM, "id", qFilters, null)) {
			dataSet.forEach(r -> ids.add(r.getLong("id")));
		}
		return ids ;
	}

	/**
	 * Route version counterpart of getBetweenDateBomIds. It uses effectivedate/expirationdate and
	 * compares effectivedate directly with "<=" on the normalized minDate, without adding a day.
	 */
	public static Set<Long> getBetweenDatePRouteIds(Date minDate, Date maxDate) {
		Objects.requireNonNull(minDate, "minDate is null");
		Objects.requireNonNull(maxDate, "maxDate is null");
		Set<Long> ids = new HashSet<>(16);
		minDate = CommonUtils.getShortDateFormat(minDate);
		maxDate = CommonUtils.getShortDateFormat(maxDate);
		QFilter qFilterDate1 = new QFilter("version.effectivedate", "<=", minDate);
		QFilter qFilterDate2 = new QFilter("version.expirationdate", ">=", maxDate);
		QFilter[] qFilters = {qFilterDate1, qFilterDate2};
		String algoKey = "kd.mmc.pdm.common.util.ProMaterDTBUtil#getBetweenDatePRouteIds";
		try (DataSet dataSet = QueryServiceHelper.queryDataSet(algoKey, PDM_ROUTE, "id", qFilters, null)) {
			dataSet.forEach(r -> ids.add(r.getLong("id")));
		}
		return ids ;
	}

	/**
	 * Save-time variant of checkDTBAddRigth. It keeps only the two emptiness rules, for processes
	 * and for the named entry, and checks no grid selection.
	 */
	public static StringBuilder saveCheckDTBAddRigth(IDataModel model,IFormView view,String entryEntity,String name) {
		StringBuilder error = new StringBuilder();
		// 工序为空判断
		if(model.getEntryEntity(WORKPROENTRY) == null || model.getEntryEntity(WORKPROENTRY).size() == 0)
			error.append(ResManager.loadKDString("工序为空，不能分配。\n", "ProMaterDTBUtil_11", "mmc-pdm-common", new Object[0]));
		// 物料清单分录空判断
		if(model.getEntryEntity(entryEntity) == null || model.getEntryEntity(entryEntity).size() == 0)
			error.append(name).append(ResManager.loadKDString("为空，不能分配。\n", "ProMaterDTBUtil_13", "mmc-pdm-common", new Object[0]));

		return error;
	}

	/**
	 * 获取工艺路线Id集合
	 *
	 * @param materialId
	 * @return
	 */
	public static Set<Long> getProIds(Long materialId) {
		// Unions three route queries, all limited to status "C" and enable "1". Type A routes are
		// matched on this material, type B routes on the material's control groups, and type C
		// routes are taken with no material filter.
		Objects.requireNonNull(materialId, "materialId is null");
		Set<Long> ids = new HashSet<>(16);
		QFilter status = new QFilter("status", QCP.equals, "C");
		QFilter enable = new QFilter("enable", QCP.equals, "1");
		//2-A
		QFilter proTypeAQf = new QFilter("processtype", QCP.equals, "A");
		String entityName = PDM_ROUTE;
		QFilter materQf = new QFilter("material.id", QCP.equals, materialId);
		QFilter[] aQfs = new QFilter[] {
				status,
				enable,
				proTypeAQf,
				materQf
		};
		String sels = "id";
		try (DataSet dataSet = QueryServiceHelper.queryDataSet("Query-pdm_processrouteA", entityName, sels, aQfs, null)) {
			dataSet.forEach(row -> ids.add(row.getLong("id")));
		}
		//2-B
		QFilter proTypeBQf = new QFilter("processtype", QCP.equals, "B");
		// Control group ids come from the material's bd_materialmftinfo records matched by
		// masterid, using the same status and enable filters.
		Set<Long> mGroupIds = new HashSet<>(16);
		QFilter mastQFilter = new QFilter("masterid.id", QCP.equals, materialId);
		QFilter[] grQfs = new QFilter[] {
				mastQFilter,
				status,
				enable
		};
		try (DataSet dataSet = QueryServiceHelper.queryDataSet("Query-bd_materialmftinfo", "bd_materialmftinfo", "mftcontrolentry.materialcontrol.id",
				grQfs, null)) {
			dataSet.forEach(row -> mGroupIds.add(row.getLong("mftcontrolentry.materialcontrol.id")));
		}
		// Type B routes match when their materialgroup is any of the group ids gathered above.
		QFilter mGroupQf = new QFilter("materialgroup.id", QCP.in, mGroupIds);

		QFilter[] bQfs = new QFilter[] {
				status,
				enable,
				proTypeBQf,
				mGroupQf
		};
		try (DataSet dataSet = QueryServiceHelper.queryDataSet("Query-pdm_processrouteB", entityName, sels, bQfs, null)) {
			dataSet.forEach(row -> ids.add(row.getLong("id")));
		}
		//2-C
		QFilter proTypeCQf = new QFilter("processtype", QCP.equals, "C");
		QFilter[] cQfs = new QFilter[] {
				status,
				enable,
				proTypeCQf
		};
		// Type C routes are added whatever the material, so every enabled, status "C" type C route
		// appears in the result.
		try (DataSet dataSet = QueryServiceHelper.queryDataSet("Query-pdm_processrouteC", entityName, sels, cQfs, null)) {
			dataSet.forEach(row -> ids.add(row.getLong("id")));
		}
		return ids;
	}

}
