/*
 * Gathers the string keys used by batch BOM forward and reverse searches: the two form keys, the
 * filter field keys of the search forms, the entity keys of the records the filters look up, and
 * four nested classes. FORAWRD and BACK hold the column keys of forward and reverse result rows,
 * PARAM holds the keys of the parameters handed to a query, and RESULT holds the keys of what a
 * query returns. Several values repeat across groups. For example "searchdate" is both
 * FILTER_SEARCHDATE and PARAM.SEARCHDATE, and "materialid" is both a result column and a parameter
 * key. Unlike the other constant classes, this one declares no constructor.
 */
package kd.mmc.pdm.common.constants;

/**
 * @Package kd.mmc.pdm.common.constants
 * @ClassName BomBatchSearchConst
 */

public class BomBatchSearchConst {

    /**
     * 正查单据
     */
    public static final String ENTITY_FORWARD = "pdm_batchbomforwardsearch";

    /**
     * 反查单据
     */
    public static final String ENTITY_BACK = "pdm_batchbombacksearch";

    /**
     * 域
     */
    public static final String FILTER_ORG = "org";

    /**
     * BOM展开配置
     */
    public static final String FILTER_BOMEXPANDCONFIG = "bomexpandconfig";

    /**
     * 展开方式
     */
    public static final String FILTER_SHOWTYPE = "showtype";

    /**
     * 查询日期
     */
    public static final String FILTER_SEARCHDATE = "searchdate";

    /**
     * 是否展示末级BOM
     */
    public static final String FILTER_ISSHOWLAST = "isshowlast";

    /**
     * 采购件是否展开
     */
    public static final String FILTER_PURCHASEEXPAND = "purchaseexpand";

    //以下是批量正查字段

    /**
     * 默认配置属性
     */
    public static final String FILTER_DEFAULTCONFIGCODE = "defaultconfigcode";

    /**
     * 查询物料
     */
    public static final String FILTER_QUERYMATERIAL = "querymaterial";

    /**
     * 查询配置属性
     */
    public static final String FILTER_QUERYCONFIGURECODE = "queryconfigurecode";

    /**
     * 查询数量
     */
    public static final String FILTER_QUERYQTY = "queryqty";

    /**
     * 查询BOM版本
     */
    public static final String FILTER_QUERYBOMVERSION = "querybomversion";
   /**
     * 查询替代编号
     */
    public static final String FILTER_QUERYINSTEADNUM = "queryinsteadnum";

    /**
     *查询单位
     */
    public static final String FILTER_QUERYUNIT = "queryunit";

    /**
     *查询可选特征类型
     */
    public static final String FILTER_QUERYFEATURETYPE = "queryfeaturetype";

    /**
     *查询entry单据体
     */
    public static final String QUERYENTRY = "queryentry";

    /**
     * 导入表单相关
     */
    public static final String REPORTLISTAP = "reportlistap";
    /**
     * excel导入按钮
     */
    public static final String IMPORTEXCELENTRY = "importexcelentry";

    /**
     * 物料标识
     */
    public static final String MATERIAL_ENTITY = "bd_material";

    /**
     * 配置属性标识
     */
    public static final String CONFIGURECODE_ENTITY = "bd_configuredcode";

    /**
     * 物料BOM
     */
    public static final String BOM_ENTITY = "pdm_mftbom";

    /**
     * 替代维护表
     */
    public static final String REPLACENO_ENTITY = "mpdm_replaceno";

    /**
     * BOM展开配置
     */
    public static final String BOMEXPANDCONFIG_ENTITY = "mpdm_bomexpandconfig";


    /**
     * 可选特征类型
     */
    public static final String FEATURETYPE_ENTITY = "mpdm_featuretype";

    /**
     * 物料BOM正查
     */
    public static final String FORWARDTYPE = "bombatchforwardsearch";

    /**
     * 物料BOM 反查
     */
    public static final String BACKTYPE = "bombatchbacksearch";

    /**
     * 批量查询类型:正查/反查
     */
    public static final String BATCHQUERYTYPE = "bombatchquerytype";


    /**
     * 批量正查结果字段
     */
    public static class FORAWRD{
        /**
         * Level key shared with BACK.LEVEL; both result classes use the same strings for BOMLEVEL,
         * PARENTMATERIALID, ROOTMATERIALID, ROOTBOMVERSION, ROOTINSTEADNUM, ENTRYMATERIALID,
         * FEATURETYPE, FEATURETYPENAME, the numerator and denominator keys, CONNONUSED,
         * ENTRYQTYTYPE and ENTRYAUXPROPERTY. Code that reads a row can use either class for these
         * columns and gets the same key.
         */
        public static final String LEVEL = "level";
        //BOM层次
        public static final String BOMLEVEL = "bomlevel";
        //父项物料
        public static final String PARENTMATERIALID = "materialid";
        /**
         * Root material column key, the same string in both result classes; the root keys hold
         * what the search started from, while the entry keys hold each expanded child row.
         */
        public static final String ROOTMATERIALID = "rootmaterialid";
        //查询配置属性
        public static final String ROOTCONFIGCODE = "rootconfigcode";
        //查询BOM版本
        public static final String ROOTBOMVERSION = "rootbomversion";
        //被替代件物料id
        public static final String ROOTINSTEADNUM = "rootinsteadnum";
        //子项物料
        public static final String ENTRYMATERIALID = "entrymaterialid";
        //物料属性
        public static final String ENTRYMATERIALATTR = "entrymaterialattr";
        //BOM版本
        public static final String ENTRYVERSION = "entryversion";
        //子项配置属性
        public static final String ENTRYCONFIGCODE = "entryconfigcode";
        //子项单位
        public static final String ENTRYUNIT = "entryunit";
        //分子
        public static final String ENTRYQTYNUMERATOR = "entryqtynumerator";
        //分母
        public static final String ENTRYQTYDENOMINATOR = "entryqtydenominator";
        //常用
        public static final String CONNONUSED = "commonused";
        //用量类型
        public static final String ENTRYQTYTYPE = "entryqtytype";
        //可选特征类型
        public static final String FEATURETYPE = "featuretype";
        //可选特征类型名称
        public static final String FEATURETYPENAME = "featuretypename";
        //子项辅助属性
        public static final String ENTRYAUXPROPERTY = "entryauxproperty";
        //isauxbom
        public static final String ISAUXBOM = "isauxbom";
    }

