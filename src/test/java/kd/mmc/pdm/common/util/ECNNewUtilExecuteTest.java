/*
 * Tests ECNNewUtil, which applies change BOMs to manufacturing BOMs when a change bill is
 * executed. Each product row names a version control mode: A and B change the BOM in place, and C
 * applies the change to a copy under a new version. The change rows close replaced rows, disable
 * rows or add new ones, sub-entries included. After audit, the helper sends the changed BOM ids to
 * the cost-BOM service in one call and writes a sync log. Other tests cover the sync filter on
 * orgs, bad change data, error building and moving transfer start dates.
 */
package kd.mmc.pdm.common.util;

import static kd.mmc.pdm.common.TestData.*;
import static kd.mmc.pdm.common.util.ChangeBillFixtures.*;
import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.entity.param.AppParam;
import kd.bos.entity.validate.ValidationErrorInfo;
import kd.bos.exception.KDBizException;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.bos.servicehelper.parameter.SystemParamServiceHelper;

public class ECNNewUtilExecuteTest {

    @Before
    public void setUp() {
        reset();
    }

    /**
     * Reloads the BOM so that assertions see what was stored, not the in-memory object.
     */
    private static DynamicObjectCollection rows(DynamicObject bom) {
        return load(bom).getDynamicObjectCollection("entry");
    }

    @Test
    public void exeECNOpAppliesChangeBomsInPlaceAndAsNewVersion() {
        DynamicObject m1 = mat("M1"), m2 = mat("M2"), m3 = mat("M3"), m4 = mat("M4");
        // control A: edit row 1 (step qty), disable row 2, add M4 with setup, workstation and rule rows
        DynamicObject bomA = bom("pdm_mftbom", "BOM-A", m1, m2);
        DynamicObjectCollection a = bomA.getDynamicObjectCollection("entry");
        DynamicObject ecoA = bom("pdm_ecobom", "ECO-A");
        // Change modes are C for an edit, E to disable a row and A to add, and an addition has the
        // source row id 0.
        DynamicObject edit = changeRow(ecoA, "C", id(a.get(0)), "entrymaterial", m3, "entryqtytype", "C");
        row(edit, "qtyentry", "qtyentrybatchendqty", BigDecimal.TEN);
        changeRow(ecoA, "E", id(a.get(1)));
        DynamicObject add = changeRow(ecoA, "A", 0L, "entrymaterial", m4, "entryqtytype", "A");
        row(add, "setupentry", "setupentryqty", BigDecimal.ONE, "setupentrysetuplocation", new LocaleString("L1"));
        row(add, "workstationentry", "workentryqty", BigDecimal.ONE);
        row(add, "subentryentity", "chararuleno", saved("pdm_chararule"));
        save(ecoA);
        // control B, no new version: edit row 1 and add M4
        DynamicObject bomB = bom("pdm_mftbom", "BOM-B", m1);
        DynamicObject ecoB = bom("pdm_ecobom", "ECO-B");
        changeRow(ecoB, "C", id(bomB.getDynamicObjectCollection("entry").get(0)), "entrymaterial", m3);
        changeRow(ecoB, "A", 0L, "entrymaterial", m4);
        save(ecoB);
        // control C with a new version: edit row 1, disable row 2, add M4, on a copy
        DynamicObject bomC = bom("pdm_mftbom", "BOM-C", m1, m2);
        DynamicObject ecoC = bom("pdm_ecobom", "ECO-C");
        changeRow(ecoC, "C", id(bomC.getDynamicObjectCollection("entry").get(0)), "entrymaterial", m3);
        changeRow(ecoC, "E", id(bomC.getDynamicObjectCollection("entry").get(1)));
        changeRow(ecoC, "A", 0L, "entrymaterial", m4);
        save(ecoC);
        DynamicObject version = saved("bd_bomversion_new", "number", "V2");
        // Three product rows, one for each control mode; only mode C carries a new version.
        DynamicObject bill = bill("ECO-1", "A", bomA, ecoA, null, "B", bomB, ecoB, null, "C", bomC, ecoC, version);
        mftbomRowsForNextIds();

        // An empty result means no row reported an error.
        assertEquals("", ECNNewUtil.exeECNOp(bill, false, "audit"));

        DynamicObjectCollection ra = rows(bomA);
        // BOM-A goes from 2 to 4 rows: the edited row closes at 2024-05-31 23:59:59, its M3
        // replacement follows it from 2024-06-01, the disabled row closes at the same time and M4
        // is appended with seq 4.
        assertEquals(4, ra.size());
        assertEquals(date("2024-05-31 23:59:59"), ra.get(0).getDate("entryinvaliddate"));
        assertEquals("ECO-1", ra.get(0).getString("entryecnno"));
        assertEquals("M3", ra.get(1).getString("entrymaterial.number"));
        assertEquals(date("2024-06-01"), ra.get(1).getDate("entryvaliddate"));
        assertEquals(BigDecimal.TEN, ra.get(1).getDynamicObjectCollection("qtyentry").get(0)
            .getBigDecimal("qtyentrybatchendqty"));
        assertEquals(date("2024-05-31 23:59:59"), ra.get(2).getDate("entryinvaliddate"));
        DynamicObject added = ra.get(3);
        assertEquals("M4", added.getString("entrymaterial.number"));
        assertEquals(4, added.getInt("seq"));
        assertEquals("L1", added.getDynamicObjectCollection("setupentry").get(0)
            .getLocaleString("setupentrysetuplocation").getLocaleValue());
        assertEquals(1, added.getDynamicObjectCollection("workstationentry").size());
        assertEquals(1, added.getDynamicObjectCollection("subentryentity").size());
        // The third change row is linked back to the id of the BOM row it added.
        assertEquals(added.getPkValue(), load(ecoA).getDynamicObjectCollection("entry").get(2).get("bomentry"));

        DynamicObjectCollection rb = rows(bomB);
        // Under control B, with no version, BOM-B is edited in place in the same way, from 1 row
        // to 3.
        assertEquals(3, rb.size());
        assertEquals(date("2024-05-31 23:59:59"), rb.get(0).getDate("entryinvaliddate"));
        assertEquals("M3", rb.get(1).getString("entrymaterial.number"));
        assertEquals(date("2024-06-01"), rb.get(1).getDate("entryvaliddate"));

        // Under control C the stored BOM-C keeps its 2 rows, and the copy found by version V2
        // holds all the changes.
        assertEquals(2, rows(bomC).size());
        DynamicObject copy = BusinessDataServiceHelper.loadSingle("pdm_mftbom", "id",
            new QFilter[] {new QFilter("version", "=", id(version))});
        DynamicObjectCollection rc = copy.getDynamicObjectCollection("entry");
        assertEquals(4, rc.size());
        assertEquals(date("2024-05-31 23:59:59"), rc.get(0).getDate("entryinvaliddate"));
        assertEquals("M3", rc.get(1).getString("entrymaterial.number"));
        assertEquals(date("2024-06-01"), rc.get(1).getDate("entryvaliddate"));
        assertEquals(date("2024-05-31 23:59:59"), rc.get(2).getDate("entryinvaliddate"));
        assertEquals("M4", rc.get(3).getString("entrymaterial.number"));
        assertEquals(1L, useOrgRows(id(copy)));

        // Adding the use-org data again leaves one row, so a repeated call does not duplicate it.
        ECNNewUtil.addUTableData(new DynamicObject[] {copy});
        assertEquals(1L, useOrgRows(id(copy)));

        // One cost call carries BOM-A and the version copy, in that order, and the log keeps the
        // bill number.
        assertEquals(1, COST_CALLS.size());
        assertTrue(COST_CALLS.get(0).contains("\"bomIds\":[" + id(bomA) + "," + id(copy) + "]"));
        assertEquals("ECO-1", BusinessDataServiceHelper.load("pdm_costbomsynclog", "id", null)[0].get("billno"));
    }

