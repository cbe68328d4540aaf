package kd.mmc.pdm.common.util;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/** Builds and stores data objects for the BOM-check and allocation tests. */
public final class GroupEFixtures {

    /** A new object of the entity with the name/value pairs set. */
    public static DynamicObject obj(String entity, Object... kv) {
        return set(ORM.create().newDynamicObject(entity), kv);
    }

    public static DynamicObject set(DynamicObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            o.set((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    /** A new row of the owner's entry. */
    public static DynamicObject row(DynamicObject owner, String entry, Object... kv) {
        return set(owner.getDynamicObjectCollection(entry).addNew(), kv);
    }

    /** Saves the object; returns its id. */
    public static long save(DynamicObject o) {
        SaveServiceHelper.save(new DynamicObject[] {o});
        return (Long) o.getPkValue();
    }

    public static long save(String entity, Object... kv) {
        return save(obj(entity, kv));
    }

    /**
     * Stores a BOM (version id or 0) of product P1 (master P1, attr 10030) with one component row
     * C1 "Comp": 0.25 / 1.5, step type, one step row 4 / 3. Returns the BOM id.
     */
    public static long bom(long versionId) {
        long product = save("bd_materialmftinfo", "number", "P1", "materialattr", "10030",
            "masterid", save("bd_material", "number", "P1"));
        long comp = save("bd_materialmftinfo", "number", "C1", "name", "Comp",
            "masterid", save("bd_material", "number", "C1"));
        DynamicObject bom = obj("pdm_mftbom", "material", product, "version", versionId == 0 ? null : versionId);
        DynamicObject e = row(bom, "entry", "entrymaterial", comp, "entrymaterialattr", "10040",
            "entryunit", save("bd_measureunits"), "entryqtytype", "C", "entryqtynumerator", dec("0.25"),
            "entryqtydenominator", dec("1.5"), "entryreplaceplan", save("mpdm_replaceplan"), "entryisjumplevel", true);
        row(e, "qtyentry", "qtyentryqtynumerator", dec("4"), "qtyentryqtydenominator", dec("3"));
        return save(bom);
    }

    /** "yyyy-MM-dd" or "yyyy-MM-dd HH:mm". */
    public static Date day(String text) {
        try {
            return new SimpleDateFormat(text.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd").parse(text);
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static BigDecimal dec(String text) {
        return new BigDecimal(text);
    }
}
