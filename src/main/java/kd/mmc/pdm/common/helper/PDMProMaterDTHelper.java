/*
 * Loads manufacturing BOM data and applies it to a form model. setOtherFieldValueByBOM copies the
 * BOM's product and version dates into the model, then clears the process route and its operation
 * rows when that route is no longer allowed for the material and date range. The two step-entry
 * methods turn a BOM entry's quantity sub-entries into StepEntryObj lists: one reads them through
 * a query on pdm_mftbom, the other from the row already in memory. getSelectBOMField supplies the
 * field list that queryBOMData loads.
 */
package kd.mmc.pdm.common.helper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.form.IFormView;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.mmc.pdm.common.objectbeen.StepEntryObj;
import kd.mmc.pdm.common.util.ProMaterDTBUtil;

/**
 * 产品物料编号动态属性相关帮助类
 *
 */
public class PDMProMaterDTHelper {
    public static final String INVALIDDATE = "invaliddate";
    // bom表单标识（后缀）
    private static final String BOM = "bom";
    
    private static final String PDM_BOM = "pdm_mftbom";
    
    private static final String MAIN_PRODUCT = "material";
    private static final String PRODUCT = "product";
    private static final String PROCESSROUTE = "processroute";
    private static final String WORKPROENTRY = "workprocedure";
    private static final String MATERIAL = "material";
    private static final String MASTERID = "masterid";
    
    private static final String QTYENTRY = "qtyentry";
    public static final String EFFECTDATE = "effectdate";
   
    public static final String ID = "id";
    /**
     * 根据BomId，查询BOM数据
     * 
     * @param bomPk
     *            bomId
     */
    public static DynamicObject queryBOMData(Object bomPk) {
        // A null key fails fast with this message. Only the fields named by getSelectBOMField are
        // loaded.
        Objects.requireNonNull(bomPk, "BOM PK is null");
        return BusinessDataServiceHelper.loadSingle(bomPk, PDM_BOM, getSelectBOMField());
    }

    /**
     * 根据选择物料BOM，添加新增的新默认值
     */
    public static void setOtherFieldValueByBOM(IDataModel model, IFormView view, DynamicObject bomDyObj) {
        // 获取BOM 中物料信息
        DynamicObject product = bomDyObj.getDynamicObject(MAIN_PRODUCT);

        // The product is written only when it is empty or differs by primary key, which avoids a
        // needless change event on the same value.
        DynamicObject pro = (DynamicObject)model.getValue(PRODUCT);
        if(Objects.isNull(pro) || !StringUtils.equals(pro.getPkValue().toString(), product.getPkValue().toString())){
            // 产品信息修改
            model.setValue(PRODUCT, product.getPkValue());
        }
        // The product is locked because it must stay equal to the BOM's material.
        view.setEnable(Boolean.FALSE, new String[] {PRODUCT});
        
        // 物料中的产品 ，进而查询产品工艺路线
        Object material = product.get(MASTERID);
        Object materId = product.getPkValue();
        if (material instanceof DynamicObject) {
            materId = ((DynamicObject) material).getPkValue();
        }
        
     // 获取选择的物料BOM中版本版本数据，用于提取生效日期、失效日期
        DynamicObject version = bomDyObj.getDynamicObject("version");
        // The version is reloaded in full to read its dates. beginInit/endInit bracket the writes
        // so they are applied as initialization values.
        if(version != null) {
        	version = BusinessDataServiceHelper.loadSingle(version.getPkValue(), "bd_bomversion_new");
        	model.beginInit();
        	model.setValue(EFFECTDATE, version.getDate(EFFECTDATE));
        	model.setValue(INVALIDDATE, version.getDate(INVALIDDATE));
        	model.endInit();
        }
        
        
        // The routes for the material are copied into a new set, so the intersection below leaves
        // the set returned by ProMaterDTBUtil untouched.
        Set<Long> proIds = ProMaterDTBUtil.getProIds(Long.valueOf(materId.toString()));
        // 当前 日期范围 包含的工艺路线Id Set 
        Set<Long> ids = new HashSet<Long>(proIds.size());
        ids.addAll(proIds);
        
        // 获取当前选择 BOM 的生效日期 Begin
        Object effectDate = model.getValue(EFFECTDATE);
        // 失效日期
        Object invalidDate = model.getValue(INVALIDDATE);
        // The date filter applies only when both dates are set. For example, routes {1,2,3}
        // intersected with in-range routes {2,3,4} leave {2,3}. With a missing date, every route
        // of the material stays allowed.
        if(effectDate  instanceof Date && invalidDate instanceof Date) {
        		Date efDate = (Date)effectDate;
	        Date inDate = (Date) invalidDate;
	        
	        Set<Long> betweenDatePRouteIds = ProMaterDTBUtil.getBetweenDatePRouteIds(efDate, inDate);
	        ids.retainAll(betweenDatePRouteIds);
        }
        
        DynamicObject processRoute = (DynamicObject) model.getValue(PROCESSROUTE);
        // An empty route is left alone. A route outside the allowed set is cleared along with its
        // operation rows, since those rows belong to the old route.
        if (Objects.nonNull(processRoute) && !ids.contains(processRoute.getLong("id"))) {
            // 工艺路线不在可选范围内时清空工艺路线及工序
            model.setValue(PROCESSROUTE, null);
            if(model.getEntryEntity(WORKPROENTRY) != null) {
            	model.deleteEntryData(WORKPROENTRY);
            }
        }
    }

