// Stand-in for the host platform: hands out in-memory distributed caches by region.
package kd.bos.cache;

import java.util.HashMap;
import java.util.Map;

public class CacheFactory {
    private static final CacheFactory COMMON = new CacheFactory();
    private final Map<String, DistributeSessionlessCache> caches = new HashMap<>();

    public static CacheFactory getCommonCacheFactory() {
        return COMMON;
    }

    public synchronized DistributeSessionlessCache getDistributeSessionlessCache(String region, boolean autoCreate) {
        DistributeSessionlessCache cache = caches.get(region);
        if (cache == null && autoCreate) {
            cache = new DistributeSessionlessCache();
            caches.put(region, cache);
        }
        return cache;
    }
}
