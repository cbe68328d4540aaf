// Stand-in for the host platform: the per-language rows of a multi-language field, one row per locale id.
package kd.bos.dataentity.entity;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;

public class LocaleDynamicObjectCollection extends DynamicObjectCollection {

    private static final long serialVersionUID = 1L;

    public LocaleDynamicObjectCollection(DynamicObjectType rowType, Object parent) {
        super(rowType, parent);
    }

    public IDataEntityProperty getLocaleIdProperty() {
        return getDynamicObjectType().getProperty("localeid");
    }

    /** The locale id of the row for the current language (zh_CN), or null when there is none. */
    public Object getCurrentLocaleValue(IDataEntityProperty property) {
        for (DynamicObject row : this) {
            if ("zh_CN".equals(row.get(property))) {
                return row.get(property);
            }
        }
        return null;
    }
}
