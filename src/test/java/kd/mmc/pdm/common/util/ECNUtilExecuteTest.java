/*
 * Tests ECNUtil, which executes change bills on manufacturing BOMs, against a store reset before
 * each test, with the request user set and a recording cost-BOM service registered. Helpers build
 * stored materials and BOMs, a bill with a type flag for version mode, product rows that each
 * point to a BOM under a control mode, and component change rows that point to a BOM row or to
 * none. The run helper saves and reloads the bill before executing it, so every row has an id. The
 * tests check the resulting row order and dates, the copies made under a new version, sub-row
 * merging, how validation stops the run, and the cost sync after audit.
 */
package kd.mmc.pdm.common.util;

import static kd.mmc.pdm.common.TestData.*;
import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.validate.ErrorLevel;
import kd.bos.entity.validate.ValidationErrorInfo;
import kd.bos.exception.KDBizException;
import kd.bos.lang.Lang;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.DispatchServiceHelper;

public class ECNUtilExecuteTest {

    /**
     * Closed rows end one second before the date that replaces them, with milliseconds dropped: EV
     * at 10:00:00.500 gives 09:59:59.000, and PV at 08:00:00.000 gives 07:59:59.000.
     */
    static final Date EV = date("2031-06-01 10:00:00.500"), PV = date("2031-05-01 08:00:00.000"), END = date("2099-01-01");

    /** The remote cost-BOM service; it keeps what it receives, or fails when told to. */
    public static class CostBomService {
        /**
         * The JSON payloads received, one for each sync call.
         */
        final List<String> got = new ArrayList<>();
        boolean fail;

        public void syncCostBom(String json) {
            if (fail) {
                throw new IllegalStateException("remote down");
            }
            got.add(json);
        }
    }

    DynamicObject user, org, unit, ecn00, c1, c2, c3;
    CostBomService service = new CostBomService();

    @Before
    public void setUp() {
        // Clearing the store first makes all ids and counts start fresh.
        ORM.clearStore();
        user = saved("bos_user", "number", "u1");
        // Sets the request user, so copies and logs made during execution name this user as
        // creator.
        RequestContext.set((Long) user.getPkValue(), 0L, Lang.zh_CN);
        org = saved("bos_org");
        unit = saved("bd_measureunits");
        ecn00 = saved("pdm_ecnversion", "number", "ECN00");
        c1 = material("C1");
        c2 = material("C2");
        c3 = material("C3");
        // Registers this instance, so the tests can read what it received or make it fail.
        DispatchServiceHelper.register("macc", "cad", "syncCostBomService", service);
    }

    /** A stored manufacturing material with its stored master material of the same number. */
    static DynamicObject material(String number) {
        // The master material has the same number, so rows show C1 and the like through
        // entrymaterial.number.
        return saved("bd_materialmftinfo", "number", number, "masterid", saved("bd_material", "number", number));
    }

    /**
     * Each component row has quantity type A, a numerator of 1 and is valid from 2020-01-01 to
     * END; the product material is P plus the BOM number, such as PB3.
     */
    DynamicObject bom(String number, DynamicObject... comps) {
        DynamicObject bom = newObject("pdm_mftbom", "number", number, "createorg", org,
            "material", material("P" + number));
        for (DynamicObject comp : comps) {
            row(bom, "entry", "entrymaterial", comp, "entryqtytype", "A", "entryqtynumerator", BigDecimal.ONE,
                "entryvaliddate", date("2020-01-01"), "entryinvaliddate", END);
        }
        return save(bom);
    }

    /**
     * The type's isecnversion flag switches the bill to version mode.
     */
    DynamicObject bill(boolean ecnVersion) {
        return newObject("pdm_ecn", "billno", "ECN-1", "org", org,
            "type", saved("pdm_ecotype", "isecnversion", ecnVersion));
    }

    DynamicObject product(DynamicObject bill, DynamicObject bom, String ctrl, DynamicObject version, String ecn) {
        // Product rows start with exec mode A, status A and valid date PV; a row with no BOM gets
        // the product material PX.
        return row(bill, "pentry", "pentrybom", bom, "proentrymaterial", bom == null ? material("PX") : bom.get("material"),
            "entryversioncontrol", ctrl, "pentrynewversion", version, "pentryexecmode", "A", "pentryexecstatus", "A",
            "pentryecn", ecn, "pentryvaliddate", PV);
    }

    /** A component change row on the BOM row at rowIdx (-1: none). */
    DynamicObject change(DynamicObject bill, String mode, DynamicObject bom, int rowIdx, DynamicObject comp, Object... more) {
        // A negative index gives source id 0, so the row is a pure addition; every change row has
        // numerator 5 and is valid from EV.
        Object src = rowIdx < 0 ? 0L : bom.getDynamicObjectCollection("entry").get(rowIdx).getPkValue();
        return set(row(bill, "entry", "entrymode", mode, "entrybom", bom, "entrybomentryid", src, "entrymaterial", comp,
            "entryunit", unit, "entryqtytype", "A", "entryqtynumerator", new BigDecimal("5"), "entryqtydenominator",
            BigDecimal.ONE, "entryvaliddate", EV, "entryinvaliddate", END), more);
    }

