/*
 * Reads a parameter's value from the cached pdm_paramset entity and converts it to a string, int,
 * boolean or BigDecimal. Each getter goes through getParamValue, which loads the single row with
 * the given number, enable "1" and status "C". When no row matches, each getter returns its
 * default: "", 0, false or BigDecimal.ZERO.
 */
package kd.mmc.pdm.common.util;

import java.math.BigDecimal;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/**
* @description 获取参数配置信息
* 
*/
public class PdmParamSetHelper {

    private static String ENTITYNAME = "pdm_paramset";
    private static String VALUEFIELD = "value";

    public static String getStringParamValue(String paramNumber) {
        Object value = getParamValue(paramNumber);
        return value == null ? "" :  value.toString();
    }

    public static int getIntParamValue(String paramNumber) {
        Object value = getParamValue(paramNumber);
        // Non-numeric text throws NumberFormatException. "3.5" also throws, because parseInt
        // accepts only whole numbers.
        return value == null ? 0 : Integer.parseInt(value.toString());
    }
    
    public static boolean getBooleanParamValue(String paramNumber) {
        Object value = getParamValue(paramNumber);
        // Only "true" in any letter case gives true; values such as "1" or "yes" give false.
        return value != null && "true".equalsIgnoreCase(value.toString());
    }

    public static BigDecimal getBigdecimalParamValue(String paramNumber) {
        Object value = getParamValue(paramNumber);
        // Text that is not a decimal number throws NumberFormatException.
        return value == null ? BigDecimal.ZERO : new BigDecimal(value.toString());
    }

    public static Object getParamValue(String paramNumber) {
        DynamicObject dy = getParamSetDynamicObject(paramNumber);
        return dy == null ? null : dy.get(VALUEFIELD);
    }

    private static DynamicObject getParamSetDynamicObject(String paramNumber) {

        QFilter[] qf = getNumberQfilter(paramNumber);
        return BusinessDataServiceHelper.loadSingleFromCache(ENTITYNAME, getSelectProperties(), qf);
    }

    private static String getSelectProperties() {
    	return VALUEFIELD;
    }

    private static QFilter[] getNumberQfilter(String paramNumber) {
    	QFilter qFilter = new QFilter("number", "=", paramNumber);
    	qFilter.and(new QFilter("enable", "=","1"));
    	qFilter.and(new QFilter("status", "=","C"));
        return new QFilter[] { qFilter };
    }
	
}
