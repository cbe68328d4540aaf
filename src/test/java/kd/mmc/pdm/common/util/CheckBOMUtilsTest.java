/*
 * Drives CheckBOMUtils with a BOM component row built to pass every check, then broken one field
 * at a time. checkEntry returns "" for a good row and otherwise a message carrying the row number
 * it was given. On success it can also rewrite the jump-level flag and the step rows. Further
 * tests cover change rows reading their new_ fields, the audit lookup per assigned org, org ranges
 * by control strategy, and how deleting rows cascades through their replace plans.
 */
package kd.mmc.pdm.common.util;

import static kd.mmc.pdm.common.TestData.*;
import static kd.mmc.pdm.common.util.BomCheckFixtures.*;
import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.ORM;
import kd.bos.servicehelper.basedata.BaseDataServiceHelper;
import kd.bos.servicehelper.org.OrgUnitServiceHelper;

public class CheckBOMUtilsTest {

    private static final BigDecimal ONE = BigDecimal.ONE;
    /**
     * Warehouses built here list only l1, so l2 is the location that fails every
     * warehouse-location check.
     */
    private long l1;
    private long l2;

    @Before
    public void setUp() {
        ORM.clearStore();
        l1 = id(saved("bd_location", "name", "L1"));
        l2 = id(saved("bd_location", "name", "L2"));
    }

    private long warehouse(boolean open) {
        // The open flag sets isopenlocation, which decides whether the location checks apply or
        // the "not enabled" message is given.
        DynamicObject wh = newObject("bd_warehouse", "name", "WH", "isopenlocation", open);
        row(wh, "entryentity", "location", l1);
        return id(save(wh));
    }

    /** A purchased-part component row of a BOM that passes every check. */
    private DynamicObject goodRow(String entity) {
        // The material is enabled and audited (enable "1", status "C"), and its manufacturing
        // record points to it through masterid.
        long m = id(saved("bd_material", "number", "M1", "enable", "1", "status", "C"));
        long mi = id(saved("bd_materialmftinfo", "number", "M1", "masterid", m, "enable", "1", "status", "C"));
        // Each value is one a check reads: type A, attr 10040, qty type A, a 2024 date span, 1/1
        // quantity, qty 10, an open warehouse holding l1, and a replace plan.
        DynamicObject r = row(newObject(entity), "entry", "entrytype", "A", "entrymaterialid", m, "entrymaterial", mi,
            "entrymaterialattr", "10040", "entryqtytype", "A", "entryvaliddate", date("2024-01-01"),
            "entryinvaliddate", date("2024-12-31"), "entryqtynumerator", ONE, "entryqtydenominator", ONE,
            "entryqty", BigDecimal.TEN, "entryisjumplevel", true, "entrywarehouse", warehouse(true),
            "entrylocation", l1, "entryreplaceplan", id(saved("mpdm_replaceplan")));
        // One 1/1 step row, which the step-quantity cases edit or extend.
        row(r, "qtyentry", "qtyentryqtynumerator", ONE, "qtyentryqtydenominator", ONE);
        // Two work centres of 6 each: apart, each total of 6 stays within the component qty of 10;
        // once both rows name W1 the sum is 12 > 10 and the check fails.
        for (String center : new String[] {"W1", "W2"}) {
            row(r, "workstationentry", "workcenter", id(saved("mpdm_workcentre", "number", center)),
                "workentryqty", dec("6"));
        }
        return r;
    }

    /**
     * Builds a good row, applies one change and checks it as row 3, so each message carries that
     * row number.
     */
    private String check(boolean isVersion, Consumer<DynamicObject> change) {
        DynamicObject r = goodRow("pdm_mftbom");
        change.accept(r);
        return CheckBOMUtils.checkEntry(r, isVersion, 3);
    }

