/*
 * Tests copying a stored BOM as a new version with getCopyBom. setUp saves another user before u1
 * and makes u1 the context user, so the copy's user fields show where they are taken from. It then
 * stores a BOM whose first row has a quantity sub-row and no end date and whose second row has its
 * own end date. The tests check the copy's ids, number, version and users, and check that the
 * source stays unchanged.
 */
package kd.mmc.pdm.common.util;

import static kd.mmc.pdm.common.TestData.*;
import static org.junit.Assert.*;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;

public class BOMCopyUtilsTest {

    private DynamicObject user, version, bom;

    @Before
    public void setUp() {
        ORM.clearStore();
        saved("bos_user", "number", "other");
        user = saved("bos_user", "number", "u1");
        // The current request user is set to u1, which the copy's creator, auditor and modifier
        // are expected to hold.
        RequestContext.set((Long) user.getPkValue(), 0L, null);
        version = savedAndLoaded("bd_bomversion_new", "name", "B");
        DynamicObject b = newObject("pdm_mftbom", "number", "BOM-1", "createorg", savedAndLoaded("bos_org"),
            "status", "C");
        DynamicObject e1 = row(b, "entry", "entryqtynumerator", BigDecimal.ONE);
        row(e1, "qtyentry", "qtyentryqtynumerator", BigDecimal.TEN);
        row(b, "entry", "entryinvaliddate", date("2025-06-30"));
        bom = saveAndLoad(b);
    }

    @Test
    public void copyAsNewVersion() {
        DynamicObject copy = BOMCopyUtils.getCopyBom(bom, version);
        Object id = copy.getPkValue();
        // The copy gets a new id, which is also used as its master id and in its number, ECN_
        // followed by the id. The name repeats the number.
        assertNotEquals(bom.getPkValue(), id);
        assertEquals(id, copy.get("masterid"));
        assertEquals("ECN_" + id, copy.getString("number"));
        assertEquals(copy.getString("number"), copy.getString("name"));
        assertEquals(version.getPkValue(), copy.getDynamicObject("version").getPkValue());
        assertEquals("C", copy.getString("status"));
        for (String who : new String[] {"creator", "auditor", "modifier"}) {
            assertEquals("u1", copy.getDynamicObject(who).getString("number"));
        }
        assertNotNull(copy.getDate("createtime"));
        // After saving and reloading, the copy's rows and their sub-rows are expected to have ids
        // different from the source's.
        DynamicObject saved = saveAndLoad(copy);
        DynamicObject r1 = saved.getDynamicObjectCollection("entry").get(0);
        DynamicObject r2 = saved.getDynamicObjectCollection("entry").get(1);
        DynamicObject q1 = r1.getDynamicObjectCollection("qtyentry").get(0);
        DynamicObject src1 = bom.getDynamicObjectCollection("entry").get(0);
        assertNotEquals(src1.getPkValue(), r1.getPkValue());
        assertNotEquals(src1.getDynamicObjectCollection("qtyentry").get(0).getPkValue(), q1.getPkValue());
        assertEquals(0, BigDecimal.TEN.compareTo(q1.getBigDecimal("qtyentryqtynumerator")));
        // The first row had no end date and is expected to get a default one, while the second row
        // keeps its own.
        assertEquals(date("2029-01-01"), r1.getDate("entryinvaliddate"));
        assertEquals(date("2025-06-30"), r2.getDate("entryinvaliddate"));
        // the source stays as stored
        assertEquals("BOM-1", bom.getString("number"));
        // The source's first row still has no end date, so the default is written only to the
        // copy.
        assertNull(src1.getDate("entryinvaliddate"));
    }

    @Test
    public void noSourceOrNoOrg() {
        // A null source gives null, and a source without a create org is expected to throw
        // NullPointerException.
        assertNull(BOMCopyUtils.getCopyBom(null, version));
        bom.set("createorg", null);
        try {
            BOMCopyUtils.getCopyBom(bom, version);
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
