/*
 * Applies the component changes of a change document to manufacturing BOMs (entity pdm_mftbom) and
 * manages the numbered pdm_ecnversion records those changes refer to. exeECNOp is the entry point.
 * It validates each product row and sorts the component rows that target that row's BOM into an
 * insert/close list and an update list, keyed by BOM id. For each BOM it then calls addnewEntry
 * and passes the same in-memory BOM on to updateEntry. Edited BOMs are saved directly, or copied
 * through BOMCopyUtils when a new version is given; after that the organisation's BOM cache is
 * cleared, the document is updated and, on audit, the cost BOM sync service is called. Version
 * numbers take the form ECN followed by a zero-padded count and come from getECNVersion and
 * getPreEcnVersion.
 */
package kd.mmc.pdm.common.util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.basedata.cache.BaseDataCtrlCacheMrg;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.validate.ErrorLevel;
import kd.bos.entity.validate.ValidationErrorInfo;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.basedata.BaseDataService;
import kd.bos.servicehelper.operation.DeleteServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.mmc.pdm.common.enums.ECOPEntryExecModeEnum;

import org.json.simple.JSONObject;

/**
 * Holds only static helpers; the logger below is its one field.
 */
public class ECNUtil {

    /**
     * Written to only by syncCostBom, which reports both success and failure of the remote call at
     * warn level.
     */
    private static Log log = LogFactory.getLog(ECNUtil.class);

    /**
     * Returns the first number from ECN01 to ECN99 that no pdm_ecnversion record of this BOM uses
     * yet, or null when bomid is null or all 99 are taken. Each candidate costs one exists query,
     * so a full BOM makes 99 round trips. Gaps are reused: with ECN02 present but ECN01 deleted,
     * the result is ECN01; with ECN01 and ECN02 present it is ECN03.
     */
    public static String getECNVersion(Object bomid) {
        if (bomid == null) return null;

        QFilter qFilter = new QFilter("bom", "=", bomid);
        String number = "ECN";
        String no = "";
        QFilter qFilter2 = null;
        // The bound is exclusive, so 99 is the highest number tried and three-digit numbers are
        // never produced here.
        for (int i = 1; i < 100; i++) {
            // Pads to two digits so numbers sort as text: 7 becomes "07", 42 stays "42".
            if (i < 10) {
                no = "0" + i;
            } else {
                no = i + "";
            }
            qFilter2 = new QFilter("number", "=", number + no);
           if(!QueryServiceHelper.exists("pdm_ecnversion", new QFilter[]{qFilter, qFilter2}))
               return number + no;
        }

        return null;
    }

    // 创建ecn实体
    public static DynamicObject createECNVersion(DynamicObject org, DynamicObject bom, Date validdate, Date invaliddate, String enc) {
        // Builds an unsaved pdm_ecnversion object for the caller to store. It returns null when
        // the BOM or either date is missing; org is not checked and may be null.
        DynamicObject ecnversion = ORM.create().newDynamicObject("pdm_ecnversion");
        if (bom == null || invaliddate == null || validdate == null)
            return null;

        QFilter qFilter = new QFilter("bom", "=", bom.getPkValue());
        QFilter qFilter2 = new QFilter("number", "=", enc);

        // A blank or already used number for this BOM is replaced by the next free one from
        // getECNVersion, which is null when ECN01 to ECN99 are all in use, so the record can end
        // up with a null number.
        if(StringUtils.isBlank(enc) || QueryServiceHelper.exists("pdm_ecnversion", new QFilter[]{qFilter, qFilter2}))
            enc = getECNVersion( bom.getPkValue());
        ecnversion.set("createorg", org);
        ecnversion.set("bom", bom);
        ecnversion.set("number", enc);
        ecnversion.set("validdate", validdate);
        ecnversion.set("invaliddate", invaliddate);
        // These status, enable and control-strategy codes are fixed for every record made here;
        // nothing in this method saves the object.
        ecnversion.set("status", "C");
        ecnversion.set("enable", "1");
        ecnversion.set("ctrlstrategy", "5");

        return ecnversion;
    }

    // 删除ECN实体
    public static void deleteECNVersion(DynamicObject bom, String enc) {
        String selectProperties = "id,number,createorg,bom";
        QFilter[] filter =new QFilter[2];
        // bom must be non-null; its primary key together with the number selects the records to
        // delete.
        QFilter qFilter = new QFilter("bom", "=", bom.getPkValue());
        QFilter qFilter1 = new QFilter("number", "=", enc);
        filter[0] = qFilter;
        filter[1] = qFilter1;
        // Every pdm_ecnversion record matching both filters is deleted, and any failure is
        // rethrown as a KDBizException with code delete-ecn-fail and a localized message.
        try {
            DeleteServiceHelper.delete("pdm_ecnversion", filter);
        } catch (Exception e1) {
            throw new KDBizException(e1, new ErrorCode("delete-ecn-fail",
                    String.format(ResManager.loadKDString("删除ecn版本失败！", "ECNUtil_0", "mmc-pdm-common", new Object[0]))));
        }
    }

