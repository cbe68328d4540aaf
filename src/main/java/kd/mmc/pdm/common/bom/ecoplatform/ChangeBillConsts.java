/*
 * Holds string keys for entities and for the fields of a change bill and of the BOM it maps onto.
 * The keys are grouped into nested classes by the part of the record they name: bill header,
 * pentry rows, BOM header, BOM rows, quantity, setup, character and work station rows. Nothing
 * here runs. Every member is a public static final String set from a literal, so Java copies the
 * value into each class that reads it when that class is compiled. A changed value therefore only
 * reaches a caller after the caller is recompiled. Keys are lowercase and are compared as exact
 * strings.
 */
package kd.mmc.pdm.common.bom.ecoplatform;

/**
 * 变更单据相关实体与字段常量
 *
 */
public class ChangeBillConsts {


    /**
     * 单据实体
     */

    /* pdm_ecobom */
    public static final String ENTITY_PDM_ECOBOM = "pdm_ecobom";
    /* pdm_bom_eco */
    public static final String ENTITY_PDM_BOM_ECO = "pdm_bom_eco";

    /**
     * A separate entity key from pdm_ecobom and pdm_bom_eco. Only the prefix is shared, so each
     * constant has to be picked by its full value.
     */
    public static final String ENTITY_MFTBOM = "pdm_mftbom";


    /* 分录标识 */
    public static final String PENTRY_ENTRY = "pentry";
    /**
     * Each entry identifier matches a nested class below that holds that entry's field keys. For
     * example, qtyentry goes with QTYENTRY, whose keys all begin with qtyentry, and setupentry
     * goes with SETUPENTRY, whose keys all begin with setupentry.
     */
    public static final String BOMENTRY_ENTRY = "bomentry";
    public static final String QTYENTRY_ENTRY = "qtyentry";
    public static final String SETUPENTRY_ENTRY = "setupentry";
    public static final String SUBENTRYENTITY_ENTRY = "subentryentity";
    /**
     * Unlike the quantity and setup keys, the WORKSTATIONENTRY field keys do not repeat this
     * identifier as a prefix.
     */
    public static final String WORKSTATIONENTRY_ENTRY = "workstationentry";

    /**
     * Just the prefix text; no constant in this class is built from it.
     */
    public static final String EXT_CHAR = "ext_";

    /***************************************** 多个单据共用 ******************************************/
    /** 公共引用基础资料 */
    public static final String ENTITY_ORG = "bos_org";
    /**
     * ENTITY_MATERIAL and ENTITY_MATERIALMFTID share the bd_material prefix but name different
     * entities, so a swap between them goes unnoticed at compile time.
     */
    public static final String ENTITY_USER = "bos_user";
    public static final String ENTITY_BOMTYPE = "mpdm_bomtype";
    public static final String ENTITY_MATERIAL = "bd_material";
    public static final String ENTITY_MATERIALMFTID = "bd_materialmftinfo";
    public static final String ENTITY_UNIT = "bd_measureunits";
    public static final String ENTITY_BOMGROUP = "mpdm_bomgroup";
    public static final String ENTITY_WORKCENTER = "mpdm_workcentre";
    public static final String ENTITY_WORKSTATION = "mpdm_workstation";
    /**
     * Used as it stands, including its suffix; the value must be matched exactly wherever it is
     * looked up.
     */
    public static final String ENTITY_BOMVERSION = "bd_bomversion_new";
    public static final String ENTITY_ECNREASON = "pdm_ecnreason";
    public static final String ENTITY_ECOTYPE = "pdm_ecotype";
    public static final String ENTITY_FEATURETYPE = "mpdm_featuretype";
    public static final String ENTITY_CONFIGURECODE = "bd_configuredcode";
    public static final String ENTITY_CHARARULE = "pdm_chararule";

    /**
     * 表头
     * 
     *
     */
    public static class HEAD {
        /**
         * HEAD names the bill number billno, while BOMHEAD uses number, so a bill header and a BOM
         * header need different constants for their numbers.
         */
        public static final String ORG = "org";
        public static final String BILLNO = "billno";
        public static final String NAME = "name";
        public static final String TYPE = "type";
        public static final String BILLSTATUS = "billstatus";
        public static final String CREATOR = "creator";
        public static final String CREATETIME = "createtime";