    @Test
    public void checkEntryPassesGoodRowsAndSetsJumpLevel() {
        // The purchased-part row passes, but checkEntry turns entryisjumplevel off and empties its
        // step rows.
        DynamicObject bought = goodRow("pdm_mftbom");
        assertEquals("", CheckBOMUtils.checkEntry(bought, false, 1));
        assertFalse(bought.getBoolean("entryisjumplevel"));
        assertTrue(bought.getDynamicObjectCollection("qtyentry").isEmpty());
        DynamicObject phantom = goodRow("pdm_mftbom");
        // With attr 10020 the same row passes and checkEntry turns jump-level on even though it
        // was set false.
        phantom.set("entrymaterialattr", "10020");
        phantom.set("entryisjumplevel", false);
        assertEquals("", CheckBOMUtils.checkEntry(phantom, false, 1));
        assertTrue(phantom.getBoolean("entryisjumplevel"));
    }

    @Test
    public void checkEntryGivesEachRuleItsMessage() {
        // A null row gets a fixed message and no row number.
        assertEquals("请填写组件信息。", CheckBOMUtils.checkEntry(null, false, 3));
        // Each pair holds the message for one broken field and a fragment it must contain;
        // step-row errors count step rows from 1, so the extra row with only a numerator is
        // reported as row 2.
        String[][] cases = {
            {check(false, r -> r.set("entrymaterialid", null)), "第3行，请按要求填写“组件编码”"},
            {check(false, r -> r.set("entrytype", "B")), "第3行，请按要求填写“特征类”"},
            {check(false, r -> set(r, "entrymaterialattr", "10020", "entryqtytype", "C")), "“用量类型”不能为“阶梯”"},
            {check(false, r -> r.set("entryinvaliddate", date("2023-12-31"))), "第3行【失效日期】必须大于等于"},
            {check(false, r -> r.set("entryqtynumerator", BigDecimal.ZERO)), "第3行，用量分子必须大于0"},
            {check(false, r -> r.getDynamicObject("entrymaterial").getDynamicObject("masterid")
                .set("isuseauxpty", true)), "第3行，组件编码【M1】启用了辅助属性，请填写“辅助属性”。"},
            {check(false, r -> set(r, "entrymaterialattr", "10030", "entryqtytype", "C")), "第3行【用量类型】为【阶梯】，不能设置为跳层"},
            {check(false, r -> set(r, "entryqtytype", "C", "qtyentry", null)), "第3行，用量类型为阶梯用量，请填写阶梯用量"},
            {check(false, r -> set(r, "entryqtytype", "C").getDynamicObjectCollection("qtyentry").get(0)
                .set("qtyentryqtynumerator", null)), "第3行，对应阶梯用量第1行，【用量：分子】"},
            {check(false, r -> row(set(r, "entryqtytype", "C"), "qtyentry", "qtyentryqtynumerator", ONE)),
                "第3行，对应阶梯用量第2行，【用量：分母】"},
            {check(false, r -> row(r, "workstationentry")), "第3行，请填写工作中心"},
            {check(false, r -> r.getDynamicObjectCollection("workstationentry").get(1)
                .set("workcenter", r.getDynamicObjectCollection("workstationentry").get(0).get("workcenter"))),
                "第3行，工作中心[W1]数量总和大于组件数量"},
            {check(false, r -> r.getDynamicObject("entrymaterialid").set("isenablematerialversion", true)),
                "第3行,请填写“版本号”"},
            {check(true, r -> r.set("entrymaterialattr", "10030")), "第3行,“物料属性”为自制\\委外\\虚拟，请填写“版本号”"},
            {check(false, r -> r.set("entrylocation", l2)), "第3行,默认发料仓库[WH],不存在仓位[L2]"},
            {check(false, r -> r.set("entrywarehouse", warehouse(false))), "第3行,默认发料仓库未启用仓位"},
            {check(false, r -> r.set("entrywarehouse", null)), "第3行,未填写默认发料仓库"},
            {check(false, r -> set(r, "entryoutwarehouse", warehouse(true), "entryoutlocation", l2)),
                "第3行，调出仓库[WH],不存在仓位[L2]"},
            {check(false, r -> set(r, "entryoutwarehouse", warehouse(false), "entryoutlocation", l1)),
                "第3行，调出仓库未启用仓位"},
            {check(false, r -> r.set("entryoutlocation", l1)), "第3行，未填写调出仓库"},
        };
        // Only containment is checked, so text around the fragment may vary.
        for (String[] c : cases) {
            assertTrue(c[0] + " / " + c[1], c[0].contains(c[1]));
        }
    }

