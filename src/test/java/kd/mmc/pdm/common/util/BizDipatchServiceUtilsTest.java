/*
 * Registers a QtyService under mmc/pdm and checks that invokeBizService reaches its scale method
 * with the arguments in order, so "M1", 3, 4 gives "M1:12".
 */
package kd.mmc.pdm.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import kd.bos.servicehelper.DispatchServiceHelper;

public class BizDipatchServiceUtilsTest {

    /** A pdm service: scales a quantity. */
    public static class QtyService {
        public String scale(String material, Integer qty, Integer factor) {
            return material + ":" + qty * factor;
        }
    }

    @Test
    public void callsTheServiceOfThePdmApp() {
        DispatchServiceHelper.register("mmc", "pdm", "QtyService", new QtyService());
        assertEquals("M1:12", BizDipatchServiceUtils.invokeBizService("QtyService", "scale", "M1", 3, 4));
    }
}
