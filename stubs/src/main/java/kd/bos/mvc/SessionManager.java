// Stand-in for the host platform: the current session, which finds open views by page id.
package kd.bos.mvc;

import java.util.HashMap;
import java.util.Map;

import kd.bos.form.IFormView;

public class SessionManager {
    private static final SessionManager CURRENT = new SessionManager();
    private final Map<String, IFormView> views = new HashMap<>();
    private boolean requestThread;

    public static SessionManager getCurrent() {
        return CURRENT;
    }

    public void setRequestThread(boolean requestThread) {
        this.requestThread = requestThread;
    }

    /** Input: opens a view in the session under its page id. */
    public synchronized void putView(String pageId, IFormView view) {
        views.put(pageId, view);
    }

    /** The view opened under the page id, null when none. */
    public synchronized IFormView getView(String pageId) {
        return views.get(pageId);
    }
}
