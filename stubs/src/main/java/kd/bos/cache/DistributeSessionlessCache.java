// Stand-in for the host platform: a distributed cache kept in memory, with expiry in seconds.
package kd.bos.cache;

import java.util.HashMap;
import java.util.Map;

public class DistributeSessionlessCache {
    private final Map<String, String> values = new HashMap<>();
    private final Map<String, Long> expiresAt = new HashMap<>();

    public synchronized void put(String key, String value, int timeoutSeconds) {
        values.put(key, value);
        expiresAt.put(key, System.currentTimeMillis() + timeoutSeconds * 1000L);
    }

    /** Read-back: the value put under the key, null when absent or expired. */
    public synchronized String get(String key) {
        Long end = expiresAt.get(key);
        if (end == null || System.currentTimeMillis() >= end) {
            return null;
        }
        return values.get(key);
    }
}
