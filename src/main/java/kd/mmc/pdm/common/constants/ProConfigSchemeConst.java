/*
 * Names the pdm_proconfigscheme entity, its header fields, a subentry with feature-value fields,
 * and a featureinfo entry, all as string constants in a class whose private constructor blocks
 * instantiation. Keys are grouped by prefix: HEADER_ for header fields, FEATUREINFO_ for the
 * featureinfo entry, and no prefix for the subentry fields.
 */
package kd.mmc.pdm.common.constants;

/**
 * 方案单据常量类
 *
 */
public class ProConfigSchemeConst {

    private ProConfigSchemeConst() {

    }

    /** 实体编码 */
    public static final String ENTITY = "pdm_proconfigscheme";
    /**
     * Several header values also appear verbatim in the other holders: id, number, name, status,
     * enable, masterid, createorg, org and ctrlstrategy each recur in MFTBOMConst,
     * ManuVersionConst or MaterialConst.
     */
    public static final String HEADER_ID = "id";
    public static final String HEADER_NUMBER = "number";
    public static final String HEADER_NAME = "name";
    public static final String HEADER_STATUS = "status";
    public static final String HEADER_CREATOR = "creator";
    public static final String HEADER_MODIFIER = "modifier";
    public static final String HEADER_ENABLE = "enable";
    public static final String HEADER_CREATETIME = "createtime";
    public static final String HEADER_MODIFYTIME = "modifytime";
    public static final String HEADER_MASTERID = "masterid";
    public static final String HEADER_CREATEORG = "createorg";
    public static final String HEADER_ORG = "org";
    public static final String HEADER_USEORG = "useorg";
    public static final String HEADER_CTRLSTRATEGY = "ctrlstrategy";
    public static final String HEADER_MATERIELNUM = "materielnum";
    public static final String HEADER_PRIORITY = "priority";
    public static final String HEADER_CONFIGTYPE = "configtype";
    /**
     * The name and the value put the words in a different order: HEADER_RESULT_DEAL holds
     * isdealresult.
     */
    public static final String HEADER_RESULT_DEAL = "isdealresult";
    /** 物料编码类型 */
    public static final String HEADER_MAT_CODETYPE = "codetype";
    /** 物料编码规则 */
    public static final String HEADER_MAT_CODERULE = "matcoderule";
    /** 自定义编码规则 */
    public static final String HEADER_CUSTOM_CODERULE = "customcoderule";
    /** 超级BOM */
    public static final String HEADER_SUPERBOM = "superbom";
    /** 超级BOM展开配置 */
    public static final String HEADER_BOMEXPANDCONFIG = "bomexpandconfig";
    /** 超级物料BOM类型 */
    public static final String HEADER_BOMEXPAND_SUPERBOMTYPE = "superbomtype";
    public static final String HEADER_INSTANTIATION = "instantiation";
    public static final String HEADER_MATERIELNUMRULE = "materielnumrule";
    public static final String HEADER_BOMOPENTYPE = "bomopentype";
    /** 是否生成订单BOM */
    public static final String HEADER_ISCREATEORDERBOM = "iscreateorderbom";
    /** 订单BOM */
    public static final String HEADER_ORDERBOM = "orderbom";
    /** 物料特征 */
    public static final String HEADER_RADIOGROUPFIELD = "radiogroupfield";
    /** 物料特征信息 */
    public static final String HEADER_FEATUREINFO = "featureinfo";
    /**
     * The subentryentity literal also appears as MFTBOMConst.PROP_SUBENTRYENTITY, so a search by
     * value finds both.
     */
    public static final String SUBENTRYENTITY = "subentryentity";
    public static final String FEATUREVALUE = "featurevalue";
    public static final String FEATUREVALUENAME = "featurevaluename";
    public static final String FEATURENUMBERID = "featurenumberid";
    public static final String FEATUREVALUEID = "featurevalueid";

    /**
     * Holds the same literal as HEADER_FEATUREINFO, so either constant yields featureinfo; the
     * FEATUREINFO_ keys that follow share this prefix in their names.
     */
    public static final String FEATUREINFO_ENTITY = "featureinfo";
    /** 特征信息-主键 */
    public static final String FEATUREINFO_ID = "id";
    /** 特征信息-标识 */
    public static final String FEATUREINFO_SEQ = "seq";
    /** 特征信息-特征属性字段 */
    public static final String FEATUREINFO_FEATUREID = "featureid";
    /** 特征信息-生成规则 */
    public static final String FEATUREINFO_FEATURERULE = "featurerule";
    /** 特征信息-特征页签编码 */
    public static final String FEATUREINFO_FEATUREPAGE = "featurepage";
}
