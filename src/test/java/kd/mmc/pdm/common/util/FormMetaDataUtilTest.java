/*
 * Registers a nested form layout once for the class under pdm_layouttest, then checks the
 * FormMetaDataUtil lookups against it. getControlAp finds only top-level items. The container
 * lookups flatten every plain field inside a top-level container, however deeply nested, in layout
 * order. Container keys such as page1, entry or fs are never listed. For an unknown container, the
 * names lookup gives an empty list while the control lookup gives null.
 */
package kd.mmc.pdm.common.util;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import kd.bos.metadata.dao.MetadataDao;
import kd.bos.metadata.form.ControlAp;
import kd.bos.metadata.form.FormMetadata;
import kd.bos.metadata.form.container.*;
import kd.bos.metadata.form.control.EntryAp;
import kd.bos.metadata.form.control.EntryFieldAp;
import kd.bos.metadata.form.control.FieldAp;

public class FormMetaDataUtilTest {
    /**
     * Held in a static field so the head lookup can be checked for identity with assertSame.
     */
    private static final FlexPanelAp HEAD = new FlexPanelAp();

    /**
     * Sets the key; children are added only when the control is a container, so items passed for a
     * plain field are dropped.
     */
    private static <T extends ControlAp<?>> T ap(T ap, String key, ControlAp<?>... items) {
        ap.setKey(key);
        if (ap instanceof ContainerAp) {
            ((ContainerAp<?>) ap).getItems().addAll(Arrays.asList(items));
        }
        return ap;
    }

    /** billno; head{number, fs{name}}; tabs{page1{entry{material, qty}}, page2{adv{tb{tool}, sum{total}, child{remark}}}}. */
    @BeforeClass
    public static void registerLayout() {
        FormMetadata meta = new FormMetadata();
        meta.getItems().add(ap(new FieldAp(), "billno"));
        meta.getItems().add(ap(HEAD, "head", ap(new FieldAp(), "number"),
            ap(new FieldsetPanelAp(), "fs", ap(new FieldAp(), "name"))));
        meta.getItems().add(ap(new TabAp(), "tabs",
            ap(new TabPageAp(), "page1", ap(new EntryAp(), "entry",
                ap(new EntryFieldAp(), "entrymaterial"), ap(new EntryFieldAp(), "entryqty"))),
            ap(new TabPageAp(), "page2", ap(new AdvConAp(), "adv",
                ap(new AdvConToolbarAp(), "tb", ap(new FieldAp(), "tool")),
                ap(new AdvConSummaryPanelAp(), "sum", ap(new FieldAp(), "total")),
                ap(new AdvConChildPanelAp(), "child", ap(new FieldAp(), "remark"))))));
        // Registration under this form id is what the lookups in both tests read from.
        MetadataDao.register("pdm_layouttest", meta);
    }

    @Test
    public void listsTheFieldsOfNestedContainers() {
        // The entry's two fields come first, followed by the fields in the toolbar, summary panel
        // and child panel of the advanced container.
        assertEquals(Arrays.asList("entrymaterial", "entryqty", "tool", "total", "remark"),
            FormMetaDataUtil.getContainerApNames("pdm_layouttest", "tabs"));
        // The name field inside the fieldset is included, while the fieldset key fs is not.
        assertEquals(Arrays.asList("number", "name"), FormMetaDataUtil.getContainerApNames("pdm_layouttest", "head"));
        assertEquals("entryqty", FormMetaDataUtil.getContainerAps("pdm_layouttest", "tabs").get(1).getKey());
        assertSame(HEAD, FormMetaDataUtil.getControlAp("pdm_layouttest", "head"));
    }

    @Test
    public void topLevelOnlyAndUnknownContainers() {
        // number sits inside head, so a top-level-only lookup misses it.
        assertNull(FormMetaDataUtil.getControlAp("pdm_layouttest", "number"));
        // A top-level key that is a plain field yields a list holding just that field.
        assertEquals("billno", FormMetaDataUtil.getContainerAps("pdm_layouttest", "billno").get(0).getKey());
        // entry is nested, not top-level, so the names lookup gives an empty list while the
        // control lookup gives null.
        assertTrue(FormMetaDataUtil.getContainerApNames("pdm_layouttest", "entry").isEmpty());
        assertNull(FormMetaDataUtil.getContainerAps("pdm_layouttest", "entry"));
        // An unregistered form id makes the names lookup throw NullPointerException.
        assertThrows(NullPointerException.class, () -> FormMetaDataUtil.getContainerApNames("pdm_noform", "tabs"));
    }
}
