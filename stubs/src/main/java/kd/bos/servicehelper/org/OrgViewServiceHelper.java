// Stand-in for the host platform: the orgs the current user may use for an entity, from the granted permissions.
package kd.bos.servicehelper.org;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.servicehelper.permission.PermissionServiceHelper;

public class OrgViewServiceHelper {

    /**
     * Orgs granted to the current user on the entity (any app, any permission item), kept when they
     * have the function orgViewType (all of them when it is null); each as a map with its "id" text.
     */
    public static List<Map<String, String>> getAllPermissionOrgs(String entityName, String orgViewType) {
        long userId = RequestContext.get().getCurrUserId();
        List<Map<String, String>> result = new ArrayList<>();
        for (Long orgId : PermissionServiceHelper.getAllPermissionOrgs(userId, null, entityName, null)) {
            if (orgViewType == null || OrgUnitServiceHelper.checkOrgFunction(orgId, orgViewType)) {
                Map<String, String> org = new HashMap<>();
                org.put("id", String.valueOf(orgId));
                result.add(org);
            }
        }
        return result;
    }
}
