/*
 * Helps handlers of field change events tell whether a value really changed, and reads the changed
 * row and the old and new values. Each method first returns a no-change or null result for a
 * change set that StringUtils.isBlank reports as blank. Change detection runs a type-aware
 * comparison first and then a case-insensitive text comparison, so both must see a difference.
 */
package kd.mmc.pdm.common.util;

import java.math.BigDecimal;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.datamodel.events.ChangeData;

/**
 * 数据变更工具类
 *
 */
public class ChangeDataUtil {
    /**
     * 是否真正发生实质变化（比如金额0.00--->0是未发生真正变化的）
     */
    public static boolean isRealChanged(ChangeData changeSet) {
        boolean isRealChanged = true;
        if (StringUtils.isBlank(changeSet)) {
            return false;
        }
        Object oldObject = changeSet.getOldValue();
        Object newObject = changeSet.getNewValue();
        // The type-specific check runs only when both values are non-null and of the same runtime
        // class.
        if (oldObject != null && newObject != null && oldObject.getClass().toString().equals(newObject.getClass().toString())) {
            isRealChanged = isRealChanged(oldObject, newObject);
        }
        // The text comparison ignores case, so "abc" to "ABC" is no change, and null to null
        // ("null" both sides) is no change. BigDecimal 0.00 to 0 is caught earlier by compareTo,
        // since their strings "0.00" and "0" differ.
        if (isRealChanged && StringUtils.equalsIgnoreCase(String.valueOf(oldObject), String.valueOf(newObject))) {
            isRealChanged = false;
        }
        return isRealChanged;
    }

    /**
     * Two DynamicObjects with equal primary keys are the same, and two BigDecimals with compareTo
     * 0 are the same. Any other type stays marked as changed here and is decided by the caller's
     * text comparison.
     */
    private static boolean isRealChanged(Object oldObject, Object newObject) {
        boolean isRealChanged = true;
        if (newObject instanceof DynamicObject) {
            if (((DynamicObject) newObject).getPkValue().equals(((DynamicObject) oldObject).getPkValue())) {
                isRealChanged = false;
            }
        } else if (newObject instanceof BigDecimal) {
            if (((BigDecimal) newObject).compareTo(((BigDecimal) oldObject)) == 0) {
                isRealChanged = false;
            }
        }
        return isRealChanged;
    }

    /**
     * 获取当前值所在行
     */
    public static DynamicObject getDataEntity(ChangeData changeSet) {
        DynamicObject dataEntity = null;
        if (StringUtils.isBlank(changeSet)) {
            return dataEntity;
        }
        dataEntity = changeSet.getDataEntity();
        return dataEntity;
    }

    /**
     * 获取字段原值
     */
    public static Object getOldValue(ChangeData changeSet) {
        Object oldValue = null;
        if (StringUtils.isBlank(changeSet)) {
            return oldValue;
        }
        oldValue = changeSet.getOldValue();
        return oldValue;
    }

    /**
     * 获取字段新值
     */
    public static Object getNewValue(ChangeData changeSet) {
        Object newValue = null;
        if (StringUtils.isBlank(changeSet)) {
            return newValue;
        }
        newValue = changeSet.getNewValue();
        return newValue;
    }

}
