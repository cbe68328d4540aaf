// Stand-in for the host platform: reads a user (bos_user) from the in-memory store.
package kd.bos.servicehelper.user;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class UserServiceHelper {

    /** The stored bos_user with that id (all fields; the select list is not needed), or null. */
    public static DynamicObject getUserInfoByID(Long userId, String selectFields) {
        return BusinessDataServiceHelper.loadSingle(userId, "bos_user");
    }
}
