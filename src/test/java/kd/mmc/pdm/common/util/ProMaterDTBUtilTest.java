/*
 * Checks ProMaterDTBUtil, which turns a stored BOM entry into BOMQueryObject allocation rows,
 * finds BOM and route ids by version dates and process type, and validates the selections on the
 * allocation form. BOMs come from BomCheckFixtures and are loaded back through
 * PDMProMaterDTHelper.queryBOMData, while routes and versions are stored by the helpers at the end
 * of the class. Quantities are compared with compareTo, so scale does not matter. The form checks
 * run against a PlainDataModel and a PlainFormView whose entry grids hold the selected rows, and
 * each returns its messages joined by newlines, or an empty text when the action is allowed.
 */
package kd.mmc.pdm.common.util;

import static kd.mmc.pdm.common.TestData.*;
import static kd.mmc.pdm.common.util.BomCheckFixtures.*;
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.PlainDataModel;
import kd.bos.exception.KDBizException;
import kd.bos.form.PlainFormView;
import kd.bos.form.control.EntryGrid;
import kd.bos.orm.ORM;
import kd.mmc.pdm.common.helper.PDMProMaterDTHelper;
import kd.mmc.pdm.common.objectbeen.StepEntryObj;

public class ProMaterDTBUtilTest {

    @Before
    public void setUp() {
        ORM.clearStore();
    }

    @Test
    public void allocationRowsCarryScaledQuantitiesAndStepRows() {
        // bom(0) stores a BOM with no version, as getNonVersionBomIds confirms below, and returns
        // its id.
        DynamicObject bom = PDMProMaterDTHelper.queryBOMData(bom(0));
        DynamicObject e = bom.getDynamicObjectCollection("entry").get(0);
        BOMQueryObject o = ProMaterDTBUtil.geMaterDTBObject(bom, e, 1L, 2L, dec("2"), dec("1"));
        // 0.25 * 2 / 1.5 * 1, scaled by ten until both are whole
        assertEquals(0, dec("5").compareTo(o.getQtymole()));
        assertEquals(0, dec("15").compareTo(o.getQtydeno()));
        // Ids come from the entry and the header; bomversion is 0 because bom(0) has no version,
        // and the two ids passed in become the parent entry id and the entry id.
        assertEquals(Arrays.asList(e.getLong("entrymaterial.id"), e.getLong("entryunit.id"), bom.getLong("material.id"),
            bom.getPkValue(), e.getPkValue(), e.getLong("entryreplaceplan.id"), 0L, 1L, 2L),
            Arrays.asList(o.getMater(), o.getUnit(), o.getParentmater(), o.getBomId(), o.getBomEntryId(),
                o.getReplacePlanId(), o.getBomversion(), o.getParententryId(), o.getEntryId()));
        // The child and parent material attributes, the usage type, and longId as the entry's key
        // in text form.
        assertEquals(Arrays.asList("10040", "10030", "C", e.getPkValue().toString()),
            Arrays.asList(o.getMaterattr(), o.getParentmaterattr(), o.getUsagetype(), o.getLongId()));
        assertTrue(o.isJumplevel());
        List<StepEntryObj> steps = o.getQtyentry();
        // Each qtyentry row of the entry becomes one step, keeping its own numerator, denominator
        // and id.
        assertEquals(1, steps.size());
        assertEquals(0, dec("8").compareTo(steps.get(0).getQtyMole()));
        assertEquals(0, dec("3").compareTo(steps.get(0).getQtyDeno()));
        assertEquals(e.getDynamicObjectCollection("qtyentry").get(0).getPkValue(), steps.get(0).getId());

        // Built from the entry alone, the object still gets the BOM id and the parent material;
        // the given string becomes longId, and no steps are built (null, not empty).
        BOMQueryObject q = ProMaterDTBUtil.geBOMQueryObject(e, "7-1", 1L, 2L, dec("2"), dec("1"));
        assertEquals(Arrays.asList(bom.getPkValue(), bom.getLong("material.id"), "7-1", null),
            Arrays.asList(q.getBomId(), q.getParentmater(), q.getLongId(), q.getQtyentry()));
        assertEquals(0, dec("15").compareTo(q.getQtydeno()));
        // 12 and 18 give 6; coprime 7 and 5 give 1.
        assertEquals(Integer.valueOf(6), ProMaterDTBUtil.getGreatestCommonDivisor(12, 18));
        assertEquals(Integer.valueOf(1), ProMaterDTBUtil.getGreatestCommonDivisor(7, 5));
    }

