// Stand-in for the host platform: turns a FilterCondition into a QFilter on an entity.
package kd.bos.entity.filter;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import kd.bos.dataentity.metadata.ICollectionProperty;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicComplexProperty;
import kd.bos.entity.MainEntityType;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.user.UserService;

public class FilterBuilder {
    private final MainEntityType entityType;
    private final FilterCondition condition;
    private UserService userService;
    private QFilter qFilter;

    public FilterBuilder(MainEntityType entityType, FilterCondition condition) {
        this.entityType = entityType;
        this.condition = condition;
    }

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    /**
     * Builds the QFilter: every row becomes QFilter(fieldName, compareType, value), joined with
     * AND. A field path the entity does not declare throws. A text value (or each item of an "in"
     * list) is read as the field's type: a date ("yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss") or a
     * number (a reference compares by its key). No rows give a null QFilter (no restriction).
     * The flag is not used here. The user service must be set first (the stand-in's filter
     * format has no user-dependent values for it to resolve).
     */
    public void buildFilter(boolean flag) {
        if (userService == null) {
            throw new IllegalStateException("No user service set on the filter builder");
        }
        qFilter = null;
        if (condition == null) {
            return;
        }
        for (FilterCondition.Row row : condition.getFilterRow()) {
            Class<?> type = fieldType(row.getFieldName());
            QFilter f = new QFilter(row.getFieldName(), row.getCompareType(), typed(row.getValue(), type));
            qFilter = qFilter == null ? f : qFilter.and(f);
        }
    }

    /** The Java type of the field at the path; for a reference, the type of its key. */
    private Class<?> fieldType(String path) {
        IDataEntityType type = entityType;
        IDataEntityProperty p = null;
        for (String name : String.valueOf(path).split("\\.")) {
            if (type != null) {
                p = type.getProperties().get(name);
            }
            if (type == null || p == null) {
                throw new IllegalArgumentException("Filter field " + path + " is not a field of " + entityType.getName());
            }
            type = p instanceof ICollectionProperty ? ((ICollectionProperty) p).getItemType()
                : p instanceof DynamicComplexProperty ? ((DynamicComplexProperty) p).getComplexType() : null;
        }
        return p instanceof DynamicComplexProperty ? type.getPrimaryKey().getPropertyType() : p.getPropertyType();
    }

    private static Object typed(Object value, Class<?> type) {
        if (value instanceof Collection) {
            List<Object> items = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                items.add(typed(item, type));
            }
            return items;
        }
        if (!(value instanceof String) || ((String) value).trim().isEmpty()) {
            return value;
        }
        String text = ((String) value).trim();
        if (Number.class.isAssignableFrom(type)) {
            return new BigDecimal(text);
        }
        if (Date.class.isAssignableFrom(type)) {
            try {
                return new SimpleDateFormat(text.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(text);
            } catch (ParseException e) {
                throw new IllegalArgumentException("Not a date: " + text, e);
            }
        }
        return value;
    }

    public QFilter getQFilter() {
        return qFilter;
    }
}
