/*
 * Checks the static readers of MMCUtils against dynamic objects in the in-memory ORM store,
 * against locale rows built by hand, and against plain lists and maps. Each test starts from an
 * emptied store, and the request context is reset after each test, so a language set by one test
 * cannot reach the next. The BOM tests build a pdm_mftbom with one entry row through the TestData
 * helpers, save and reload it, then read each field through the getter that matches its stored
 * type. The other tests pin the fallbacks: null for a mismatched type or unknown path, the
 * caller's default where one is passed, and -1 as the key of an unsaved or null object.
 */
package kd.mmc.pdm.common.util;

import static kd.mmc.pdm.common.TestData.*;
import static kd.mmc.pdm.common.util.MMCUtils.*;
import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleDynamicObjectCollection;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.lang.Lang;
import kd.bos.orm.ORM;

public class MMCUtilsTest {

    @Before
    public void setUp() {
        // Empties the shared store so that objects saved by an earlier test do not show up here.
        ORM.clearStore();
    }

    @After
    public void tearDown() {
        // Clears user, org and language so that getLocaleID and the locale conversions see no
        // language left over from a test that set one.
        RequestContext.set(0L, 0L, null);
    }

    @Test
    public void typedReadsOfAStoredBomRow() {
        DynamicObject bolt = saved("bd_materialmftinfo", "number", "M-200");
        DynamicObject bom = saved("pdm_mftbom", "number", "BOM-1");
        row(bom, "entry", "seq", 3, "entrymaterial", bolt, "entryqtynumerator", new BigDecimal("2.50"),
                "entryiskey", true, "entryvaliddate", date("2026-01-01"), "entryremark", "lock nut",
                "entrymaterialattr", "10040");
        // Round trip through the store, so the reads below see the values as loaded, not as they
        // were set in memory.
        DynamicObject loaded = saveAndLoad(bom);
        DynamicObject r = loaded.getDynamicObjectCollection("entry").get(0);

        assertEquals(bom.getPkValue(), getDynamicObjectPK(loaded));
        // A reference field reads back as the referenced object, here the saved material.
        assertEquals(bolt.getPkValue(), getDynamicObjectDynamicObjectData(r, "entrymaterial").getPkValue());
        assertEquals(Integer.valueOf(3), getDynamicObjectIntegerData(r, "seq"));
        // Scale is kept: the stored 2.50 equals, under equals, only a BigDecimal with the same
        // scale.
        assertEquals(new BigDecimal("2.50"), getDynamicObjectBigDecimalData(r, "entryqtynumerator"));
        assertEquals(date("2026-01-01"), getDynamicObjectDateData(r, "entryvaliddate"));
        assertTrue(getDynamicObjectBooleanData(r, "entryiskey"));
        assertEquals("lock nut", getDynamicObjectLocaleStringData(r, "entryremark").getLocaleValue());
        assertEquals("10040", getDynamicObjectStringData(r, "entrymaterialattr"));
    }

    @Test
    public void typedReadsGiveNullOrTheDefaultForOtherTypesAndNames() {
        // The row is never saved, so its values stay as they were set in memory.
        DynamicObject r = row(newObject("pdm_mftbom"), "entry", "entryqtynumerator", new BigDecimal("1.5"),
                "entryvaliddate", date("2026-01-01"));
        // A BigDecimal field asked for as an Integer reads null instead of converting; with a
        // default, the default 7 comes back.
        assertNull(getDynamicObjectIntegerData(r, "entryqtynumerator"));
        assertEquals(Integer.valueOf(7), getDynamicObjectIntegerData(r, "entryqtynumerator", 7));
        // String reads do convert: the BigDecimal 1.5 reads as "1.5".
        assertEquals("1.5", getDynamicObjectStringData(r, "entryqtynumerator"));
        // The value set through date is not taken as a Timestamp, so the read gives null; once a
        // real Timestamp is set, it comes back equal.
        assertNull(getDynamicObjectTimestampData(r, "entryvaliddate"));
        r.set("entryvaliddate", new Timestamp(5L));
        assertEquals(new Timestamp(5L), getDynamicObjectTimestampData(r, "entryvaliddate"));
        // A dotted path through an unset reference reads null and does not fail.
        assertNull(getDynamicObjectData(r, "entrymaterial.number"));
        assertEquals("x", getDynamicObjectStringData(r, "nosuchfield", "x"));
        assertFalse(getDynamicObjectBooleanData(null, "entryiskey"));
        // An unsaved row and null both give -1 as the key.
        assertEquals(Long.valueOf(-1), getDynamicObjectPK(r));
        assertEquals(Long.valueOf(-1), getDynamicObjectPK(null));
    }

