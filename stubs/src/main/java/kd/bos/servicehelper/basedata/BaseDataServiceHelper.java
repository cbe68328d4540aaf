// Stand-in for the host platform: base-data control views and which base data each org may use, held in memory.
package kd.bos.servicehelper.basedata;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QCP;
import kd.bos.orm.query.QFilter;

public class BaseDataServiceHelper {

    private static final Map<String, DynamicObject> CTRL_VIEWS = new HashMap<>();
    /** entity + "|" + org id -> ids of the base data that org may use. */
    private static final Map<String, Set<Long>> ASSIGNED = new HashMap<>();

    /** Input: the control view (an org view object) of a base-data entity. */
    public static synchronized void setCtrlView(String entityName, DynamicObject ctrlView) {
        CTRL_VIEWS.put(entityName, ctrlView);
    }

    /** Input: lets the org use these base-data ids of the entity (adds to earlier ones). */
    public static synchronized void assign(String entityName, long orgId, Long... dataIds) {
        String key = entityName + "|" + orgId;
        Set<Long> ids = ASSIGNED.get(key);
        if (ids == null) {
            ids = new LinkedHashSet<>();
            ASSIGNED.put(key, ids);
        }
        for (Long id : dataIds) {
            ids.add(id);
        }
    }

    /** The control view put in for the entity, or null. */
    public static synchronized DynamicObject getCtrlview(String entityName) {
        return CTRL_VIEWS.get(entityName);
    }

    /** "id in" the base data assigned to the org (nothing assigned matches nothing). */
    public static synchronized QFilter getBaseDataFilter(String entityName, Long orgId) {
        Set<Long> ids = ASSIGNED.get(entityName + "|" + orgId);
        return new QFilter("id", QCP.in, ids == null ? new LinkedHashSet<Long>() : new LinkedHashSet<>(ids));
    }
}
