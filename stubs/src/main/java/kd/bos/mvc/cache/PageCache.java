// Stand-in for the host platform: a per-page key/value cache kept in memory.
package kd.bos.mvc.cache;

import java.util.HashMap;
import java.util.Map;

public class PageCache {
    private static final Map<String, Map<String, String>> PAGES = new HashMap<>();
    private final String pageId;

    public PageCache(String pageId) {
        this.pageId = pageId;
    }

    /** Input: puts a value in this page's cache. */
    public void put(String key, String value) {
        synchronized (PAGES) {
            PAGES.computeIfAbsent(pageId, k -> new HashMap<>()).put(key, value);
        }
    }

    /** The value put under the key for this page, null when none. */
    public String get(String key) {
        synchronized (PAGES) {
            Map<String, String> page = PAGES.get(pageId);
            return page == null ? null : page.get(key);
        }
    }
}
