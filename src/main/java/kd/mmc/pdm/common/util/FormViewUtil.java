/*
 * Marks the current session as a request thread, then returns the form view stored under the page
 * id.
 */
package kd.mmc.pdm.common.util;

import kd.bos.form.IFormView;
import kd.bos.mvc.SessionManager;

public class FormViewUtil {

	/**
	 * 根据页面id获取视图
	 * @param pageid
	 * @return
	 */
	public static IFormView getView(String pageid) {
		SessionManager.getCurrent().setRequestThread(true);
		return SessionManager.getCurrent().getView(pageid);
	}
	
}
