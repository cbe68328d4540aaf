/*
 * Checks PdmParamSetHelper's typed reads of pdm_paramset rows and PDMAppParamLoadUtil's reads of
 * app parameters. setUp stores each value as text; the reads find the rows with enable "1" and
 * status "C", while the disabled row and the row with status "A" read as absent, giving 0, "",
 * false, zero or null depending on the type. The app test registers the pdm bizapp with its org
 * function and stores parameters under a key of app id, view type, org and account book.
 */
package kd.mmc.pdm.common.util;

import static kd.mmc.pdm.common.TestData.saved;
import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import kd.bos.entity.param.AppParam;
import kd.bos.orm.ORM;
import kd.bos.servicehelper.parameter.SystemParamServiceHelper;

public class PdmParamSetHelperTest {

    @Before
    public void setUp() {
        ORM.clearStore();
        param("P_INT", "12", "1", "C");
        param("P_DEC", "1.50", "1", "C");
        param("P_BOOL", "True", "1", "C");
        param("P_TEXT", "yes", "1", "C");
        param("P_OFF", "true", "0", "C");
        param("P_DRAFT", "7", "1", "A");
    }

    private static void param(String number, String value, String enable, String status) {
        // Each parameter is stored with its value as text, and enable and status decide whether
        // the reads find it.
        saved("pdm_paramset", "number", number, "value", value, "enable", enable, "status", status);
    }

    @Test
    public void readParameters() {
        assertEquals(12, PdmParamSetHelper.getIntParamValue("P_INT"));
        assertEquals(new BigDecimal("1.50"), PdmParamSetHelper.getBigdecimalParamValue("P_DEC"));
        // Boolean parsing ignores case, so "True" is true, while other text such as "yes" reads
        // false.
        assertTrue(PdmParamSetHelper.getBooleanParamValue("P_BOOL"));
        assertFalse(PdmParamSetHelper.getBooleanParamValue("P_TEXT"));
        assertEquals("yes", PdmParamSetHelper.getStringParamValue("P_TEXT"));
        // disabled, unaudited and missing rows read as absent
        assertFalse(PdmParamSetHelper.getBooleanParamValue("P_OFF"));
        // P_DRAFT has status "A", so its 7 is not seen and the int read gives 0.
        assertEquals(0, PdmParamSetHelper.getIntParamValue("P_DRAFT"));
        assertEquals("", PdmParamSetHelper.getStringParamValue("none"));
        assertEquals(BigDecimal.ZERO, PdmParamSetHelper.getBigdecimalParamValue("none"));
        assertNull(PdmParamSetHelper.getParamValue("none"));
        try {
            // The int read does not truncate: "1.50" throws NumberFormatException.
            PdmParamSetHelper.getIntParamValue("P_DEC");
            fail();
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void appParameters() {
        try {
            // With no pdm bizapp stored, the lookup ends in a NullPointerException.
            PDMAppParamLoadUtil.isSyncCostBom(7L);
            fail();
        } catch (NullPointerException expected) {
        }
        // The pdm app has org function "05", which the key below uses as its view type; the other
        // app, with "01", must not be picked.
        Object appId = saved("bos_devportal_bizapp", "number", "pdm", "orgfunc", "05").getPkValue();
        saved("bos_devportal_bizapp", "number", "other", "orgfunc", "01");
        AppParam key = new AppParam();
        key.setAppId(appId.toString());
        key.setViewType("05");
        key.setOrgId(7L);
        // Account book 0 matches the key that isSyncCostBom reads with, as its false answer for
        // org 7 shows.
        key.setActBookId(0L);
        SystemParamServiceHelper.putAppParameter(key, Collections.singletonMap("issynccostbom", false));
        Map<String, Object> params = PDMAppParamLoadUtil.getAppParam(appId.toString(), "05", 7L, 0L);
        assertEquals(false, params.get("issynccostbom"));
        // Org 7 reads the stored false; org 8 has nothing stored and reads true.
        assertFalse(PDMAppParamLoadUtil.isSyncCostBom(7L));
        assertTrue(PDMAppParamLoadUtil.isSyncCostBom(8L));
        key.setOrgId(8L);
        // A value that is not a Boolean, such as "no", still reads as true.
        SystemParamServiceHelper.putAppParameter(key, Collections.singletonMap("issynccostbom", "no"));
        assertTrue(PDMAppParamLoadUtil.isSyncCostBom(8L));
    }
}
