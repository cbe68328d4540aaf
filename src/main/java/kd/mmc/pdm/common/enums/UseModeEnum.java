/*
 * Enumerates how an attribute value is used: whole value ("A") or truncated ("B"). Labels come
 * from the platform resource manager.
 */
package kd.mmc.pdm.common.enums;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;

public enum UseModeEnum {
    TOTAL("A", getTotalName()),
    CUT( "B", getCutName());

    private String value;
    private String name;

    UseModeEnum(String value, String name) {
        this.value = value;
        this.name = name;
    }

    private static String getTotalName() {
        return ResManager.loadKDString("完全取值", "UseModeEnum_0", "mmc-pdm-common", new Object[0]);
    }

    private static String getCutName() {
        return ResManager.loadKDString("属性截断", "UseModeEnum_1", "mmc-pdm-common", new Object[0]);
    }

    /**
     * getName relies on this, so the label is reloaded through ResManager on each call instead of
     * using the name stored at construction.
     */
    private String getEnumName() {
        switch(this) {
            case TOTAL:
                return getTotalName();
            case CUT:
                return getCutName();
        }
        return "";
    }

    public String getValue() {
        return this.value;
    }

    public String getName() {
        return getEnumName();
    }

    /**
     * Exact, case-sensitive match on the code. Null or an unknown code such as "C" throws
     * KDBizException rather than returning null.
     */
    public static UseModeEnum getUseModeEnumEnumByValue(String value) {
        UseModeEnum[] useModes = values();

        for (UseModeEnum e : useModes) {
            if (e.value.equals(value)) {
                return e;
            }
        }

        throw new KDBizException("error UseModevalue data : " + value);
    }

}
