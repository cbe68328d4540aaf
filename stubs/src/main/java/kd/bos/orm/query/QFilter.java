// Stand-in for the host platform: a query filter (property, compare operator, value), joined with and/or in place.
package kd.bos.orm.query;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String property;

    private final String cp;

    private final Object value;

    /** The filters joined to this one: {"and" | "or", QFilter}, applied left to right. */
    private final List<Object[]> nests = new ArrayList<>();

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp.trim().toLowerCase();
        this.value = value;
    }

    public QFilter and(QFilter filter) {
        nests.add(new Object[] {"and", filter});
        return this;
    }

    public QFilter and(String property, String cp, Object value) {
        return and(new QFilter(property, cp, value));
    }

    public QFilter[] toArray() {
        return new QFilter[] {this};
    }

    public String getProperty() {
        return property;
    }

    public Object getValue() {
        return value;
    }

    /** Stand-in: the property paths this filter and the joined ones read. */
    public void collectProperties(Set<String> paths) {
        paths.add(property);
        for (Object[] nest : nests) {
            ((QFilter) nest[1]).collectProperties(paths);
        }
    }

    /** Stand-in: whether the values (the candidates of each property path) satisfy the filter. */
    public boolean test(Function<String, List<Object>> values) {
        boolean result = values.apply(property).stream().anyMatch(this::matches);
        for (Object[] nest : nests) {
            boolean next = ((QFilter) nest[1]).test(values);
            result = "and".equals(nest[0]) ? result && next : result || next;
        }
        return result;
    }

    private boolean matches(Object actual) {
        actual = normalize(actual);
        switch (cp) {
            case "in":
            case "not in":
                boolean found = false;
                for (Object item : items(value)) {
                    found |= actual != null && compare(actual, normalize(item)) == 0;
                }
                return cp.equals("in") == found && actual != null;
            case "is null":
                return actual == null || "".equals(actual);
            case "is not null":
                return actual != null && !"".equals(actual);
            case "like":
                // The pattern turns only % and _ into regex wildcards, so any other regex
                // character in the value (a dot, a bracket, a plus) keeps its regex meaning here,
                // unlike SQL LIKE, where such characters match only themselves.
                return actual != null && String.valueOf(actual).matches(
                    String.valueOf(value).replace("%", ".*").replace("_", "."));
            default:
                if (actual == null || value == null) {
                    return false;
                }
                int c = compare(actual, normalize(value));
                switch (cp) {
                    case "=":
                        return c == 0;
                    case "!=":
                    case "<>":
                        return c != 0;
                    case "<":
                        return c < 0;
                    case "<=":
                        return c <= 0;
                    case ">":
                        return c > 0;
                    case ">=":
                        return c >= 0;
                    default:
                        throw new IllegalArgumentException("Unknown compare operator " + cp);
                }
        }
    }

    private static Collection<?> items(Object value) {
        if (value instanceof Collection) {
            return (Collection<?>) value;
        }
        if (value instanceof Object[]) {
            return Arrays.asList((Object[]) value);
        }
        if (value instanceof long[]) {
            List<Object> list = new ArrayList<>();
            for (long item : (long[]) value) {
                list.add(item);
            }
            return list;
        }
        return value == null ? new ArrayList<>() : Arrays.asList(value);
    }

    private static Object normalize(Object value) {
        if (value instanceof DynamicObject) {
            return ((DynamicObject) value).getPkValue();
        }
        if (value instanceof Number && !(value instanceof BigDecimal)) {
            return new BigDecimal(value.toString());
        }
        return value;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a instanceof BigDecimal && b instanceof BigDecimal) {
            return ((BigDecimal) a).compareTo((BigDecimal) b);
        }
        if (a instanceof Date && b instanceof Date) {
            return ((Date) a).compareTo((Date) b);
        }
        if (a instanceof Boolean || b instanceof Boolean) {
            return Boolean.compare(truth(a), truth(b));
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    private static boolean truth(Object value) {
        return Boolean.TRUE.equals(value) || "1".equals(value) || "true".equalsIgnoreCase(String.valueOf(value))
            || (value instanceof BigDecimal && ((BigDecimal) value).signum() != 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(property + " " + cp + " " + value);
        for (Object[] nest : nests) {
            sb.append(' ').append(nest[0]).append(" (").append(nest[1]).append(')');
        }
        return sb.toString();
    }
}
