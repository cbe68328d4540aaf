// Stand-in for the host platform: code rules; none is configured here, so no number is given.
package kd.bos.servicehelper;

import kd.bos.dataentity.entity.DynamicObject;

public class CodeRuleServiceHelper {

    /** No code rule exists in the stand-in, so there is no number (null); callers fall back. */
    public static String getNumber(String entityName, DynamicObject dataEntity, String orgId) {
        return null;
    }
}