        /**
         * HEAD.ID holds the same string as BOMHEAD.ID, and HEAD.ENABLE the same as BOMHEAD.ENABLE,
         * so either constant of each pair yields the same key.
         */
        public static final String ID = "id";
        public static final String ENABLE = "enable";

    }


    /**
     * 单据行分录
     * 
     *
     */
    public static class PENTRY {
        public static final String PENTRYBOM = "pentrybom";// 上层BOM
        /**
         * PROENTRYMATERIAL and PROENTRYMATERIALID are different keys, "proentrymaterial" and
         * "proentrymaterialid"; picking one for the other reads a different field.
         */
        public static final String PROENTRYMATERIAL = "proentrymaterial";// 物料
        public static final String PROENTRYMATERIALID = "proentrymaterialid";// 物料id
        public static final String BOMAUXPROPERTY = "bomauxproperty";// 辅助属性
        public static final String ENTRYVERSIONCONTROL = "entryversioncontrol";// 是否创建版本
        /**
         * The old and new version keys differ only by old and new in their names, so check which
         * side a caller means before changing either.
         */
        public static final String PENTRYOLDVERSION = "pentryoldversion";// 原版本
        public static final String PENTRYNEWVERSION = "pentrynewversion";// 新版本
        public static final String PENTRYEXECMODE = "pentryexecmode";// 执行方式
        public static final String PENTRYEXECDATE = "pentryexecdate";// 执行日期
        public static final String PENTRYECN = "pentryecn";// BOM(ECN)
        /**
         * Holds the same string as BOMHEAD.PENTRYVALIDDATE, so both constants name one key.
         */
        public static final String PENTRYVALIDDATE = "pentryvaliddate";// 有效日期
        public static final String ECOTYPE = "ecotype";
        // 执行状态
        public static final String PENTRYEXECSTATUS = "pentryexecstatus";
        public static final String PENTRYECREASON = "pentryecreason"; // 变更原因
        public static final String ECOBOMID = "ecobomid";
        public static final String PENTRYBOMGROUP = "pentrybomgroup";
        public static final String PENTRYYIELDRATE = "pentryyieldrate";
        /**
         * A field key, unlike ENTITY_BOMTYPE, which holds the entity key mpdm_bomtype.
         */
        public static final String BOMTYPE = "bomtype";
        // 临时保存变更值
        public static final String ECOBOMDATA = "ecobomdata";

    }


    /**
     * 单据头转换为BOM头信息
     * 
     *
     */
    public static class BOMHEAD {
        /** BOM主要属性 */
        public static final String ID = "id";
        /**
         * BOM header keys, kept apart from the bill header keys in HEAD even where the values
         * coincide.
         */
        public static final String DATASOURCE = "datasource";// 数据来源
        public static final String BOMID = "bomid";// 物料清单编码
        public static final String USEORG = "useorg";// 使用组织
        public static final String PRODUCTNO = "productno";// 产品批次号
        /**
         * NUMBER, MATERIAL and VERSION hold number, material and version, the same strings
         * BOMBean.toBOMBean passes to getString and getDynamicObject on the object it converts.
         */
        public static final String NUMBER = "number";// 单据编号
        public static final String GROUP = "group";// BOM组
        public static final String CREATEORG = "createorg"; // 创建组织
        /**
         * MATERIALID and MATERIAL are different keys, materialid and material; toBOMBean reads the
         * material through material.
         */
        public static final String MATERIALID = "materialid";
        public static final String TYPE = "type";// BOM类别
        public static final String MATERIAL = "material"; // 物料
        public static final String CONFIGUREDCODE = "configuredcode";// 型号
        public static final String VERSION = "version";// BOM版本
        public static final String REPLACENO = "replaceno";// 替代号
        public static final String OPTIONCONTROL = "optioncontrol";// 选配控制
        public static final String YIELDRATE = "yieldrate";// 产量基数
        public static final String AUXPROPERTY = "auxproperty";// 辅助属性
        public static final String ISCOPRODUCT = "iscoproduct";// 是否联副产品
        public static final String DESCRIPTION = "description";// 描述
        public static final String QTYBASEUNIT = "qtybaseunit";// 产量基数单位

