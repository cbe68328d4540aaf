package kd.mmc.pdm.common.util;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.permission.api.HasPermOrgResult;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.org.OrgUnitServiceHelper;
import kd.bos.servicehelper.permission.PermissionServiceHelper;

/**
 * ORGAndPermissionUtils 根据登陆人信息和权限判断返回当前组织
 *
 */
public class ORGAndPermissionUtils {

    /**
     * 根据用户当前登陆组织和启用单据的组织匹配。
     * @param userOrgID 用户ID
     * @param compareOrgID 被对比的组织ID
     * @param entity 实体
     * @param appID 应用ID
     * @param permItem 权限项ID
     * @param orgViewType 组织视图类型
     * @return 被对比的组织 或者 用户有权限的第一个组织，都没有时返回0
     */
    public static Long getOrgByUserOrg(Long userOrgID, Long compareOrgID, String entity, String appID, String permItem, String orgViewType) {
    	// 1. 如果被对比的组织具有该组织视图类型的职能，则返回该组织
    	boolean isFunction = OrgUnitServiceHelper.checkOrgFunction(compareOrgID, orgViewType);
        // An org that already carries the requested function wins outright, so the permission
        // service is consulted only as a fallback.
        if (isFunction) {
            return compareOrgID;
        }

        // 2. 否则返回用户在该组织视图下有权限的第一个组织
        HasPermOrgResult hasPermOrgResult = PermissionServiceHelper.getAllPermOrgs(userOrgID, orgViewType, appID, entity, permItem);
        // With full-org permission the result need not enumerate orgs, so the permitted orgs with the
        // function are fetched as getAllOrgByPermission does.
        List<Long> produceOrgIds = hasPermOrgResult.hasAllOrgPerm()
                ? getAllOrgByPermission(userOrgID, appID, entity, permItem, orgViewType) : hasPermOrgResult.getHasPermOrgs();

        // An empty or null permission list falls through to 0L rather than null, so callers must
        // treat 0 as "no org".
        if (produceOrgIds != null && produceOrgIds.size() > 0) {
            // The first entry is taken as returned by the permission service; no ordering is
            // applied here.
            return produceOrgIds.get(0);
        }
        // 3.最后类型不符返回0
        return 0L;
    }

    /**
     * 获取权限项ID
     * @param permName 权限项编码
     * @return 权限项ID
     */
    public static String getPermissionID(String permName) {

        Map<Object, DynamicObject> dyMap = BusinessDataServiceHelper
                .loadFromCache("perm_permitem", "id", new QFilter[] { new QFilter("number", "=", permName) });
        // The filter is on number, so normally at most one row matches; if several did, whichever
        // the map yields first is used.
        Optional<Map.Entry<Object, DynamicObject>> obj = dyMap.entrySet().stream().findFirst();
        Map.Entry<Object, DynamicObject> dy = obj.orElse(null);
        // No matching permission item gives an empty string, never null, so callers should test
        // for emptiness.
        if (dy == null) {
            return "";
        }

        DynamicObject val = dy.getValue();
        if (val == null) {
            return "";
        }
        return val.getString("id");
    }

    /**
     * 获取在拥有操作权限的组织。（如果无全组织权限，则返回拥有权限的组织）
     * @param userID 用户ID
     * @param appId 应用ID
     * @param entityNumber 实体
     * @param permissionItemId 权限项ID
     * @param orgViewType 组织视图类型
     * @return 用户在授权组织中，符合一定是组织类型的组织集合
     */
    public static List<Long> getAllOrgByPermission(Long userID, String appId, String entityNumber, String permissionItemId, String orgViewType) {

        List<Long> cmOwnOrgIDList;

        // 1. 是否有全部组织权限
        HasPermOrgResult hasPermOrgResult = PermissionServiceHelper.getAllPermOrgs(userID, appId, entityNumber, permissionItemId);
        // With full-org permission the explicit list is fetched from a separate call, because the
        // result object then need not enumerate orgs.
        if (hasPermOrgResult.hasAllOrgPerm()) { // 有所有组织的权限
            cmOwnOrgIDList = PermissionServiceHelper.getAllPermissionOrgs(userID, appId, entityNumber, permissionItemId);
            // 根据条件过滤后的组织
            cmOwnOrgIDList = OrgUnitServiceHelper.filterOrgDuty(cmOwnOrgIDList, orgViewType);
        } else {
            // 2. 没有全部组织权限时，取拥有权限的组织
            cmOwnOrgIDList = hasPermOrgResult.getHasPermOrgs();
        }

        // 3. 按组织视图类型过滤
        return OrgUnitServiceHelper.filterOrgDuty(cmOwnOrgIDList, orgViewType);
    }
}
