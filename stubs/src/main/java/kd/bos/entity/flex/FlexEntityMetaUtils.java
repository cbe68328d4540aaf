// Stand-in for the host platform: the flex properties registered for each flex type id.
package kd.bos.entity.flex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlexEntityMetaUtils {
    private static final Map<Long, List<FlexProperty>> PROPERTIES = new HashMap<>();

    /** Input: adds a flex property to a flex type; properties keep the order they are registered in. */
    public static synchronized void register(long flexTypeId, FlexProperty property) {
        PROPERTIES.computeIfAbsent(flexTypeId, k -> new ArrayList<>()).add(property);
    }

    /** The registered properties of the flex type, an empty list when none. */
    public static synchronized List<FlexProperty> getFlexProperties(long flexTypeId) {
        List<FlexProperty> props = PROPERTIES.get(flexTypeId);
        return props == null ? new ArrayList<FlexProperty>() : new ArrayList<>(props);
    }
}
