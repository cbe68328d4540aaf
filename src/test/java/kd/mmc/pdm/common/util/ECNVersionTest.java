/*
 * Exercises the two ECN version helpers, ECNUtil and ECNNewUtil, against an in-memory store that
 * is rebuilt before each test. The tests cover next-number lookup, creation that skips taken
 * numbers, deletion, and boundary inputs. The expected numbers follow from the seed: bom holds
 * ECN01 and ECN02, and other holds only ECN01.
 */
package kd.mmc.pdm.common.util;

import static kd.mmc.pdm.common.TestData.*;
import static org.junit.Assert.*;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public class ECNVersionTest {

    private DynamicObject org, bom, other;

    @Before
    public void setUp() {
        // Clearing first keeps rows saved by an earlier test out of the number lookups and counts
        // below.
        ORM.clearStore();
        org = savedAndLoaded("bos_org");
        bom = savedAndLoaded("pdm_mftbom", "number", "B1", "createorg", org);
        other = savedAndLoaded("pdm_mftbom", "number", "B2", "createorg", org);
        saved("pdm_ecnversion", "bom", bom, "number", "ECN01");
        saved("pdm_ecnversion", "bom", bom, "number", "ECN02");
        saved("pdm_ecnversion", "bom", other, "number", "ECN01");
    }

    /**
     * Filters on bom as well as number, so other's ECN01 row never adds to count("ECN01").
     */
    private long count(String number) {
        return QueryServiceHelper.query("pdm_ecnversion", "id", new QFilter[] {
            new QFilter("bom", "=", bom.getPkValue()), new QFilter("number", "=", number)}).size();
    }

    @Test
    public void nextCreateDelete() {
        Date from = date("2024-01-01"), to = date("2029-01-01");
        // bom already holds ECN01 and ECN02, so the next free number is ECN03; other holds only
        // ECN01, so its next is ECN02.
        assertEquals("ECN03", ECNUtil.getECNVersion(bom.getPkValue()));
        assertEquals("ECN02", ECNNewUtil.getECNVersion(other.getPkValue()));
        // a taken number gives way to the next free one; a free one is kept
        DynamicObject v = ECNUtil.createECNVersion(org, bom, from, to, "ECN02");
        assertEquals("ECN03", v.getString("number"));
        assertEquals(org.getPkValue(), v.getDynamicObject("createorg").getPkValue());
        assertEquals(bom.getPkValue(), v.getDynamicObject("bom").getPkValue());
        assertEquals(from, v.getDate("validdate"));
        assertEquals(to, v.getDate("invaliddate"));
        assertEquals("C", v.getString("status"));
        // ECN07 is free, so it is kept as given; this object is never saved and so leaves the
        // later lookups unchanged.
        assertEquals("ECN07", ECNNewUtil.createECNVersion(org, bom, from, to, "ECN07").getString("number"));
        save(v);
        // With ECN01 to ECN03 now stored for bom, the next free number is ECN04.
        assertEquals("ECN04", ECNNewUtil.getECNVersion(bom.getPkValue()));
        ECNUtil.deleteECNVersion(bom, "ECN03");
        assertEquals(0, count("ECN03"));
        ECNNewUtil.deleteECNVersion(bom, "ECN01");
        assertEquals(0, count("ECN01"));
        assertEquals(1, count("ECN02"));
        // Only ECN02 remains, and the lookup returns ECN01: the lowest free number, not one above
        // the highest.
        assertEquals("ECN01", ECNUtil.getECNVersion(bom.getPkValue()));
    }

    @Test
    public void edges() {
        assertNull(ECNUtil.getECNVersion(null));
        // A null valid date, like a null bom on the next line, makes creation return null instead
        // of an object.
        assertNull(ECNUtil.createECNVersion(org, bom, null, date("2029-01-01"), null));
        assertNull(ECNNewUtil.createECNVersion(org, null, new Date(), new Date(), null));
        // Fills other with ECN03 to ECN99, which leaves ECN02 as its only free two-digit number.
        for (int i = 3; i < 100; i++) {
            saved("pdm_ecnversion", "bom", other, "number", String.format("ECN%02d", i));
        }
        assertEquals("ECN02", ECNUtil.getECNVersion(other.getPkValue()));
        saved("pdm_ecnversion", "bom", other, "number", "ECN02");
        // With ECN01 to ECN99 all taken, no two-digit number is left and the lookup gives null.
        assertNull(ECNNewUtil.getECNVersion(other.getPkValue()));
        // The previous version lowers the numeric suffix by one and keeps two digits; ECN00 stays
        // ECN00, and a non-numeric suffix throws NumberFormatException.
        assertEquals("ECN09", ECNUtil.getPreEcnVersion("ECN10"));
        assertEquals("ECN00", ECNUtil.getPreEcnVersion("ECN00"));
        try {
            ECNUtil.getPreEcnVersion("ECNx");
            fail();
        } catch (NumberFormatException expected) {
        }
    }
}