    // 新增组件分录
    public static DynamicObject addnewEntry(List<DynamicObject> entryCol, Object bomid,
                                            DynamicObject ECN, String ecnbillno, String ecnId, Date neweffectdate, boolean isECNVersion
            ,Date pentryvaliddate) {
        // Loads a fresh copy of the BOM and applies insert and close rows to its entry collection
        // without saving it. A row with mode "E" closes the existing row it points at; any other
        // mode inserts a copy of the change row right after the row it points at, or appends it.
        // On any missing required field the method returns null, even after earlier rows have
        // already edited the loaded BOM, so the caller must treat null as the whole batch failing.
        // It also returns null for an empty list, which exeECNOp reads as "nothing to insert".
        if (bomid == null || entryCol == null || entryCol.size() == 0) return null;
        DynamicObject bom = BusinessDataServiceHelper.loadSingle(bomid,
                "pdm_mftbom");
        if (bom == null) return null;
        if(ECN == null) return null;
        bom.set("ecn", ECN);
        DynamicObjectCollection oldentrys = bom.getDynamicObjectCollection("entry");
        if (oldentrys == null) return null;
        // Starts numbering after the existing rows. The value is only temporary, because the loop
        // at the end renumbers every row.
        Integer seq = oldentrys.size();
        for (DynamicObject newentry : entryCol) {
            // A change row without a valid date aborts the whole call, including delete rows,
            // which never use this value.
            if (newentry.get("entryvaliddate") == null)
                return null;
            String entryBomEntryId = newentry.getString("entrybomentryid");
            Date entryvaliddate = newentry.getDate("entryvaliddate");
            // -1 means no existing row to link to: the reference is null, "0" or not found among
            // the loaded rows.
            int idx = findBeforeEntryIdx(entryBomEntryId, oldentrys);
            String entryMode = newentry.getString("entrymode");

            if (StringUtils.equals(entryMode, "E")) {//删除
                //更新原分录失效日期
                if(idx >= 0) {
                    DynamicObject o = oldentrys.get(idx);
                    Date oldDate = o.getDate("entryvaliddate");

                    // The fallback is stored in the parameter itself, so once it is filled from
                    // the first matched row's own valid date, later delete rows in the same call
                    // reuse that date.
                    if(pentryvaliddate == null)
                        pentryvaliddate =oldDate;
                    // Closes the old row one second before the effective date, truncated to whole
                    // seconds; for example, 10:00:00.750 gives 09:59:59. Unmatched delete rows
                    // change nothing.
                    o.set("entryinvaliddate", ECNUtil.getSubtractSecondDate(pentryvaliddate, -1));
                    o.set("entryecnno", ecnbillno);
                    o.set("entryecnid" ,ecnId);
                }
                continue;
            }

            //更新原分录失效时间，新增分录
            if(isECNVersion){
                entryvaliddate = neweffectdate;
            }else{
                updateInValidDate(idx, oldentrys, newentry.getDate("entryvaliddate"));
            }

            seq++;
            DynamicObject oldentry = null;
            // Placing the new row at idx+1 keeps it directly after the row it supersedes;
            // unmatched rows go to the end.
            if(idx >= 0){
                oldentry = new DynamicObject(oldentrys.getDynamicObjectType());
                oldentrys.add(idx+1, oldentry);
            }else{
                oldentry = oldentrys.addNew();
            }

            oldentry.set("seq", seq);
            oldentry.set("entrytype", "A");
            // From here a missing field aborts with null while the half-filled new row already
            // sits in the loaded BOM's collection.
            if (newentry.get("entrymaterial") == null) return null;
            DynamicObject mater = newentry.getDynamicObject("entrymaterial");//组件名称
            oldentry.set("entrymaterial", mater);
            // The material's master may be held as a reference object or as a raw id; both paths
            // cast to Long, so a non-Long key fails with a ClassCastException.
            Object masterid = mater.get("masterid");
            Long mid = 0L;
            if (masterid instanceof DynamicObject) {
                mid = (Long) ((DynamicObject) masterid).getPkValue();
            } else {
                mid = (Long) masterid;
            }

            // The master material is loaded separately by that id, one query per inserted row.
            DynamicObject master = BusinessDataServiceHelper.loadSingle(mid, "bd_material");
            oldentry.set("entrymaterialid", master);
            if (newentry.get("entryunit") == null) return null;
            oldentry.set("entryunit", newentry.getDynamicObject("entryunit"));
            oldentry.set("entryversion", newentry.getDynamicObject("entryversion"));
            if (newentry.get("entryqtytype") == null) return null;
            oldentry.set("entryqtytype", newentry.get("entryqtytype"));
            oldentry.set("entryecn", ECN);
            if (newentry.get("entryqtynumerator") == null) return null;
            oldentry.set("entryqtynumerator", newentry.get("entryqtynumerator"));
            if (newentry.get("entryqtydenominator") == null) return null;
            oldentry.set("entryqtydenominator", newentry.get("entryqtydenominator"));
            oldentry.set("entryfixscrap", newentry.get("entryfixscrap"));
            oldentry.set("entryscraprate", newentry.get("entryscraprate"));
            oldentry.set("entryvaliddate", entryvaliddate);
            if (newentry.get("entryauxproperty") != null)
                oldentry.set("entryauxproperty", newentry.getDynamicObject("entryauxproperty"));
            oldentry.set("entryremark", newentry.get("entryremark"));
            if (newentry.get("entryinvaliddate") == null) return null;
            oldentry.set("entryinvaliddate", newentry.get("entryinvaliddate"));
            if (newentry.get("entrymaterialattr") == null) return null;
            oldentry.set("entrymaterialattr", newentry.get("entrymaterialattr"));
            oldentry.set("entryoperationnumber", newentry.get("entryoperationnumber"));
            oldentry.set("entryprocessseq", newentry.get("entryprocessseq"));
            oldentry.set("entrytimeunit", newentry.get("entrytimeunit"));
            oldentry.set("entrywarehouse", newentry.get("entrywarehouse"));
            oldentry.set("entrylocation", newentry.get("entrylocation"));
            oldentry.set("entryisbackflush", newentry.get("entryisbackflush"));
            oldentry.set("entryisbulkmaterial", newentry.get("entryisbulkmaterial"));
            oldentry.set("entryisjumplevel", newentry.get("entryisjumplevel"));
            oldentry.set("entrysupplyorg",  newentry.get("entrysupplyorg"));
            oldentry.set("entryiskey", newentry.get("entryiskey"));
            oldentry.set("entryleadtime", newentry.get("entryleadtime"));
            oldentry.set("entryissuemode", newentry.get("entryissuemode"));
            oldentry.set("entryisstockalloc", newentry.get("entryisstockalloc"));
            oldentry.set("entryoutorg", newentry.get("entryoutorg"));
            oldentry.set("entryoutwarehouse", newentry.get("entryoutwarehouse"));
            oldentry.set("entryoutlocation", newentry.get("entryoutlocation"));
            oldentry.set("entryreplaceplan", newentry.get("entryreplaceplan"));
            oldentry.set("entryisreplaceplanmm", newentry.get("entryisreplaceplanmm"));
            oldentry.set("entryownertype", newentry.get("entryownertype"));
            oldentry.set("entryowner", newentry.get("entryowner"));
            // The document number is written only when present, while the document id is always
            // written, even if null.
            if (StringUtils.isNotEmpty(ecnbillno))
                oldentry.set("entryecnno", ecnbillno);
            oldentry.set("entryecnid", ecnId);

            // For quantity type "C" the batch quantity rows are copied from the change row after
            // the target's own are cleared. Every other type instead appends the change row's
            // setup rows after any existing ones, numbered from the current count plus one.
            String qtytype = oldentry.getString("entryqtytype");
            if (!StringUtils.isBlank(qtytype) && StringUtils.equals(qtytype, "C")) {//齐套之后
                DynamicObjectCollection oldqtyentrys = oldentry.getDynamicObjectCollection("qtyentry");
                DynamicObjectCollection newqtyentrys = newentry.getDynamicObjectCollection("qtyentry");
                oldqtyentrys.clear();
                for (DynamicObject newqtyentry : newqtyentrys) {
                    DynamicObject oldqtyentry = oldqtyentrys.addNew();
                    oldqtyentry.set("qtyentrybatchstartqty", newqtyentry.get("qtyentrybatchstartqty"));
                    oldqtyentry.set("qtyentrybatchendqty", newqtyentry.get("qtyentrybatchendqty"));
                    oldqtyentry.set("qtyentryqtynumerator", newqtyentry.get("qtyentryqtynumerator"));
                    oldqtyentry.set("qtyentryqtydenominator", newqtyentry.get("qtyentryqtydenominator"));
                    oldqtyentry.set("qtyentryfixscrap", newqtyentry.get("qtyentryfixscrap"));
                    oldqtyentry.set("qtyentryscraprate", newqtyentry.get("qtyentryscraprate"));
                    oldqtyentry.set("qtyentryisstepfix", newqtyentry.get("qtyentryisstepfix"));
                }
            } else {//定量 or 齐套之前
                DynamicObjectCollection oldsetupentrys = oldentry.getDynamicObjectCollection("setupentry");
                DynamicObjectCollection newsetupentrys = newentry.getDynamicObjectCollection("setupentry");
                Integer seqs = oldsetupentrys.size();
                for (DynamicObject newsetupentry : newsetupentrys) {
                    seqs++;
                    DynamicObject oldsetupentry = oldsetupentrys.addNew();
                    oldsetupentry.set("seq", seqs);
                    oldsetupentry.set("setupentryremark", newsetupentry.get("setupentryremark"));
                    oldsetupentry.set("setupentrysetuplocation", newsetupentry.get("setupentrysetuplocation"));
                    oldsetupentry.set("setupentryqty", newsetupentry.get("setupentryqty"));
                }
            }
        }
        // Renumbers from 1 so that rows inserted in the middle get contiguous numbers; for
        // example, three rows with one inserted after the first end up as 1, 2 (new), 3, 4.
        for(int i=0; i<oldentrys.size(); ++i){
            DynamicObject oldentry = oldentrys.get(i);
            oldentry.set("seq",i+1);
        }
        return bom;
    }

