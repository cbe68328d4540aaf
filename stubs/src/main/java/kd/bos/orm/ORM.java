// Stand-in for the host platform: the ORM; here it also holds the in-memory store of saved data objects.
package kd.bos.orm;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.dataentity.entity.OrmLocaleValue;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicCollectionProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicComplexProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.MainEntityType;
import kd.bos.servicehelper.MetadataServiceHelper;

public class ORM {

    private static final AtomicLong LAST_ID = new AtomicLong(100000L);

    /** The store: entity name -> pk -> saved object, in insertion order. */
    private static final Map<String, Map<Object, DynamicObject>> STORE = new HashMap<>();

    private static final ORM INSTANCE = new ORM();

    public static ORM create() {
        return INSTANCE;
    }

    /** Input: empties the store (tests call it between cases). */
    public static synchronized void clearStore() {
        STORE.clear();
    }

    public DynamicObject newDynamicObject(String entityName) {
        return new DynamicObject(getDataEntityType(entityName));
    }

    public DynamicObject newDynamicObject(DynamicObjectType type) {
        return new DynamicObject(type);
    }

    public long genLongId(String entityName) {
        return LAST_ID.incrementAndGet();
    }

    public DynamicObjectType getDataEntityType(String entityName) {
        return MetadataServiceHelper.getEntityOrEntryType(entityName);
    }

    // ---- the in-memory store (stand-in plumbing used by the service helpers) ----

    /** The stored objects of an entity, as fresh deep copies, in insertion order. */
    public synchronized List<DynamicObject> loadAll(String entityName) {
        List<DynamicObject> result = new ArrayList<>();
        String[] source = MetadataServiceHelper.getViewSource(entityName);
        if (source != null) {
            for (DynamicObject row : viewRows(source)) {
                result.add(view(entityName, row));
            }
            return result;
        }
        Map<Object, DynamicObject> table = STORE.get(entityName);
        if (table != null) {
            Map<Object, DynamicObject> copies = new HashMap<>();
            for (DynamicObject stored : table.values()) {
                result.add(copy(stored, new IdentityHashMap<>(), copies));
            }
        }
        return result;
    }

    /** A fresh deep copy of the stored object with that pk, or null. */
    public synchronized DynamicObject load(String entityName, Object pk) {
        String[] source = MetadataServiceHelper.getViewSource(entityName);
        if (source != null) {
            Object key = normalizePk(entityName, pk);
            return viewRows(source).stream().filter(row -> row.getPkValue().equals(key)).findFirst()
                .map(row -> view(entityName, row)).orElse(null);
        }
        Map<Object, DynamicObject> table = STORE.get(entityName);
        DynamicObject stored = table == null ? null : table.get(normalizePk(entityName, pk));
        return stored == null ? null : copy(stored, new IdentityHashMap<>(), new HashMap<>());
    }

    /** Gives new ids where the pk is 0 or null (header and rows), then stores a deep copy (insert or replace). */
    public synchronized void save(DynamicObject obj) {
        String entityName = obj.getDataEntityType().getName();
        String[] source = MetadataServiceHelper.getViewSource(entityName);
        if (source != null) {
            DynamicObject held = copy(obj, new IdentityHashMap<>(), null);
            for (DynamicObject row : viewRows(source)) {
                if (row.getPkValue().equals(held.getPkValue())) {
                    transfer(held, row, held.getDataEntityType());
                }
            }
            return;
        }
        assignIds(obj);
        STORE.computeIfAbsent(entityName, k -> new LinkedHashMap<>())
            .put(obj.getPkValue(), copy(obj, new IdentityHashMap<>(), null));
    }

    public synchronized void delete(String entityName, Object pk) {
        Map<Object, DynamicObject> table = STORE.get(entityName);
        if (table != null) {
            table.remove(normalizePk(entityName, pk));
        }
    }

    /** The value of a reference set by pk: the stored object when there is one, else an object holding the pk. */
    public synchronized DynamicObject reference(DynamicObjectType type, Object pk) {
        DynamicObject stored = load(type.getName(), pk);
        if (stored == null) {
            stored = new DynamicObject(type);
            stored.set("id", normalizePk(type.getName(), pk));
        }
        return stored;
    }

