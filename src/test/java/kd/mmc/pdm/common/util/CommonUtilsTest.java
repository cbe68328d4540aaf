/*
 * Covers CommonUtils and related helpers. The first test covers date arithmetic and the formats
 * parseDate accepts; the second round-trips a BOM list through JSON. The third covers which values
 * count as empty or numeric, and how ids are gathered from a query result.
 */
package kd.mmc.pdm.common.util;

import static kd.mmc.pdm.common.TestData.*;
import static kd.mmc.pdm.common.util.CommonUtils.*;
import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.mmc.pdm.common.bom.ecoplatform.PlatformUtils;

public class CommonUtilsTest {

    @Before
    public void setUp() {
        ORM.clearStore();
    }

    @Test
    public void datesAndTimes() throws ParseException {
        Date d = getDate("2026-01-31");
        long hour = 3600_000L;
        assertEquals(date("2026-02-01"), PlatformUtils.addDay(d, 1));
        assertEquals(date("2026-01-30"), PlatformUtils.addDay(d, -1));
        // One month after January 31 gives February 28, clamped to the month's last day.
        assertEquals(date("2026-02-28"), PlatformUtils.addInteger(d, Calendar.MONTH, 1));
        // 90 seconds adds 90,000 ms.
        assertEquals(new Date(d.getTime() + 90_000L), PlatformUtils.addSecond(d, 90));
        // getShortDateFormat drops the time of day, here 13 hours and 7 ms.
        assertEquals(d, getShortDateFormat(new Date(d.getTime() + 13 * hour + 7)));
        // parseDate accepts year-month-day with Chinese unit characters, a compact yyyyMMdd, and
        // slashes with hours and minutes.
        assertEquals(d, parseDate("2026年01月31日"));
        assertEquals(d, parseDate("20260131"));
        assertEquals(new Date(d.getTime() + 13 * hour + 5 * 60_000L), parseDate("2026/01/31 13:05"));
        // BOMVersionUtil.parseDate takes yyyy-MM-dd, returns null for null and throws
        // ParseException on text it cannot read.
        assertEquals(d, BOMVersionUtil.parseDate("2026-01-31"));
        assertNull(BOMVersionUtil.parseDate(null));
        assertThrows(ParseException.class, () -> BOMVersionUtil.parseDate("5 March"));
    }

    @Test
    public void bomListSerialisedAndBack() {
        DynamicObject bom = saved("pdm_mftbom", "number", "BOM-1");
        row(bom, "entry", "entrymaterial", saved("bd_materialmftinfo", "number", "M-200"),
                "entryqty", new BigDecimal("2.5"), "entryvaliddate", date("2026-01-01"), "entryremark", "lock nut");
        save(bom);
        IDataEntityType type = bom.getDataEntityType();
        // The round trip keeps the pk, the number, the material reached through
        // entrymaterial.number, the decimal 2.5, the date and the localized remark.
        String json = serializerDynamicObjectList(Collections.singletonList(bom), type);
        List<DynamicObject> back = deserializerDynamicObjectList(new ArrayList<>(), type, json);

        assertEquals(1, back.size());
        assertEquals(bom.getPkValue(), back.get(0).getPkValue());
        assertEquals("BOM-1", back.get(0).getString("number"));
        DynamicObject r = back.get(0).getDynamicObjectCollection("entry").get(0);
        assertEquals("M-200", r.getString("entrymaterial.number"));
        assertEquals(new BigDecimal("2.5"), r.getBigDecimal("entryqty"));
        assertEquals(date("2026-01-01"), r.getDate("entryvaliddate"));
        assertEquals("lock nut", r.getLocaleString("entryremark").getLocaleValue());
        // An empty list serializes to null, not to an empty JSON text.
        assertNull(serializerDynamicObjectList(new ArrayList<>(), type));
    }

    @Test
    public void emptinessNumbersAndIds() {
        // isNull holds for an empty string, buffer, set, array and map, but not for a space or 0.
        assertTrue(isNull(""));
        assertTrue(isNull(new StringBuffer()));
        assertTrue(isNull(new HashSet<>()));
        assertTrue(isNull(new Object[0]));
        assertTrue(isNull(new HashMap<>()));
        assertFalse(isNull(" "));
        assertFalse(isNull(0));
        // isNumber takes an optional minus sign and a decimal part, and rejects a leading plus, a
        // trailing dot and an exponent.
        assertTrue(isNumber("-12") && isNumber("3.5"));
        assertFalse(isNumber("+1") || isNumber("1.") || isNumber("1e3"));
        Object a = saved("pdm_mftbom", "number", "BOM-A").getPkValue();
        saved("pdm_mftbom", "number", "BOM-B");
        // Two BOMs share the number BOM-A, so the filter matches a and c and getIdList gives their
        // ids in order.
        Object c = saved("pdm_mftbom", "number", "BOM-A").getPkValue();
        assertEquals(Arrays.asList(a, c), getIdList(QueryServiceHelper.query("pdm_mftbom", "id",
                new QFilter[] {new QFilter("number", "=", "BOM-A")})));
    }
}
