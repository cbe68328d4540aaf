/*
 * Checks error code keys and their messages through getCodeErrorMessage. A {0} in a message is
 * filled from the extra argument, while a message without a placeholder ignores it, as the
 * DATE_PARSE_ERROR case shows.
 */
package kd.mmc.pdm.common.errorcode;

import static kd.mmc.pdm.common.util.CommonUtils.getCodeErrorMessage;
import static org.junit.Assert.*;

import org.junit.Test;

import kd.bos.exception.ErrorCode;

public class PDMErrorCodeTest {

    @Test
    public void eachCodeHasItsOwnKeyAndMessage() {
        assertEquals("mmc.fmm.searchError", PDMErrorCode.SEARCH_ERROR.getCode());
        assertEquals("查找数据错误", getCodeErrorMessage(PDMErrorCode.SEARCH_ERROR));
        assertEquals("设置默认值失败", getCodeErrorMessage(PDMErrorCode.DEFAULT_VALUE_ERROR));
        assertEquals("日期转换错误", getCodeErrorMessage(PDMErrorCode.DATE_PARSE_ERROR, "2026-13-45"));
        assertEquals("mmc.fmm.searchDeadException", PDMErrorCode.BOM_SEARCH_DEAD.getCode());
        assertEquals("物料M-1不存在", getCodeErrorMessage(new ErrorCode("mmc.pdm.x", "物料{0}不存在"), "M-1"));
    }
}
