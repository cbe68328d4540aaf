/*
 * Checks the enums' code lookups. Each listed code is expected to give its label text or its
 * constant, and unknown or null codes to give null. The use mode lookup is the exception: it is
 * expected to throw KDBizException with a message ending in the code.
 */
package kd.mmc.pdm.common.enums;

import static org.junit.Assert.*;

import org.junit.Test;

import kd.bos.exception.KDBizException;

public class EnumsTest {

    @Test
    public void codesGiveTheirLabelsAndConstants() {
        // The label is looked up through the constant's own value, so this check still holds if
        // that code is changed.
        assertEquals("虚拟件", MaterialAttrEnum.getName(MaterialAttrEnum.PHANTOMPART.getValue()));
        assertEquals("新增", ECOEntryModeEnum.getAlias("A"));
        assertEquals("指定日期", ECOPEntryExecModeEnum.getAlias("B"));
        assertEquals("阶梯", MFTBOMEntryQtyTypeEnum.getAlias("C"));
        assertEquals("多级", BOMOpenTypeEnum.getName("4"));
        assertEquals("整体分配", DistributModeEnum.getName("1002"));
        assertEquals("配置清单", ProductConfigPageTypeEnum.getName(1));
        assertEquals("审核", StatusEnum.getAlias("C"));
        assertEquals("流水号", CodeTypeItemEnum.getName("E"));
        assertSame(CodeTypeItemEnum.DATE, CodeTypeItemEnum.getLotCodeItemTypeEnumByValue("B"));
        assertSame(CodeRuleFormatEnum.LOW, CodeRuleFormatEnum.getCodeRuleFormatEnumByValue("C"));
        assertEquals("属性截断", UseModeEnum.getUseModeEnumEnumByValue("B").getName());
    }

    @Test
    public void unknownCodes() {
        assertNull(MaterialAttrEnum.getName(null));
        assertNull(MaterialAttrEnum.getName("10021"));
        assertNull(ECOEntryModeEnum.getAlias("F"));
        assertNull(ProductConfigPageTypeEnum.getName(3));
        assertNull(CodeTypeItemEnum.getName("Z"));
        assertNull(CodeRuleFormatEnum.getCodeRuleFormatEnumByValue(null));
        try {
            UseModeEnum.getUseModeEnumEnumByValue("Z");
            fail("an unknown use mode is refused");
        } catch (KDBizException e) {
            // Only the end of the message is checked, the colon and the unknown code, so any
            // leading text may change.
            assertTrue(e.getMessage(), e.getMessage().endsWith(": Z"));
        }
    }
}
