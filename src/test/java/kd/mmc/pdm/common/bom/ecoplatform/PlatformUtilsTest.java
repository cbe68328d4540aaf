/*
 * Tests PlatformUtils helpers on plain values: union keys and their parts, parsing of id lists and
 * sets, and typed reads from row maps with their defaults. It also covers encode and decode,
 * copying data objects, adds that skip duplicates, and the order in which error messages fall
 * back. setUp clears the store because two of the tests save materials and a BOM.
 */
package kd.mmc.pdm.common.bom.ecoplatform;

import static kd.mmc.pdm.common.TestData.*;
import static kd.mmc.pdm.common.bom.ecoplatform.PlatformUtils.*;
import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.InteractionContext;
import kd.bos.entity.operate.result.OperateErrorInfo;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.entity.validate.ValidateResult;
import kd.bos.orm.ORM;

public class PlatformUtilsTest {

    @Before
    public void setUp() {
        ORM.clearStore();
    }

    private static <T> HashSet<T> set(T... values) {
        return new HashSet<>(Arrays.asList(values));
    }

    @Test
    public void keysListsAndRowValues() {
        // A union key joins its parts with underscores. getEcoBomId and getGroupNo split 1001_3
        // back into 1001 and 3, and a null part becomes an empty segment, as in a_b__d.
        String key = getUnionString(1001L, 3);
        assertEquals("1001_3", key);
        assertEquals(Long.valueOf(1001), getEcoBomId(key));
        assertEquals("3", getGroupNo(key));
        assertEquals("a_b__d", getUnionString("a", "b", null, "d"));
        // The list parse keeps order and duplicates. The set parse also drops the empty item
        // between the two commas.
        assertEquals(Arrays.asList(3L, 1L, 3L), ParseStringToLongList("[3, 1, 3]"));
        assertEquals(set(1L, 3L), ParseStringToLongSet("3,1,,3"));
        assertEquals(set("a", "b"), ParseStringToSet("[a, b]"));
        Map<String, Object> row = new HashMap<>();
        row.put("qty", 2);
        // A long date value is read as epoch milliseconds, so 86400000 is one day after the epoch.
        // A number read as a string gives its decimal text.
        row.put("date", 86400000L);
        row.put("name", 7);
        assertEquals(Long.valueOf(2), getLongValue(row, "qty"));
        assertEquals(new BigDecimal("2"), getBigDecimalValue(row, "qty"));
        assertEquals(new Date(86400000L), getDateValue(row, "date"));
        assertEquals("7", getStringValue(row, "name"));
        JSONArray pks = JSONArray.parseArray("[5, 6]");
        assertEquals(set(5L, 6L), jsonArrayToSet(pks));
        // getPkIdsFromMap is expected to give the array's elements as Integers, whereas
        // jsonArrayToSet gives Longs.
        assertEquals(Arrays.asList(5, 6), getPkIdsFromMap(Collections.singletonMap("pks", pks), "pks"));
        assertEquals(Long.valueOf(9), getFirstLongValueFromMap(Collections.singletonMap(1L, 9L)));
        assertEquals(set(4L), ListToSet(Arrays.asList(4L, 4L)));
        Date d1 = new Date(1), d2 = new Date(2);
        // The max and min return one of the passed objects itself, not a copy.
        assertSame(d2, getMaxDate(d1, d2));
        assertSame(d1, getMinDate(d1, d2));
    }

