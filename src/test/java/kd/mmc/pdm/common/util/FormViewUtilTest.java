/*
 * Checks that FormViewUtil.getView returns the view the current session holds under a page id, and
 * null for a page id with no view.
 */
package kd.mmc.pdm.common.util;

import static org.junit.Assert.*;

import org.junit.Test;

import kd.bos.form.PlainFormView;
import kd.bos.mvc.SessionManager;

public class FormViewUtilTest {

    @Test
    public void findsTheOpenViewByPageId() {
        PlainFormView view = new PlainFormView();
        SessionManager.getCurrent().putView("page-g9", view);
        assertSame(view, FormViewUtil.getView("page-g9"));
        assertNull(FormViewUtil.getView("page-g9-closed"));
    }
}
