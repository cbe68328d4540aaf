package kd.mmc.pdm.common.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.lang.Lang;
import kd.bos.orm.ORM;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/** Data for the change-bill tests: org, user, BOMs, change BOMs, bills, cost service. */
final class GroupC2Fixtures {

    static DynamicObject org;
    static DynamicObject user;
    static DynamicObject bizApp;
    static final List<String> COST_CALLS = new ArrayList<>();

    /** The remote cost-BOM service: records each call. */
    public static class CostService {
        public void syncCostBom(String json) {
            COST_CALLS.add(json);
        }
    }

    static void reset() {
        ORM.clearStore();
        COST_CALLS.clear();
        org = obj("bos_org");
        user = obj("bos_user", "number", "u1");
        RequestContext.set((Long) user.getPkValue(), (Long) org.getPkValue(), Lang.zh_CN);
        bizApp = obj("bos_devportal_bizapp", "number", "pdm", "orgfunc", "01");
        DispatchServiceHelper.register("macc", "cad", "syncCostBomService", new CostService());
    }

    static Date d(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text.length() > 10 ? text : text + " 00:00:00");
        } catch (Exception e) {
            throw new IllegalArgumentException(text);
        }
    }

    static DynamicObject set(DynamicObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            o.set((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static DynamicObject save(DynamicObject o) {
        SaveServiceHelper.save(new DynamicObject[] {o});
        return o;
    }

    static DynamicObject obj(String entity, Object... kv) {
        return save(set(ORM.create().newDynamicObject(entity), kv));
    }

    static DynamicObject load(Object pk, String entity) {
        return BusinessDataServiceHelper.loadSingle(pk, entity);
    }

    static DynamicObject mat(String number) {
        return obj("bd_materialmftinfo", "number", number);
    }

    /** A saved BOM (or change BOM) whose rows hold these materials, valid 2020-01-01 to 2099-12-31. */
    static DynamicObject bom(String entity, String number, DynamicObject... mats) {
        DynamicObject bom = set(ORM.create().newDynamicObject(entity), "number", number, "createorg", org);
        for (DynamicObject m : mats) {
            set(bom.getDynamicObjectCollection("entry").addNew(), "entrymaterial", m, "entryqtytype", "A",
                "entryvaliddate", d("2020-01-01"), "entryinvaliddate", d("2099-12-31"));
        }
        return save(bom);
    }

    /** Adds a change row to a change BOM (not saved). */
    static DynamicObject row(DynamicObject ecoBom, String mode, Object bomEntryId, Object... kv) {
        return set(set(ecoBom.getDynamicObjectCollection("entry").addNew(), "entrymode", mode,
            "entrybomentryid", bomEntryId, "entryvaliddate", d("2024-01-01"), "entryinvaliddate", d("2099-12-31"),
            "acttime", d("2024-06-01")), kv);
    }

    /** A bill with one product row per (control, BOM, change BOM, new version) quadruple. */
    static DynamicObject bill(String billno, Object... rows) {
        DynamicObject bill = set(ORM.create().newDynamicObject("pdm_bom_eco"), "billno", billno, "org", org);
        DynamicObject type = obj("mpdm_bomtype");
        for (int i = 0; i < rows.length; i += 4) {
            set(bill.getDynamicObjectCollection("pentry").addNew(), "bomtype", type, "entryversioncontrol", rows[i],
                "pentrybom", rows[i + 1], "ecobomid", ((DynamicObject) rows[i + 2]).getPkValue(),
                "pentrynewversion", rows[i + 3], "proentrymaterialid", mat("P" + i),
                "pentryvaliddate", d("2024-01-01"));
        }
        return save(bill);
    }

    /** Test input for the raw SQL: t_pdm_mftbom rows (id, org) for the next ids the ORM will give. */
    static void mftbomRowsForNextIds() {
        long base = ORM.create().genLongId("pdm_mftbom");
        DB.execute(new DBRoute("scm"), "merge into t_pdm_mftbom key(fid) select x, ? from system_range(?, ?)",
            new Object[] {org.getPkValue(), base, base + 99});
    }

    static long useOrgRows(Object bomId) {
        return DB.query(new DBRoute("scm"), "select count(*) from t_pdm_mftbom_u where fdataid = "
            + bomId + " and fuseorgid = " + org.getPkValue(), rs -> rs.next() ? rs.getLong(1) : 0L);
    }
}
