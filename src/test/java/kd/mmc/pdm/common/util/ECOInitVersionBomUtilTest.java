/*
 * Checks how ECO change BOMs become initial-version manufacturing BOMs, using the fixtures in
 * ChangeBillFixtures. The first test audits a change bill and then reads back several results: the
 * new pdm_mftbom with its head fields and rows, the change BOM's new status, the bill's pentry
 * link and the recorded cost call. The second test shows that a row whose valid date is after its
 * invalid date stops creation with a pdm-bom-eco error and saves nothing. It also shows that a
 * save-time write-back stamps the ECN number without any cost call.
 */
package kd.mmc.pdm.common.util;

import static kd.mmc.pdm.common.TestData.*;
import static kd.mmc.pdm.common.util.ChangeBillFixtures.*;
import static org.junit.Assert.*;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.exception.KDBizException;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class ECOInitVersionBomUtilTest {

    @Before
    public void setUp() {
        // Resets the shared fixture state, including COST_CALLS, which the second test expects to
        // be empty.
        reset();
    }

    @Test
    public void initVersionBomIsBuiltFromChangeBomAndWrittenBack() {
        DynamicObject m1 = mat("M1"), m2 = mat("M2");
        DynamicObject eco = bom("pdm_ecobom", "BOM-D-1");
        set(eco, "status", "A", "yieldrate", new BigDecimal("0.9"));
        // This row has quantity type C with a batch-quantity sub-row and a setup sub-row. The
        // audited BOM is expected to keep the quantity sub-row, drop the setup one and clear group
        // number G1.
        DynamicObject step = changeRow(eco, "A", 0L, "entrymaterial", m1, "entryqtytype", "C", "entrygroupno", "G1");
        row(step, "qtyentry", "qtyentrybatchendqty", BigDecimal.TEN);
        row(step, "setupentry", "setupentryqty", BigDecimal.ONE);
        // This row has quantity type A, so the reverse is expected: no quantity sub-rows, while
        // its setup location, workstation row and remark carry over.
        DynamicObject plain = changeRow(eco, "A", 0L, "entrymaterial", m2, "entryqtytype", "A",
            "entryremark", new LocaleString("R"));
        row(plain, "setupentry", "setupentryqty", BigDecimal.ONE, "setupentrysetuplocation", new LocaleString("L1"));
        row(plain, "workstationentry", "workentryqty", BigDecimal.ONE);
        save(eco);
        // The bill gets two pentry rows, the first pointing at eco and the second at another
        // change BOM, E2; the BOM type is read from the first.
        DynamicObject bill = bill("ECO-2", "D", null, eco, null, "D", null, bom("pdm_ecobom", "E2"), null);
        DynamicObject type = bill.getDynamicObjectCollection("pentry").get(0).getDynamicObject("bomtype");
        mftbomRowsForNextIds();

        // Audits a freshly loaded copy of the bill rather than the in-memory one.
        ECNNewUtil.exeECNOp(load(bill), false, "audit");

        DynamicObject bom = BusinessDataServiceHelper.loadSingle("pdm_mftbom", "id",
            new QFilter[] {new QFilter("number", "=", "BOM-D-1")});
        // Creator, auditor and modifier are all expected to be the fixture user.
        for (String f : new String[] {"creator", "auditor", "modifier"}) {
            assertEquals(user.getPkValue(), bom.get(f + ".id"));
        }
        assertEquals("C", bom.getString("status"));
        assertEquals("1", bom.getString("enable"));
        assertEquals(type.getPkValue(), bom.get("type.id"));
        assertEquals(org.getPkValue(), bom.get("createorg.id"));
        assertEquals(new BigDecimal("0.9"), bom.get("yieldrate"));
        DynamicObjectCollection rows = bom.getDynamicObjectCollection("entry");
        assertEquals(2, rows.size());
        DynamicObject r1 = rows.get(0), r2 = rows.get(1);
        assertEquals("M1", r1.getString("entrymaterial.number"));
        assertEquals("", r1.getString("entrygroupno"));
        assertEquals(1, r1.getDynamicObjectCollection("qtyentry").size());
        assertEquals(0, r1.getDynamicObjectCollection("setupentry").size());
        // Row seq is 1-based, so the second component row has seq 2.
        assertEquals(2, r2.getInt("seq"));
        assertEquals(0, r2.getDynamicObjectCollection("qtyentry").size());
        assertEquals("L1", r2.getDynamicObjectCollection("setupentry").get(0)
            .getLocaleString("setupentrysetuplocation").getLocaleValue());
        assertEquals("R", r2.getLocaleString("entryremark").getLocaleValue());
        assertEquals(1, r2.getDynamicObjectCollection("workstationentry").size());
        // Both new rows carry the change bill's number as their ECN number.
        assertEquals("ECO-2", r1.getString("entryecnno"));
        assertEquals("ECO-2", r2.getString("entryecnno"));
        // Exactly one use-org row is expected for the new BOM.
        assertEquals(1L, useOrgRows(bom.getPkValue()));

        // The source change BOM is itself switched to status C and enabled by the audit.
        DynamicObject ecoAfter = load(eco);
        assertEquals("C", ecoAfter.getString("status"));
        assertEquals("1", ecoAfter.getString("enable"));
        DynamicObjectCollection pentry = load(bill).getDynamicObjectCollection("pentry");
        // Only the pentry row that referenced eco is pointed at the new BOM; the E2 row keeps its
        // own BOM.
        assertEquals(bom.getPkValue(), pentry.get(0).get("pentrybom.id"));
        assertEquals("E2", pentry.get(1).getString("pentrybom.number"));
        // The first recorded cost call must name the new BOM's id inside brackets.
        assertTrue(COST_CALLS.get(0).contains("[" + bom.getPkValue() + "]"));
    }

    @Test
    public void invalidRowStopsTheNewBomAndOnlyAuditSyncsCost() {
        DynamicObject eco = bom("pdm_ecobom", "BOM-D-2");
        // The valid date 2030-01-01 falls after the invalid date 2025-01-01, which makes the row
        // invalid.
        changeRow(eco, "A", 0L, "entryvaliddate", date("2030-01-01"), "entryinvaliddate", date("2025-01-01"));
        String ecoId = save(eco).getPkValue().toString();
        try {
            ECOInitVersionBomUtil.createInitVersionBom(ecoId, org, null, 0, "ECO-3");
            fail();
        } catch (KDBizException e) {
            assertEquals("pdm-bom-eco", e.getErrorCode().getCode());
            // The message names the BOM number and the row by its 1-based position, then the
            // offending valid date.
            assertTrue(e.getMessage(), e.getMessage().startsWith("BOM[BOM-D-2]:第1条组件清单的生效日期[2030-01-01"));
        }
        // The failure leaves no pdm_mftbom at all, not even a partial head.
        assertEquals(0, BusinessDataServiceHelper.load("pdm_mftbom", "id", null).length);

        // A manufacturing BOM with the same number and one M1 row is the target that the save-time
        // write-back stamps with ECO-3.
        DynamicObject bom = bom("pdm_mftbom", "BOM-D-2", mat("M1"));
        ECOInitVersionBomUtil.backWriteECNnum(ecoId, "ECO-3", "save");
        assertEquals("ECO-3", load(bom).getDynamicObjectCollection("entry").get(0)
            .get("entryecnno"));
        // Neither the failed creation nor the save-time write-back records a cost call.
        assertTrue(COST_CALLS.isEmpty());
    }
}