    /**
     * Runs one query per call, filtered on the parent entry id, and yields one StepEntryObj per
     * quantity sub-entry of that entry. A null row returns an empty list. mole and deno must be
     * non-null.
     */
    public static List<StepEntryObj> queryStepEntry(DynamicObject row, BigDecimal mole, BigDecimal deno) {
        List<StepEntryObj> objLs = new ArrayList<>(16);
        if (Objects.nonNull(row)) {
            Long parentEntryId = row.getLong("id");
            QFilter[] qf = {new QFilter("entry.id", "=", parentEntryId)};
            StringBuilder sel = new StringBuilder();
            sel.append("entry.qtyentry.qtyentrybatchstartqty qtyentrybatchstartqty");
            sel.append(",entry.qtyentry.id qtyentryid");
            sel.append(",entry.qtyentry.qtyentrybatchendqty qtyentrybatchendqty");
            sel.append(",entry.qtyentry.qtyentryisstepfix qtyentryisstepfix");
            sel.append(",entry.qtyentry.qtyentryqtynumerator qtyentryqtynumerator");
            sel.append(",entry.qtyentry.qtyentryqtydenominator qtyentryqtydenominator");
            sel.append(",entry.qtyentry.qtyentryfixscrap qtyentryfixscrap");
            sel.append(",entry.qtyentry.qtyentryscraprate qtyentryscraprate");

            DynamicObjectCollection qtyEntry = QueryServiceHelper.query(PDM_BOM, sel.toString(), qf);
            for (DynamicObject entry : qtyEntry) {
                StepEntryObj sEntry = new StepEntryObj();
                //分录用量子条目ID
                sEntry.setId(entry.getLong("qtyentryid"));
                //父分录ID
                sEntry.setParentEntryId(parentEntryId);
                //用量子条目起始下限
                sEntry.setBatchStartQty(entry.getBigDecimal("qtyentrybatchstartqty"));
                //用量子条目结束上限
                sEntry.setBatchEndQty(entry.getBigDecimal("qtyentrybatchendqty"));
                //是否分级固定值
                sEntry.setStepFix(entry.getBoolean("qtyentryisstepfix"));
                //分子 = 分子(总分子数)*分级用量分子(数量分子*分级分子数)
                BigDecimal qtyEntryqtynumerator = BigDecimal.ZERO;
                // A missing numerator counts as zero for the scaled product, but setMole below
                // still receives the raw, possibly null, value.
                if (entry.getBigDecimal("qtyentryqtynumerator") != null) {
                    qtyEntryqtynumerator = entry.getBigDecimal("qtyentryqtynumerator");
                }
              // The scaled numerator is the caller's factor times the sub-entry numerator, e.g.
              // mole 2 and numerator 3 give 6.
              BigDecimal qtyMole = mole.multiply(qtyEntryqtynumerator);
          	  sEntry.setQtyMole(qtyMole);
                //分母 = 分母(总分母数)*分级用量子条目分母(数量分母*分级分母数)
                BigDecimal qtyEntryqtydenominator = BigDecimal.ZERO;
                if (entry.getBigDecimal("qtyentryqtydenominator") != null) {
                    qtyEntryqtydenominator = entry.getBigDecimal("qtyentryqtydenominator");
                }
                // A missing denominator makes the scaled denominator zero, e.g. deno 4 with no
                // value gives 0, so any later division by it fails.
                sEntry.setQtyDeno(deno.multiply(qtyEntryqtydenominator));
                //分级分子
                sEntry.setMole(entry.getBigDecimal("qtyentryqtynumerator"));
                //分级分母
                sEntry.setDeno(entry.getBigDecimal("qtyentryqtydenominator"));
                //固定损耗
                sEntry.setFixScrap(entry.getBigDecimal("qtyentryfixscrap"));
                //损耗率
                sEntry.setScrapRate(entry.getBigDecimal("qtyentryscraprate"));
                objLs.add(sEntry);
            }
        }

        return objLs;
    }


