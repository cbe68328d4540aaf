/*
 * Checks how UnitUtils reads rounding settings from a measure unit: precision gives the scale, and
 * precisionaccount gives a BigDecimal rounding-mode code. A null unit or null fields give scale 2
 * and code 4, ROUND_HALF_UP; "1" also maps to ROUND_HALF_UP and "3" to ROUND_UP.
 */
package kd.mmc.pdm.common.util;

import static kd.mmc.pdm.common.TestData.*;
import static kd.mmc.pdm.common.util.UnitUtils.*;
import static org.junit.Assert.*;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;

public class UnitUtilsTest {

    @Before
    public void setUp() {
        ORM.clearStore();
    }

    @Test
    public void roundsARowQuantityByItsUnit() {
        DynamicObject bom = saved("pdm_mftbom", "number", "BOM-1");
        // With code "2", 1.23456 at scale 3 becomes 1.234, where half-up would give 1.235.
        row(bom, "entry", "entryunit", saved("bd_measureunits", "precision", 3, "precisionaccount", "2"));
        // Read from the loaded row, so the unit reference is resolved after the round trip.
        DynamicObject unit = saveAndLoad(bom).getDynamicObjectCollection("entry").get(0).getDynamicObject("entryunit");
        assertEquals(new BigDecimal("1.234"), new BigDecimal("1.23456").setScale(getPrecision(unit), getRoundType(unit)));
    }

    @Test
    public void defaultsAndRoundCodes() {
        // Scale 2 and code 4 are the defaults for a missing unit.
        assertEquals(2, getPrecision(null));
        assertEquals(4, getRoundType(null));
        DynamicObject unit = newObject("bd_measureunits", "precision", null, "precisionaccount", null);
        assertEquals(2, getPrecision(unit));
        assertEquals(4, getRoundType(unit));
        unit.set("precisionaccount", "1");
        assertEquals(BigDecimal.ROUND_HALF_UP, getRoundType(unit));
        unit.set("precisionaccount", "3");
        assertEquals(BigDecimal.ROUND_UP, getRoundType(unit));
    }
}
