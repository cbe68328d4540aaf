/*
 * Tests the form helpers in ControlUtil against a plain form view and data model. The view records
 * which keys were updated, the control metadata that was set and every form it was asked to show,
 * so each test can check the calls that went through the view. The tests cover writing old values
 * into the model, marking a field as required, opening forms and building show parameters,
 * including the blank or null inputs that make the helpers do nothing or return null.
 */
package kd.mmc.pdm.common.util;

import static kd.mmc.pdm.common.TestData.newObject;
import static kd.mmc.pdm.common.util.MftBomFixtures.bom;
import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import com.alibaba.fastjson.JSON;

import kd.bos.bill.BillShowParameter;
import kd.bos.bill.OperationStatus;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.PlainDataModel;
import kd.bos.entity.tree.TreeNode;
import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.PlainFormView;
import kd.bos.form.ShowType;
import kd.bos.form.control.EntryGrid;
import kd.bos.form.field.FieldEdit;
import kd.bos.form.plugin.IFormPlugin;
import kd.bos.orm.ORM;

public class ControlUtilTest {
    /**
     * An empty plugin, used only to check that the same instance is handed on to each close
     * callback.
     */
    private final IFormPlugin plugin = new IFormPlugin() { };

    @Before
    public void setUp() {
        ORM.clearStore();
    }

    @Test
    public void setsValuesMarksFieldsAndOpensForms() {
        DynamicObject bill = bom("B1", "C", "1", "2024-03-01", "2", "3");
        PlainDataModel dm = new PlainDataModel(bill);
        PlainFormView view = new PlainFormView();
        DynamicObject row = bill.getDynamicObjectCollection("entry").get(1);
        // With a row index the value goes to that entry row; without one it goes to the header
        // field.
        ControlUtil.setOldValue(view, dm, row, "entryqty", new BigDecimal("9"), 1);
        ControlUtil.setOldValue(view, dm, bill, "number", "B0");
        assertEquals(new BigDecimal("9"), dm.getValue("entryqty", 1));
        assertEquals("B0", dm.getValue("number"));
        // The model is not left in its initializing state after the writes.
        assertFalse(dm.isInitializing());
        // The view records an entry key as key:row and a header key on its own, in the order the
        // writes were made.
        assertEquals(Arrays.asList("entryqty:1", "number"), view.getUpdatedKeys());

        FieldEdit field = new FieldEdit();
        view.putControl("number", field);
        // Besides setting must-input, the helper stores the empty tip under item.emptytip in the
        // control's metadata.
        ControlUtil.setControlMustInput(view, "number", "enter a number", true);
        assertTrue(field.isMustInput());
        assertEquals(Collections.singletonMap("item", Collections.singletonMap("emptytip", "enter a number")),
            view.getControlMetadata("number"));

        TreeNode root = new TreeNode("pdm_mftbom", "BOM");
        root.addChild(new TreeNode("entry", "Entry"));
        // The node tree is sent as JSON in the nodes custom parameter, and the form opens modally
        // with a picked callback to the plugin.
        ControlUtil.showEntityFieldForm(root, "pdm_fieldpick", "nodes", "picked", view, plugin);
        // showForm uses the show type it is given, here a new tab.
        ControlUtil.showForm("pdm_other", Collections.singletonMap("k", (Object) "v"), "closed", view, plugin,
            ShowType.MainNewTabPage);
        FormShowParameter tree = view.getShownForms().get(0);
        assertEquals("pdm_fieldpick", tree.getFormId());
        assertEquals(ShowType.Modal, tree.getOpenStyle().getShowType());
        assertEquals("picked", tree.getCloseCallBack().getActionId());
        assertSame(plugin, tree.getCloseCallBack().getPlugin());
        // The child node's id is read back from the JSON to show that the children were serialized
        // too.
        assertEquals("entry", JSON.parseObject((String) tree.getCustomParams().get("nodes"))
            .getJSONArray("children").getJSONObject(0).getString("id"));
        FormShowParameter other = view.getShownForms().get(1);
        assertEquals(ShowType.MainNewTabPage, other.getOpenStyle().getShowType());
        assertEquals("v", other.getCustomParams().get("k"));
        assertEquals("closed", other.getCloseCallBack().getActionId());
    }

    @Test
    public void missingControlsBlankFormsAndWrongControls() {
        PlainFormView view = new PlainFormView();
        // A key with no control is ignored, and no metadata is written.
        ControlUtil.setControlMustInput(view, "none", "tip", true);
        assertNull(view.getControlMetadata("none"));
        view.putControl("grid", new EntryGrid());
        // A control that is not a field edit fails with a cast error instead of being skipped.
        assertThrows(ClassCastException.class, () -> ControlUtil.setControlMustInput(view, "grid", "tip", true));
        // A blank form id opens nothing.
        ControlUtil.showForm(" ", null, "k", view, plugin, ShowType.Modal);
        assertTrue(view.getShownForms().isEmpty());
        // A null row with no index still updates the header field.
        ControlUtil.setOldValue(view, new PlainDataModel(bom("B1", "C", "1", "2024-03-01")), null, "number", "x");
        assertEquals(Arrays.asList("number"), view.getUpdatedKeys());
    }

    @Test
    public void buildsShowParameters() {
        CloseCallBack back = new CloseCallBack(plugin, "back");
        Map<String, Object> params = Collections.singletonMap("k", (Object) 1);
        BillShowParameter bill = ControlUtil.createBillShowParameter("7", "pdm_mftbom", ShowType.Modal,
            OperationStatus.VIEW, params, back);
        assertEquals("7", bill.getPkId());
        assertEquals(OperationStatus.VIEW, bill.getStatus());
        assertEquals(ShowType.Modal, bill.getOpenStyle().getShowType());
        assertEquals(1, bill.getCustomParams().get("k"));
        assertSame(back, bill.getCloseCallBack());
        // A blank primary key leaves the pk id null, and a null status stays null.
        BillShowParameter noPk = ControlUtil.createBillShowParameter(" ", "f", ShowType.Modal, null, null, null);
        assertNull(noPk.getPkId());
        assertNull(noPk.getStatus());
        // A blank form id gives no parameter at all.
        assertNull(ControlUtil.createBillShowParameter("7", "", ShowType.Modal, null, null, null));
        // A null show type gives no form parameter.
        assertNull(ControlUtil.createFormShowParameter("f", null, params, back));
        // The close callback is optional.
        FormShowParameter form = ControlUtil.createFormShowParameter("f", ShowType.MainNewTabPage, params, null);
        assertEquals(ShowType.MainNewTabPage, form.getOpenStyle().getShowType());
        assertNull(form.getCloseCallBack());
    }

    @Test
    public void findsTheEntityTypeNamedByAnEntityObject() {
        // The entity type is looked up by the form id stored in the object's id field.
        DynamicObject entity = newObject("bos_entityobject", "id", "pdm_mftbom");
        assertTrue(ControlUtil.getMainEntityType(entity).getProperties().containsKey("yieldrate"));
        // A null object gives null, but an object whose id is null throws.
        assertNull(ControlUtil.getMainEntityType(null));
        entity.set("id", null);
        assertThrows(NullPointerException.class, () -> ControlUtil.getMainEntityType(entity));
    }
}
