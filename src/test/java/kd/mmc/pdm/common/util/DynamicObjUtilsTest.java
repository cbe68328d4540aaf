/*
 * Tests the DynamicObjUtils helpers that load, find, filter and collect values from dynamic
 * objects, using three materials saved into a store that is reset before each test. The material
 * values are chosen to probe the edge cases: M3 has a lower-case status and a blank material
 * attribute. A manufacturing BOM with entry rows is also used, to show that the same lookups work
 * on entry collections and that a bill with several entry rows gives only one id.
 */
package kd.mmc.pdm.common.util;

import static kd.mmc.pdm.common.TestData.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public class DynamicObjUtilsTest {

    private DynamicObject m1, m2, m3;

    @Before
    public void setUp() {
        ORM.clearStore();
        // M3 has a lower-case c status and a blank material attribute, to test case handling and
        // blank values.
        m1 = saved("bd_material", "number", "M1", "status", "C", "materialattr", "10030");
        m2 = saved("bd_material", "number", "M2", "status", "A", "materialattr", "10020");
        m3 = saved("bd_material", "number", "M3", "status", "c", "materialattr", "");
    }

    @Test
    public void loadFindFilterPick() {
        DynamicObject[] all = DynamicObjUtils.getLoadData("bd_material",
            new QFilter[] {new QFilter("number", "in", Arrays.asList("M1", "M2", "M3"))});
        assertEquals(3, all.length);
        // Loading by an id list returns the rows in the order of the ids, M3 before M1, not in the
        // order they were saved.
        DynamicObject[] two = DynamicObjUtils.getLoadData("bd_material",
            Arrays.asList((Long) m3.getPkValue(), (Long) m1.getPkValue()));
        assertEquals("M3", two[0].getString("number"));
        assertEquals("M1", two[1].getString("number"));

        // A lookup by id works on a loaded array and on an entry collection; an id that is not
        // present gives null.
        assertEquals("M2", DynamicObjUtils.getObjByID(all, (Long) m2.getPkValue()).getString("number"));
        assertNull(DynamicObjUtils.getObjByID(all, 0L));
        DynamicObject bom = newObject("pdm_mftbom");
        row(bom, "entry", "entrytype", "A");
        row(bom, "entry", "entrytype", "B");
        bom = saveAndLoad(bom);
        Long rowId = (Long) bom.getDynamicObjectCollection("entry").get(1).getPkValue();
        assertEquals("B", DynamicObjUtils.getObjByID(bom.getDynamicObjectCollection("entry"), rowId)
            .getString("entrytype"));
        assertNull(DynamicObjUtils.getObjByID(bom.getDynamicObjectCollection("entry"), -1L));

        Map<String, String> f = new HashMap<>();
        f.put("status", "C");
        // The status filter C matches both M1 and M3's c, so the comparison ignores case.
        List<DynamicObject> audited = DynamicObjUtils.getListObj(all, f);
        assertEquals(Arrays.asList("M1", "M3"), DynamicObjUtils.getValsByKey(
            audited.toArray(new DynamicObject[0]), "number"));
        f.put("materialattr", "10030");
        assertEquals(1, DynamicObjUtils.getArrayObj(all, f).length);
        // A blank filter value matches nothing, not even M3's blank attribute.
        f.put("materialattr", "");
        assertEquals(0, DynamicObjUtils.getArrayObj(all, f).length);
        // An empty filter map keeps every object.
        assertEquals(3, DynamicObjUtils.getListObj(all, new HashMap<>()).size());

        // blank values are dropped
        assertEquals(Arrays.asList("10030", "10020"), DynamicObjUtils.getValsByKey(all, "materialattr"));
        assertEquals(Arrays.asList("A", "B"),
            DynamicObjUtils.getValsByKey(bom.getDynamicObjectCollection("entry"), "entrytype"));
    }

    @Test
    public void noIdsAndDuplicateRows() {
        // Both an empty id list and a filter with no match give null, not an empty array.
        assertNull(DynamicObjUtils.getLoadData("bd_material", new ArrayList<Long>()));
        assertNull(DynamicObjUtils.getLoadData("bd_material",
            new QFilter[] {new QFilter("number", "=", "none")}));
        DynamicObject bom = newObject("pdm_mftbom");
        row(bom, "entry");
        row(bom, "entry");
        save(bom);
        // one query row per entry row, one id per bill
        List<Long> ids = DynamicObjUtils.getIDs(QueryServiceHelper.query("pdm_mftbom", "id,entry.id", null));
        assertEquals(Arrays.asList(bom.getPkValue()), ids);
        // Filtering on an entry field still loads the bill once.
        assertEquals(1, DynamicObjUtils.getLoadData("pdm_mftbom",
            new QFilter[] {new QFilter("entry.id", ">", 0L)}).length);
    }
}
