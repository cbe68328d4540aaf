package kd.mmc.pdm.common.util;

/**
 * @Description 报表查询工具类
 * 
 */
public class RptQueryUtil {
	
	/**
     * 查询参数
     */
    public static final String Key_filter = "lFilters";

    /**
     * 报表查询接口返回参数
     */
    public static final String Key_prams = "prams";
}