        // 生效日期
        public static final String PENTRYVALIDDATE = "pentryvaliddate";

        // 启用禁用状态、版本状态
        public static final String ENABLE = "enable";
        /**
         * STATUS and ENABLE are separate keys, so the version status and the enabled state are
         * read and written independently.
         */
        public static final String STATUS = "status";

    }

    /**
     * 单据头分录转换为BOM分录信息
     * 
     *
     */
    public static class BOMENTRY {
        /**
         * BOMENTRY.BOMENTRY holds the same string as the outer BOMENTRY_ENTRY.
         */
        public static final String BOMENTRY = "bomentry";
        // 原子件BOMEntryid
        public static final String ENTRYBOMENTRYID = "entrybomentryid";

        public static final String ENTRYMODE = "entrymode";
        public static final String ENTRYTYPE = "entrytype";
        /**
         * ENTRYMATERIAL holds entrymaterial, the key toBOMBean reads for each row's material.
         * ENTRYMATERIALID is a different key, entrymaterialid.
         */
        public static final String ENTRYMATERIAL = "entrymaterial";
        public static final String FEATURETYPE = "featuretype";

        // 物料(主键)
        public static final String ENTRYMATERIALID = "entrymaterialid";

        public static final String ENTRYQTY = "entryqty";

        public static final String ENTRYUNIT = "entryunit";

        // 版本
        public static final String ENTRYVERSION = "entryversion";
        /**
         * Holds entryversion, the row version key toBOMBean reads; when that value is missing,
         * toBOMBean gives the row version 0.
         */
        public static final String ENTRYCONFIGUREDCODE = "entryconfiguredcode";
        public static final String ENTRYQTYTYPE = "entryqtytype";
        /**
         * The numerator and denominator here use the entry prefix, while QTYENTRY has its own
         * qtyentry-prefixed pair, so the row keys and the quantity keys do not overlap.
         */
        public static final String ENTRYQTYNUMERATOR = "entryqtynumerator";
        public static final String ENTRYQTYDENOMINATOR = "entryqtydenominator";
        // 固定损耗
        public static final String ENTRYFIXSCRAP = "entryfixscrap";
        // 损耗率
        public static final String ENTRYSCRAPRATE = "entryscraprate";
        public static final String TRANQTY = "tranqty";

        public static final String TRANSTARTDATE = "transtartdate";

        public static final String ACTTIME = "acttime";

        /**
         * These two values match the row date keys toBOMBean reads; when either date is missing,
         * toBOMBean puts expendbomtime in its place.
         */
        public static final String ENTRYVALIDDATE = "entryvaliddate";
        public static final String ENTRYINVALIDDATE = "entryinvaliddate";

        public static final String ENTRYISREPLACE = "entryisreplace";
        /**
         * ENTRYECNNO and ENTRYECNID are separate keys, and neither is the entryecn key that
         * toBOMBean reads an ECN from.
         */
        public static final String ENTRYECNNO = "entryecnno";
        public static final String ENTRYREPLACEPLAN = "entryreplaceplan";

