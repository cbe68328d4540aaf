/*
 * Loads application parameters from the platform cache, and reads the issynccostbom flag for an
 * org from the parameters of the app numbered "pdm".
 */
package kd.mmc.pdm.common.util;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.param.AppParam;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.parameter.SystemParamServiceHelper;

public class PDMAppParamLoadUtil {
	
	/**
	* pdm
	* */
	public static final String PDM_APP_ID = "064+RMU5W7LE";
	
	/**
	 * 获取pdm参数
	 * @param appId 应用id
	 * @param viewType 视图类型
	 * @param orgId 组织
	 * @param bookId 会计主体
	 * @return 应用参数
	 */
	public static Map<String, Object> getAppParam (String appId, String viewType, long orgId, long bookId) {
		AppParam appParam = new AppParam();
        appParam.setAppId(appId);
        appParam.setViewType(viewType);
        appParam.setOrgId(orgId);
        appParam.setActBookId(bookId);
		return SystemParamServiceHelper.loadAppParameterFromCache(appParam);
	}
	
	/**
	 * 是否产品模型接收：核算成本
	 */
	public static boolean isSyncCostBom(long orgId) {
		DynamicObject bizApp = QueryServiceHelper.queryOne("bos_devportal_bizapp", "id,orgfunc", new QFilter[] {new QFilter("number", "=", "pdm")});
		// The app's own id and orgfunc are passed as app ID and view type, with book ID 0.
		Map<String, Object> syncParams = getAppParam(bizApp.getString("id"), bizApp.getString("orgfunc"), orgId, 0);
		String isSyncCostBom = String.valueOf(syncParams.get("issynccostbom"));
		// Only the text "false" gives false. A missing parameter becomes "null" through
		// String.valueOf and so counts as true.
		if("false".equals(isSyncCostBom)) {
			return false;
		}
		return true;
	}

}
