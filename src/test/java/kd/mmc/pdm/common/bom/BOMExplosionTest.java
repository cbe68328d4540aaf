/*
 * Tests the BOM explosion by adding entry rows to a BOM in a cleared store, saving and reloading
 * it to learn the row ids, and comparing filter's id set with the expected rows. Rows must be
 * added before saveAndLoadRowIds, which replaces bom with the loaded copy. explode builds the bean
 * at one date and filters at another, so the BOM time and the filter date can differ.
 */
package kd.mmc.pdm.common.bom;

import static kd.mmc.pdm.common.TestData.*;
import static org.junit.Assert.*;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;
import kd.mmc.pdm.common.bom.bean.BOMBean;

public class BOMExplosionTest {

    private DynamicObject bom, bolt, nut;

    @Before
    public void setUp() {
        ORM.clearStore();
        bolt = saved("bd_materialmftinfo", "number", "M-200");
        nut = saved("bd_materialmftinfo", "number", "M-300");
        bom = saved("pdm_mftbom", "number", "BOM-1", "material", saved("bd_materialmftinfo", "number", "P-1"));
    }

    private DynamicObject ecn(String number, String from, String to) {
        return saved("pdm_ecnversion", "bom", bom, "number", number, "validdate", date(from), "invaliddate", date(to));
    }

    private DynamicObject bomRow(DynamicObject material, DynamicObject ecn, String from, String to) {
        // A null from or to leaves that row date unset instead of parsing it, which the date-less
        // bolt row below relies on.
        return row(bom, "entry", "entrymaterial", material, "entryecn", ecn,
                "entryvaliddate", from == null ? null : date(from), "entryinvaliddate", to == null ? null : date(to));
    }

    /** Saves the BOM, loads it back and gives the ids of its rows, in order. */
    private List<Long> saveAndLoadRowIds() {
        // From here bom is the loaded copy, so explode sees rows that carry stored ids.
        bom = saveAndLoad(bom);
        return bom.getDynamicObjectCollection("entry").stream().map(r -> (Long) r.getPkValue())
                .collect(Collectors.toList());
    }

    private Set<Long> explode(Date bomTime, Date at) {
        return new BOMExplosion(BOMBean.toBOMBean(bom, bomTime)).filter(at);
    }

    private static Set<Long> ids(Long... ids) {
        return new HashSet<>(java.util.Arrays.asList(ids));
    }

    @Test
    public void keepsTheHighestValidEcnRowPerMaterialAtTheDate() {
        bomRow(bolt, null, "2026-01-01", "2029-01-01");
        bomRow(bolt, ecn("ECN01", "2026-01-01", "2029-01-01"), "2026-01-01", "2029-01-01");
        bomRow(bolt, ecn("ECN02", "2026-06-01", "2029-01-01"), "2026-01-01", "2029-01-01");
        bomRow(nut, null, "2026-01-01", "2026-03-31");
        List<Long> rows = saveAndLoadRowIds();

        // Rows 0 to 2 are the bolt with no ECN, the first ECN and the second ECN. At the first
        // date the second ECN has not started, so the first ECN row (index 1) is expected to win,
        // and the nut (index 3) is still valid.
        assertEquals(ids(rows.get(1), rows.get(3)), explode(date("2026-02-01"), date("2026-02-01")));
        // Once the second ECN has started it is the highest valid one for the bolt, and the nut's
        // window is over, so only index 2 remains.
        assertEquals(ids(rows.get(2)), explode(date("2026-07-01"), date("2026-07-01")));
    }

    @Test
    public void validityWindowsAndKeys() {
        DynamicObject v1 = saved("bd_bomversion_new", "number", "V1");
        bomRow(nut, null, "2026-01-01", "2026-03-31");
        // Setting a BOM version on this row gives it a different key from row 0, even though the
        // material is the same.
        bomRow(nut, ecn("ECN03", "2026-01-01", "2026-02-28"), "2026-01-01", "2026-03-31").set("entryversion", v1);
        bomRow(bolt, null, null, null);
        List<Long> rows = saveAndLoadRowIds();

        // both ends count as valid; another version of the material is another key
        assertEquals(ids(rows.get(0), rows.get(1)), explode(date("2026-09-01"), date("2026-02-28")));
        // the row's ECN window narrows the row window
        assertEquals(ids(rows.get(0)), explode(date("2026-09-01"), date("2026-03-31")));
        // a row without dates is valid only at the BOM time
        assertEquals(ids(rows.get(2)), explode(date("2026-09-01"), date("2026-09-01")));
        // Neither date matches here: both nut rows have ended, and the date-less bolt row counts
        // only at the BOM time, which differs from the filter date.
        assertTrue(explode(date("2026-04-01"), date("2026-04-02")).isEmpty());
        assertNull(BOMBean.toBOMBean(null, date("2026-01-01")));
    }
}
