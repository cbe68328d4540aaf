// Stand-in for the host platform: the current session, which finds open views by page id.
package kd.bos.mvc;

import java.util.HashMap;
import java.util.Map;

import kd.bos.form.IFormView;

public class SessionManager {
    private static final SessionManager CURRENT = new SessionManager();
    private final Map<String, IFormView> views = new HashMap<>();
    private final ThreadLocal<Boolean> requestThread = ThreadLocal.withInitial(() -> false);

    public static SessionManager getCurrent() {
        return CURRENT;
    }

    /** Marks (or unmarks) the calling thread as one serving a request: only such a thread reaches the views. */
    public void setRequestThread(boolean requestThread) {
        this.requestThread.set(requestThread);
    }

    /** Input: opens a view in the session under its page id. */
    public synchronized void putView(String pageId, IFormView view) {
        views.put(pageId, view);
    }

    /** The view opened under the page id, null when none; throws off a request thread. */
    public synchronized IFormView getView(String pageId) {
        if (!requestThread.get()) {
            throw new IllegalStateException("Views are reached only from a request thread");
        }
        return views.get(pageId);
    }
}