    /**
     * Builds multilanguage rows from pairs of locale id and text, so ("zh_CN", "螺栓", "en_US",
     * "Bolt") gives two rows; the argument count must be even, or the loop reads past the end of
     * the array.
     */
    private static LocaleDynamicObjectCollection localeRows(String... idsAndTexts) {
        DynamicObjectType type = new DynamicObjectType("bd_material.multilanguagetext");
        type.addProperty(new DynamicProperty("localeid", String.class));
        type.addProperty(new DynamicProperty("name", String.class));
        LocaleDynamicObjectCollection rows = new LocaleDynamicObjectCollection(type, null);
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            DynamicObject row = rows.addNew();
            row.set("localeid", idsAndTexts[i]);
            row.set("name", idsAndTexts[i + 1]);
        }
        return rows;
    }

    @Test
    public void localeTextsInEveryLanguage() {
        RequestContext.set(1L, 1L, Lang.en_US);
        assertEquals("en_US", getLocaleID());
        // Each row becomes one item of the LocaleString, keyed by its localeid, so both languages
        // come back and not just the current one.
        LocaleString text = LocaleDynamicObjectCollectionToLocaleString(localeRows("zh_CN", "螺栓", "en_US", "Bolt"), "name");
        assertEquals(2, text.size());
        assertEquals("Bolt", text.get("en_US"));
        assertEquals("螺栓", text.get("zh_CN"));
        LocaleString name = new LocaleString("螺栓");
        name.setItem("en_US", "Bolt");
        // A LocaleString saved on a material and loaded back converts to an equal LocaleString.
        LocaleString stored = OrmLocaleValueToLocaleString(savedAndLoaded("bd_material", "name", name).get("name"));
        assertEquals(name, stored);
    }

    @Test
    public void localeTextsNeedARowOfTheCurrentLanguage() {
        // With zh_TW current, a collection without a zh_TW row converts to null, even though it
        // holds texts in other languages.
        RequestContext.set(1L, 1L, Lang.zh_TW);
        assertNull(LocaleDynamicObjectCollectionToLocaleString(localeRows("zh_CN", "螺栓", "en_US", "Bolt"), "name"));
        // With two rows of the current language, the later text, 螺母, is the one kept.
        assertEquals("螺母", LocaleDynamicObjectCollectionToLocaleString(localeRows("zh_TW", "螺栓", "zh_TW", "螺母"), "name")
                .get("zh_TW"));
        // A LocaleString made from a single text also converts to null while zh_TW is current.
        assertNull(OrmLocaleValueToLocaleString(new LocaleString("螺栓")));
        RequestContext.set(1L, 1L, null);
        // With no language in the context, the locale id is null.
        assertNull(getLocaleID());
    }

    @Test
    public void listAndMapReadsCheckIndexAndType() {
        List<Object> list = Arrays.asList("a", Collections.singletonMap("k", 1));
        // Indexes outside 0..size-1 give null and throw nothing.
        assertNull(getListData(list, 2));
        assertNull(getListData(list, -1));
        // The element at index 0 is a string, not a map, so the map read gives null.
        assertNull(getListMapData(list, 0));
        assertEquals(1, getListMapData(list, 1).get("k"));
        Map<String, Object> map = new HashMap<>();
        map.put("n", 5);
        map.put("l", 5L);
        map.put("e", new ArrayList<>());
        // Typed map reads do not widen: the Integer under "n" reads null as a Long, and the Long
        // under "l" reads as the default 9 when asked for as an Integer.
        assertNull(getMapLongData(map, "n"));
        assertEquals(Long.valueOf(5), getMapLongData(map, "l"));
        assertEquals(Integer.valueOf(9), getMapIntegerData(map, "l", 9));
        List<Object> other = Arrays.asList(1);
        // A default is handed back as the same instance.
        assertSame(other, getMapListData(map, "e", other));
        // A value that is not a set reads as an empty set, not as null.
        assertTrue(getMapSetData(map, "n").isEmpty());
        // mapCopy is shallow: removing a key from the copy leaves three keys in the original, and
        // the list under "e" is the same object in both maps.
        Map<String, Object> copy = mapCopy(map);
        copy.remove("n");
        assertEquals(3, map.size());
        assertSame(map.get("e"), copy.get("e"));
        // A blank string counts as empty, zero is judged by value and not by scale, and null
        // counts as a zero Integer.
        assertTrue(isEmptyString(" "));
        assertTrue(isZeroBigDecimal(new BigDecimal("0.00")));
        assertTrue(isZeroInteger(null));
    }

    @Test
    public void timeFormatWritesTheUnitsNamedInTheFormat() {
        // Only the units named in the format are written, each with a Chinese suffix; minutes and
        // seconds get two digits when their letter is doubled, and hours are not padded. 3723000
        // ms is 1 h 2 min 3 s.
        assertEquals("1时02分03秒", timeFormat(3723000L, "HH:mm:ss"));
        // With no hour unit, the whole span goes into minutes: 7200000 ms is 120 minutes.
        assertEquals("120分", timeFormat(7200000L, "mm"));
        assertEquals("1时5秒", timeFormat(3605000L, "H s"));
        // Milliseconds short of a full second are dropped, so 999 ms gives zeros.
        assertEquals("0时00分", timeFormat(999L, "hh:mm"));
        // A format that names no unit gives null.
        assertNull(timeFormat(1000L, " "));
    }
}
