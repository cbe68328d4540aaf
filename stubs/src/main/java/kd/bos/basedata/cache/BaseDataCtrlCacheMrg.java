// Stand-in for the host platform: names the base-data filter cache; clearing does nothing (no cache here).
package kd.bos.basedata.cache;

public class BaseDataCtrlCacheMrg {

    private static final String TYPE_BASEDATA_FILTER = "basedatafilter";

    public static String getType4BaseDataFilter() {
        return TYPE_BASEDATA_FILTER;
    }

    public static void clearCache(String type, String key) {
        // The stand-in keeps no cache, so there is nothing to clear.
    }
}
