/*
 * Checks how ChangeDataUtil, CommonUtils and PlatformUtils decide whether a field value really
 * changed. The first test takes old values from a BOM row read back from the store and compares
 * them with equal and with different new values. The second covers nulls, texts and plain values;
 * there the two isRealChanged methods disagree on letter case.
 */
package kd.mmc.pdm.common.util;

import static kd.mmc.pdm.common.TestData.*;
import static kd.mmc.pdm.common.bom.ecoplatform.PlatformUtils.*;
import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.events.ChangeData;
import kd.bos.orm.ORM;

public class ChangeDataUtilTest {

    @Before
    public void setUp() {
        ORM.clearStore();
    }

    /**
     * A ChangeData with no data entity is enough for the checks that read only the old and new
     * values.
     */
    private static ChangeData change(Object oldValue, Object newValue) {
        return new ChangeData(null, oldValue, newValue);
    }

    @Test
    public void fieldChangesOfAStoredBomRow() {
        DynamicObject bolt = saved("bd_materialmftinfo", "number", "M-200");
        DynamicObject nut = saved("bd_materialmftinfo", "number", "M-300");
        DynamicObject bom = saved("pdm_mftbom", "number", "BOM-1");
        row(bom, "entry", "entrymaterial", bolt, "entryqty", new BigDecimal("2"));
        // The row is read back from the store, and boltAgain is a reloaded copy of the same
        // material, so the comparison below cannot rest on the very object that was set.
        DynamicObject r = saveAndLoad(bom).getDynamicObjectCollection("entry").get(0);
        DynamicObject boltAgain = load(bolt);

        // 2 against 2.00 counts as no change, so decimals are compared by value and not by scale.
        ChangeData sameQty = new ChangeData(r, r.get("entryqty"), new BigDecimal("2.00"));
        assertFalse(ChangeDataUtil.isRealChanged(sameQty));
        assertFalse(CommonUtils.isRealChanged(sameQty));
        // A reloaded copy of the same material is not a change; a different material is.
        assertFalse(ChangeDataUtil.isRealChanged(new ChangeData(r, r.get("entrymaterial"), boltAgain)));
        assertFalse(isDiffDynamicObject(r.getDynamicObject("entrymaterial"), boltAgain));
        ChangeData toNut = new ChangeData(r, r.get("entrymaterial"), nut);
        assertTrue(ChangeDataUtil.isRealChanged(toNut));
        assertTrue(CommonUtils.isRealChanged(toNut));
        assertTrue(isDiffDynamicObject(r.getDynamicObject("entrymaterial"), nut));
        assertSame(r, ChangeDataUtil.getDataEntity(toNut));
        assertSame(nut, ChangeDataUtil.getNewValue(toNut));
        assertEquals(bolt.getPkValue(), ((DynamicObject) ChangeDataUtil.getOldValue(toNut)).getPkValue());
    }

    @Test
    public void textsNullsAndPlainValues() {
        assertFalse(ChangeDataUtil.isRealChanged(null));
        assertNull(ChangeDataUtil.getOldValue(null));
        assertFalse(CommonUtils.isRealChanged(null));
        // ChangeDataUtil ignores case, "abc" against "ABC", while CommonUtils counts it as a
        // change.
        assertFalse(ChangeDataUtil.isRealChanged(change("abc", "ABC")));
        assertTrue(CommonUtils.isRealChanged(change("abc", "ABC")));
        assertTrue(ChangeDataUtil.isRealChanged(change(null, "x")));
        assertTrue(CommonUtils.isRealChanged(change("x", null)));
        // A difference of 0.01 between decimals counts as a change.
        assertTrue(ChangeDataUtil.isRealChanged(change(new BigDecimal("1"), new BigDecimal("1.01"))));
        assertTrue(isDiffBoolean(true, false));
        assertFalse(isDiffBoolean(false, false));
        // Two null dates are equal, while null against any date differs; isDiffString is
        // case-sensitive.
        assertFalse(isDiffDate(null, null));
        assertTrue(isDiffDate(null, new Date(0)));
        assertTrue(isDiffString("a", "A"));
        assertFalse(isDiffDynamicObject(null, null));
    }
}
