// Stand-in for the host platform: a validation message bound to a bill, its data index and row.
package kd.bos.entity.validate;

import kd.bos.entity.operate.result.OperateErrorInfo;

/**
 * An error message tied to a record's pk, data-entity index, entry row, code, title and level; the
 * text goes to OperateErrorInfo.
 */
public class ValidationErrorInfo extends OperateErrorInfo {

    private final Object pkValue;

    private final int dataEntityIndex;

    private final int rowIndex;

    private final String errorCode;

    private final String title;

    private final ErrorLevel level;

    public ValidationErrorInfo(String billNo, Object pkValue, int dataEntityIndex, int rowIndex, String errorCode,
                               String title, String message, ErrorLevel level) {
        super(message);
        this.pkValue = pkValue;
        this.dataEntityIndex = dataEntityIndex;
        this.rowIndex = rowIndex;
        this.errorCode = errorCode;
        this.title = title;
        this.level = level;
    }

    public Object getPkValue() {
        return pkValue;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getTitle() {
        return title;
    }

    public ErrorLevel getLevel() {
        return level;
    }
}
