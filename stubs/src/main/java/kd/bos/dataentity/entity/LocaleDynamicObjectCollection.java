// Stand-in for the host platform: the per-language rows of a multi-language field, one row per locale id.
package kd.bos.dataentity.entity;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.lang.Lang;

public class LocaleDynamicObjectCollection extends DynamicObjectCollection {

    private static final long serialVersionUID = 1L;

    public LocaleDynamicObjectCollection(DynamicObjectType rowType, Object parent) {
        super(rowType, parent);
    }

    public IDataEntityProperty getLocaleIdProperty() {
        return getDynamicObjectType().getProperty("localeid");
    }

    /** The given field of the row for the current language (RequestContext's; zh_CN when none is set), or null. */
    public Object getCurrentLocaleValue(IDataEntityProperty property) {
        Lang lang = RequestContext.get().getLang();
        String localeId = lang == null ? "zh_CN" : lang.name();
        for (DynamicObject row : this) {
            if (localeId.equals(row.get(getLocaleIdProperty()))) {
                return row.get(property);
            }
        }
        return null;
    }
}
