/*
 * Holds shared error codes for this module as static constants built once at class load. Each
 * constant pairs an identifier with a message that a private getter has already localized.
 */
package kd.mmc.pdm.common.errorcode;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.ErrorCode;

public class PDMErrorCode {

    private PDMErrorCode() {

    }

    /**
     * The identifier is prefixed, so "searchError" becomes "mmc.fmm.searchError". The message
     * arrives already localized and is passed through ResManager a second time.
     */
    private static ErrorCode create(String code, String message) {
        return new ErrorCode("mmc.fmm." + code, ResManager.loadKDString(message, "PDMErrorCode_0", "PDMErrorCode_0"));
    }

    /**
     * 查找数据错误
     */
    public static final ErrorCode SEARCH_ERROR = create("searchError", getFindError());
    /**
     * 日期转换错误
     */
    public static final ErrorCode DATE_PARSE_ERROR = create("dateParseException", getDateConversionError());

    /**
     * 设置默认值失败
     */
    public static final ErrorCode DEFAULT_VALUE_ERROR = create("defaultValueException", getFailedToSetDefaultValue());

    /**
     * 公式执行失败
     */
    public static final ErrorCode FORMULA_ERROR = create("formulaException", getFormulaExcuteError());

    /**
     * BOM 查询死循环
     */
    public static final ErrorCode BOM_SEARCH_DEAD = create("searchDeadException", getFindDeadCycle());


    private static String getFindError(){
        return ResManager.loadKDString("查找数据错误", "PDMErrorCode_1", "mmc-pdm-common");
    }

    private static String getDateConversionError(){
        return ResManager.loadKDString("日期转换错误", "PDMErrorCode_2", "mmc-pdm-common");
    }

    private static String getFailedToSetDefaultValue(){
        return ResManager.loadKDString("设置默认值失败", "PDMErrorCode_3", "mmc-pdm-common");
    }

    private static String getFormulaExcuteError(){
        return ResManager.loadKDString("公式执行失败,请检查公式语法是否正确。", "PDMErrorCode_4", "mmc-pdm-common");
    }

    private static String getFindDeadCycle(){
        return ResManager.loadKDString("查询出现死循环,请检查数据正确性。", "PDMErrorCode_5", "mmc-pdm-common");
    }

}
