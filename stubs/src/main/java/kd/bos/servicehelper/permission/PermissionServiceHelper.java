// Stand-in for the host platform: permitted orgs per user, app, entity and permission item, held in memory.
package kd.bos.servicehelper.permission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.permission.api.HasPermOrgResult;
import kd.bos.servicehelper.org.OrgUnitServiceHelper;

public class PermissionServiceHelper {

    /** A grant: the listed orgs, or every org (those known to OrgUnitServiceHelper). */
    private static final class Grant {
        final long userId;
        final String appId;
        final String entity;
        final String permItemId;
        final boolean allOrgs;
        final List<Long> orgIds;

        Grant(long userId, String appId, String entity, String permItemId, boolean allOrgs, List<Long> orgIds) {
            this.userId = userId;
            this.appId = appId;
            this.entity = entity;
            this.permItemId = permItemId;
            this.allOrgs = allOrgs;
            this.orgIds = orgIds;
        }

        List<Long> orgs() {
            return allOrgs ? OrgUnitServiceHelper.getAllOrgIds() : orgIds;
        }
    }

    private static final Map<String, Grant> GRANTS = new LinkedHashMap<>();

    /**
     * Input: the orgs where the user holds the permission item on the entity of the app; allOrgs
     * grants every org. Replaces an earlier grant with the same user, app, entity and item.
     */
    public static synchronized void grant(long userId, String appId, String entity, String permItemId, boolean allOrgs,
            Long... orgIds) {
        GRANTS.put(userId + "|" + appId + "|" + entity + "|" + permItemId,
                new Grant(userId, appId, entity, permItemId, allOrgs, new ArrayList<>(Arrays.asList(orgIds))));
    }

    public static int checkPermission(long userId, long orgId, String appId, String entity, String permItemId) {
        return getAllPermissionOrgs(userId, appId, entity, permItemId).contains(orgId) ? 1 : 0;
    }

    public static HasPermOrgResult getAllPermOrgs(long userId, String appId, String entity, String permItemId) {
        return new HasPermOrgResult(isAllOrgs(userId, appId, entity, permItemId),
                getAllPermissionOrgs(userId, appId, entity, permItemId));
    }

    /** As the 4-argument form, keeping only the orgs that have the function orgViewType. */
    public static HasPermOrgResult getAllPermOrgs(long userId, String orgViewType, String appId, String entity,
            String permItemId) {
        List<Long> orgs = getAllPermissionOrgs(userId, appId, entity, permItemId);
        return new HasPermOrgResult(isAllOrgs(userId, appId, entity, permItemId),
                OrgUnitServiceHelper.filterOrgDuty(orgs, orgViewType));
    }

    /** The permitted orgs in grant order; a null appId or permItemId matches any. */
    public static synchronized List<Long> getAllPermissionOrgs(long userId, String appId, String entity, String permItemId) {
        Set<Long> orgs = new LinkedHashSet<>();
        for (Grant g : GRANTS.values()) {
            if (matches(g, userId, appId, entity, permItemId)) {
                orgs.addAll(g.orgs());
            }
        }
        return new ArrayList<>(orgs);
    }

    private static synchronized boolean isAllOrgs(long userId, String appId, String entity, String permItemId) {
        for (Grant g : GRANTS.values()) {
            if (g.allOrgs && matches(g, userId, appId, entity, permItemId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matches(Grant g, long userId, String appId, String entity, String permItemId) {
        return g.userId == userId && eq(g.entity, entity)
                && (appId == null || eq(g.appId, appId))
                && (permItemId == null || eq(g.permItemId, permItemId));
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
