/*
 * Reads a unit's decimal precision and rounding code, giving 2 for precision when the unit or
 * value is null and 4 for rounding when the unit or precisionaccount is null.
 */
package kd.mmc.pdm.common.util;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * @Description 计量单位公用方法类
 */
public class UnitUtils {
	
	/**
	 * 获取计量单位精度<br>
	 * 为空时返回2
	 * 
	 * @param entryunit
	 * @return
	 */
	public static int getPrecision(DynamicObject entryunit) {
		if(entryunit == null) 
			return 2;
		return entryunit.get("precision") == null ? 2 : entryunit.getInt("precision");
	}
	
	/**
	 * 获取单位精度控制方式<br>
	 * 默认返回 四舍五入(4)
	 * 
	 * @param unit
	 * @return
	 */
	public static int getRoundType(DynamicObject unit) {
		if(unit != null && unit.get("precisionaccount") != null) {
			String precisionAccount = unit.getString("precisionaccount");
			int roundType = 0;
			// Codes "1", "2" and "3" map to 4, 1 and 0. Any other non-null code keeps roundType at
			// 0, not the default 4.
			switch (precisionAccount) {
			case "1":// 四舍五入(4)
				roundType = 4;
				break;
			case "2":// 舍去(1)
				roundType = 1;
				break;
			case "3":// 进位(0)
				roundType = 0;
				break;
			}
			return roundType;
		}
		return 4;
	}
}