        // ECN id
        public static final String ENTRYECNID = "entryecnid";
        public static final String ENTRYISREPLACEPLANMM = "entryisreplaceplanmm";
        public static final String ENTRYISJUMPLEVEL = "entryisjumplevel";
        // 辅助属性
        public static final String ENTRYAUXPROPERTY = "entryauxproperty";
        /**
         * ECOBOMENTRYID and ENTRYBOMENTRYID are different keys, ecobomentryid and entrybomentryid,
         * even though both end in a row id.
         */
        public static final String ECOBOMENTRYID = "ecobomentryid";
        // 行备注
        public static final String ENTRYREMARK = "entryremark";
        // 工序序号
        public static final String ENTRYPROCESSSEQ = "entryprocessseq";
        // 工序号
        public static final String ENTRYOPERATIONNUMBER = "entryoperationnumber";
        // 物料属性
        public static final String ENTRYMATERIALATTR = "entrymaterialattr";
        // 归属业务类型
        public static final String ENTRYOWNERTYPE = "entryownertype";
        /**
         * ENTRYOWNER and ENTRYOWNERTYPE form a pair of keys that differ only by the type suffix.
         */
        public static final String ENTRYOWNER = "entryowner";
        public static final String ENTRYISSUEMODE = "entryissuemode";
        public static final String ENTRYISKEY = "entryiskey";
        public static final String ENTRYISBULKMATERIAL = "entryisbulkmaterial";
        public static final String ENTRYISSTOCKALLOC = "entryisstockalloc";
        public static final String ENTRYISBACKFLUSH = "entryisbackflush";
        /**
         * The out-prefixed organization, warehouse and location keys are distinct from
         * ENTRYWAREHOUSE and ENTRYLOCATION.
         */
        public static final String ENTRYOUTORG = "entryoutorg";
        public static final String ENTRYLEADTIME = "entryleadtime";
        public static final String ENTRYOUTWAREHOUSE = "entryoutwarehouse";
        public static final String ENTRYTIMEUNIT = "entrytimeunit";
        public static final String ENTRYOUTLOCATION = "entryoutlocation";
        public static final String ENTRYSUPPLYTYPE = "entrysupplytype";
        public static final String ENTRYSUPPLYORG = "entrysupplyorg";
        public static final String ENTRYWAREHOUSE = "entrywarehouse";
        public static final String ENTRYLOCATION = "entrylocation";
        // 序号
        public static final String ENTRYNUMBER = "entrynumber";

        /**
         * Unlike most keys in BOMENTRY, this one carries no entry prefix.
         */
        public static final String CONFIGPROPERTIES = "configproperties";
        // 分组号
        public static final String ENTRYGROUPNO = "entrygroupno";
        // 发布信息单据分录id
        public static final String BOMENTRYSEQ = "bomentryseq";
        // 参考编号
        public static final String ENTRYREFNO = "entryrefno";


        /**
         * 估价字段集合
         */
        // 估价状态，标记估价是否更新
        public static final String ESTIMATESTATUS = "estimatestatus";
        // 连续点
        public static final String CONTINUOUSPOINT = "continuouspoint";
        // 是否可估价
        public static final String ISCANESTIMATE = "iscanestimate";

    }

    /**
     * 数量维度赋值给子项明细
     * 
     *
     */
    public static class QTYENTRY {
        // 批量起始
        public static final String QTYENTRYBATCHSTARTQTY = "qtyentrybatchstartqty";
        // 批量结束
        public static final String QTYENTRYBATCHENDQTY = "qtyentrybatchendqty";
        // 分步计价
        public static final String QTYENTRYISSTEPFIX = "qtyentryisstepfix";
        // 分子
        public static final String QTYENTRYQTYNUMERATOR = "qtyentryqtynumerator";
        // 分母
        public static final String QTYENTRYQTYDENOMINATOR = "qtyentryqtydenominator";
        // 物料固定损耗
        public static final String QTYENTRYFIXSCRAP = "qtyentryfixscrap";
        // 物料损耗率
        public static final String QTYENTRYSCRAPRATE = "qtyentryscraprate";
    }

    /**
     * 拟制信息维度赋值给子项明细
     * 
     *
     */
    public static class SETUPENTRY {
        // 数量
        public static final String SETUPENTRYQTY = "setupentryqty";
        // 拟制位置
        public static final String SETUPENTRYSETUPLOCATION = "setupentrysetuplocation";
        // 备注
        public static final String SETUPENTRYREMARK = "setupentryremark";
    }

    /**
     * 字符属性赋值给子项明细
     * 
     *
     */
    public static class SUBENTRYENTITY {
        // 特征规则
        public static final String CHARARULENO = "chararuleno";
    }

    /**
     * 工作站信息赋值给子项明细
     * 
     *
     */
    public static class WORKSTATIONENTRY {
        // 工作中心
        public static final String WORKCENTER = "workcenter";
        // 工作站
        public static final String WORKSTATION = "workstation";
        // 产能系数
        public static final String WORKENTRYQTY = "workentryqty";
    }

}
