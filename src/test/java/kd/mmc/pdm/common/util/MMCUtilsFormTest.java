/*
 * Covers the MMCUtils helpers against an in-memory store. The typed readers over a form data model
 * give null, false or a caller's default for a missing field, an out-of-range row or a value of
 * another type. Other tests cover DataSet conversion to lists, JSON and sets and back, and entry
 * collections turned into maps. The last test covers bill and form show-parameter builders,
 * workflow chart display, and a tree search limited to fifty levels.
 */
package kd.mmc.pdm.common.util;

import static kd.mmc.pdm.common.TestData.date;
import static kd.mmc.pdm.common.util.MftBomFixtures.bom;
import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.*;

import org.junit.Before;
import org.junit.Test;

import com.alibaba.fastjson.JSONArray;

import kd.bos.algo.DataSet;
import kd.bos.algo.RowMeta;
import kd.bos.bill.BillShowParameter;
import kd.bos.bill.OperationStatus;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.PlainDataModel;
import kd.bos.entity.tree.TreeNode;
import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.PlainFormView;
import kd.bos.form.ShowType;
import kd.bos.orm.ORM;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.workflow.form.operate.flowchart.AbstractViewFlowchart;

public class MMCUtilsFormTest {

    @Before
    public void setUp() {
        // The conversion test expects exactly the three BOMs it saves, so earlier rows must be
        // gone.
        ORM.clearStore();
    }

    @Test
    public void readsHeadAndEntryFieldsOfAFormModel() {
        IDataModel dm = new PlainDataModel(bom("B1", "C", "95.5", "2024-03-01", "2", "3.5"));
        assertEquals("B1", MMCUtils.getDataModelStringData(dm, "number"));
        assertEquals(new BigDecimal("95.5"), MMCUtils.getDataModelBigDecimalData(dm, "yieldrate"));
        assertEquals(100L, MMCUtils.getDataModelDynamicObjectData(dm, "createorg").getPkValue());
        // Row indexes are zero-based, so index 1 reads the second entry row.
        assertEquals(new BigDecimal("3.5"), MMCUtils.getDataModelBigDecimalData(dm, "entryqty", 1));
        assertEquals(Integer.valueOf(2), MMCUtils.getDataModelIntegerData(dm, "entryseq", 1));
        assertEquals(date("2024-03-01"), MMCUtils.getDataModelDateData(dm, "entryvaliddate", 0));
        assertEquals("row2", MMCUtils.getDataModelLocaleStringData(dm, "entryremark", 1).getLocaleValue());
    }

    @Test
    public void missingRowsAndOtherTypesGiveTheDefault() {
        DynamicObject bill = bom("B1", "C", "95.5", "2024-03-01", "2");
        Timestamp ts = new Timestamp(5000L);
        bill.set("createtime", ts);
        IDataModel dm = new PlainDataModel(bill);
        assertNull(MMCUtils.getDataModelData(dm, "nosuchfield"));
        // When the field is missing, the overload with a default returns "x" instead of null.
        assertEquals("x", MMCUtils.getDataModelStringData(dm, "nosuchfield", "x"));
        // The string reader turns the decimal 95.5 into its text, but the integer reader on the
        // next line returns the default 7 instead of converting it.
        assertEquals("95.5", MMCUtils.getDataModelStringData(dm, "yieldrate"));
        assertEquals(Integer.valueOf(7), MMCUtils.getDataModelIntegerData(dm, "yieldrate", Integer.valueOf(7)));
        // A string field read as an object gives null, and read as a boolean gives false.
        assertNull(MMCUtils.getDataModelDynamicObjectData(dm, "number"));
        assertFalse(MMCUtils.getDataModelBooleanData(dm, "number"));
        assertEquals(ts, MMCUtils.getDataModelTimestampData(dm, "createtime"));
        // A date value that is not a Timestamp gives null from the timestamp reader.
        assertNull(MMCUtils.getDataModelTimestampData(dm, "entryvaliddate", 0));
        // Row -1 and row 3, where the bill has fewer rows, both fall back to the given default.
        assertEquals(BigDecimal.ONE, MMCUtils.getDataModelBigDecimalData(dm, "entryqty", -1, BigDecimal.ONE));
        assertEquals(BigDecimal.ONE, MMCUtils.getDataModelBigDecimalData(dm, "entryqty", 3, BigDecimal.ONE));
    }

    private static DataSet ds(String fields) {
        return QueryServiceHelper.queryDataSet("t", "pdm_mftbom", fields, null, null);
    }