    @Test
    public void nonPositiveQuantitiesAreRejected() {
        DynamicObject bom = PDMProMaterDTHelper.queryBOMData(bom(0));
        DynamicObject e = bom.getDynamicObjectCollection("entry").get(0);
        try {
            // A negative quantity passed in is rejected with a KDBizException.
            ProMaterDTBUtil.geBOMQueryObject(e, "1", 1L, 2L, dec("1"), dec("-1"));
            fail();
        } catch (KDBizException ex) {
            assertEquals("Comp：待分配用量数值异常。", ex.getMessage());
        }
        // A zero numerator on the entry is rejected the same way.
        e.set("entryqtynumerator", dec("0"));
        try {
            ProMaterDTBUtil.geMaterDTBObject(bom, e, 1L, 2L, dec("1"), dec("1"));
            fail();
        } catch (KDBizException ex) {
            assertEquals("C1：待分配用量数值异常。", ex.getMessage());
        }
    }

    @Test
    public void bomAndRouteIdsAreBoundByVersionDates() {
        long b0 = bom(0);
        long b1 = bom(version("2024-01-10 15:00", "2024-06-30"));
        bom(version("2024-01-11", "2024-12-31"));
        bom(version("2024-01-01", "2024-06-29 23:00"));
        long r1 = route("A", 0, 0, "2024-01-10", "2024-06-30");
        route("A", 0, 0, "2024-01-10 09:00", "2024-12-31");
        route("A", 0, 0, "2024-01-01", "2024-06-29 23:00");
        assertEquals(ids(b0), ProMaterDTBUtil.getNonVersionBomIds());
        // Only versions inside the window count: b1 and r1 start on 01-10 and end on 06-30, and
        // r1, which starts at midnight before the window's 08:00, is still kept; each of the
        // others starts before 01-10 or ends after 06-30.
        assertEquals(ids(b1), ProMaterDTBUtil.getBetweenDateBomIds(date("2024-01-10 08:00"), date("2024-06-30 20:00")));
        assertEquals(ids(r1),
            ProMaterDTBUtil.getBetweenDatePRouteIds(date("2024-01-10 08:00"), date("2024-06-30 20:00")));
    }

    @Test
    public void routesOfAMaterialByProcessType() {
        long m = id(saved("bd_material", "number", "M"));
        long m2 = id(saved("bd_material", "number", "M2"));
        long g1 = id(saved("bd_materialgroup"));
        long g2 = id(saved("bd_materialgroup"));
        // The manufacturing info links m to group g1 through its control entry; m2 gets none, so
        // no type B route reaches it.
        DynamicObject info = newObject("bd_materialmftinfo", "masterid", m, "status", "C", "enable", "1");
        row(info, "mftcontrolentry", "materialcontrol", g1);
        save(info);
        long a = route("A", m, 0, null, null);
        long a2 = route("A", m2, 0, null, null);
        // A second A route for m with status B is left out, as is the disabled C route below.
        save(set(ORM.create().load("pdm_route", route("A", m, 0, null, null)), "status", "B"));
        long b = route("B", 0, g1, null, null);
        route("B", 0, g2, null, null);
        long c = route("C", 0, 0, null, null);
        save(set(ORM.create().load("pdm_route", route("C", 0, 0, null, null)), "enable", "0"));
        // m gets its own A route, the B route of its group g1 and the general C route; the B route
        // of g2 is left out.
        assertEquals(ids(a, b, c), ProMaterDTBUtil.getProIds(m));
        // m2 has no group, so it gets only its A route and the C route.
        assertEquals(ids(a2, c), ProMaterDTBUtil.getProIds(m2));
    }

