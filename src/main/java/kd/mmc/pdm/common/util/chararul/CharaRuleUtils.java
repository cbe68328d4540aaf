/*
 * Maps an entry entity key to the names of the fields that hold that entry's value,
 * value-definition ID and feature ID, so callers can read the same data from any of the four entry
 * kinds by key.
 */
package kd.mmc.pdm.common.util.chararul;

/**
 * @ClassName CharaRuleUtils
 * @Description 特征规则工具类
 **/
public class CharaRuleUtils {

    /**
     * @Description 根据特征值实体关系获取特征值值字段
     * @Param [entryentity]
     * @Return java.lang.String
     */
    public static String getEntryValueField(String entryentity) {
        // The initial value is also the fallback: any key not matched below, for example
        // "otherentry", returns "value", the same as "entryentity". A null key makes the string
        // switch throw NullPointerException.
        String valueField = "value";
        switch (entryentity) {
            // 规则配置
            case "entryentity":
                valueField = "value";
                break;
            case "preentryentity":
                valueField = "prevalue";
                break;
            case "constrainentryentity":
                valueField = "convalue";
                break;
            case "valueentryentity":
                valueField = "formulavalue";
                break;
            default:
                break;
        }
        return valueField;
    }

    /**
     * @Description 根据特征值实体关系获取特征ID值字段
     * @Param [entryentity]
     * @Return java.lang.String
     */
    public static String getEntryValueIDField(String entryentity) {
        // As in getEntryValueField, an unmatched key falls back to the main entry's field name
        // "valfeaturedef".
        String valueIDField = "valfeaturedef";
        switch (entryentity) {
            // 规则配置
            case "entryentity":
                valueIDField = "valfeaturedef";
                break;
            case "preentryentity":
                valueIDField = "prevalfeaturedef";
                break;
            case "constrainentryentity":
                valueIDField = "convalfeaturedef";
                break;
            case "valueentryentity":
                valueIDField = "formvalfeaturedef";
                break;
            default:
                break;
        }
        return valueIDField;
    }

    /**
     * @Description 根据特征关系获取特征ID字段
     * @Param [entryentity]
     * @Return java.lang.String
     */
    public static String getEntryFeatureField(String entryentity) {
        // Only three keys are mapped here, so "valueentryentity" and any other key fall through to
        // default and return "featureid".
        String featureField = "featureid";
        switch (entryentity) {
            case "entryentity":
                featureField = "featureid";
                break;
            case "preentryentity":
                featureField = "prefeatureid";
                break;
            case "constrainentryentity":
                featureField = "confeatureid";
                break;
            default:
                break;
        }
        return featureField;
    }
}