    @Test
    public void changeRowsReadTheNewFields() {
        // A pdm_ecn row: changetype C makes the checks read the new_ fields, while B and a plain
        // BOM row do not.
        DynamicObject r = goodRow("pdm_ecn");
        assertFalse(CheckBOMUtils.checkUseNewField(goodRow("pdm_mftbom")));
        r.set("changetype", "B");
        assertFalse(CheckBOMUtils.checkUseNewField(r));
        // With changetype B there is nothing to report, and null is returned rather than "".
        assertNull(CheckBOMUtils.checkEntryMaterial(r, 3));
        r.set("changetype", "C");
        assertTrue(CheckBOMUtils.checkUseNewField(r));
        // With changetype C and no new component, both checkEntryMaterial and checkEntry report
        // it.
        assertEquals("组件分录第3行，新组件不能为空。", CheckBOMUtils.checkEntryMaterial(r, 3));
        assertEquals("组件分录第3行，请按要求填写“组件编码”。", CheckBOMUtils.checkEntry(r, false, 3));
        // Filling the new component with a material that uses auxiliary properties moves the error
        // on to the auxiliary property, naming N1.
        long nm = id(saved("bd_material", "number", "N1", "isuseauxpty", true));
        set(r, "new_entrymaterialid", nm, "new_entrymaterial", id(saved("bd_materialmftinfo", "masterid", nm)));
        assertEquals("组件分录第3行，组件编码【N1】启用了辅助属性，请填写“新-辅助属性”。", CheckBOMUtils.checkEntry(r, false, 3));
        // Clearing the old component gives its own message; switching entrytype to B gives the
        // feature-class message instead.
        r.set("entrymaterialid", null);
        assertEquals("组件分录第3行，组件编码不能为空。", CheckBOMUtils.checkEntryMaterial(r, 3));
        r.set("entrytype", "B");
        assertEquals("组件分录第3行，特征类不能为空。", CheckBOMUtils.checkEntryMaterial(r, 3));
        assertEquals("", CheckBOMUtils.checkConfCodeMust(r, 3));

        StringBuilder msg = new StringBuilder();
        // A material with configproperties "3" passes a bomtype of purpose B but fails purpose A;
        // only the failing call writes to msg, so it holds exactly one message.
        DynamicObject feature = newObject("bd_material", "number", "F1", "configproperties", "3");
        assertTrue(CheckBOMUtils.checkBomTypeMatchMaterial(feature, newObject("mpdm_bomtype", "purpose", "B"), 3, msg));
        assertFalse(
            CheckBOMUtils.checkBomTypeMatchMaterial(feature, newObject("mpdm_bomtype", "purpose", "A"), 3, msg));
        assertEquals("制造BOM不能新增特征件F1。", msg.toString());
    }

    @Test
    public void checkMaterialIsAuditLooksForAnAuditedAssignedRecord() {
        DynamicObject r = goodRow("pdm_ecn");
        long m = r.getLong("entrymaterialid.id");
        long mi = r.getLong("entrymaterial.id");
        // True while the material has no assigned record for org 7001; assigning it to 7001 makes
        // type B false, while org 7002 stays true.
        assertTrue(CheckBOMUtils.checkMaterialIsAudit(r, 7001L, "B"));
        BaseDataServiceHelper.assign("bd_material", 7001L, m);
        assertFalse(CheckBOMUtils.checkMaterialIsAudit(r, 7001L, "B"));
        assertTrue(CheckBOMUtils.checkMaterialIsAudit(r, 7002L, "B"));
        // Type A reads the manufacturing record instead: true until that is assigned to 7001, and
        // true again once its status leaves C.
        assertTrue(CheckBOMUtils.checkMaterialIsAudit(r, 7001L, "A"));
        BaseDataServiceHelper.assign("bd_materialmftinfo", 7001L, mi);
        assertFalse(CheckBOMUtils.checkMaterialIsAudit(r, 7001L, "A"));
        save(set(ORM.create().load("bd_materialmftinfo", mi), "status", "B"));
        assertTrue(CheckBOMUtils.checkMaterialIsAudit(r, 7001L, "A"));
        // a change row reads the new component, which is not filled in here
        r.set("changetype", "C");
        // With changetype C both calls return false, for either org and either type.
        assertFalse(CheckBOMUtils.checkMaterialIsAudit(r, 7001L, "A"));
        assertFalse(CheckBOMUtils.checkMaterialIsAudit(r, 7002L, "B"));
    }

