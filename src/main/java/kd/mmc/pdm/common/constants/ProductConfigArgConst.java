/*
 * Holds the string keys of a product-configuration argument set as compile-time constants behind a
 * private constructor. They cover the organization and material, the source entity and entry with
 * their ids, bill type, error and simulation flags, a close-callback key, configuration and
 * delivery dates, the delivery org and a configuration code.
 */
package kd.mmc.pdm.common.constants;

public class ProductConfigArgConst {

    private ProductConfigArgConst(){
        
    }
    
    /** 组织 */
    public static final String ORG = "org";
    /** 物料id */
    public static final String MATERIEL = "material";
    /** 来源实体 */
    public static final String SRCENTITY = "srcentity";
    /** 来源ID */
    public static final String SRCID = "srcid";
    /** 来源分录实体 */
    public static final String SRCENTRYENTITY = "srcentryentity";
    /** 来源分录ID*/
    public static final String SRCENTRYID = "srcentryid";
    /** 单据类型*/
    public static final String BILLTYPE = "billype";
    /** 是否校验*/
    public static final String ERROR = "error";
    /** 模拟 */
    public static final String SIMULA = "simula";
    
    /** 返回回调标识 */
    public static final String CLOSECALLBACKKEY = "closecallback";
    /** 组态时间 */
    public static final String DATETIME = "datetime";
    /** 交货日期 */
    public static final String DELIVER_DATETIME = "deliverdatetime";
    /** 收货组织 */
    public static final String DELIVER_ORG = "deliverorg";
    /** 配置码*/
    public static final String CONFIGCODE = "configcode";
}
