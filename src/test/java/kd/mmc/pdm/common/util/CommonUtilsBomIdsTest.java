/*
 * Checks getBomIds, which starts from the BOMs matched by the filters and collects their ids along
 * with the BOMs of components whose material attr is 10020. In the first test the collection goes
 * depth-first, picks the BOM with the row's version, and passes over a disabled BOM. In the
 * second, an unknown id gives an empty list and a row without a material throws.
 */
package kd.mmc.pdm.common.util;

import static kd.mmc.pdm.common.TestData.*;
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;

public class CommonUtilsBomIdsTest {

    private DynamicObject v;

    @Before
    public void setUp() {
        ORM.clearStore();
        v = savedAndLoaded("bd_bomversion_new", "name", "V");
    }

    private static DynamicObject mat(String attr) {
        return savedAndLoaded("bd_materialmftinfo", "materialattr", attr);
    }

    /** An enabled, audited BOM of the material and version, with rows of the given materials. */
    private static Object bom(DynamicObject mat, DynamicObject version, String enable, Object... rows) {
        DynamicObject b = newObject("pdm_mftbom", "material", mat, "version", version, "enable", enable, "status", "C");
        for (int i = 0; i < rows.length; i += 2) {
            row(b, "entry", "entrymaterial", rows[i], "entryversion", rows[i + 1]);
        }
        return save(b).getPkValue();
    }

    private static java.util.List<Long> ids(Object bomId) {
        return CommonUtils.getBomIds(Arrays.asList(new QFilter("id", "=", bomId)));
    }

    @Test
    public void depthFirstThroughPhantoms() {
        // p1, p2 and p3 have attr 10020; n has 10030, so its BOM is never followed.
        DynamicObject p1 = mat("10020"), p2 = mat("10020"), p3 = mat("10020"), n = mat("10030");
        // The disabled BOM of p2 is skipped, and p1's BOM with version v does not match top's
        // unversioned p1 row.
        bom(p2, v, "0");
        bom(p1, v, "1");
        Object b1 = bom(p1, null, "1", p3, null);
        Object b3 = bom(p3, null, "1");
        Object b2 = bom(p2, v, "1");
        bom(n, null, "1");
        // Expected order top, b1, b3, b2: b3 under b1 comes before b2, which shows depth-first
        // order; the p2 row with version v picks b2.
        Object top = bom(mat("10030"), null, "1", p1, null, n, null, p2, v);
        assertEquals(Arrays.asList(top, b1, b3, b2), ids(top));
    }

    @Test
    public void missingBomOrRowMaterial() {
        // An id with no BOM gives an empty list.
        assertEquals(Collections.emptyList(), ids(42L));
        // A top row with a null material leads to a NullPointerException.
        Object top = bom(mat("10030"), null, "1", null, null);
        try {
            ids(top);
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