    /**
     * 取原始对象子行
     */
    public static List<StepEntryObj> queryChildRowStepEntry(DynamicObject row, BigDecimal mole, BigDecimal deno) {
        List<StepEntryObj> objLs = new ArrayList<>(16);
        if (Objects.nonNull(row)) {
            Long parentEntryId = row.getLong("id");
            // The row must carry its qtyentry collection. Sub-entry ids come from that
            // collection's own id field.
            DynamicObjectCollection qtyEntry = row.getDynamicObjectCollection(QTYENTRY);
            for (DynamicObject entry : qtyEntry) {
                StepEntryObj sEntry = new StepEntryObj();
                sEntry.setId(entry.getLong("id"));
                sEntry.setParentEntryId(parentEntryId);
                sEntry.setBatchStartQty(entry.getBigDecimal("qtyentrybatchstartqty"));
                sEntry.setBatchEndQty(entry.getBigDecimal("qtyentrybatchendqty"));
                sEntry.setStepFix(entry.getBoolean("qtyentryisstepfix"));
                // The ratio is taken at scale 10 before multiplying, e.g. mole 1 and deno 3 give
                // 0.3333333333; a zero deno throws ArithmeticException.
                BigDecimal qtyMole = mole.divide(deno, 10, RoundingMode.HALF_UP).multiply(entry.getBigDecimal("qtyentryqtynumerator"));
                sEntry.setQtyMole(qtyMole);
                // The denominator is the raw sub-entry value, unlike queryStepEntry, where it is
                // multiplied by deno.
                sEntry.setQtyDeno(entry.getBigDecimal("qtyentryqtydenominator"));
                sEntry.setMole(entry.getBigDecimal("qtyentryqtynumerator"));
                sEntry.setDeno(entry.getBigDecimal("qtyentryqtydenominator"));
                sEntry.setFixScrap(entry.getBigDecimal("qtyentryfixscrap"));
                sEntry.setScrapRate(entry.getBigDecimal("qtyentryscraprate"));
                objLs.add(sEntry);
            }
        }
        return objLs;
    }

    /**
     * 获取选择字段
     */
    public static String getSelectBOMField() {
        // 一轮查询的字段
        StringBuilder sb = new StringBuilder();
        sb.append("id");
        sb.append(",number");
        sb.append(",type");
        sb.append(",group");
        sb.append(",createorg");
        sb.append(",status");
        sb.append(",enable");
        sb.append(",version");
        // The version's dates are listed here, but setOtherFieldValueByBOM still reloads the
        // version to read them.
        sb.append(",version.effectdate");
        sb.append(",version.invaliddate");
        sb.append(",replaceno");
        sb.append(",entry");
        // The quantity sub-entries are loaded with each entry, which gives queryChildRowStepEntry
        // its qtyentry collection.
        sb.append(",entry.qtyentry");
        sb.append(",entry.dateentry");
        // masterid is loaded so setOtherFieldValueByBOM can resolve the master material for its
        // route lookup.
        sb.append(",material.masterid");
        sb.append(",material.materialattr");
        sb.append(",entry.entrymaterial");
        sb.append(",entry.entryvaliddate");
        sb.append(",entry.entryinvaliddate");
        sb.append(",entry.entrymaterialattr");
        sb.append(",entry.entryunit");
        sb.append(",entry.entryversion");
        sb.append(",entry.entryqtytype");
        sb.append(",entry.entryqtynumerator");
        sb.append(",entry.entryqtydenominator");
        sb.append(",entry.entryqty");
        sb.append(",entry.entryfixscrap");
        sb.append(",entry.entryscraprate");
        sb.append(",entry.entryremark");
        sb.append(",entry.entryauxproperty");
        sb.append(",entry.entryisjumplevel");
        sb.append(",entry.entryisreplace");
        sb.append(",entry.entryreplaceplan");
        return sb.toString();
    }
}
