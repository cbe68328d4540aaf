// Stand-in for the host platform: data objects to JSON text and back (references by pk, entries nested).
package kd.bos.dataentity.serialization;

import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.ILocaleString;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;

public class DataEntitySerializer {

    /** One JSON object text per data object: its property values by name. */
    public static String[] serializerToListString(IDataEntityType type, List<DynamicObject> list,
            DataEntitySerializerOption option) {
        String[] texts = new String[list.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = JSON.toJSONString(toJson(list.get(i)));
        }
        return texts;
    }

    /** Rebuilds one object of the given type per text and adds it to the list. */
    public static void deserializerFromListString(List<DynamicObject> list, IDataEntityType type, String[] texts) {
        for (String text : texts) {
            DynamicObject obj = new DynamicObject((DynamicObjectType) type);
            fill(obj, type, JSON.parseObject(text));
            list.add(obj);
        }
    }

    private static JSONObject toJson(DynamicObject obj) {
        JSONObject json = new JSONObject(true);
        for (IDataEntityProperty prop : obj.getDataEntityType().getProperties()) {
            Object value = obj.get(prop.getName());
            if (value == null) {
                continue;
            }
            if (value instanceof DynamicObjectCollection) {
                JSONArray rows = new JSONArray();
                for (DynamicObject row : (DynamicObjectCollection) value) {
                    rows.add(toJson(row));
                }
                json.put(prop.getName(), rows);
            } else if (value instanceof DynamicObject) {
                json.put(prop.getName(), ((DynamicObject) value).getPkValue());
            } else if (value instanceof ILocaleString) {
                json.put(prop.getName(), new JSONObject(new LinkedHashMap<String, Object>((ILocaleString) value)));
            } else if (value instanceof Date) {
                json.put(prop.getName(), ((Date) value).getTime());
            } else {
                json.put(prop.getName(), value);
            }
        }
        return json;
    }

    private static void fill(DynamicObject obj, IDataEntityType type, JSONObject json) {
        for (IDataEntityProperty prop : type.getProperties()) {
            String name = prop.getName();
            if (!json.containsKey(name)) {
                continue;
            }
            Object value = json.get(name);
            if (value instanceof JSONArray) {
                DynamicObjectCollection rows = obj.getDynamicObjectCollection(name);
                for (Object rowJson : (JSONArray) value) {
                    DynamicObject row = rows.addNew();
                    fill(row, row.getDataEntityType(), (JSONObject) rowJson);
                }
            } else if (value instanceof JSONObject) {
                LocaleString text = new LocaleString();
                for (Map.Entry<String, Object> e : ((JSONObject) value).entrySet()) {
                    text.put(e.getKey(), e.getValue() == null ? null : e.getValue().toString());
                }
                obj.set(name, text);
            } else {
                obj.set(name, convert(value, prop.getPropertyType()));
            }
        }
    }

    /** Gives a JSON scalar back the Java type the property holds (a reference gets its pk). */
    private static Object convert(Object value, Class<?> type) {
        if (value == null || type == null) {
            return value;
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == Long.class || type == long.class || DynamicObject.class.isAssignableFrom(type)) {
                return n.longValue();
            }
            if (type == Integer.class || type == int.class) {
                return n.intValue();
            }
            if (type == BigDecimal.class) {
                return value instanceof BigDecimal ? value : new BigDecimal(n.toString());
            }
            if (Date.class.isAssignableFrom(type)) {
                return new Date(n.longValue());
            }
        }
        if (type == String.class) {
            return value.toString();
        }
        return value;
    }
}
