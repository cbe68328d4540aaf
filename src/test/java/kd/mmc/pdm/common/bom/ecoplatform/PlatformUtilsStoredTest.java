/*
 * Tests two PlatformUtils lookups against a cleared store. checkBillExist is expected to find only
 * saved pdm_bom_eco ids and to answer false for an unused id or null. isDisableGroupNo is expected
 * to turn true once an enabled ECN_DisableGroupNo parameter with status C and value TRUE is saved.
 */
package kd.mmc.pdm.common.bom.ecoplatform;

import static kd.mmc.pdm.common.TestData.saved;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import kd.bos.orm.ORM;

public class PlatformUtilsStoredTest {

    @Before
    public void setUp() {
        ORM.clearStore();
    }

    @Test
    public void checkBillExist() {
        saved("pdm_bom_eco", "billno", "ECO-1");
        Long id = (Long) saved("pdm_bom_eco", "billno", "ECO-2").getPkValue();
        saved("pdm_ecn", "billno", "ECN-1");
        assertTrue(PlatformUtils.checkBillExist(id));
        assertFalse(PlatformUtils.checkBillExist(id + 1));
        assertFalse(PlatformUtils.checkBillExist(null));
    }

    @Test
    public void isDisableGroupNo() {
        assertFalse(PlatformUtils.isDisableGroupNo());
        saved("pdm_paramset", "number", "ECN_DisableGroupNo", "value", "TRUE", "enable", "1", "status", "C");
        assertTrue(PlatformUtils.isDisableGroupNo());
    }
}