    /** The stored rows that a view shows: those of the entry source[1] of every stored source[0]. */
    private static List<DynamicObject> viewRows(String[] source) {
        List<DynamicObject> rows = new ArrayList<>();
        for (DynamicObject stored : STORE.getOrDefault(source[0], new HashMap<>()).values()) {
            rows.addAll(stored.getDynamicObjectCollection(source[1]));
        }
        return rows;
    }

    /** A view object holding the view's fields of a fresh deep copy of the row. */
    private DynamicObject view(String entityName, DynamicObject row) {
        DynamicObject view = newDynamicObject(entityName);
        transfer(copy(row, new IdentityHashMap<>(), new HashMap<>()), view, view.getDataEntityType());
        return view;
    }

    /** Sets the view type's fields of {@code to} from {@code from}. */
    private static void transfer(DynamicObject from, DynamicObject to, DynamicObjectType viewType) {
        for (IDataEntityProperty property : viewType.getProperties()) {
            to.set(property.getName(), from.get(property.getName()));
        }
    }

    private void assignIds(DynamicObject obj) {
        Object pk = obj.getPkValue();
        if (pk == null || (pk instanceof Number && ((Number) pk).longValue() == 0L)) {
            obj.set("id", genLongId(obj.getDataEntityType().getName()));
        }
        for (IDataEntityProperty property : obj.getDataEntityType().getProperties()) {
            if (property instanceof DynamicCollectionProperty) {
                for (DynamicObject row : (DynamicObjectCollection) obj.get(property)) {
                    assignIds(row);
                }
            }
        }
    }

    private static Object normalizePk(String entityName, Object pk) {
        MainEntityType type = MetadataServiceHelper.getDataEntityType(entityName);
        if (type.getPrimaryKey().getPropertyType() == Long.class && pk != null && !(pk instanceof Long)) {
            return pk instanceof Number ? ((Number) pk).longValue() : Long.valueOf(pk.toString().trim());
        }
        return pk;
    }

    /**
     * A deep copy. With {@code references} given (loading), each reference is read again from the store,
     * so a load sees the referenced objects as they are stored now; without it (saving), as they are held.
     */
    private DynamicObject copy(DynamicObject source, Map<DynamicObject, DynamicObject> done,
                               Map<Object, DynamicObject> references) {
        DynamicObject copied = done.get(source);
        if (copied != null) {
            return copied;
        }
        copied = new DynamicObject(source.getDataEntityType());
        done.put(source, copied);
        for (IDataEntityProperty property : source.getDataEntityType().getProperties()) {
            Object value = source.get(property);
            if (property instanceof DynamicCollectionProperty) {
                DynamicObjectCollection rows = (DynamicObjectCollection) copied.get(property);
                for (DynamicObject row : (DynamicObjectCollection) value) {
                    rows.add(copy(row, done, references));
                }
                continue;
            }
            if (property instanceof DynamicComplexProperty && value != null) {
                value = copyReference((DynamicObject) value, done, references);
            } else if (value instanceof LocaleString) {
                LocaleString text = new OrmLocaleValue();
                text.putAll((LocaleString) value);
                value = text;
            } else if (value instanceof Date) {
                value = ((Date) value).clone();
            }
            copied.set(property, value);
        }
        return copied;
    }

    private DynamicObject copyReference(DynamicObject value, Map<DynamicObject, DynamicObject> done,
                                        Map<Object, DynamicObject> references) {
        String entityName = value.getDataEntityType().getName();
        Map<Object, DynamicObject> table = STORE.get(entityName);
        DynamicObject stored = table == null || references == null ? null : table.get(value.getPkValue());
        if (stored == null) {
            return copy(value, done, references);
        }
        String key = entityName + "#" + value.getPkValue();
        DynamicObject copied = references.get(key);
        if (copied == null) {
            copied = new DynamicObject(stored.getDataEntityType());
            references.put(key, copied);
            DynamicObject filled = copy(stored, new IdentityHashMap<>(), references);
            for (IDataEntityProperty property : filled.getDataEntityType().getProperties()) {
                copied.set(property, filled.get(property));
            }
        }
        return copied;
    }
}
