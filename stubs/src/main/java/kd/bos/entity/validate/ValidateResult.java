// Stand-in for the host platform: the errors one validator found.
package kd.bos.entity.validate;

import java.util.ArrayList;
import java.util.List;

import kd.bos.entity.operate.result.OperateErrorInfo;

/**
 * Collects the error messages found by one validator, named by its key.
 */
public class ValidateResult {

    private final String validatorKey;

    private final List<OperateErrorInfo> allErrorInfo = new ArrayList<>();

    public ValidateResult(String validatorKey) {
        this.validatorKey = validatorKey;
    }

    public String getValidatorKey() {
        return validatorKey;
    }

    public List<OperateErrorInfo> getAllErrorInfo() {
        return allErrorInfo;
    }
}