    @Test
    public void allocationFormRules() {
        DynamicObject data = newObject("pdm_promaterdtb");
        PlainDataModel model = new PlainDataModel(data);
        PlainFormView view = new PlainFormView();
        String na = "notallocatentry";
        // With no process rows and no unallocated rows, each missing part adds an "is empty"
        // message and a "please select" message; the save check adds only the "is empty" ones.
        assertEquals("工序为空，不能分配。\n请选择工序。\n未分配为空，不能分配。\n请选择需要执行分配的未分配。\n",
            ProMaterDTBUtil.checkDTBAddRigth(model, view, na, "未分配", false).toString());
        assertEquals("工序为空，不能分配。\n未分配为空，不能分配。\n",
            ProMaterDTBUtil.saveCheckDTBAddRigth(model, view, na, "未分配").toString());
        assertEquals("未分配为空，不能移出。\n请选择需要执行移出的未分配。\n",
            ProMaterDTBUtil.checkDTBRemoveRight(model, view, na, "未分配", false).toString());
        row(data, "workprocedure");
        // Row 0 is a jump-level row and row 1 a plain one.
        row(data, na, "nallocatisjumplevel", true);
        row(data, na);
        EntryGrid procedures = new EntryGrid();
        procedures.selectRows(0);
        view.putControl("workprocedure", procedures);
        EntryGrid grid = new EntryGrid();
        view.putControl(na, grid);
        // Selecting the plain row passes all three checks.
        grid.selectRows(1);
        assertEquals("", ProMaterDTBUtil.checkDTBAddRigth(model, view, na, "未分配", false).toString());
        assertEquals("", ProMaterDTBUtil.saveCheckDTBAddRigth(model, view, na, "未分配").toString());
        assertEquals("", ProMaterDTBUtil.checkDTBRemoveRight(model, view, na, "未分配", false).toString());
        grid.selectRows(0);
        // A jump-level row can be added only with the last argument true, the case of the add-all
        // button that the message names.
        assertEquals("跳层件，请使用全加功能按钮。\n", ProMaterDTBUtil.checkDTBAddRigth(model, view, na, "未分配", false).toString());
        assertEquals("", ProMaterDTBUtil.checkDTBAddRigth(model, view, na, "未分配", true).toString());
        // Two selected rows are refused for a single add or remove, and pass with true.
        grid.selectRows(1, 0);
        assertEquals("批量加入时，请使用全加功能按钮。\n", ProMaterDTBUtil.checkDTBAddRigth(model, view, na, "未分配", false).toString());
        assertEquals("批量移出时，请使用全移功能按钮。\n", ProMaterDTBUtil.checkDTBRemoveRight(model, view, na, "未分配", false).toString());
        assertEquals("", ProMaterDTBUtil.checkDTBRemoveRight(model, view, na, "未分配", true).toString());
        long first = ProMaterDTBUtil.getRandNum();
        // Each call gives a larger number than the one before.
        assertTrue(ProMaterDTBUtil.getRandNum() > first);
    }

    /** Stores a BOM version over the dates; returns its id. */
    private static long version(String from, String to) {
        return id(saved("bd_bomversion_new", "effectdate", date(from), "invaliddate", date(to)));
    }

    /** Stores a released route (type, material or group id or 0, version dates or nulls); returns its id. */
    static long route(String type, long material, long group, String from, String to) {
        // With a null start date no version is stored and the route's version stays empty; to is
        // read only when from is set.
        long version = from == null ? 0
            : id(saved("pdm_routeversion", "effectivedate", date(from), "expirationdate", date(to)));
        // A zero material or group is stored as null, so the route is tied to neither.
        return id(saved("pdm_route", "processtype", type, "status", "C", "enable", "1",
            "material", material == 0 ? null : material, "materialgroup", group == 0 ? null : group,
            "version", version == 0 ? null : version));
    }

    private static HashSet<Long> ids(Long... ids) {
        // A set, so the order in which the ids come back does not matter.
        return new HashSet<>(Arrays.asList(ids));
    }
}
