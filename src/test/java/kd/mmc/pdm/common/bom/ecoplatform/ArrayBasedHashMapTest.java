/*
 * Checks that after clear the map takes new keys, that put returns null for a new key and the old
 * value on overwrite, and that size counts distinct keys.
 */
package kd.mmc.pdm.common.bom.ecoplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ArrayBasedHashMapTest {

    @Test
    public void putAddsNewKeysAfterClear() {
        ArrayBasedHashMap<String, Integer> map = new ArrayBasedHashMap<>();
        map.clear();
        assertNull(map.put("a", 1));
        map.put("b", 3);
        assertEquals((Integer) 1, map.put("a", 2));
        assertEquals((Integer) 2, map.get("a"));
        assertEquals((Integer) 3, map.get("b"));
        assertEquals(2, map.size());
    }
}
