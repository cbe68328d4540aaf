package kd.mmc.pdm.common.util;

import static kd.mmc.pdm.common.TestData.*;

import java.util.ArrayList;
import java.util.List;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.lang.Lang;
import kd.bos.orm.ORM;
import kd.bos.servicehelper.DispatchServiceHelper;

/** Data for the change-bill tests: org, user, BOMs, change BOMs, bills, cost service. */
final class ChangeBillFixtures {

    static DynamicObject org;
    static DynamicObject user;
    static DynamicObject bizApp;
    /**
     * This list is shared by all tests. reset() empties it so each test sees only its own calls.
     */
    static final List<String> COST_CALLS = new ArrayList<>();

    /** The remote cost-BOM service: records each call. */
    public static class CostService {
        public void syncCostBom(String json) {
            COST_CALLS.add(json);
        }
    }

    static void reset() {
        // The store is cleared before org and user are saved. RequestContext is then set from
        // their new ids.
        ORM.clearStore();
        COST_CALLS.clear();
        org = saved("bos_org");
        user = saved("bos_user", "number", "u1");
        RequestContext.set((Long) user.getPkValue(), (Long) org.getPkValue(), Lang.zh_CN);
        bizApp = saved("bos_devportal_bizapp", "number", "pdm", "orgfunc", "01");
        // The cost service is registered under cloud macc and app cad.
        DispatchServiceHelper.register("macc", "cad", "syncCostBomService", new CostService());
    }

    static DynamicObject mat(String number) {
        return saved("bd_materialmftinfo", "number", number);
    }

    /** A saved BOM (or change BOM) whose rows hold these materials, valid 2020-01-01 to 2099-12-31. */
    static DynamicObject bom(String entity, String number, DynamicObject... mats) {
        DynamicObject bom = newObject(entity, "number", number, "createorg", org);
        for (DynamicObject m : mats) {
            // Each row uses quantity type A and is valid from 2020-01-01 to 2099-12-31.
            row(bom, "entry", "entrymaterial", m, "entryqtytype", "A", "entryvaliddate", date("2020-01-01"),
                "entryinvaliddate", date("2099-12-31"));
        }
        return save(bom);
    }

    /** Adds a change row to a change BOM (not saved). */
    static DynamicObject changeRow(DynamicObject ecoBom, String mode, Object bomEntryId, Object... pairs) {
        // Defaults are set first, and the pairs are applied afterwards, so they can override them.
        return set(row(ecoBom, "entry", "entrymode", mode, "entrybomentryid", bomEntryId, "entryvaliddate",
            date("2024-01-01"), "entryinvaliddate", date("2099-12-31"), "acttime", date("2024-06-01")), pairs);
    }

    /** A bill with one product row per (control, BOM, change BOM, new version) quadruple. */
    static DynamicObject bill(String billno, Object... rows) {
        DynamicObject bill = newObject("pdm_bom_eco", "billno", billno, "org", org);
        DynamicObject type = saved("mpdm_bomtype");
        // rows is read in groups of four. A length that is not a multiple of four runs past the
        // array end. Product numbers come out as P0, P4, P8.
        for (int i = 0; i < rows.length; i += 4) {
            row(bill, "pentry", "bomtype", type, "entryversioncontrol", rows[i], "pentrybom", rows[i + 1],
                "ecobomid", ((DynamicObject) rows[i + 2]).getPkValue(), "pentrynewversion", rows[i + 3],
                "proentrymaterialid", mat("P" + i), "pentryvaliddate", date("2024-01-01"));
        }
        return save(bill);
    }

    /** Test input for the raw SQL: t_pdm_mftbom rows (id, org) for the next ids the ORM will give. */
    static void mftbomRowsForNextIds() {
        // This assumes ids are handed out consecutively from base. It covers 100 ids, base to base
        // + 99. The merge on fid replaces rows rather than duplicating them.
        long base = ORM.create().genLongId("pdm_mftbom");
        DB.execute(new DBRoute("scm"), "merge into t_pdm_mftbom key(fid) select x, ? from system_range(?, ?)",
            new Object[] {org.getPkValue(), base, base + 99});
    }

    static long useOrgRows(Object bomId) {
        // This counts the BOM's use-org rows for the fixture org. No row gives 0.
        return DB.query(new DBRoute("scm"), "select count(*) from t_pdm_mftbom_u where fdataid = "
            + bomId + " and fuseorgid = " + org.getPkValue(), rs -> rs.next() ? rs.getLong(1) : 0L);
    }
}
