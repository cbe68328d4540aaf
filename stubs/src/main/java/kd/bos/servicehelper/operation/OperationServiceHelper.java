// Stand-in for the host platform: runs an operation on data objects; "save" saves them into the in-memory store.
package kd.bos.servicehelper.operation;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;

public class OperationServiceHelper {

    public static OperationResult executeOperate(String operationKey, String entityName, DynamicObject[] objs,
                                                 OperateOption option) {
        OperationResult result = new OperationResult();
        // Only save runs here; the platform runs any entity operation.
        if (!"save".equals(operationKey)) {
            result.setSuccess(false);
            result.setMessage("Operation " + operationKey + " is not available");
            return result;
        }
        SaveServiceHelper.save(objs);
        for (DynamicObject obj : objs) {
            result.getSuccessPkIds().add(obj.getPkValue());
        }
        result.setSuccess(true);
        return result;
    }
}
