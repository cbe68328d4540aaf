/*
 * Tests how PDMProMaterDTHelper fills a process material form from a BOM and splits step
 * quantities. route stores a released type-A route with a dated version. apply builds a form
 * holding that route and one procedure row, runs setOtherFieldValueByBOM, and checks that the
 * model is no longer initializing. Routes are stored for the BOM material's master id, and a route
 * stored for another material is expected to be refused.
 */
package kd.mmc.pdm.common.helper;

import static kd.mmc.pdm.common.TestData.*;
import static kd.mmc.pdm.common.util.BomCheckFixtures.*;
import static org.junit.Assert.*;

import java.math.RoundingMode;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.PlainDataModel;
import kd.bos.form.PlainFormView;
import kd.bos.orm.ORM;
import kd.mmc.pdm.common.objectbeen.StepEntryObj;

public class PDMProMaterDTHelperTest {

    @Before
    public void setUp() {
        ORM.clearStore();
    }

    /** Stores a released type-A route of the material with a version over the dates; returns its id. */
    private static long route(long material, String from, String to) {
        // The route version is saved first so that its id can be stored on the route.
        return id(saved("pdm_route", "processtype", "A", "status", "C", "enable", "1", "material", material,
            "version", id(saved("pdm_routeversion", "effectivedate", date(from), "expirationdate", date(to)))));
    }

    /** Runs setOtherFieldValueByBOM on a form holding the route and one procedure row; returns the form data. */
    private static DynamicObject apply(DynamicObject bom, long route, PlainFormView[] view) {
        // The form starts with a route and one procedure row, so the test can see both being
        // cleared when the route is refused.
        DynamicObject data = newObject("pdm_promaterdtb", "processroute", route);
        row(data, "workprocedure");
        PlainDataModel model = new PlainDataModel(data);
        view[0] = new PlainFormView();
        PDMProMaterDTHelper.setOtherFieldValueByBOM(model, view[0], bom);
        // After setOtherFieldValueByBOM returns, the model is expected to have left its
        // initializing state.
        assertFalse(model.isInitializing());
        return data;
    }

    @Test
    public void bomFillsTheFormAndDropsARouteOutsideItsDates() {
        // The BOM version spans exactly the dates of the fits route, while late starts after the
        // version does.
        long v = id(saved("bd_bomversion_new", "effectdate", date("2024-01-01"), "invaliddate", date("2024-12-31")));
        DynamicObject bom = PDMProMaterDTHelper.queryBOMData(bom(v));
        long master = bom.getLong("material.masterid.id");
        long fits = route(master, "2024-01-01", "2024-12-31");
        long late = route(master, "2024-02-01", "2024-12-31");
        long other = route(id(saved("bd_material")), "2024-01-01", "2024-12-31");
        PlainFormView[] view = new PlainFormView[1];
        DynamicObject data = apply(bom, fits, view);
        // The product is expected to come from the BOM's material and be locked against editing,
        // with the form's dates copied from the BOM version.
        assertEquals(bom.getLong("material.id"), data.getLong("product.id"));
        assertEquals(Boolean.FALSE, view[0].getEnable("product"));
        assertEquals(date("2024-01-01"), data.getDate("effectdate"));
        assertEquals(date("2024-12-31"), data.getDate("invaliddate"));
        assertEquals(fits, data.getLong("processroute.id"));
        assertEquals(1, data.getDynamicObjectCollection("workprocedure").size());
        // A route that starts after the BOM version and a route of another material are each
        // expected to be dropped together with the procedure rows.
        for (long route : new long[] {late, other}) {
            data = apply(bom, route, view);
            assertNull(data.get("processroute"));
            assertTrue(data.getDynamicObjectCollection("workprocedure").isEmpty());
        }
        // without a BOM version the dates do not narrow the routes
        bom.set("version", null);
        // The same form setup now keeps late, unlike in the loop above.
        assertEquals(late, apply(bom, late, view).getLong("processroute.id"));
    }

    @Test
    public void childStepRowsKeepTheRatioOfMoleToDeno() {
        // The fixture BOM here has no version, and the entry is taken from the data that
        // queryBOMData returns.
        DynamicObject e = PDMProMaterDTHelper.queryBOMData(bom(0)).getDynamicObjectCollection("entry").get(0);
        List<StepEntryObj> steps = PDMProMaterDTHelper.queryChildRowStepEntry(e, dec("1"), dec("3"));
        StepEntryObj s = steps.get(0);
        // 1 / 3 * 4 and the step's own denominator 3
        assertEquals(dec("1.333333"), s.getQtyMole().setScale(6, RoundingMode.HALF_UP));
        // compareTo is used so that the denominator's scale does not affect the check.
        assertEquals(0, dec("3").compareTo(s.getQtyDeno()));
        assertEquals(e.getPkValue(), s.getParentEntryId());
        // With a parent denominator of 2 the numerator is expected to be exactly 2, that is 1 / 2
        // times the step's 4.
        assertEquals(0, dec("2").compareTo(PDMProMaterDTHelper.queryChildRowStepEntry(e, dec("1"), dec("2"))
            .get(0).getQtyMole()));
        // A null entry is expected to give an empty list rather than fail.
        assertTrue(PDMProMaterDTHelper.queryStepEntry(null, dec("1"), dec("1")).isEmpty());
    }
}
