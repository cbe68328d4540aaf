// Stand-in for the host platform: flat queries over the in-memory store (one row per entry row a path goes into).
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.algo.DataSet;
import kd.bos.algo.RowMeta;
import kd.bos.algo.dataset.AbstractDataSet;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.ILocaleString;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicCollectionProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicComplexProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;

public class QueryServiceHelper {

    public static DynamicObjectCollection query(String entityName, String selectFields, QFilter[] filters) {
        return query(entityName, selectFields, filters, null);
    }

    public static DynamicObjectCollection query(String entityName, String selectFields, QFilter[] filters,
                                                String orderBy) {
        // The orderBy argument is ignored in this stub, so rows keep the order that select
        // produces, unlike the platform, which sorts the result by the orderBy fields.
        String[][] columns = columns(selectFields);
        DynamicObjectType rowType = new DynamicObjectType(entityName);
        for (String[] column : columns) {
            rowType.addProperty(new DynamicProperty(column[1], Object.class));
        }
        DynamicObjectCollection result = new DynamicObjectCollection(rowType, null);
        for (Object[] values : select(entityName, columns, filters)) {
            DynamicObject row = new DynamicObject(rowType);
            for (int i = 0; i < columns.length; i++) {
                row.set(columns[i][1], values[i]);
            }
            result.add(row);
        }
        return result;
    }

