// Stand-in for the host platform: saves flex records in memory under new unique ids.
package kd.bos.flex;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import kd.bos.entity.FlexEntityType;
import kd.bos.entity.flex.FlexEntireData;

public class FlexService {
    private static final AtomicLong NEXT_ID = new AtomicLong(1);
    private static final Map<Long, FlexEntireData> SAVED = new HashMap<>();

    /** Stores the record and returns its new id. */
    public static synchronized Long saveFlexData(FlexEntityType flexEntityType, FlexEntireData data) {
        Long id = NEXT_ID.getAndIncrement();
        SAVED.put(id, data);
        return id;
    }

    /** Read-back: the record saved under the id, null when none. */
    public static synchronized FlexEntireData getFlexData(Long id) {
        return SAVED.get(id);
    }
}
