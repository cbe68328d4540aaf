// Stand-in for the host platform: deep-clones a data object with its entries; references are kept, not cloned.
package kd.bos.dataentity.utils;

import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicCollectionProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;

public class OrmUtils {

    public static Object clone(Object dataEntity, IDataEntityType type, boolean onlyDbProperty,
                               boolean clearPrimaryKeyValue) {
        DynamicObject source = (DynamicObject) dataEntity;
        DynamicObject copy = new DynamicObject((DynamicObjectType) type);
        for (IDataEntityProperty property : type.getProperties()) {
            Object value = source.get(property);
            if (property instanceof DynamicCollectionProperty) {
                DynamicObjectCollection rows = (DynamicObjectCollection) copy.get(property);
                IDataEntityType rowType = ((DynamicCollectionProperty) property).getItemType();
                for (DynamicObject row : (DynamicObjectCollection) value) {
                    rows.add((DynamicObject) clone(row, rowType, onlyDbProperty, clearPrimaryKeyValue));
                }
            } else if (property == type.getPrimaryKey() && clearPrimaryKeyValue) {
                continue;
            } else if (value instanceof LocaleString) {
                LocaleString text = new LocaleString();
                text.putAll((LocaleString) value);
                copy.set(property, text);
            } else {
                copy.set(property, value instanceof Date ? ((Date) value).clone() : value);
            }
        }
        return copy;
    }
}
