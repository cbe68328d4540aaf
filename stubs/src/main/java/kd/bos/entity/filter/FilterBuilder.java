// Stand-in for the host platform: turns a FilterCondition into a QFilter on an entity.
package kd.bos.entity.filter;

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
     * AND. A field whose first path segment the entity does not declare throws. No rows give a
     * null QFilter (no restriction). The flag is not used here.
     */
    public void buildFilter(boolean flag) {
        qFilter = null;
        if (condition == null) {
            return;
        }
        for (FilterCondition.Row row : condition.getFilterRow()) {
            String field = row.getFieldName();
            String head = field == null ? null : field.split("\\.")[0];
            if (entityType != null && !entityType.getProperties().containsKey(head)
                    && !(entityType.getPrimaryKey() != null && entityType.getPrimaryKey().getName().equals(head))) {
                throw new IllegalArgumentException("Filter field " + field + " is not a field of " + entityType.getName());
            }
            QFilter f = new QFilter(field, row.getCompareType(), row.getValue());
            qFilter = qFilter == null ? f : qFilter.and(f);
        }
    }

    public QFilter getQFilter() {
        return qFilter;
    }
}