    /**
     * 批量反查结果字段
     */
    public static class BACK{

        /**
         * Starts the reverse result keys. The level, root, quantity, usage and auxiliary property
         * keys reuse the forward strings. Material attribute, version, configuration code and unit
         * use other strings than in FORAWRD, for example "materialattr" here against
         * "entrymaterialattr" there and "pconfigcode" against "entryconfigcode", so a forward row
         * and a reverse row cannot be read with the same keys for these four columns.
         */
        public static final String LEVEL = "level";
        //BOM层次
        public static final String BOMLEVEL = "bomlevel";

        /**
         * Parent material column key; the same string as PARAM.MATERIALID, although there it names
         * a query parameter rather than a result column.
         */
        public static final String PARENTMATERIALID = "materialid";

        /**
         * Root material column key; BACK has no root configuration code key and carries
         * ROOTFEATURETYPE instead, mirroring the feature type filter of the reverse search.
         */
        public static final String ROOTMATERIALID = "rootmaterialid";

        //查询可选特征类型
        public static final String ROOTFEATURETYPE = "rootfeaturetype";
        //查询BOM版本
        public static final String ROOTBOMVERSION = "rootbomversion";
        //被替代件物料id
        public static final String ROOTINSTEADNUM = "rootinsteadnum";
        //子项物料
        public static final String ENTRYMATERIALID = "entrymaterialid";
        //可选特征类型
        public static final String FEATURETYPE = "featuretype";

        /**
         * Name column paired with FEATURETYPE, the same string as in FORAWRD.
         */
        public static final String FEATURETYPENAME = "featuretypename";

        //物料属性
        public static final String MATERIALATTR = "materialattr";

        /**
         * Version column key without the entry prefix that FORAWRD.ENTRYVERSION uses.
         */
        public static final String VERSION = "version";
        //子项配置属性
        public static final String PCONFIGCODE = "pconfigcode";
        //子项单位
        public static final String UNIT = "unit";
        //分子
        public static final String ENTRYQTYNUMERATOR = "entryqtynumerator";
        //分母
        public static final String ENTRYQTYDENOMINATOR = "entryqtydenominator";
        //常用
        public static final String CONNONUSED = "commonused";
        //用量类型
        public static final String ENTRYQTYTYPE = "entryqtytype";
        //辅助属性
        public static final String ENTRYAUXPROPERTY = "entryauxproperty";

    }

    /**
     * 批量查询参数值
     */
    public static class PARAM{
        //查询类型
        public static final String QUERYTYPE = "querytype";
        //缓存到Redis
        public static final String CACHEREDIS = "cacheredis";
        //缓存中的cachedid
        public static final String UUID = "uuid";
        //域ID
        public static final String ORGID = "orgid";
        //查询日期
        public static final String SEARCHDATE = "searchdate";
        //BOM展开配置
        public static final String BOMEXPANDCONFIGID = "bomexpandConfigId";
        //展开方式
        public static final String SHOWTYPE = "showtype";
        //末级BOM
        public static final String ISSHOWLAST = "isshowlast";
        //采购件展开
        public static final String PURCHASEEXPAND = "purchaseexpand";
        //物料Id
        public static final String MATERIALID = "materialid";
        //BOM版本
        public static final String BOMVERSIONID = "bomversionid";
        //被替代件物料
        public static final String INSTEADNUMID = "insteadnumid";
        //查询配置属性id
        public static final String CONFIGURECODEID = "configurecodeid";

        //正查数量
        public static final String DEMANDCOUNT = "demandcount";
        //反查配置属性名称
        public static final String CONFIGPROPERTIES = "configproperties";
        //反查BOM类型
        public static final String BOMTYPEID = "bomtypeid";
        //反查特征类型
        public static final String FEATURETYPEID = "featuretypeid";
    }

    /**
     * 批量查询返回结果常量
     */
    public static class RESULT{
        /**
         * The same string as PARAM.UUID, so the two keys cannot be told apart by value.
         */
        public static final String UUID = "uuid";

        /**
         * Key for a cache id in a result, held apart from UUID.
         */
        public static final String CACHEID = "cacheid";

        /**
         * Key under which a result carries its message text.
         */
        public static final String MESSAGE = "message";

        /**
         * Key under which a result carries its data set.
         */
        public static final String DATASET = "dataset";
    }
}
