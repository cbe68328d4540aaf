/*
 * Exercises BOMVersionUtil against an in-memory store that setUp rebuilds before each test. The
 * store holds a default rule R01 with entry versions A, B, C and a non-default rule R02 with X. It
 * also holds existing BOM versions A for material M001 and B for M002, both under R01. The first
 * test covers which names count as quoted, which next version each material gets, creating a
 * version and finding it again by its change-bill number. The second covers the refusals: missing
 * org or material, a used-up rule, and no default rule.
 */
package kd.mmc.pdm.common.util;

import static kd.mmc.pdm.common.TestData.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.bos.orm.ORM;

public class BOMVersionUtilTest {

    /**
     * Set in setUp; other is a second material under the same rule, so the next version can be
     * told apart per material.
     */
    private DynamicObject org, mat, rule, other;

    /** A rule with entry versions. */
    private DynamicObject rule(String number, boolean isDefault, String... versions) {
        // Builds, saves and reloads a rule with status C, enable "1", and one entryentity row per
        // version in the given order.
        DynamicObject r = newObject("bd_bomversionrule_new", "number", number, "isdefault", isDefault,
            "status", "C", "enable", "1");
        for (String v : versions) {
            row(r, "entryentity", "version", v);
        }
        // nextVersionAndCreate reads entry row ids from the returned object, and the row order is
        // the order of versions.
        return saveAndLoad(r);
    }

    @Before
    public void setUp() {
        // Clears the store so each test sees only the objects created here.
        ORM.clearStore();
        org = savedAndLoaded("bos_org");
        mat = savedAndLoaded("bd_material", "number", "M001");
        other = savedAndLoaded("bd_material", "number", "M002");
        // R01 is the default rule, so getDefaultVersionRule("A") and autoCreateBOMVersion with a
        // null rule resolve to it.
        rule = rule("R01", true, "A", "B", "C");
        rule("R02", false, "X");
        // M001 already uses A, so its next version is B; M002 already uses B, so its next version
        // is A, the first unused entry in rule order.
        saved("bd_bomversion_new", "material", mat, "bomversionrule", rule, "name", "A");
        saved("bd_bomversion_new", "material", other, "bomversionrule", rule, "name", "B");
    }

    @Test
    public void nextVersionAndCreate() {
        Object r = rule.getPkValue(), m = mat.getPkValue();
        assertTrue(BOMVersionUtil.isQuoteVersion(r, m, "A"));
        assertFalse(BOMVersionUtil.isQuoteVersion(r, m, "B"));
        // A blank name counts as quoted, just as A does; B is unused for M001 and is not.
        assertTrue(BOMVersionUtil.isQuoteVersion(r, m, " "));
        assertEquals("B", BOMVersionUtil.getAutoVersion(null, m, r));
        assertEquals("A", BOMVersionUtil.getAutoVersion(null, other.getPkValue(), r));
        // Index 1 of entryentity is version B, from the rule order A, B, C.
        Object idB = rule.getDynamicObjectCollection("entryentity").get(1).getPkValue();
        assertEquals(idB, BOMVersionUtil.getAutoVersionId(null, m, r));
        assertEquals(r, BOMVersionUtil.getDefaultVersionRule("A").getPkValue());
        assertNull(BOMVersionUtil.getDefaultVersionRule(null));

        // With a null rule the default R01 is used, and the number joins material, rule and
        // version with hyphens: M001-R01-B.
        DynamicObject v = BOMVersionUtil.autoCreateBOMVersion(org, mat, null, null, null, "ECO-1");
        assertEquals("M001-R01-B", v.getString("number"));
        assertEquals("B", v.getString("name"));
        assertEquals("ECO-1", v.getString("ecnbillno"));
        DynamicObject stored = load(v);
        assertEquals(date("2029-01-01"), stored.getDate("invaliddate"));
        assertEquals(idB, stored.getDynamicObject("versionname").getPkValue());
        // Once B is stored for M001, the next version moves on to C.
        assertEquals("C", BOMVersionUtil.getAutoVersion(null, m, r));
        // The lookup needs org, material and the bill number; another bill number or a null
        // material gives null.
        assertEquals(v.getPkValue(), BOMVersionUtil.getNextVersionByECN(org, mat, "ECO-1").getPkValue());
        assertNull(BOMVersionUtil.getNextVersionByECN(org, mat, "ECO-2"));
        assertNull(BOMVersionUtil.getNextVersionByECN(org, null, "ECO-1"));
    }

    @Test
    public void refusals() {
        // Each case lacks the org or the material, and each must throw KDBizException.
        DynamicObject[][] cases = {{null, mat, rule}, {org, null, rule}};
        for (DynamicObject[] c : cases) {
            try {
                BOMVersionUtil.autoCreateBOMVersion(c[0], c[1], c[2], null, null, "E");
                fail();
            } catch (KDBizException expected) {
            }
        }
        // These two calls take B and then C, A being used already, which leaves R01 with no free
        // version for M001.
        BOMVersionUtil.autoCreateBOMVersion(org, mat, rule, null, null, "E");
        BOMVersionUtil.autoCreateBOMVersion(org, mat, rule, null, null, "E");
        assertNull(BOMVersionUtil.getAutoVersion(null, mat.getPkValue(), rule.getPkValue()));
        try {
            // The third call finds no free version and fails with error code "version".
            BOMVersionUtil.autoCreateBOMVersion(org, mat, rule, null, null, "E");
            fail();
        } catch (KDBizException expected) {
            assertEquals("version", expected.getErrorCode().getCode());
        }
        // Clearing the store removes every rule, so a null rule finds no default and fails with
        // code "rule".
        ORM.clearStore();
        try {
            BOMVersionUtil.autoCreateBOMVersion(org, mat, null, null, null, "E");
            fail();
        } catch (KDBizException expected) {
            assertEquals("rule", expected.getErrorCode().getCode());
        }
    }
}
