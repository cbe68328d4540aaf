// Stand-in for the host platform: the current user, org and language, set by a test through set(...).
package kd.bos.context;

import kd.bos.lang.Lang;

public class RequestContext {

    private static volatile RequestContext current = new RequestContext(0L, 0L, null);

    private final long userId;
    private final long orgId;
    private final Lang lang;

    private RequestContext(long userId, long orgId, Lang lang) {
        this.userId = userId;
        this.orgId = orgId;
        this.lang = lang;
    }

    /** Input: makes the given user, org and language current; returns the new context. */
    public static RequestContext set(long userId, long orgId, Lang lang) {
        current = new RequestContext(userId, orgId, lang);
        return current;
    }

    public static RequestContext get() {
        return current;
    }

    public long getCurrUserId() {
        return userId;
    }

    public String getUserId() {
        return String.valueOf(userId);
    }

    public long getOrgId() {
        return orgId;
    }

    public Lang getLang() {
        return lang;
    }
}
