/*
 * Works out which orgs the current user may see for an entity, and which one a form should use by
 * default. The org view type comes from the entity's "org" property. The platform's list of
 * permitted orgs is turned into IDs. For view type "05" that list is narrowed to orgs that have an
 * im_invstart record with start status "B". getDefaultOrg builds on this list and the request
 * context's org, and checkPermission asks the permission service about the current user in the
 * current org.
 */
package kd.mmc.pdm.common.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.OrgProp;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.bos.servicehelper.org.OrgViewServiceHelper;
import kd.bos.servicehelper.permission.PermissionServiceHelper;

import org.apache.commons.lang3.StringUtils;

public class OrgHelper {

	/**
	 * 获取当前用户有查看权限的组织
	 */
	public static List<Long> getHasPermissionOrg(String entityName) {
		// The view type is resolved from entity metadata first. A null type, from an entity
		// without an "org" property, is passed on unchanged.
		String orgViewType = getOrgViewType(entityName);
		return getHasPermissionOrg(entityName, orgViewType);
	}

	/**
	 * 获取当前用户有查看权限的组织
	 */
	@SuppressWarnings("static-access")
	public static List<Long> getHasPermissionOrg(String entityName, String orgViewType) {
		List<Map<String, String>> hasPermissionOrgs = OrgViewServiceHelper.getAllPermissionOrgs(entityName, orgViewType);
		// No permitted orgs gives null, not an empty list, so callers must check for null.
		if(CommonUtils.isNull(hasPermissionOrgs)) {
			return null;
		}
		// 如果为库存组织视图,需要判断库存组织有否当前为"生效状态"的启用信息
		Map<Object, DynamicObject> tempInvStart = null;
		List<Long> orgIDs = new ArrayList<Long>();
		if ("05".equals(orgViewType)) {
			QFilter startStatusFilter = new QFilter("startstatus", "=", "B");
			tempInvStart = BusinessDataServiceHelper.loadFromCache("im_invstart", "id,org,startdate",
					new QFilter[] { startStatusFilter });
			// This loads every start record in that status, not just the user's orgs. If there are
			// none, the whole result is null.
			if(CommonUtils.isNull(tempInvStart)) {
				return null;
			}
			Iterator<DynamicObject> tempInvStartIterator = tempInvStart.values().iterator();
			for (; tempInvStartIterator.hasNext();) {
				DynamicObject invStart = tempInvStartIterator.next();
				DynamicObject invOrg = invStart.getDynamicObject("org");
				if (invOrg != null) {
					// Records with an empty org are skipped, so orgIDs can stay empty even when
					// records exist.
					orgIDs.add((Long) invOrg.getPkValue());
				}
			}
		}

		List<Long> permOrgs = new ArrayList<Long>();
		Iterator<Map<String, String>> orgIterator = hasPermissionOrgs.iterator();

		while (orgIterator.hasNext()) {
			Map<String, String> tempOrg1 = orgIterator.next();
			Long tempOrgId1 = Long.valueOf(tempOrg1.get("id"));
			if (tempInvStart != null) {
				// An org is kept when orgIDs is empty or contains it. With orgIDs [1, 2] and
				// permitted orgs [2, 3] the result is [2]. With orgIDs empty, both 2 and 3 are
				// kept.
				if (!(orgIDs != null && orgIDs.size() >= 1 && !orgIDs.contains(tempOrgId1))) {
					permOrgs.add(tempOrgId1);
				}
			} else
				permOrgs.add(tempOrgId1);

		}
		return permOrgs;
	}

	/**
	 * 取得默认显示的业务组织，如果登录用户有权限则显示登录用户组织，否则取有权限的第一个组织
	 */
	public static Long getDefaultOrg(String entityName) {
		String orgViewType = getOrgViewType(entityName);
		return getDefaultOrg(entityName, orgViewType);
	}

	/**
	 * 取得默认显示的业务组织，如果登录用户有权限则显示登录用户组织，否则取有权限的第一个组织
	 */
	public static Long getDefaultOrg(String entityName, String orgViewType) {
		// The request context's org is returned only if it is in the permitted list. Otherwise the
		// first permitted org is returned, and null when the list is null or empty.
		Long orgId = Long.valueOf(RequestContext.get().getOrgId());
		List<Long> orgs = getHasPermissionOrg(entityName, orgViewType);
		if(orgs == null) {
			return null;
		}
		if ((orgs != null) && (orgs.contains(orgId))) {
			return orgId;
		}
		if (orgs.isEmpty()) {
			return null;
		}
		return orgs.get(0);
	}

	/**
	 * 获取实体的组织视图类型
	 */
	private static String getOrgViewType(String entityName) {
		MainEntityType dataEntityType = MetadataServiceHelper.getDataEntityType(entityName);
		OrgProp org = (OrgProp) dataEntityType.getProperty("org");
		if (org == null) {
			return null;
		}
		String orgViewType = org.getOrgFunc();
		if (StringUtils.isBlank(orgViewType)) {
			// A blank org function on the property falls back to view type "15".
			orgViewType = "15";
		}
		return orgViewType;
	}

	/**
	 * 功  能: 校验用户有无操作权限<br>
	 * 方  法: checkPermission
	 * @param appid 应用标识(应用所属的app)
	 * @param formId 元数据标识
	 * @param permissionItemId 权限项标识
	 * @return true:有权限,false:无权限
	 */
	public static boolean checkPermission(String appid, String formId, String permissionItemId) {
		long userId = Long.parseLong(RequestContext.get().getUserId());
		int result = PermissionServiceHelper.checkPermission(userId, RequestContext.get().getOrgId(), appid, formId, permissionItemId);
		// Only a service result of exactly 1 counts as permitted; any other value gives false.
		return result == 1;
	}

}
