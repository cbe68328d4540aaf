// Stand-in for the host platform: base-data service; clearing its filter cache does nothing (no cache here).
package kd.bos.servicehelper.basedata;

public class BaseDataService {

    public void clearBaseDataFilterCache(String entityName, Long orgId) {
        // The stand-in keeps no cache, so there is nothing to clear.
    }
}
