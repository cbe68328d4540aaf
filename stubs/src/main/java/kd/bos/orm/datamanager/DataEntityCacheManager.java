// Stand-in for the host platform: the ORM's cache of a type; the stand-in has no cache, so removing does nothing.
package kd.bos.orm.datamanager;

import kd.bos.dataentity.metadata.IDataEntityType;

public class DataEntityCacheManager {

    public DataEntityCacheManager(IDataEntityType type) {
    }

    public void removeByDt() {
    }
}
