// Stand-in for the host platform: a filter read from JSON, a list of field conditions joined with AND.
package kd.bos.entity.filter;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON format: {"filterRow":[{"fieldName":"status","compareType":"=","value":"C"}, ...]}.
 * fieldName is a property path of the entity (dotted through references and entries),
 * compareType a QFilter operator ("=", "!=", "<", "<=", ">", ">=", "in"), value the operand
 * (a JSON array for "in").
 */
public class FilterCondition {
    private List<Row> filterRow = new ArrayList<>();

    public List<Row> getFilterRow() {
        return filterRow;
    }

    public void setFilterRow(List<Row> filterRow) {
        this.filterRow = filterRow == null ? new ArrayList<Row>() : filterRow;
    }

    /** One condition: fieldName compareType value. */
    public static class Row {
        private String fieldName;
        private String compareType;
        private Object value;

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public String getCompareType() {
            return compareType;
        }

        public void setCompareType(String compareType) {
            this.compareType = compareType;
        }

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }
    }
}
