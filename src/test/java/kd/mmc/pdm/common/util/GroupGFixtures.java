package kd.mmc.pdm.common.util;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/** Stored bills for the form, data-set and filter tests. */
public class GroupGFixtures {

    /** Saves a pdm_mftbom (created by org 100) with one entry row per quantity, and loads it back. */
    public static DynamicObject bom(String number, String status, String yield, String validDate, String... qtys) {
        DynamicObject bom = BusinessDataServiceHelper.newDynamicObject("pdm_mftbom");
        bom.set("number", number);
        bom.set("status", status);
        bom.set("yieldrate", new BigDecimal(yield));
        bom.set("createorg", 100L);
        for (int i = 0; i < qtys.length; i++) {
            DynamicObject row = bom.getDynamicObjectCollection("entry").addNew();
            row.set("entryseq", i + 1);
            row.set("entryqty", new BigDecimal(qtys[i]));
            row.set("entryvaliddate", date(validDate));
            row.set("entryremark", "row" + (i + 1));
        }
        SaveServiceHelper.save(new DynamicObject[] {bom});
        return BusinessDataServiceHelper.loadSingle(bom.getPkValue(), "pdm_mftbom");
    }

    public static Date date(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