    @Test
    public void emptyValuesAndDuplicatePks() {
        Map<String, Object> row = Collections.singletonMap("flag", "0");
        // A missing key reads as 0 for numbers and as an empty string for text. For booleans the
        // string 0 is false, while true, the string 1 and the number 1 are all true.
        assertEquals(Long.valueOf(0), getLongValue(row, "none"));
        assertEquals(0, getIntValue(row, "none"));
        assertEquals("", getStringValue(row, "none"));
        assertFalse(getBooleanValue(row, "flag"));
        assertTrue(getBooleanValue(Collections.singletonMap("flag", true), "flag"));
        assertTrue(getBooleanValue(Collections.singletonMap("flag", "1"), "flag"));
        assertTrue(getBooleanValue(Collections.singletonMap("flag", 1), "flag"));
        // A zero id counts as null, and so does an empty JSON object. An empty map gives 0 as its
        // first long.
        assertTrue(isNullLong(0L));
        assertTrue(isNullJsonObject(new JSONObject()));
        assertEquals(Long.valueOf(0), getFirstLongValueFromMap(new HashMap<>()));
        ArrayList<Object> pks = new ArrayList<>(Arrays.asList(1L));
        // When the stored value is already an ArrayList, that same list comes back. A null map
        // gives an empty list.
        assertSame(pks, getPkIdsFromMap(Collections.singletonMap("pks", pks), "pks"));
        assertTrue(getPkIdsFromMap(null, "pks").isEmpty());

        DynamicObject bolt = saved("bd_materialmftinfo", "number", "M-200");
        List<DynamicObject> list = new ArrayList<>();
        addList(list, bolt);
        addList(list, newObject("bd_materialmftinfo"));
        addList(list, copyDynamicObject(bolt));
        addList(list, newObject("bd_materialmftinfo"));
        // Four adds leave three entries, so one of them is expected to be dropped as a duplicate.
        assertEquals(3, list.size());
    }

    @Test
    public void encodeDecodeAndCopy() {
        Map<String, Object> value = new HashMap<>();
        value.put("id", 5L);
        value.put("rows", Arrays.asList("a", "b"));
        // A map survives an encode and decode round trip. decodeToString returns the text only
        // when a String was encoded, null for any other encoded value, and an empty string for
        // null input.
        assertEquals(value, decode(encode(value)));
        assertEquals("abc", decodeToString(encode("abc")));
        assertNull(decodeToString(encode(5L)));
        assertNull(decode(encode(null)));
        assertEquals("", decodeToString(null));

        // The BOM is saved before its entry row is added, so the row is still unsaved when the BOM
        // is copied.
        DynamicObject bom = saved("pdm_mftbom", "number", "BOM-1", "material", saved("bd_materialmftinfo"));
        row(bom, "entry", "entryqty", BigDecimal.ONE);
        // The copy is a separate object with the same id and values. It shares referenced objects
        // such as the material and carries the entry rows. Copying null gives null.
        DynamicObject copy = copyDynamicObject(bom);
        assertNotSame(bom, copy);
        assertEquals(bom.getPkValue(), copy.getPkValue());
        assertEquals("BOM-1", copy.getString("number"));
        assertSame(bom.get("material"), copy.get("material"));
        assertEquals(BigDecimal.ONE, copy.getDynamicObjectCollection("entry").get(0).get("entryqty"));
        assertNull(copyDynamicObject(null));
    }

    @Test
    public void errorMessagesFallBackInOrder() {
        OperationResult result = new OperationResult();
        ValidateResult validate = new ValidateResult("mustInput");
        validate.getAllErrorInfo().add(new OperateErrorInfo("A;"));
        validate.getAllErrorInfo().add(new OperateErrorInfo("B;"));
        result.getValidateResult().getValidateErrors().add(validate);
        result.setMessage("failed");
        // Validation errors come first: each error's message is prefixed with its result's key and
        // the pieces are joined. The result message is therefore ignored while any error remains.
        assertEquals("mustInputA;mustInputB;", getErrorMsg(result));
        result.getValidateResult().getValidateErrors().clear();
        // Once the errors are gone the message is used. Without a message the interaction
        // context's text is used, then the result's toString, and a successful result always gives
        // an empty string.
        assertEquals("failed", getErrorMsg(result));
        result.setMessage(null);
        result.setInteractionContext(new InteractionContext("confirm?"));
        assertEquals("confirm?", getErrorMsg(result));
        result.setInteractionContext(null);
        assertEquals(result.toString(), getErrorMsg(result));
        result.setSuccess(true);
        assertEquals("", getErrorMsg(result));

        // An exception with a message gives only the message. One without a message gives stack
        // trace text that starts with the class name and includes this test's frames.
        assertEquals("boom", getSimpleExceptionString(new IllegalStateException("boom")));
        String trace = getSimpleExceptionString(new IllegalStateException());
        assertTrue(trace, trace.startsWith("java.lang.IllegalStateException") && trace.contains("PlatformUtilsTest"));
    }
}