    @Test
    public void exeECNOpAppliesEveryProductRowOfOneBom() {
        DynamicObject m2 = mat("M2"), m3 = mat("M3");
        DynamicObject bomD = bom("pdm_mftbom", "BOM-D", mat("M1"));
        DynamicObject eco1 = bom("pdm_ecobom", "ECO-D1"), eco2 = bom("pdm_ecobom", "ECO-D2");
        changeRow(eco1, "A", 0L, "entrymaterial", m2);
        changeRow(eco2, "A", 0L, "entrymaterial", m3);
        save(eco1);
        save(eco2);
        // a change BOM with no A, C or E row leaves its BOM as it is
        DynamicObject bomE = bom("pdm_mftbom", "BOM-E", mat("M1"));
        DynamicObject eco3 = bom("pdm_ecobom", "ECO-E");
        changeRow(eco3, "B", id(bomE.getDynamicObjectCollection("entry").get(0)));
        save(eco3);
        // The changes are applied under a save operation as well as under audit.
        assertEquals("", ECNNewUtil.exeECNOp(bill("ECO-2", "A", bomD, eco1, null, "A", bomD, eco2, null,
            "B", bomE, eco3, null), false, "save"));
        assertEquals(1, rows(bomE).size());
        DynamicObjectCollection rd = rows(bomD);
        assertEquals(3, rd.size());
        assertEquals("M2", rd.get(1).getString("entrymaterial.number"));
        assertEquals("M3", rd.get(2).getString("entrymaterial.number"));
    }

