/*
 * Keeps nine public static HashMaps as lookup state that any code in the class loader can read and
 * write. Each is keyed by String, except featureInfoMap, which is keyed by Long.
 */
package kd.mmc.pdm.common.constants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;

public class ProconfigScheImConst {
    /**
     * Each map starts with capacity 128, which at the default 0.75 load factor holds 96 entries
     * before the first resize. The fields are not final, so a caller can also replace a whole map.
     */
    public static Map<String, DynamicObject> bomExpandMap = new HashMap<>(128);
    public static Map<String, DynamicObject> materialMap = new HashMap<>(128);
    public static Map<String, DynamicObject> featureTypeMap = new HashMap<>(128);
    public static Map<String, List<Map<String, String>>> featureTypeDefMap = new HashMap<>(128);
    public static Map<String, Set<String>> featureTypeDefs = new HashMap<>(128);
    public static Map<String, Set<String>> featureDefVals = new HashMap<>(128);
    public static Map<String, Map<String, String>> featureDefValNames = new HashMap<>(128);
    public static Map<String, Map<String, Object>> featureMap = new HashMap<>(128);
    public static Map<Long, DynamicObject> featureInfoMap = new HashMap<>(128);
}