    /**
     * Closes the row at idx one second before validDate. A negative or out-of-range index, or a
     * null date, leaves the collection untouched.
     */
    private static void updateInValidDate(int idx, DynamicObjectCollection entrys, Date validDate){
        if(idx >= 0 && validDate != null && idx < entrys.size()){
            validDate = getSubtractSecondDate(validDate, -1);
            DynamicObject entry = entrys.get(idx);
            entry.set("entryinvaliddate", validDate);
        }
    }

    /**
     * Adds the given number of seconds, so callers pass -1 to step back one second, after dropping
     * milliseconds; a null date gives null. For example, 12:30:05.900 with -1 gives 12:30:04.
     */
    private static Date getSubtractSecondDate(Date date, int second) {
        if( date == null )
            return null;

        Calendar calendar = Calendar.getInstance();
        //精确到秒，去掉毫秒部分
        long time = date.getTime();
        // Integer division truncates toward zero, so for instants before the epoch it rounds the
        // time later rather than earlier.
        time = (time / 1000) * 1000;

        calendar.setTimeInMillis(time);
        calendar.add(Calendar.SECOND, second);
        return calendar.getTime();
    }


    /**
     * Linear search for the row whose id text equals bomEntryId; it returns the first match, or -1
     * when the id is null, "0" or absent.
     */
    private static int findBeforeEntryIdx(String bomEntryId, DynamicObjectCollection entrys){
        if(bomEntryId == null || bomEntryId.equals("0"))
            return -1;

        for(int i=0;i<entrys.size(); ++i) {
            DynamicObject entry = entrys.get(i);
            String id = entry.getString("id");
            if(bomEntryId.equals(id))
                return i;
        }
        return -1;
    }

