// Stand-in for the host platform: the ORM; here it also holds the in-memory store of saved data objects.
package kd.bos.orm;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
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

    /** Each object handed out by a load -> a copy of it as loaded, so that a later save writes what changed. */
    private static final Map<DynamicObject, DynamicObject> LOADED = new WeakHashMap<>();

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
                result.add(loaded(stored, copies));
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
        return stored == null ? null : loaded(stored, new HashMap<>());
    }

    private DynamicObject loaded(DynamicObject stored, Map<Object, DynamicObject> references) {
        DynamicObject obj = copy(stored, new IdentityHashMap<>(), references);
        LOADED.put(obj, copy(stored, new IdentityHashMap<>(), null));
        return obj;
    }

    /**
     * Gives new ids where the pk is 0 or null (header and rows), then stores a deep copy (insert or replace).
     * An object that was loaded keeps the stored values of what it left as loaded.
     */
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
        Map<Object, DynamicObject> table = STORE.computeIfAbsent(entityName, k -> new LinkedHashMap<>());
        DynamicObject held = copy(obj, new IdentityHashMap<>(), null);
        DynamicObject asLoaded = LOADED.get(obj);
        DynamicObject stored = table.get(obj.getPkValue());
        if (asLoaded != null && stored != null) {
            keepStored(held, asLoaded, stored);
        }
        table.put(obj.getPkValue(), held);
        if (asLoaded != null) {
            LOADED.put(obj, copy(obj, new IdentityHashMap<>(), null));
        }
    }

    /**
     * Sets on {@code held} the stored value of each field that it holds as loaded. Rows match by pk: a loaded row
     * no longer held is dropped, a stored row that was not loaded is kept, a row not loaded is held whole.
     */
    private static void keepStored(DynamicObject held, DynamicObject asLoaded, DynamicObject stored) {
        for (IDataEntityProperty property : held.getDataEntityType().getProperties()) {
            if (!(property instanceof DynamicCollectionProperty)) {
                if (same(held.get(property), asLoaded.get(property))) {
                    held.set(property, stored.get(property));
                }
                continue;
            }
            DynamicObjectCollection rows = (DynamicObjectCollection) held.get(property);
            Map<Object, DynamicObject> heldRows = byPk(rows);
            Map<Object, DynamicObject> loadedRows = byPk((DynamicObjectCollection) asLoaded.get(property));
            for (DynamicObject row : (DynamicObjectCollection) stored.get(property)) {
                DynamicObject heldRow = heldRows.get(row.getPkValue());
                DynamicObject loadedRow = loadedRows.get(row.getPkValue());
                if (heldRow != null && loadedRow != null) {
                    keepStored(heldRow, loadedRow, row);
                } else if (heldRow == null && loadedRow == null) {
                    rows.add(row);
                }
            }
        }
    }

    private static Map<Object, DynamicObject> byPk(DynamicObjectCollection rows) {
        Map<Object, DynamicObject> result = new HashMap<>();
        rows.forEach(row -> result.put(row.getPkValue(), row));
        return result;
    }

    private static boolean same(Object value, Object loaded) {
        if (value instanceof DynamicObject && loaded instanceof DynamicObject) {
            return Objects.equals(((DynamicObject) value).getPkValue(), ((DynamicObject) loaded).getPkValue());
        }
        return Objects.equals(value, loaded);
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
