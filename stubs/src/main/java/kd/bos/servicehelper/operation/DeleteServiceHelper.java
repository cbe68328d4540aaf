// Stand-in for the host platform: deletes the stored data objects that satisfy the filters.
package kd.bos.servicehelper.operation;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public class DeleteServiceHelper {

    public static int delete(String entityName, QFilter[] filters) {
        int count = 0;
        for (DynamicObject obj : ORM.create().loadAll(entityName)) {
            if (QueryServiceHelper.matches(obj, filters)) {
                ORM.create().delete(entityName, obj.getPkValue());
                count++;
            }
        }
        return count;
    }
}