    // 修改组件分录
    public static DynamicObject updateEntry(List<DynamicObject> entryCol, Object bomid,
                                            DynamicObject ECN, Boolean isAdd, DynamicObject newbom,
                                            String ecnbillno, String ecnId, Date neweffectdate, boolean isECNVersion) {
        // Overwrites fields of existing BOM rows with the non-null fields of matching change rows,
        // but always writes the ECN, the document id and (when non-empty) the document number.
        // When isAdd is true it keeps editing newbom, the in-memory result of addnewEntry, so
        // insertions made there are not lost by a reload. Otherwise it loads the BOM from the
        // database. Nothing is saved, and an empty list returns null.
        if (bomid == null || entryCol == null || entryCol.size() == 0) return null;
        DynamicObject bom = null;
        if (isAdd) {
            bom = newbom;
        } else {
            bom = BusinessDataServiceHelper.loadSingle(bomid,
                    "pdm_mftbom");
        }

        if (bom == null) return null;
        bom.set("ecn", ECN);
        DynamicObjectCollection oldentrys = bom.getDynamicObjectCollection("entry");
        for (DynamicObject newentry : entryCol) {
            String bomentryid = newentry.getString("entrybomentryid");
            // Change rows that do not name an existing row are skipped; so are rows whose
            // reference matches nothing, without any error.
            if (bomentryid == null) continue;

            for (DynamicObject oldentry : oldentrys) {

                if (!StringUtils.equals(bomentryid, oldentry.getString("id")))
                    continue;

                if (newentry.get("entryunit") != null)
                    oldentry.set("entryunit", newentry.getDynamicObject("entryunit"));
                if (newentry.get("entryversion") != null)
                    oldentry.set("entryversion", newentry.getDynamicObject("entryversion"));
                if (newentry.get("entryqtytype") != null)
                    oldentry.set("entryqtytype", newentry.get("entryqtytype"));
                if (StringUtils.isNotEmpty(ecnbillno))
                    oldentry.set("entryecnno", ecnbillno);
                oldentry.set("entryecnid", ecnId);
                oldentry.set("entryecn", ECN);
                if (newentry.get("entryqtynumerator") != null)
                    oldentry.set("entryqtynumerator", newentry.get("entryqtynumerator"));
                if (newentry.get("entryqtydenominator") != null)
                    oldentry.set("entryqtydenominator", newentry.get("entryqtydenominator"));
                if (newentry.get("entryfixscrap") != null)
                    oldentry.set("entryfixscrap", newentry.get("entryfixscrap"));
                if (newentry.get("entryscraprate") != null)
                    oldentry.set("entryscraprate", newentry.get("entryscraprate"));
                // The valid date changes only when the change row carries one; in ECN-version mode
                // the shared effective date is written instead of the row's own value.
                if (newentry.get("entryvaliddate") != null) {
                    if(isECNVersion)
                        oldentry.set("entryvaliddate", neweffectdate );
                    else
                        oldentry.set("entryvaliddate", newentry.getDate("entryvaliddate"));
                }
                if (newentry.get("entryauxproperty") != null)
                    oldentry.set("entryauxproperty", newentry.getDynamicObject("entryauxproperty"));
                if (newentry.get("entryinvaliddate") != null)
                    oldentry.set("entryinvaliddate", newentry.getDate("entryinvaliddate"));
                if (newentry.get("entryremark") != null)
                    oldentry.set("entryremark", newentry.get("entryremark"));
                if (newentry.get("entrymaterialattr") != null)
                    oldentry.set("entrymaterialattr", newentry.get("entrymaterialattr"));
                if (newentry.get("entryoperationnumber") != null)
                    oldentry.set("entryoperationnumber", newentry.get("entryoperationnumber"));
                if (newentry.get("entryprocessseq") != null)
                    oldentry.set("entryprocessseq", newentry.get("entryprocessseq"));
                if (newentry.get("entrytimeunit") != null)
                    oldentry.set("entrytimeunit", newentry.get("entrytimeunit"));
                if (newentry.get("entrywarehouse") != null)
                    oldentry.set("entrywarehouse", newentry.get("entrywarehouse"));
                if (newentry.get("entrylocation") != null)
                    oldentry.set("entrylocation", newentry.get("entrylocation"));
                if (newentry.get("entryisbackflush") != null)
                    oldentry.set("entryisbackflush", newentry.get("entryisbackflush"));
                if (newentry.get("entryisbulkmaterial") != null)
                    oldentry.set("entryisbulkmaterial", newentry.get("entryisbulkmaterial"));
                if (newentry.get("entryisjumplevel") != null)
                    oldentry.set("entryisjumplevel", newentry.get("entryisjumplevel"));
                if (newentry.get("entrysupplyorg") != null)
                    oldentry.set("entrysupplyorg",  newentry.get("entrysupplyorg"));
                if (newentry.get("entryiskey") != null)
                    oldentry.set("entryiskey", newentry.get("entryiskey"));
                if (newentry.get("entryleadtime") != null)
                    oldentry.set("entryleadtime", newentry.get("entryleadtime"));
                if (newentry.get("entryissuemode") != null)
                    oldentry.set("entryissuemode", newentry.get("entryissuemode"));
                if (newentry.get("entryisstockalloc") != null)
                    oldentry.set("entryisstockalloc", newentry.get("entryisstockalloc"));
                if (newentry.get("entryoutorg") != null)
                    oldentry.set("entryoutorg", newentry.get("entryoutorg"));
                if (newentry.get("entryoutwarehouse") != null)
                    oldentry.set("entryoutwarehouse", newentry.get("entryoutwarehouse"));
                if (newentry.get("entryoutlocation") != null)
                    oldentry.set("entryoutlocation", newentry.get("entryoutlocation"));
                if (newentry.get("entryreplaceplan") != null)
                    oldentry.set("entryreplaceplan", newentry.get("entryreplaceplan"));
                if (newentry.get("entryisreplaceplanmm") != null)
                    oldentry.set("entryisreplaceplanmm", newentry.get("entryisreplaceplanmm"));
                if (newentry.get("entryownertype") != null)
                    oldentry.set("entryownertype", newentry.get("entryownertype"));
                if (newentry.get("entryowner") != null)
                    oldentry.set("entryowner", newentry.get("entryowner"));

                // The quantity type is read after the overwrite above, so a type changed by this
                // change row already decides which child collection is rebuilt.
                String qtytype = oldentry.getString("entryqtytype");
                if (!StringUtils.isBlank(qtytype) && StringUtils.equals(qtytype, "C")) {//齐套之后
                    DynamicObjectCollection oldqtyentrys = oldentry.getDynamicObjectCollection("qtyentry");
                    DynamicObjectCollection newqtyentrys = newentry.getDynamicObjectCollection("qtyentry");
                    oldqtyentrys.clear();
                    for (DynamicObject newqtyentry : newqtyentrys) {
                        DynamicObject oldqtyentry = oldqtyentrys.addNew();
                        oldqtyentry.set("qtyentrybatchstartqty", newqtyentry.get("qtyentrybatchstartqty"));
                        oldqtyentry.set("qtyentrybatchendqty", newqtyentry.get("qtyentrybatchendqty"));
                        oldqtyentry.set("qtyentryqtynumerator", newqtyentry.get("qtyentryqtynumerator"));
                        oldqtyentry.set("qtyentryqtydenominator", newqtyentry.get("qtyentryqtydenominator"));
                        oldqtyentry.set("qtyentryfixscrap", newqtyentry.get("qtyentryfixscrap"));
                        oldqtyentry.set("qtyentryscraprate", newqtyentry.get("qtyentryscraprate"));
                        oldqtyentry.set("qtyentryisstepfix", newqtyentry.get("qtyentryisstepfix"));
                    }
                } else if (StringUtils.equals(qtytype, "C")) {
                    break;
                } else {//定量 or 齐套之前
                    // For other types the batch quantity rows are cleared, and the setup rows are
                    // merged. A change row without a source id is appended as a new row numbered
                    // after the existing ones. A change row with a source id updates the non-null
                    // fields of the setup row with that id. Each handled row records its id, or
                    // "0" for an appended row, in setupentrysrcids.
                    DynamicObjectCollection oldqtyentrys = oldentry.getDynamicObjectCollection("qtyentry");
                    oldqtyentrys.clear();
                    DynamicObjectCollection oldsetupentrys = oldentry.getDynamicObjectCollection("setupentry");
                    DynamicObjectCollection newsetupentrys = newentry.getDynamicObjectCollection("setupentry");
                    Integer seq = oldsetupentrys.size();
                    List<String> setupentrysrcids = new ArrayList<>();
                    for (DynamicObject newsetupentry : newsetupentrys) {
                        Long setupentrysrcid = newsetupentry.getLong("setupentrysrcid");
                        if (setupentrysrcid == null || setupentrysrcid == 0) {
                            seq++;
                            DynamicObject oldsetupentry = oldsetupentrys.addNew();
                            oldsetupentry.set("seq", seq);
                            oldsetupentry.set("setupentryremark", newsetupentry.get("setupentryremark"));
                            oldsetupentry.set("setupentrysetuplocation", newsetupentry.get("setupentrysetuplocation"));
                            oldsetupentry.set("setupentryqty", newsetupentry.get("setupentryqty"));
                            setupentrysrcids.add("0");
                        } else {
                            for (DynamicObject oldsetupentry : oldsetupentrys) {
                                if (StringUtils.equals(setupentrysrcid.toString(), oldsetupentry.getString("id"))) {
                                    if (newsetupentry.get("setupentryremark") != null)
                                        oldsetupentry.set("setupentryremark", newsetupentry.get("setupentryremark"));
                                    if (newsetupentry.get("setupentrysetuplocation") != null)
                                        oldsetupentry.set("setupentrysetuplocation", newsetupentry.get("setupentrysetuplocation"));
                                    if (newsetupentry.get("setupentryqty") != null)
                                        oldsetupentry.set("setupentryqty", newsetupentry.get("setupentryqty"));
                                    setupentrysrcids.add(setupentrysrcid.toString());
                                    break;
                                }
                            }
                        }
                    }
                    // When at least one setup row was handled, every row whose id text is not in
                    // the kept list is removed, so existing setup rows not referenced by the
                    // change row are dropped. With no change setup rows the list is empty and all
                    // existing rows stay.
                    if (setupentrysrcids != null && setupentrysrcids.size() > 0) {
                        DynamicObjectCollection delsetupentrys = new DynamicObjectCollection();
                        for (DynamicObject oldsetupentry : oldsetupentrys) {
                            if (!setupentrysrcids.contains(oldsetupentry.getString("id"))) {
                                delsetupentrys.add(oldsetupentry);
                            }
                        }
                        if (delsetupentrys.size() > 0)
                            oldsetupentrys.removeAll(delsetupentrys);
                    }
                }
                // Each change row updates at most the first existing row with its id.
                break;
            }
        }
        return bom;
    }

