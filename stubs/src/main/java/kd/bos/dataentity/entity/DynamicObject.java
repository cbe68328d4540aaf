// Stand-in for the host platform: a data object of a schema type; values keep their Java types, names may be dotted.
package kd.bos.dataentity.entity;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicCollectionProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicComplexProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.orm.ORM;

public class DynamicObject {

    private final DynamicObjectType type;

    private final Map<String, Object> values = new HashMap<>();

    private Object parent;

    public DynamicObject(DynamicObjectType type) {
        this.type = type;
        for (IDataEntityProperty property : type.getProperties()) {
            values.put(property.getName(), initialValue(property));
        }
    }

    private Object initialValue(IDataEntityProperty property) {
        if (property instanceof DynamicCollectionProperty) {
            return new DynamicObjectCollection(((DynamicCollectionProperty) property).getItemType(), this);
        }
        Class<?> javaType = property.getPropertyType();
        if (javaType == Long.class) {
            return 0L;
        } else if (javaType == Integer.class) {
            return 0;
        } else if (javaType == BigDecimal.class) {
            return BigDecimal.ZERO;
        } else if (javaType == Boolean.class) {
            return Boolean.FALSE;
        } else if (javaType == String.class) {
            return "";
        } else if (javaType == ILocaleString.class) {
            return new OrmLocaleValue();
        }
        return null;
    }

    public DynamicObjectType getDataEntityType() {
        return type;
    }

    public DynamicObjectType getDynamicObjectType() {
        return type;
    }

    public Object getParent() {
        return parent;
    }

    void setParent(Object parent) {
        this.parent = parent;
    }

    public boolean containsProperty(String name) {
        return type.getProperties().containsKey(name);
    }

    private IDataEntityProperty property(String name) {
        IDataEntityProperty property = type.getProperty(name);
        if (property == null) {
            throw new IllegalArgumentException("The type " + type.getName() + " has no property " + name);
        }
        return property;
    }

    public Object get(String name) {
        int dot = name.indexOf('.');
        if (dot < 0) {
            return get(property(name));
        }
        Object head = get(name.substring(0, dot));
        return head instanceof DynamicObject ? ((DynamicObject) head).get(name.substring(dot + 1)) : null;
    }

    public Object get(IDataEntityProperty property) {
        return values.get(property.getName());
    }

    public void set(String name, Object value) {
        set(property(name), value);
    }

    public void set(IDataEntityProperty property, Object value) {
        String name = property.getName();
        if (property instanceof DynamicCollectionProperty) {
            DynamicObjectCollection rows = (DynamicObjectCollection) values.get(name);
            if (value != rows) {
                rows.clear();
                if (value != null) {
                    rows.addAll((java.util.Collection<DynamicObject>) value);
                }
            }
            return;
        }
        if (property instanceof DynamicComplexProperty && value != null && !(value instanceof DynamicObject)) {
            value = ORM.create().reference(((DynamicComplexProperty) property).getComplexType(), value);
        } else if (property.getPropertyType() == ILocaleString.class && value instanceof String) {
            OrmLocaleValue text = new OrmLocaleValue();
            text.setItem("zh_CN", (String) value);
            value = text;
        }
        values.put(name, value);
    }

    public Object getPkValue() {
        return values.get("id");
    }

    public String getString(String name) {
        Object value = get(name);
        return value == null ? null : String.valueOf(value);
    }

    public long getLong(String name) {
        Object value = get(name);
        if (value instanceof DynamicObject) {
            value = ((DynamicObject) value).getPkValue();
        }
        if (value instanceof String) {
            return ((String) value).isEmpty() ? 0L : Long.parseLong((String) value);
        }
        return value == null ? 0L : ((Number) value).longValue();
    }

    public int getInt(String name) {
        Object value = get(name);
        if (value instanceof String) {
            return ((String) value).isEmpty() ? 0 : Integer.parseInt((String) value);
        }
        return value == null ? 0 : ((Number) value).intValue();
    }

    public boolean getBoolean(String name) {
        Object value = get(name);
        if (value instanceof String) {
            return "1".equals(value) || Boolean.parseBoolean((String) value);
        }
        return value != null && (Boolean) value;
    }

    public BigDecimal getBigDecimal(String name) {
        Object value = get(name);
        if (value == null || value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        return new BigDecimal(value.toString());
    }

    public Date getDate(String name) {
        return (Date) get(name);
    }

    public DynamicObject getDynamicObject(String name) {
        return (DynamicObject) get(name);
    }

    public DynamicObjectCollection getDynamicObjectCollection(String name) {
        return (DynamicObjectCollection) get(name);
    }

    public ILocaleString getLocaleString(String name) {
        Object value = get(name);
        if (value instanceof ILocaleString) {
            return (ILocaleString) value;
        }
        return value == null ? new LocaleString() : new LocaleString(value.toString());
    }

    /** The stand-in raises no change events, so there is nothing to hold back while initialising. */
    public void beginInit() {
    }

    public void endInit() {
    }

    @Override
    public String toString() {
        return type.getName() + "#" + getPkValue();
    }
}
