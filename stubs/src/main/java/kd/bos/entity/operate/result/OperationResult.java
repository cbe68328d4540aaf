// Stand-in for the host platform: the result of an operation (success, saved pks, errors, validation).
package kd.bos.entity.operate.result;

import java.util.ArrayList;
import java.util.List;

import kd.bos.entity.validate.ValidateResult;
import kd.bos.entity.validate.ValidateResultCollection;

/**
 * Holds an operation's outcome: success flag, message, saved pks, own errors and validator
 * results. getAllErrorOrValidateInfo lists own errors first, then each validator's.
 */
public class OperationResult {

    private boolean success;

    private String message;

    private final List<Object> successPkIds = new ArrayList<>();

    private final List<OperateErrorInfo> allErrorInfo = new ArrayList<>();

    private final ValidateResultCollection validateResult = new ValidateResultCollection();

    private InteractionContext interactionContext;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Object> getSuccessPkIds() {
        return successPkIds;
    }

    public List<OperateErrorInfo> getAllErrorInfo() {
        return allErrorInfo;
    }

    public ValidateResultCollection getValidateResult() {
        return validateResult;
    }

    public InteractionContext getInteractionContext() {
        return interactionContext;
    }

    public void setInteractionContext(InteractionContext interactionContext) {
        this.interactionContext = interactionContext;
    }

    /** The operation's own errors, then every validator's. */
    public List<IOperateInfo> getAllErrorOrValidateInfo() {
        List<IOperateInfo> result = new ArrayList<>(allErrorInfo);
        for (ValidateResult validate : validateResult.getValidateErrors()) {
            result.addAll(validate.getAllErrorInfo());
        }
        return result;
    }

    @Override
    public String toString() {
        return "OperationResult[success=" + success + ", message=" + message + "]";
    }
}