    @Test
    public void getOrgRangesFollowsTheControlStrategy() {
        // View 16 holds the chain 7101, 7102, 7103, and view 7016 the chain 7201, 7202.
        OrgUnitServiceHelper.putInView(16L, 7101L, null);
        OrgUnitServiceHelper.putInView(16L, 7102L, 7101L);
        OrgUnitServiceHelper.putInView(16L, 7103L, 7102L);
        OrgUnitServiceHelper.putInView(7016L, 7201L, null);
        OrgUnitServiceHelper.putInView(7016L, 7202L, 7201L);
        // With no control view the view 16 tree is read: strategy "6" from 7102 gives 7102 and its
        // child 7103.
        BaseDataServiceHelper.setCtrlView("bd_material", null);
        assertEquals(Arrays.asList(7102L, 7103L), CheckBOMUtils.getOrgRanges("bd_material", "6", 7102L));
        // With control org 7016, strategy "5" gives its whole tree whatever org is passed, "6"
        // gives 7202 alone, and "1" gives nothing.
        BaseDataServiceHelper.setCtrlView("bd_material", newObject("bos_org", "id", 7016L));
        assertEquals(Arrays.asList(7201L, 7202L), CheckBOMUtils.getOrgRanges("bd_material", "5", 0L));
        assertEquals(Arrays.asList(7202L), CheckBOMUtils.getOrgRanges("bd_material", "6", 7202L));
        assertTrue(CheckBOMUtils.getOrgRanges("bd_material", "1", 7201L).isEmpty());
        // Resets the control view, which is not cleared by ORM.clearStore, so it does not leak
        // into other tests.
        BaseDataServiceHelper.setCtrlView("bd_material", null);
    }

    @Test
    public void deletingRowsCascadesToTheirReplacePlans() {
        long p1 = id(saved("mpdm_replaceplan"));
        long p2 = id(saved("mpdm_replaceplan"));
        DynamicObject bom = newObject("pdm_mftbom");
        // Rows 0 to 5: p1 main, p1 replace, p2 main, p1 replace, p2 replace, and a replace row
        // with no plan.
        Object[][] plans = {{p1, false}, {p1, true}, {p2, false}, {p1, true}, {p2, true}, {null, true}};
        for (Object[] p : plans) {
            row(bom, "entry", "entryreplaceplan", p[0], "entryisreplace", p[1], "entryisreplaceplanmm", true);
        }
        DynamicObjectCollection col = bom.getDynamicObjectCollection("entry");
        DynamicObject[] rows = col.toArray(new DynamicObject[0]);
        // Deleting row 5, which has no plan, removes nothing and leaves all 6 rows.
        CheckBOMUtils.delReplace(new int[] {5}, col);
        assertEquals(6, col.size());
        // Deleting row 1 also removes row 3, the other p1 replace row, and leaves rows 0, 2, 4 and
        // 5.
        CheckBOMUtils.delReplace(new int[] {1}, col);
        assertEquals(Arrays.asList(rows[0], rows[2], rows[4], rows[5]), col);
        // The p1 main row loses its plan and flag, while the p2 rows stay as they were.
        assertNull(rows[0].get("entryreplaceplan"));
        assertNull(rows[0].get("entryisreplaceplanmm"));
        assertEquals(p2, rows[2].getLong("entryreplaceplan.id"));
        assertTrue(rows[2].getBoolean("entryisreplaceplanmm"));
    }
}
