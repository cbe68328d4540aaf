package kd.mmc.pdm.common.util;

import static kd.mmc.pdm.common.TestData.*;

import java.math.BigDecimal;

import kd.bos.dataentity.entity.DynamicObject;

/** Builds and stores data objects for the BOM-check and allocation tests. */
public final class BomCheckFixtures {

    /**
     * Stores a BOM (version id or 0) of product P1 (master P1, attr 10030) with one component row
     * C1 "Comp": 0.25 / 1.5, step type, one step row 4 / 3. Returns the BOM id.
     */
    public static long bom(long versionId) {
        // Product and component each get their own bd_material master, linked through masterid.
        long product = id(saved("bd_materialmftinfo", "number", "P1", "materialattr", "10030",
            "masterid", id(saved("bd_material", "number", "P1"))));
        long comp = id(saved("bd_materialmftinfo", "number", "C1", "name", "Comp",
            "masterid", id(saved("bd_material", "number", "C1"))));
        // A version id of 0 means no version, and the field is stored as null.
        DynamicObject bom = newObject("pdm_mftbom", "material", product, "version", versionId == 0 ? null : versionId);
        // The row has step quantity type C, with one step row of 4 / 3 added below. It also has a
        // unit, a replace plan and jump level set.
        DynamicObject e = row(bom, "entry", "entrymaterial", comp, "entrymaterialattr", "10040",
            "entryunit", id(saved("bd_measureunits")), "entryqtytype", "C", "entryqtynumerator", dec("0.25"),
            "entryqtydenominator", dec("1.5"), "entryreplaceplan", id(saved("mpdm_replaceplan")),
            "entryisjumplevel", true);
        row(e, "qtyentry", "qtyentryqtynumerator", dec("4"), "qtyentryqtydenominator", dec("3"));
        return id(save(bom));
    }

    public static BigDecimal dec(String text) {
        return new BigDecimal(text);
    }
}