    String run(DynamicObject bill, boolean immediate, String opr) {
        // Saving and reloading gives the bill and its rows ids, which the execution writes back
        // onto BOM rows.
        return ECNUtil.exeECNOp(saveAndLoad(bill), immediate, opr);
    }

    static DynamicObjectCollection rows(DynamicObject obj, String entry) {
        return load(obj).getDynamicObjectCollection(entry);
    }

    /**
     * Lists each row as number/seq, separated by spaces, so one string shows both order and
     * numbering.
     */
    static String materials(DynamicObjectCollection rows) {
        StringBuilder text = new StringBuilder();
        for (DynamicObject row : rows) {
            text.append(row.getString("entrymaterial.number")).append('/').append(row.getInt("seq")).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void executesBillOnItsBoms() {
        // B1 is under control A, B2 under control B with version V2 and ECN01, which is tied to
        // B2, and B3 gets an addition whose invalid date, 2021-01-01, is already past.
        DynamicObject b1 = bom("B1", c1, c2), b2 = bom("B2", c1), b3 = bom("B3", c1);
        DynamicObject ecn01 = saved("pdm_ecnversion", "number", "ECN01", "bom", b2);
        DynamicObject v2 = saved("bd_bomversion_new", "number", "V2");
        DynamicObject bill = bill(false);
        product(bill, b1, "A", null, "ECN00");
        product(bill, b2, "B", v2, "ECN01");
        product(bill, b3, "A", null, "ECN00");
        change(bill, "A", b1, 0, c3);
        change(bill, "E", b1, 1, null);
        change(bill, "C", b2, 0, c1);
        change(bill, "A", b3, -1, c3, "entryinvaliddate", date("2021-01-01"));
        Date before = new Date();
        String msg = run(bill, false, "audit");

        // control A: edited in place, the new row right after the one it replaces
        DynamicObjectCollection r1 = rows(b1, "entry");
        // The C3 row is placed right after C1, which closes at EV less one second; the disabled C2
        // moves to seq 3 and closes at PV less one second.
        assertEquals("C1/1 C3/2 C2/3", materials(r1));
        assertEquals(date("2031-06-01 09:59:59.000"), r1.get(0).getDate("entryinvaliddate"));
        assertEquals(EV, r1.get(1).getDate("entryvaliddate"));
        assertEquals(date("2031-05-01 07:59:59.000"), r1.get(2).getDate("entryinvaliddate"));
        for (DynamicObject r : r1.subList(1, 3)) {
            assertEquals("ECN-1", r.getString("entryecnno"));
            assertEquals(bill.getString("id"), r.getString("entryecnid"));
        }
        // The new row's ECN version is the one named on the product row, ECN00.
        assertEquals(ecn00.getPkValue(), r1.get(1).get("entryecn.id"));
        // control B: the stored BOM is kept, a copy with new ids carries the new version and the edit
        assertEquals(0, BigDecimal.ONE.compareTo(rows(b2, "entry").get(0).getBigDecimal("entryqtynumerator")));
        DynamicObject copy = BusinessDataServiceHelper.loadSingle("pdm_mftbom", "id",
            new QFilter[] {new QFilter("version", "=", v2.getPkValue())});
        assertNotEquals(b2.getPkValue(), copy.getPkValue());
        assertEquals(ecn01.getPkValue(), copy.get("ecn.id"));
        assertEquals(user.getPkValue(), copy.get("creator.id"));
        DynamicObject cr = copy.getDynamicObjectCollection("entry").get(0);
        assertNotEquals(b2.getDynamicObjectCollection("entry").get(0).getPkValue(), cr.getPkValue());
        assertEquals(0, new BigDecimal("5").compareTo(cr.getBigDecimal("entryqtynumerator")));
        assertEquals("ECN-1", cr.getString("entryecnno"));
        // the expired row: product row 3 reported and set to C, its BOM untouched
        assertEquals(1, rows(b3, "entry").size());
        DynamicObjectCollection ps = rows(bill, "pentry");
        for (int i = 0; i < 2; i++) {
            assertEquals("B", ps.get(i).getString("pentryexecstatus"));
            assertFalse(ps.get(i).getDate("pentryexecdate").before(before));
        }
        assertEquals("C", ps.get(2).getString("pentryexecstatus"));
        assertNull(ps.get(2).getDate("pentryexecdate"));
        assertTrue(msg, msg.startsWith("ECN-1:第3条产品分录，第4条组件分录") && msg.contains("PB3"));
        // audit: every BOM reached goes to the cost-BOM service
        assertEquals(1, service.got.size());
        for (DynamicObject b : Arrays.asList(b1, b2, b3)) {
            assertTrue(service.got.get(0).contains(b.getPkValue().toString()));
        }
    }

    @Test
    public void editUnderControlAAddsARowAndUnmatchedRowsAppend() {
        // The edit closes row 0 at EV less one second and adds its copy with numerator 5 as seq 2;
        // the addition with no source row goes to the end as seq 4, and C2 keeps END.
        DynamicObject b = bom("B1", c1, c2), unchanged = bom("B2", c1);
        DynamicObject bill = bill(false);
        product(bill, b, "A", null, "ECN00");
        product(bill, unchanged, "A", null, "ECN00");
        change(bill, "C", b, 0, c1);
        change(bill, "A", b, -1, c3);
        // A save runs the changes but never syncs cost BOMs, and a BOM with no change rows keeps
        // its single row.
        assertEquals("", run(bill, false, "save"));
        assertEquals(1, rows(unchanged, "entry").size());
        DynamicObjectCollection r = rows(b, "entry");
        assertEquals("C1/1 C1/2 C2/3 C3/4", materials(r));
        assertEquals(0, BigDecimal.ONE.compareTo(r.get(0).getBigDecimal("entryqtynumerator")));
        assertEquals(date("2031-06-01 09:59:59.000"), r.get(0).getDate("entryinvaliddate"));
        assertEquals(0, new BigDecimal("5").compareTo(r.get(1).getBigDecimal("entryqtynumerator")));
        assertEquals(END, r.get(2).getDate("entryinvaliddate"));
        assertTrue(service.got.isEmpty());
    }

    @Test
    public void versionModeRunsImmediateRowsAtRunTime() {
        DynamicObject b1 = bom("B1", c1), b2 = bom("B2", c1);
        // In version mode run at once, the product row with exec mode B is not executed and keeps
        // status A, so B1 is not changed.
        DynamicObject bill = bill(true);
        product(bill, b1, "A", null, "ECN00").set("pentryexecmode", "B");
        product(bill, b2, "A", null, "ECN00");
        change(bill, "A", b1, 0, c3);
        change(bill, "A", b2, 0, c3);
        run(bill, true, "save");
        assertEquals(1, rows(b1, "entry").size());
        DynamicObjectCollection ps = rows(bill, "pentry");
        assertEquals("A", ps.get(0).getString("pentryexecstatus"));
        DynamicObjectCollection r = rows(b2, "entry");
        assertEquals("C1/1 C3/2", materials(r));
        // The original row keeps END here, and the added row is valid from the product row's exec
        // date.
        assertEquals(END, r.get(0).getDate("entryinvaliddate"));
        assertEquals(ps.get(1).getDate("pentryexecdate"), r.get(1).getDate("entryvaliddate"));
    }

    @Test
    public void subRowsAreCopiedMergedOrReplaced() {
        // Row 0 has two setup rows and a batch row under quantity type A; row 1 has a batch row
        // under type C.
        DynamicObject b = newObject("pdm_mftbom", "number", "B1", "createorg", org);
        DynamicObject r0 = row(b, "entry", "entrymaterial", c1, "entryqtytype", "A");
        row(r0, "setupentry", "seq", 1, "setupentryqty", BigDecimal.ONE);
        row(r0, "setupentry", "seq", 2, "setupentryqty", new BigDecimal("2"));
        row(r0, "qtyentry", "qtyentrybatchendqty", BigDecimal.TEN);
        DynamicObject r1 = row(b, "entry", "entrymaterial", c2, "entryqtytype", "C");
        row(r1, "qtyentry", "qtyentrybatchendqty", BigDecimal.TEN);
        save(b);
        DynamicObject bill = bill(false);
        DynamicObject a1 = change(bill, "A", b, -1, c3, "entryqtytype", "C");
        row(a1, "qtyentry", "qtyentrybatchendqty", new BigDecimal("20"));
        DynamicObject a2 = change(bill, "A", b, -1, c3);
        row(a2, "setupentry", "setupentryqty", new BigDecimal("4"));
        DynamicObject u0 = change(bill, "C", b, 0, c1);
        row(u0, "setupentry", "setupentrysrcid", r0.getDynamicObjectCollection("setupentry").get(0).getPkValue(),
            "setupentryqty", new BigDecimal("7"));
        row(u0, "setupentry", "setupentryqty", new BigDecimal("9"));
        DynamicObject u1 = change(bill, "C", b, 1, c2, "entryqtytype", "C");
        row(u1, "qtyentry", "qtyentrybatchendqty", new BigDecimal("30"));
        row(u1, "qtyentry", "qtyentrybatchendqty", new BigDecimal("40"));

        // The two additions are applied first, and the edits are then made on the result of that
        // call.
        DynamicObject added = ECNUtil.addnewEntry(Arrays.asList(a1, a2), b.getPkValue(), ecn00, "ECN-1", "7", EV, false, PV);
        DynamicObject edited = ECNUtil.updateEntry(Arrays.asList(u0, u1), b.getPkValue(), ecn00, true, added, "ECN-1", "7", EV, false);
        DynamicObjectCollection r = edited.getDynamicObjectCollection("entry");
        // The edited rows keep seqs 1 and 2, and the two additions follow as 3 and 4.
        assertEquals("C1/1 C2/2 C3/3 C3/4", materials(r));
        // The setup row linked by setupentrysrcid takes quantity 7 and keeps seq 1; the unlinked
        // stored row at seq 2 is dropped, the new one is added as 9 with seq 3, and with type A no
        // batch rows remain.
        assertEquals("7/1 9/3 |", sub(r.get(0)));
        // For a type C row the batch rows are replaced by the change rows' 30 and 40.
        assertEquals("| 30 40", sub(r.get(1)));
        assertEquals("| 20", sub(r.get(2)));
        assertEquals("4/1 |", sub(r.get(3)));
    }

    /** setup rows as qty/seq, then the batch end quantities */
    static String sub(DynamicObject row) {
        StringBuilder text = new StringBuilder();
        for (DynamicObject s : row.getDynamicObjectCollection("setupentry")) {
            text.append(s.getBigDecimal("setupentryqty").intValue()).append('/').append(s.getInt("seq")).append(' ');
        }
        text.append('|');
        for (DynamicObject q : row.getDynamicObjectCollection("qtyentry")) {
            text.append(' ').append(q.getBigDecimal("qtyentrybatchendqty").intValue());
        }
        return text.toString();
    }

    @Test
    public void invalidProductRowsStopTheRun() {
        // ECN01 is tied to B1, so using it on B2's product row fails the ECN version check.
        DynamicObject b1 = bom("B1", c1), b2 = bom("B2", c1);
        saved("pdm_ecnversion", "number", "ECN01", "bom", b1);
        DynamicObject noBom = bill(false);
        product(noBom, null, "A", null, "ECN00");
        DynamicObject badEcn = bill(false);
        product(badEcn, b1, "A", null, "ECN00");
        product(badEcn, b2, "A", null, "ECN01");
        change(badEcn, "A", b1, 0, c3);
        String[] expected = {"ECN-1:第1条产品分录数据检验出错，该产品所属BOM可能不存在。", "ECN-1:第2条产品分录数据检验出错，ECN版本可能不存在。"};
        DynamicObject[] bills = {noBom, badEcn};
        for (int i = 0; i < 2; i++) {
            try {
                run(bills[i], false, "audit");
                fail();
            } catch (KDBizException e) {
                assertEquals(expected[i], e.getMessage());
                // The error info carries the bill's id, the given row index, the module's code and
                // title, and error level.
                ValidationErrorInfo info = ECNUtil.buildErrMessage(bills[i], e, 0, i + 1);
                assertEquals(bills[i].getPkValue(), info.getPkValue());
                assertEquals(i + 1, info.getRowIndex());
                assertEquals("pdm-ecn", info.getErrorCode());
                assertEquals("pdm_ecn", info.getTitle());
                assertEquals(expected[i], info.getMessage());
                assertEquals(ErrorLevel.Error, info.getLevel());
            }
            // Product rows keep status A after a failure, and B1 is unchanged even though badEcn's
            // first row was valid, so the whole run stops before any change.
            assertEquals("A", rows(bills[i], "pentry").get(0).getString("pentryexecstatus"));
        }
        assertEquals(1, rows(b1, "entry").size());
        assertTrue(service.got.isEmpty());
        assertEquals(badEcn.getPkValue(), ECNUtil.getDynamicObjectId(badEcn));
        // A null object gives 0 as its id.
        assertEquals(Long.valueOf(0L), ECNUtil.getDynamicObjectId(null));
    }

    @Test
    public void failingCostBomSyncIsOnlyLogged() {
        // The service throws on every call.
        service.fail = true;
        DynamicObject b = bom("B1", c1);
        DynamicObject bill = bill(false);
        product(bill, b, "A", null, "ECN00");
        change(bill, "E", b, 0, null);
        // The failed sync is only logged: the audit still returns no message, the product row is
        // marked executed and the BOM row carries the bill number.
        assertEquals("", run(bill, false, "audit"));
        assertEquals("B", rows(bill, "pentry").get(0).getString("pentryexecstatus"));
        assertEquals("ECN-1", rows(b, "entry").get(0).getString("entryecnno"));
    }
}