    @Test
    public void syncCostBomDropsOrgsWithSyncOffAndSwallowsAFailedCall() {
        DynamicObject org2 = saved("bos_org");
        AppParam param = new AppParam();
        param.setAppId(bizApp.getPkValue().toString());
        param.setViewType("01");
        param.setOrgId((Long) org2.getPkValue());
        param.setActBookId(0L);
        SystemParamServiceHelper.putAppParameter(param, Collections.singletonMap("issynccostbom", "false"));
        DynamicObject b1 = bom("pdm_mftbom", "B1"), b2 = save(set(bom("pdm_mftbom", "B2"), "createorg", org2));
        List<Object> ids = new ArrayList<>(Arrays.asList(id(b1), id(b2)));

        ECNNewUtil.syncCostBom(ids, "ECO-4", Arrays.asList(b1, b2));
        // The caller's id list is changed in place: B2's id is removed, and only B1 goes to the
        // cost call.
        assertEquals(Collections.singletonList(id(b1)), ids);
        assertTrue(COST_CALLS.get(0).contains("\"bomIds\":[" + id(b1) + "]"));
        DynamicObject log = BusinessDataServiceHelper.load("pdm_costbomsynclog", "id", null)[0];
        // The log records status 0, the module, the bill number and the current user as creator.
        assertEquals("0", log.get("status"));
        assertEquals("pdm_eco", log.get("moduler"));
        assertEquals("ECO-4", log.get("billno"));
        assertEquals(id(user), log.get("creator.id"));

        // A plain object as the service makes the call fail; syncCostBom swallows the failure and
        // writes no second log row.
        DispatchServiceHelper.register("macc", "cad", "syncCostBomService", new Object());
        ECNNewUtil.syncCostBom(ids, "ECO-5", Arrays.asList(b1));
        assertEquals(1, BusinessDataServiceHelper.load("pdm_costbomsynclog", "id", null).length);
    }

    @Test
    public void exeECNOpRejectsBadChangeData() {
        DynamicObject m1 = mat("M1");
        DynamicObject bomX = bom("pdm_mftbom", "BOM-X", m1);
        DynamicObject bad = bom("pdm_ecobom", "E1");
        // The row's acttime falls after its invalid date, which is what the date check reports.
        changeRow(bad, "A", 0L, "entrymaterial", m1, "acttime", date("2030-01-01"),
            "entryinvaliddate", date("2025-01-01"));
        save(bad);
        DynamicObject noMaterial = bill("ECO-E4", "A", bomX, bad, null);
        set(noMaterial.getDynamicObjectCollection("pentry").get(0), "proentrymaterial", mat("P"),
            "proentrymaterialid", null);
        DynamicObject noBom = bill("ECO-E5", "A", null, bad, null);
        set(noBom.getDynamicObjectCollection("pentry").get(0), "pentryecn", "ECN01");
        Object[][] cases = {
            {bill("ECO-E1", "A", bomX, bom("pdm_ecobom", "E0"), null), "ECO-E1:第1条产品分录的组件分录为空，不允许变更。"},
            {bill("ECO-E2", "A", bomX, bad, null),
                "BOM[BOM-X]:第2条组件清单的生效日期[2030-01-01 00:00:00]大于组件清单的失效日期[2025-01-01 00:00:00]。"},
            {bill("ECO-E3", "C", bomX, bad, null), "ECO-E3:第1条产品分录，数据校验出错，新版本为空。"},
            {noMaterial, "ECO-E4:第1条产品分录，数据校验出错，产品编码不存在。"},
            {noBom, "ECO-E5:第1条产品分录数据检验出错，该产品所属BOM可能不存在。"}};
        // Each bad bill must throw, and the error info built from that exception keeps the same
        // message with the module's code and title.
        for (Object[] c : cases) {
            DynamicObject bill = (DynamicObject) c[0];
            try {
                ECNNewUtil.exeECNOp(bill, false, "audit");
                fail();
            } catch (KDBizException e) {
                assertEquals(c[1], e.getMessage());
                ValidationErrorInfo info = ECNNewUtil.buildErrMessage(bill, e, 0, 1);
                assertEquals("pdm-bom-eco", info.getErrorCode());
                assertEquals("pdm_bom_eco", info.getTitle());
                assertEquals(c[1], info.getMessage());
            }
        }
        // No bad bill changed BOM-X or reached the cost service.
        assertEquals(1, rows(bomX).size());
        assertTrue(COST_CALLS.isEmpty());
        // equal valid and invalid dates pass
        ECNNewUtil.validateBomEntry(bomX, set(bomX.getDynamicObjectCollection("entry").get(0),
            "entryvaliddate", date("2099-12-31")));
    }

    @Test
    public void updateEcoBomTransDateMovesEachStartDate() {
        // Adding days moves each start date forward across the month end: 2024-01-30 plus 3 gives
        // 2024-02-02, while a row with no start date stays empty.
        DynamicObject eco = bom("pdm_ecobom", "E");
        changeRow(eco, "A", 0L, "transtartdate", date("2024-01-30"));
        changeRow(eco, "A", 0L);
        save(eco);
        ECNNewUtil.updateEcoBomTransDate(eco, 3);
        set(eco.getDynamicObjectCollection("entry").get(1), "transtartdate", date("2025-01-01"));
        ECNNewUtil.updateEcoBomTransDate(eco, 0);
        // After the zero-day call the reloaded second row still has no start date, so the
        // in-memory value set before it was not stored by that call.
        DynamicObjectCollection r = load(eco).getDynamicObjectCollection("entry");
        assertEquals(date("2024-02-02"), r.get(0).getDate("transtartdate"));
        assertNull(r.get(1).getDate("transtartdate"));
    }
}