    @Test
    public void convertsDataSetsToCollectionsAndBack() {
        DynamicObject b1 = bom("B1", "C", "1", "2024-03-01", "2", "3.5");
        bom("B2", "C", "1", "2024-03-01");
        bom("B3", "A", "2", "2024-03-01");
        // The alias st, not status, becomes the map key.
        String sel = "number, status st, yieldrate";
        DataSet read = ds(sel);
        List<Map<String, Object>> list = MMCUtils.parseToList(read);
        assertEquals(3, list.size());
        // Rows keep insertion order, so index 2 is B3.
        assertEquals("A", list.get(2).get("st"));
        assertEquals(new BigDecimal("2"), list.get(2).get("yieldrate"));
        // Conversion consumes the DataSet, and touching it afterwards throws, so each later
        // conversion queries a fresh one.
        assertThrows(IllegalStateException.class, read::hasNext);
        assertEquals(list, MMCUtils.parseNonSyncronizedToList(ds(sel)));
        JSONArray json = MMCUtils.parseToJSONArray(ds(sel));
        assertEquals("B2", json.getJSONObject(1).getString("number"));
        // B1 and B2 share status C and yield rate 1, so the set collapses them and holds 2
        // entries.
        assertEquals(2, MMCUtils.parseToSet(ds("status, yieldrate")).size());
        assertTrue(MMCUtils.parseToList(null).isEmpty());

        // The result follows the RowMeta columns; the column missing from the maps still appears
        // as a key with a null value.
        List<Map<String, Object>> back = MMCUtils.parseToList(
            MMCUtils.parseToDataSet(this, list, new RowMeta("st", "number", "missing")));
        assertEquals("B3", back.get(2).get("number"));
        assertEquals("A", back.get(2).get("st"));
        assertTrue(back.get(0).containsKey("missing"));
        assertNull(back.get(0).get("missing"));

        // Each entry row becomes one map keyed by field name.
        List<Map<String, Object>> rows = MMCUtils.dyColToList(b1.getDynamicObjectCollection("entry"));
        assertEquals(new BigDecimal("3.5"), rows.get(1).get("entryqty"));
        assertEquals(date("2024-03-01"), rows.get(1).get("entryvaliddate"));
        assertTrue(MMCUtils.dyColToList(new kd.bos.dataentity.entity.DynamicObjectCollection()).isEmpty());
    }

    @Test
    public void opensBillsFormsAndChartsAndFindsTreeNodes() {
        PlainFormView view = new PlainFormView();
        CloseCallBack back = new CloseCallBack(null, "back");
        Map<String, Object> params = Collections.singletonMap("k", (Object) 1);
        view.showForm(MMCUtils.createBillShowParameter("pdm_mftbom", ShowType.MainNewTabPage,
            OperationStatus.EDIT, 42L, params, back));
        BillShowParameter bill = (BillShowParameter) view.getShownForms().get(0);
        assertEquals("pdm_mftbom", bill.getFormId());
        assertEquals(42L, bill.getPkId());
        assertEquals(OperationStatus.EDIT, bill.getStatus());
        assertEquals(ShowType.MainNewTabPage, bill.getOpenStyle().getShowType());
        assertEquals(1, bill.getCustomParams().get("k"));
        assertSame(back, bill.getCloseCallBack());

        // A primary key of 0 leaves both the key and the status unset, even though EDIT was
        // passed.
        BillShowParameter noId = MMCUtils.createBillShowParameter("f", ShowType.Modal, OperationStatus.EDIT, 0, null, null);
        assertNull(noId.getPkId());
        assertNull(noId.getStatus());
        // A blank form id gives no parameter, and a null show type on the next line also gives
        // null.
        assertNull(MMCUtils.createBillShowParameter(" ", ShowType.Modal, null, 1, null, null));
        assertNull(MMCUtils.createFormShowParameter("f", null, null, null));
        FormShowParameter form = MMCUtils.createFormShowParameter("f", ShowType.Modal, params, back);
        assertEquals(ShowType.Modal, form.getOpenStyle().getShowType());
        assertSame(back, form.getCloseCallBack());

        // The shown-chart registry is static and shared, so the count is taken first and only the
        // increase is checked.
        int charts = AbstractViewFlowchart.getShownCharts().size();
        MMCUtils.showWorkFlowChart(view, "42");
        // A blank bill id shows no chart, so the two calls add only one.
        MMCUtils.showWorkFlowChart(view, " ");
        List<AbstractViewFlowchart> shown = AbstractViewFlowchart.getShownCharts();
        assertEquals(charts + 1, shown.size());
        assertEquals("42", shown.get(charts).getBillId());
        assertSame(view, shown.get(charts).getView());

        // Builds a single chain of 51 nodes below the root, where node i sits at depth i.
        TreeNode root = new TreeNode("0", "root");
        TreeNode node = root;
        for (int i = 1; i <= 51; i++) {
            TreeNode child = new TreeNode(String.valueOf(i), "n" + i);
            node.addChild(child);
            node = child;
        }
        // The node at depth 50 is found but depth 51 is not, so the search stops at fifty levels;
        // a blank id gives null.
        assertEquals("n50", MMCUtils.getTreeNode(root, "50").getText());
        assertNull(MMCUtils.getTreeNode(root, "51"));
        assertNull(MMCUtils.getTreeNode(root, " "));
    }
}
