// Stand-in for the host platform: app parameters held in memory, keyed by app, view type, org and book.
package kd.bos.servicehelper.parameter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.bos.entity.param.AppParam;

public class SystemParamServiceHelper {

    private static final Map<String, Map<String, Object>> PARAMS = new ConcurrentHashMap<>();

    /** Input: sets the parameters read for the key held by appParam (replaces earlier ones). */
    public static void putAppParameter(AppParam appParam, Map<String, Object> params) {
        PARAMS.put(key(appParam), new HashMap<>(params));
    }

    /** Gives a copy of the parameters put for that key; an empty map when none were put. */
    public static Map<String, Object> loadAppParameterFromCache(AppParam appParam) {
        Map<String, Object> params = PARAMS.get(key(appParam));
        return params == null ? new HashMap<String, Object>() : new HashMap<>(params);
    }

    private static String key(AppParam p) {
        return p.getAppId() + "|" + p.getViewType() + "|" + p.getOrgId() + "|" + p.getActBookId();
    }
}