    /**
     * 获取前一个ecn版本
     */
    public static String getPreEcnVersion(String ecnversion){
        // Drops the first three characters, parses the rest and steps the count down by one,
        // padding below 10. For example, "ECN05" gives "ECN04", "ECN12" gives "ECN11", and "ECN01"
        // or "ECN00" gives "ECN00". The result always starts with "ECN" whatever the input prefix
        // was. A non-numeric tail throws NumberFormatException, and input shorter than three
        // characters throws StringIndexOutOfBoundsException.
        String numstr = ecnversion.substring(3);
        String number = "ECN";
        String no = "";
        int num = Integer.parseInt(numstr);
        if(num > 0) {
            num--;
            if (num < 10) {
                no = "0" + num;
            } else {
                no = num + "";
            }
            return number+no;
        }
        return number+"00";
    }

    /**
     * @description 将异常类信息转为单据的错误信息
     */
    public static ValidationErrorInfo buildErrMessage(DynamicObject obj, KDBizException exp, int dataIndex,
                                                      int rowIndex) {
        // Wraps the exception's message and error code into an Error-level validation result for
        // pdm_ecn at the given data and row indexes. The exception must carry an error code, or
        // getErrorCode().getCode() fails.
        Object pkId = obj.getPkValue();
        ErrorLevel errorLevel = ErrorLevel.Error;
        String msg = exp.getMessage();
        return new ValidationErrorInfo("", pkId, dataIndex, rowIndex,
                exp.getErrorCode().getCode(), "pdm_ecn", msg, errorLevel);
    }

