/*
 * Map that keeps each key's slot number in a HashMap and the values in an Object array indexed by
 * that slot. put gives a new key the next slot by copying the array one element longer. remove
 * drops the key and nulls its slot without shrinking the array, so the remaining keys keep their
 * slots. clear creates both structures and has to run before the first put or containsValue call.
 */
package kd.mmc.pdm.common.bom.ecoplatform;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ArrayBasedHashMap<K, V> implements Map<K, V> {

    /**
     * Maps each key to its slot in values. Its size is the map's size, because removed keys leave
     * this map while their slots stay in the array.
     */
    private Map<K, Integer> indexes;
    /**
     * Grows by exactly one for each new key and never shrinks; vacated slots hold null.
     */
    private Object[] values;

    private boolean containsNullVal = false;

    @Override
    public int size() {
        return indexes.size();
    }

    @Override
    public boolean isEmpty() {
        return indexes.isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        return indexes.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        // A null value is answered from the flag alone and not by scanning the slots.
        if (value == null) {
            return containsNullVal;
        }
        // Linear scan over every slot. Vacated slots are null, so they never match a non-null
        // value.
        for (Object val : values) {
            if (value.equals(val)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public V get(Object key) {
        if (this.values == null) {
            return null;
        }
        Integer idx = indexes.get(key);
        if (idx == null) {
            return null;
        }
        return (V)values[idx];
    }

    @Override
    public V put(K key, V value) {
        // Replaces the value of a key already in indexes and returns the old value; a new key gets
        // the next slot.
        if (!indexes.containsKey(key)) {
            // With keys in slots 0 and 1, a third key gets slot 2 and the array is copied to
            // length 3, so each new key costs a copy of the whole array.
            indexes.put(key, values.length);
            values = Arrays.copyOf(values, values.length + 1);
        }
        // For a new key the fresh slot is null, so null is returned as the old value.
        Object old = this.values[indexes.get(key)];
        this.values[indexes.get(key)] = value;
        return (V)old;
    }

    @Override
    public V remove(Object key) {
        Integer idx = null;
        if (this.indexes != null) {
            idx = indexes.remove(key);
        }
        // idx is null when the key is absent or indexes was never created; either way the call
        // returns null and changes nothing.
        if (idx != null) {
            Object old = values[idx];
            values[idx] = null;
            return (V)old;
        }
        return null;
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> m) {
        throw new RuntimeException("unsupport method.");
    }

    @Override
    public void clear() {
        indexes = new HashMap<>();
        values = new Object[0];
    }

    @Override
    public Set<K> keySet() {
        throw new RuntimeException("unsupport method.");
    }

    @Override
    public Collection<V> values() {
        throw new RuntimeException("unsupport method.");
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return null;
    }
}