    public static DynamicObject queryOne(String entityName, String selectFields, QFilter[] filters) {
        DynamicObjectCollection rows = query(entityName, selectFields, filters);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static boolean exists(String entityName, QFilter[] filters) {
        return !select(entityName, new String[0][], filters).isEmpty();
    }

    public static DataSet queryDataSet(String algoKey, String entityName, String selectFields, QFilter[] filters,
                                       String orderBy) {
        // In this stub, algoKey and orderBy are ignored and the data set is built from rows
        // already held in a list; the platform sorts by orderBy.
        String[][] columns = columns(selectFields);
        String[] names = new String[columns.length];
        for (int i = 0; i < columns.length; i++) {
            names[i] = columns[i][1];
        }
        return new AbstractDataSet(new RowMeta(names), select(entityName, columns, filters));
    }

    /** Select items "path" or "path alias" (or "path as alias") as {path, name}. */
    private static String[][] columns(String selectFields) {
        List<String[]> columns = new ArrayList<>();
        for (String item : selectFields.split(",")) {
            String[] words = item.trim().split("\\s+(as\\s+)?");
            if (!words[0].isEmpty()) {
                columns.add(new String[] {words[0], words.length > 1 ? words[1] : words[0]});
            }
        }
        return columns.toArray(new String[0][]);
    }

    /** The flat rows of the stored objects of an entity that satisfy all filters. */
    private static List<Object[]> select(String entityName, String[][] columns, QFilter[] filters) {
        List<Object[]> result = new ArrayList<>();
        Set<String> paths = new LinkedHashSet<>();
        for (String[] column : columns) {
            paths.add(column[0]);
        }
        for (QFilter filter : nonNull(filters)) {
            filter.collectProperties(paths);
        }
        for (DynamicObject obj : ORM.create().loadAll(entityName)) {
            for (Map<String, DynamicObject> rows : bindings(obj, paths)) {
                if (test(obj, rows, filters)) {
                    Object[] values = new Object[columns.length];
                    for (int i = 0; i < columns.length; i++) {
                        List<Object> candidates = values(obj, rows, columns[i][0]);
                        values[i] = candidates.isEmpty() ? null : flat(candidates.get(0));
                    }
                    result.add(values);
                }
            }
        }
        return result;
    }

    /** Stand-in: whether a data object satisfies all filters (through one row of each entry they go into). */
    public static boolean matches(DynamicObject obj, QFilter[] filters) {
        Set<String> paths = new LinkedHashSet<>();
        for (QFilter filter : nonNull(filters)) {
            filter.collectProperties(paths);
        }
        for (Map<String, DynamicObject> rows : bindings(obj, paths)) {
            if (test(obj, rows, filters)) {
                return true;
            }
        }
        return false;
    }

    private static List<QFilter> nonNull(QFilter[] filters) {
        List<QFilter> result = new ArrayList<>();
        if (filters != null) {
            for (QFilter filter : filters) {
                if (filter != null) {
                    result.add(filter);
                }
            }
        }
        return result;
    }

    private static boolean test(DynamicObject obj, Map<String, DynamicObject> rows, QFilter[] filters) {
        for (QFilter filter : nonNull(filters)) {
            if (!filter.test(path -> values(obj, rows, path))) {
                return false;
            }
        }
        return true;
    }

    private static Object flat(Object value) {
        if (value instanceof DynamicObject) {
            return ((DynamicObject) value).getPkValue();
        }
        return value instanceof ILocaleString ? ((ILocaleString) value).getLocaleValue() : value;
    }

    /** The entry paths of the object's own entries that a property path goes into ("entry", "entry.qtyentry"). */
    private static List<String> entryPaths(DynamicObjectType type, String path) {
        List<String> result = new ArrayList<>();
        String[] segments = path.split("\\.");
        StringBuilder prefix = new StringBuilder();
        for (String segment : segments) {
            IDataEntityProperty property = type == null ? null : type.getProperty(segment);
            if (!(property instanceof DynamicCollectionProperty)) {
                break;
            }
            prefix.append(prefix.length() > 0 ? "." : "").append(segment);
            result.add(prefix.toString());
            type = ((DynamicCollectionProperty) property).getItemType();
        }
        return result;
    }

    /** Each way to pick one row of every entry the paths go into; an empty entry gives one binding without a row. */
    private static List<Map<String, DynamicObject>> bindings(DynamicObject obj, Set<String> paths) {
        Set<String> deepest = new LinkedHashSet<>();
        for (String path : paths) {
            List<String> entries = entryPaths(obj.getDataEntityType(), path);
            if (!entries.isEmpty()) {
                deepest.add(entries.get(entries.size() - 1));
            }
        }
        Set<String> chains = new LinkedHashSet<>();
        for (String path : deepest) {
            if (deepest.stream().noneMatch(other -> other.startsWith(path + "."))) {
                chains.add(path);
            }
        }
        List<Map<String, DynamicObject>> result = Collections.singletonList(new HashMap<>());
        for (String chain : chains) {
            List<Map<String, DynamicObject>> next = new ArrayList<>();
            for (Map<String, DynamicObject> binding : result) {
                bindChain(obj, chain.split("\\."), 0, "", binding, next);
            }
            result = next;
        }
        return result;
    }

    private static void bindChain(DynamicObject owner, String[] chain, int index, String prefix,
                                  Map<String, DynamicObject> binding, List<Map<String, DynamicObject>> out) {
        if (index == chain.length) {
            out.add(binding);
            return;
        }
        String path = prefix.isEmpty() ? chain[index] : prefix + "." + chain[index];
        if (binding.containsKey(path)) {
            bindChain(binding.get(path), chain, index + 1, path, binding, out);
            return;
        }
        DynamicObjectCollection rows = owner == null ? null : owner.getDynamicObjectCollection(chain[index]);
        if (rows == null || rows.isEmpty()) {
            Map<String, DynamicObject> bound = new HashMap<>(binding);
            bound.put(path, null);
            bindChain(null, chain, index + 1, path, bound, out);
            return;
        }
        for (DynamicObject row : rows) {
            Map<String, DynamicObject> bound = new HashMap<>(binding);
            bound.put(path, row);
            bindChain(row, chain, index + 1, path, bound, out);
        }
    }

    /** The candidate values of a path: one through the bound rows; several through entries of referenced objects. */
    private static List<Object> values(DynamicObject obj, Map<String, DynamicObject> rows, String path) {
        List<String> entries = entryPaths(obj.getDataEntityType(), path);
        DynamicObject start = obj;
        String rest = path;
        if (!entries.isEmpty()) {
            String entry = entries.get(entries.size() - 1);
            start = rows.get(entry);
            rest = path.length() > entry.length() ? path.substring(entry.length() + 1) : "id";
        }
        List<Object> result = new ArrayList<>();
        collect(start, rest.split("\\."), 0, result);
        return result;
    }

    private static void collect(Object value, String[] segments, int index, List<Object> out) {
        if (index == segments.length) {
            out.add(value);
            return;
        }
        if (!(value instanceof DynamicObject)) {
            out.add(null);
            return;
        }
        DynamicObject obj = (DynamicObject) value;
        IDataEntityProperty property = obj.getDataEntityType().getProperty(segments[index]);
        if (property == null) {
            throw new IllegalArgumentException(obj.getDataEntityType().getName() + " has no property "
                + segments[index]);
        }
        Object next = obj.get(property);
        if (next instanceof DynamicObjectCollection) {
            DynamicObjectCollection rows = (DynamicObjectCollection) next;
            if (rows.isEmpty()) {
                out.add(null);
            }
            for (DynamicObject row : rows) {
                collect(row, segments, index + 1, out);
            }
        } else if (next == null && property instanceof DynamicComplexProperty && index == segments.length - 1) {
            out.add(0L);
        } else {
            collect(next, segments, index + 1, out);
        }
    }
}