    public static String exeECNOp(DynamicObject dObject, boolean isImmediatelyExe, String opr){
        // Runs in two phases. The first checks each product row and collects per-BOM work in the
        // maps below; the second edits and saves the BOMs. Because nothing is stored before the
        // save calls further down, a KDBizException thrown during collection or editing leaves the
        // database as it was, although dObject already holds in-memory status changes. The
        // returned text lists rows skipped because a component's invalid date had already passed.
        DynamicObjectCollection pentrys = dObject.getDynamicObjectCollection("pentry");
        DynamicObjectCollection entrys = dObject.getDynamicObjectCollection("entry");
        String ecnbillno = dObject.getString("billno");
        String ecnId  = dObject.getString("id");
        // bom id
        List<Long> bomIds = new ArrayList<>();
        // 成本bom id
        List<Object> syncCostbomIds = new ArrayList<>();
        // All of these maps are keyed by BOM primary key. bomIds preserves first-seen order for
        // the second phase.
        Map<Long,DynamicObject> ECNmaps = new HashMap<>();
        Map<Long,List<DynamicObject>> addNewmaps = new HashMap<>();
        Map<Long,List<DynamicObject>> updatemaps = new HashMap<>();
        Map<Long, DynamicObject> versionCtrl = new HashMap<>();
        Map<Long, Date> validDateMaps = new HashMap<>();
        DynamicObject org = dObject.getDynamicObject("org");
        Date now = new Date();

        DynamicObject type = dObject.getDynamicObject("type");
        // A missing document type counts as ECN versions not enabled, which also switches off
        // immediate execution below.
        boolean isECNVersion = type != null && type.getBoolean("isecnversion");

        if( !isECNVersion && isImmediatelyExe ) //保存并执行 当ECN类型没有勾选【启用ECN版本】时，ECN立即执行应无效
            isImmediatelyExe = false;

        StringBuilder error = new StringBuilder();

        //遍历ECN生效分录
        for( int k = 0; k < pentrys.size(); k++) {
            DynamicObject pentry = pentrys.get(k);
            DynamicObject pbom = pentry.getDynamicObject("pentrybom");
            DynamicObject product = pentry.getDynamicObject("proentrymaterial");

            // Checked before the status test, so even an already executed product row throws when
            // its product is missing.
            if(product == null){
                String msg = String.format(ResManager.loadKDString("%1$s:第%2$s条产品分录，数据校验出错，产品编码不存在。", "ECNUtil_1", "mmc-pdm-common", new Object[0]),  ecnbillno,k + 1);
                throw new KDBizException(new ErrorCode("pdm-ecn", msg));
            }
            DynamicObject mater = product.getDynamicObject("masterid");
            String materialNum = mater.getString("number");

            // A product row is processed only while its status is "A". During immediate execution,
            // rows whose mode equals ECOPEntryExecModeEnum.DATE are also left for a later,
            // date-driven run.
            String pentryexecmode = pentry.getString("pentryexecmode");
            String pentryexecstatus = pentry.getString("pentryexecstatus");
            //分录执行状态必须为“未执行”才能执行
            if (!"A".equals(pentryexecstatus) ||
                    (isImmediatelyExe && ECOPEntryExecModeEnum.DATE.getValue().equals(pentryexecmode) )) {// 不是未执行状态 或 保存并执行才有效
                continue;
            }

            // The row is marked "B" with the current time before the remaining checks run. It can
            // be reset to "C" further down; it is persisted only by the update at the end.
            pentry.set("pentryexecstatus","B");
            pentry.set("pentryexecdate",now);

            if (pbom == null) {
                String msg = String.format(ResManager.loadKDString("%1$s:第%2$s条产品分录数据检验出错，该产品所属BOM可能不存在。", "ECNUtil_2", "mmc-pdm-common", new Object[0]),  ecnbillno,k + 1);
                throw new KDBizException(new ErrorCode("pdm-ecn", msg));
            }

            String ECNVersion = pentry.getString("pentryecn");
            if( StringUtils.isBlank( ECNVersion )){
                String msg = String.format(ResManager.loadKDString("%1$s:第%2$s条产品分录数据检验出错，ECN版本为空。", "ECNUtil_3", "mmc-pdm-common", new Object[0]),  ecnbillno,k + 1);
                throw new KDBizException(new ErrorCode("pdm-ecn", msg));
            }

            QFilter qFilter = null;
            QFilter qFilter1 = new QFilter("number", "=", ECNVersion);

            // Version ECN00 is looked up as a record attached to BOM id 0; every other number is
            // looked up under this row's BOM.
            if(!ECNVersion.equals("ECN00"))
                qFilter = new QFilter("bom", "=", pbom.getPkValue());
            else
                qFilter = new QFilter("bom", "=", 0L);

            DynamicObject ECN= BusinessDataServiceHelper.loadSingle("pdm_ecnversion", "id,number,name,bom,validdate,invaliddate",
                    new QFilter[]{qFilter,qFilter1});
            if(ECN == null ){
                String msg = String.format(ResManager.loadKDString("%1$s:第%2$s条产品分录数据检验出错，ECN版本可能不存在。", "ECNUtil_4", "mmc-pdm-common", new Object[0]),  ecnbillno,k + 1);
                throw new KDBizException(new ErrorCode("pdm-ecn", msg));
            }

            Date pentryvaliddate = pentry.getDate("pentryvaliddate");
            if(pentryvaliddate == null){
                String msg = String.format(ResManager.loadKDString("%1$s:第%2$s条产品分录，数据校验出错，ECN生效日期为空。", "ECNUtil_5", "mmc-pdm-common", new Object[0]),  ecnbillno,k + 1);
                throw new KDBizException(new ErrorCode("pdm-ecn", msg));
            }

            //分录变更方式
            List<DynamicObject> addnewCol = new ArrayList<>();
            List<DynamicObject> updateCol = new ArrayList<>();

            //分录版本管理
            String entryversioncontrol = pentry.getString("entryversioncontrol");
            DynamicObject pentrynewversion = pentry.getDynamicObject("pentrynewversion");
            // Control value "A" needs no new version, and any version set on the row is discarded.
            // Every other value requires one. entryversioncontrol must be non-null or equals
            // throws.
            if(pentrynewversion == null && !entryversioncontrol.equals("A")){
                String msg = String.format(ResManager.loadKDString("%1$s:第%2$s条产品分录，数据校验出错，新版本为空。", "ECNUtil_6", "mmc-pdm-common", new Object[0]), ecnbillno,k + 1);
                throw new KDBizException(new ErrorCode("pdm-ecn", msg));
            }

            if(entryversioncontrol.equals("A"))
                pentrynewversion = null;

            // BOM ids for the cost sync are collected here, before the component checks, so a BOM
            // whose row is later marked "C" is still included.
            Object pbomPkObj = pbom.getPkValue();
            if(!syncCostbomIds.contains(pbomPkObj))
                syncCostbomIds.add(pbomPkObj);

            Long pbomPk = (Long)pbom.getPkValue();

            boolean flag = true;
            //遍历组件分录
            for(int i=0; i<entrys.size(); ++i) {
                DynamicObject entry = entrys.get(i);
                String entrymode = entry.getString("entrymode");
                if(StringUtils.isBlank(entrymode)){
                    String msg = String.format(ResManager.loadKDString("%1$s:第%2$s条组件分录数据检验出错，行标识为空。", "ECNUtil_7", "mmc-pdm-common", new Object[0]),  ecnbillno,i + 1);
                    throw new KDBizException(new ErrorCode("pdm-ecn",msg));
                }

                if (StringUtils.equals("A", entrymode) || StringUtils.equals("C", entrymode) ||
                        StringUtils.equals("E", entrymode)) {
                    DynamicObject bom = entry.getDynamicObject("entrybom");
                    if (pbom.getPkValue().equals(bom.getPkValue())) {
                        // Mode "E" always goes to the insert/close list. Mode "A", or any mode
                        // when version control is "A", is treated as an insertion. Mode "C"
                        // becomes an in-place update only with control "B" or "C". Anything else
                        // is ignored.
                        if (!addnewCol.contains(entry) && StringUtils.equals("E", entrymode))
                            addnewCol.add(entry);
                        else if(!addnewCol.contains(entry) &&
                                (StringUtils.equals("A", entrymode) || StringUtils.equals("A", entryversioncontrol)))
                            addnewCol.add(entry);
                        else if(updateCol.contains(entry))
                            continue;
                        else if(StringUtils.equals("C", entrymode) &&
                                (StringUtils.equals("B", entryversioncontrol) ||  StringUtils.equals("C", entryversioncontrol) ))
                            updateCol.add(entry);
                        else
                            continue;

                        // A component whose invalid date is already past marks the whole product
                        // row "C" and clears its execution date. The clearing flag keeps its BOM
                        // out of the second phase, while the scan continues so every such
                        // component is reported.
                        Date invaliddate = entry.getDate("entryinvaliddate");
                        //判断，如果新增or修改的分录的【失效日期】＜当前日期，执行失败，分录的执行状态修改为【已失效】
                        if (invaliddate != null && invaliddate.compareTo(now) < 0) {//在当前日期前失效
                            error.append(
                                    String.format(ResManager.loadKDString("%1$s:第%2$s条产品分录，第%3$s条组件分录，“失效日期”＜“当前日期”，产品编码%4$s实施状态修改为已失效。",
                                            "ECNUtil_8", "mmc-pdm-common", new Object[0]), ecnbillno, k + 1, i + 1, materialNum)).append("\r\n");
                            pentry.set("pentryexecstatus", "C");
                            pentry.set("pentryexecdate", null);
                            flag = false;
                        }
                    }
                }
            }

            // Maps are keyed by BOM id, so a later product row for the same BOM replaces earlier
            // values, and the BOM is listed once.
            if(flag) {
                ECNmaps.put(pbomPk, ECN);
                if(!bomIds.contains(pbomPk))
                    bomIds.add(pbomPk);
                addNewmaps.put(pbomPk, addnewCol);// 新增分录放一起
                updatemaps.put(pbomPk, updateCol);
                versionCtrl.put(pbomPk, pentrynewversion);
                validDateMaps.put(pbomPk, pentryvaliddate);
            }

        }//end ECN生效分录
        List<DynamicObject> listBom = new ArrayList<>();
        List<DynamicObject> copyBoms = new ArrayList<>();

        for(Long bomid : bomIds){
            // An absent list is treated as empty, which makes addnewEntry or updateEntry return
            // null without it counting as an error.
            List<DynamicObject> addnewCol = addNewmaps.get(bomid) != null ? addNewmaps.get(bomid) : new ArrayList<>();
            List<DynamicObject> updateCol = updatemaps.get(bomid) != null ? updatemaps.get(bomid) : new ArrayList<>();

            DynamicObject ECN = ECNmaps.get(bomid);
            DynamicObject newVersion = versionCtrl.get(bomid);
            Date pentryvaliddate = validDateMaps.get(bomid);

             if(ECN == null){
                 String msg = ResManager.loadKDString("ECN版本为空，请检查数据正确性。", "ECNUtil_9", "mmc-pdm-common", new Object[0]);
                 throw new KDBizException(new ErrorCode("pdm-ecn", msg));
             }

            Boolean isAdd = Boolean.FALSE;//判断是否增加组件分录
            // The current time is passed as the effective date, which the two edit methods use in
            // ECN-version mode.
            DynamicObject bom = ECNUtil.addnewEntry(addnewCol, bomid, ECN, ecnbillno, ecnId, now, isECNVersion, pentryvaliddate);
            // Null with pending rows means addnewEntry hit a missing field or BOM and abandoned
            // its partial edits.
            if(bom == null && addnewCol.size() > 0){
                String msg = ResManager.loadKDString("数据检验出错，请检查数据的正确性。", "ECNUtil_10", "mmc-pdm-common", new Object[0]);
                throw new KDBizException(new ErrorCode("pdm-ecn", msg));
            }

            // When rows were inserted, updateEntry continues on the same in-memory BOM instead of
            // reloading it.
            if (addnewCol.size() > 0)
                isAdd = Boolean.TRUE;

            DynamicObject bom1 = ECNUtil.updateEntry(
                    updateCol, bomid, ECN, isAdd, bom, ecnbillno, ecnId, now, isECNVersion);
            if(bom1 == null && updateCol.size() > 0){
                String msg = ResManager.loadKDString("数据检验出错，请检查数据的正确性。", "ECNUtil_10", "mmc-pdm-common", new Object[0]);
                throw new KDBizException(new ErrorCode("pdm-ecn", msg));
            }
            // With no update rows, the BOM from addnewEntry, possibly null, is what gets saved or
            // copied.
            if(bom1 ==null)
                bom1 = bom;

            // With a new version the changes go into a copy built from the edited BOM. Otherwise
            // the edited BOM itself is saved, when there is one.
            if (newVersion != null) {
                DynamicObject copyBom = BOMCopyUtils.getCopyBom(bom1, newVersion);
                copyBoms.add(copyBom);
            }else if(bom1 != null){
                listBom.add(bom1);
            }
        }

        // Both arrays are saved whenever either has content, so one of the two calls may receive
        // an empty array. org must be non-null here because its key builds the cache name.
        if (listBom.size() > 0 || copyBoms.size() > 0){
            SaveServiceHelper.save(listBom.toArray(new DynamicObject[listBom.size()]));
            SaveServiceHelper.save(copyBoms.toArray(new DynamicObject[copyBoms.size()]));

            // 清除当前组织下制造BOM的基础数据缓存
            String cacheType = BaseDataCtrlCacheMrg.getType4BaseDataFilter();
            // The cache key joins the entity name with the organisation's primary key, and both
            // the control cache and the base data filter cache are cleared for it.
            String key = "pdm_mftbom"+org.getPkValue();
            BaseDataCtrlCacheMrg.clearCache(cacheType,key);

            BaseDataService baseDataService = new BaseDataService();
            baseDataService.clearBaseDataFilterCache("pdm_mftbom",(Long)org.getPkValue());
        }

        // Always runs, even when no BOM changed, so the product row statuses and execution dates
        // set above are stored.
        SaveServiceHelper.update(dObject);
        if("audit".equals(opr)){//只有单据审核时 才同步成本bom
            syncCostBom(syncCostbomIds);
        }
        // One line per expired component, each ending in CRLF; the result is an empty string when
        // there are none.
        return error.toString();
    }

    public static void syncCostBom(List<Object> bomIds){
        // Sends the entity name and BOM ids as a JSON string to the cost BOM sync service of the
        // macc/cad app. Any exception is caught and only logged, so callers never see a sync
        // failure.
        JSONObject params = new JSONObject();
        params.put("entity", "pdm_mftbom");
        params.put("bomIds", bomIds);

        try {
            DispatchServiceHelper.invokeBizService("macc","cad","syncCostBomService","syncCostBom", new Object[]{params.toJSONString()});
            log.warn("成本BOM同步调用成功");
        }
        catch(Exception ex){
            log.warn("成本BOM同步失败：" + ex.getMessage());
        }
    }

    public static Long getDynamicObjectId(DynamicObject dy){
        // Returns 0 for a null object or key, returns a Long key as is, and parses any other key
        // from its text; for example, a key "1001" gives 1001. A non-numeric key throws
        // NumberFormatException.
        if(dy == null || dy.getPkValue() == null)
            return 0L;
        Object pkValue = dy.getPkValue();
        if( pkValue instanceof Long){
            return (Long)pkValue;
        }
        return Long.parseLong(pkValue.toString());
    }
}
