/*
 * Holds the bd_material entity key and a few of its field names as compile-time string constants
 * behind a private constructor; number and masterid repeat literals found in MFTBOMConst and
 * ProConfigSchemeConst.
 */
package kd.mmc.pdm.common.constants;

public class MaterialConst {

    private MaterialConst(){
        
    }
    
    /**物料 */
    public static final String BD_MATERIAL = "bd_material";
    
    public static final String KEY_MATERIALTYPE  = "materialtype";
    public static final String KEY_NAME  = "name";
    public static final String KEY_NUMBER  = "number";
    /** 主数据ID */
    public static final String MASTER_ID = "masterid";
    /** 是否启用辅助属性 */
    public static final String IS_USEAUXPTY = "isuseauxpty";
    /** 产品配置档案 */
    public static final String PROP_CONFIGPROPERTIES = "configproperties";
}
