/*
 * Tests the PlatformUtils calls that go through the form, query and cache layers. These are
 * opening a bill view, turning filter JSON into a QFilter and running it against stored BOMs,
 * reading a stop flag from a page cache, and recording a file permission in the session-less
 * cache. setUp clears the store, so each test sees only the BOMs it saves itself.
 */
package kd.mmc.pdm.common.bom.ecoplatform;

import static kd.mmc.pdm.common.util.MftBomFixtures.bom;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import kd.bos.bill.BillShowParameter;
import kd.bos.bill.OperationStatus;
import kd.bos.cache.CacheFactory;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.PlainFormView;
import kd.bos.form.ShowType;
import kd.bos.mvc.cache.PageCache;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public class PlatformUtilsFormTest {

    @Before
    public void setUp() {
        ORM.clearStore();
    }

    @Test
    public void opensABillInANewTab() {
        PlainFormView view = new PlainFormView();
        // One shown form is expected: a bill form for the given entity and id, in the passed
        // status, opened as a new main tab.
        PlatformUtils.openBillInfoShowPage("pdm_bom_eco", 42L, view, OperationStatus.VIEW);
        BillShowParameter shown = (BillShowParameter) view.getShownForms().get(0);
        assertEquals("pdm_bom_eco", shown.getFormId());
        assertEquals(42L, shown.getPkId());
        assertEquals(OperationStatus.VIEW, shown.getStatus());
        assertEquals(ShowType.MainNewTabPage, shown.getOpenStyle().getShowType());
    }

    /** The numbers of the stored BOMs that the filter JSON (single quotes) selects. */
    private static List<String> select(String rows) {
        // The rows are wrapped in a filterRow array. With no rows, getQFilter is expected to
        // return null, which is checked directly below rather than through select.
        QFilter filter = PlatformUtils.getQFilter("{'filterRow':[" + rows + "]}", "pdm_mftbom");
        List<String> numbers = new ArrayList<>();
        for (DynamicObject row : QueryServiceHelper.query("pdm_mftbom", "number", filter.toArray())) {
            numbers.add(row.getString("number"));
        }
        return numbers;
    }

    private static String row(String field, String op, String value) {
        // The value goes in unquoted, so callers pass a quoted string, a bare number or a JSON
        // array.
        return "{'fieldName':'" + field + "','compareType':'" + op + "','value':" + value + "}";
    }

    @Test
    public void filterJsonSelectsStoredRows() {
        bom("B1", "C", "100", "2024-03-01", "2");
        bom("B2", "C", "40", "2024-06-01", "5");
        bom("B3", "A", "95", "2024-03-01", "1");
        // B2 also has status C but is left out, so the two filter rows must both hold, as with
        // AND.
        assertEquals(Arrays.asList("B1"), select(row("status", "=", "'C'") + "," + row("yieldrate", ">=", "'50'")));
        assertEquals(Arrays.asList("B2", "B3"), select(row("number", "in", "['B2','B3']")));
        // A field under entry filters the BOMs by their entry rows. A date is compared using a
        // yyyy-MM-dd string.
        assertEquals(Arrays.asList("B2"), select(row("entry.entryvaliddate", ">=", "'2024-05-01'")));
        assertEquals(Arrays.asList("B2"), select(row("entry.entryqty", ">", "3")));
        // All three stored BOMs match this create org, so every number is expected back.
        assertEquals(Arrays.asList("B1", "B2", "B3"), select(row("createorg", "=", "'100'")));
        assertNull(PlatformUtils.getQFilter("{'filterRow':[]}", "pdm_mftbom"));
        // A field name under entry that the entity lacks is expected to raise
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> select(row("entry.nosuch", "=", "1")));
    }

    @Test
    public void stopFlagIsReadFromThePageCache() {
        // The flag is the string 1 or 0 under opProgressStop. A page with nothing cached reads as
        // not stopped.
        new PageCache("page-stop").put("opProgressStop", "1");
        new PageCache("page-go").put("opProgressStop", "0");
        assertTrue(PlatformUtils.isStop("page-stop"));
        assertFalse(PlatformUtils.isStop("page-go"));
        assertFalse(PlatformUtils.isStop("page-none"));
    }

    @Test
    public void filePermissionIsCachedUnderTheTempFileId() {
        // The id query parameter of the URL, tf-9, is expected to become the cache key after
        // TempFileCheckId:. The cached value is JSON holding the entity, the app and the
        // permission item.
        PlatformUtils.addFilePermission("http://host/tempfile/download.do?id=tf-9&v=1", "pdm", "pdm_mftbom", "perm-1");
        String cached = CacheFactory.getCommonCacheFactory().getDistributeSessionlessCache("", true)
            .get("TempFileCheckId:tf-9");
        JSONObject value = JSON.parseObject(cached);
        assertEquals("pdm_mftbom", value.getString("entityNum"));
        assertEquals("pdm", value.getString("appId"));
        assertEquals("perm-1", value.getString("permissionItemId"));
    }
}
