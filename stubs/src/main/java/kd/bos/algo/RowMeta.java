// Stand-in for the host platform: the field names of a data set.
package kd.bos.algo;

public class RowMeta {

    private final String[] fieldNames;

    public RowMeta(String... fieldNames) {
        this.fieldNames = fieldNames;
    }

    public String[] getFieldNames() {
        return fieldNames.clone();
    }

    public int getFieldIndex(String field) {
        for (int i = 0; i < fieldNames.length; i++) {
            if (fieldNames[i].equalsIgnoreCase(field)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No field " + field + " in the data set");
    }
}
