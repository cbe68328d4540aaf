package kd.mmc.pdm.common.constants;

/**
 * 产品配置清单常量
 * <br> 分支前缀 productconfig
 * 
 */
public class ProductconfigConst {
	
	private ProductconfigConst() {}
	
	/**
	 * This entity key differs from ProductConfigureListConst.ENTITY_NAME ("pdm_productconfigure").
	 */
	public static final String ENTITY = "pdm_productconfig";
	public static final String HEADER_ID ="id";
	public static final String HEADER_NUMBER ="number";
	public static final String HEADER_NAME ="name";
	
	/**
	 * 产品配置清单头字段N
	 *<br> 主表状态
	 *		<br> Entity : basedata
	 *		<br> 分支前缀 basedata
	 */
	public static final String HEADER_STATUS ="status";
	/**
	 * 产品配置清单头字段N
	 *<br> 创建人
	 *		<br> Entity : bos_user
	 *		<br> 分支前缀 
	 */
	public static final String HEADER_CREATOR ="creator";
	/**
	 * 产品配置清单头字段N
	 *<br> 修改人
	 *		<br> Entity : bos_user
	 *		<br> 分支前缀 
	 */
	public static final String HEADER_MODIFIER ="modifier";
	public static final String HEADER_ENABLE ="enable";
	public static final String HEADER_CREATETIME ="createtime";
	public static final String HEADER_MODIFYTIME ="modifytime";
	public static final String HEADER_DATETIME ="datetime";
	public static final String HEADER_MASTERID ="masterid";
	public static final String HEADER_CREATEORG ="createorg";
	public static final String HEADER_ORG ="org";
	/**
	 * 产品配置清单头字段N
	 * 主数据适用组织
	 *<br> 使用组织
	 *		<br> Entity : bos_org
	 */
	public static final String HEADER_USEORG ="useorg";
	
	/**
	 * 产品配置清单头生产组织
	 */
	public static final String HEADER_PROORG="prodorgid";
	/**
	 * 产品配置清单头字段N
	 *<br> 管控策略
	 *		<br> Entity : bd_material
	 *		<br> 分支前缀 ctrlstrategy
	 */
	public static final String HEADER_CTRLSTRATEGY="ctrlstrategy";
	
	/**
	 * 产品配置清单头给母代用,物料编码
	 */
	public static final String HEADER_MATERIELNO = "materielno";
	public static final String HEADER_PRODUCTCONFIGPLAN ="productconfigplan";
	/**
	 * 产品配置清单头字段N
	 *<br> 母代物料(订单物料编号)
	 *		<br> Entity : bd_material
	 *		<br> 分支前缀 superbom
	 */
	public static final String HEADER_SUPERBOM ="superbom";
	
	/**
	 * 产品配置清单头字段N
	 *<br> 制造版本号(编码)
	 *		<br> Entity : 
	 *		<br> 分支前缀 materielversion
	 */
	public static final String HEADER_MATERIELVERSION ="materielversion";
	public static final String HEADER_ENTRYSEQ_QTY ="entryseq_qty";
	public static final String HEADER_MEASUREMENTUNIT ="measurementunit";
	public static final String HEADER_ENTRYMATERIAL_QTY ="entrymaterial_qty";
	/**
	 * 产品配置清单分录字段
	 * <br> Form : in_productconfig
	 * <br> Entity : treeentryentity
	 */
	public static final String TREE_ENTRYENTITY = "treeentryentity";
	public static final String TREEENTRYENTITY_ID = "id";
	public static final String TREEENTRYENTITY_SEQ ="seq";
	/**
	 * 产品配置清单分录字段N
	 *<br> 父项序号
	 *		<br> Entity : basedata
	 *		<br> 分支前缀 pid
	 */
	public static final String TREEENTRYENTITY_PID ="pid";
	public static final String TREEENTRYENTITY_ISGROUPNODE ="isgroupnode";
	/**
	 * 产品配置清单分层明细明细
	 */
	public static final String TREEENTRYENTITY_ENTRYSEQ ="entryseq";
	/**
	 * 产品配置清单分录字段N
	 *<br> 分录类型
	 *		<br> Entity : basedata
	 *		<br> 分支前缀 entrytype
	 */
	public static final String TREEENTRYENTITY_ENTRYTYPE ="entrytype";
	/**
	 * 产品配置清单分录字段N
	 *<br> 物料
	 *		<br> Entity : bd_material
	 *		<br> 分支前缀 entrymaterial
	 */
	public static final String TREEENTRYENTITY_ENTRYMATERIAL ="entrymaterial";
	
	public static final String TREEENTRYENTITY_ENTRYMATERIALID ="entrymaterialid";
	/**
	 * 产品配置清单分录字段N
	 *<br> BOM基本单位
	 *		<br> Entity : bd_measureunits
	 *		<br> 分支前缀 entryunit
	 */
	public static final String TREEENTRYENTITY_ENTRYUNIT ="entryunit";
	public static final String TREEENTRYENTITY_ENTRYVERSION ="entryversion";
	public static final String TREEENTRYENTITY_BUILDERERREPLACEMENT ="buildererreplacement";
	public static final String TREEENTRYENTITY_ENTRYAUXPROPERTY ="entryauxproperty";
	public static final String TREEENTRYENTITY_ENTRYQTYTYPE ="entryqtytype";
	public static final String TREEENTRYENTITY_ENTRYQTYNUMERATOR ="entryqtynumerator";
	public static final String TREEENTRYENTITY_ENTRYQTYDENOMINATOR ="entryqtydenominator";
	public static final String TREEENTRYENTITY_ENTRYQTY ="entryqty";
	public static final String TREEENTRYENTITY_ENTRYFIXSCRAP ="entryfixscrap";
	public static final String TREEENTRYENTITY_ENTRYSCRAPRATE ="entryscraprate";
	public static final String TREEENTRYENTITY_ENTRYVALIDDATE ="entryvaliddate";
	public static final String TREEENTRYENTITY_ENTRYINVALIDDATE ="entryinvaliddate";
	/**
	 * The tree-entry field and the QTY_ENTRY entity share the key "qtyentry".
	 */
	public static final String TREEENTRYENTITY_QTYENTRY ="qtyentry";
	public static final String TREEENTRYENTITY_SUPERBOMENTRYID = "superbomentryid";

	
	public static final String QTY_ENTRY = "qtyentry";
	public static final String QTYENTRY_ID ="id";
	public static final String QTYENTRY_SEQ ="seq";
	/**
	 * Batch start and end quantities bound each row of the quantity step table.
	 */
	public static final String QTYENTRY_QTYENTRYBATCHSTARTQTY ="qtyentrybatchstartqty";
	public static final String QTYENTRY_QTYENTRYBATCHENDQTY ="qtyentrybatchendqty";
	public static final String QTYENTRY_QTYENTRYISSTEPFIX ="qtyentryisstepfix";
	public static final String QTYENTRY_QTYENTRYQTYNUMERATOR ="qtyentryqtynumerator";
	public static final String QTYENTRY_QTYENTRYQTYDENOMINATOR ="qtyentryqtydenominator";
	public static final String QTYENTRY_QTYENTRYFIXSCRAP ="qtyentryfixscrap";
	public static final String QTYENTRY_QTYENTRYSCRAPRATE ="qtyentryscraprate";
	
	/**
	 * 单据来源实体
	 */
	public static final String HEADER_SRCENTITY ="srcentity";
	/**
	 * 单据来源id
	 */
	public static final String HEADER_SRCID ="srcid";
	/**
	 * 单据来源行id
	 */
	public static final String HEADER_SRCENTRYID ="srcentryid";
	public static final String HEADER_SRCENTRYENTITY ="srcentryentity";
	public static final String HEADER_CHECKBOX = "checkbox";


	/*
	 * 保存
	 */
	public static final String OPERATION_SAVELIST_KEY = "donothing_savelist";
	
	
	/**
	 * 特征分层树,行序
	 */
	public static final String TREEENTRYENTITY_ROWNUM = "rownum";
	/**
	 * 特征分录选项框
	 */
	public static final String PROP_MINQTYOPT= "minqtyopt";
	public static final String PROP_MAXQTYOPT= "maxqtyopt";
	public static final String PROP_MUTUEXCOPT= "mutuexcopt";
	public static final String PROP_OPTIONCONTROL= "optioncontrol";
	
	
	/**
	 * 产品配置清单头字段
	 *<br> 特征清单
	 *		<br> Entity : pdm_configprocess
	 *		<br> 分支前缀 productconfigplan
	 */
	public static final String ENTRYENTITY = "entryentity";
	public static final String ENTRY_FEATUREID = "featureid";
	public static final String ENTRY_FEATURENAME = "featurename";
	public static final String ENTRY_FEATUREVALUE = "featurevalue";
	public static final String ENTRY_FEATUREVALUENAME = "featurevaluename";
	public static final String ENTRY_FEATURENUMBERID = "featurenumberid";
	public static final String ENTRY_FEATUREVALUEID= "featurevalueid";
	public static final String ENTRY_CONFIGPROCESS = "configprocess";
	public static final String ENTRY_FROMFEATUREID= "fromfeatureid";
	
	/**
	 * 辅助特征配置界面
	 * 分支前缀 treeentryentity featureid featurevalue
	 */
	public static final String TREEENTRYENTITY = "featuretreeentryentity";
	public static final String TREEENTRY_FEATURENAME = "entryvaluename";
	public static final String TREEENTRY_FEATUREVALUE = "entryvalue";
	public static final String TREEENTRY_CHECKBOX = "checkboxvalue";

	/**
	 * 特征配置界面
	 * 分支前缀 tabap tabpageap 
	 */
	public static final String TABAP = "tabap";
	public static final String TABPAGEAP = "tabpageap";
	
	/**
	 * 无数据默认界面
	 * 分支前缀 tabap
	 */
	public static final String TABPAGEAP_ONE = "tabpageap1";
	
	/**
	 * 仿真界面字段
	 * <br> 产品配置清单
	 */
	public static final String HEADER_SIMULA = "simula";
	
	
	/**
	 * 销售订单关联信息 
	 */
	public static final String SALEORDER_ENTITY ="saleorderentity";
	//销售订单编号
	public static final String SALEORDER_ENTITY_NUM ="saleorderno";
	//销售订单分录内码
	public static final String SALEORDER_ENTITY_ENTRYID = "saleorderentryid";
	//销售订单分录序号
	public static final String SALEORDER_ENTITY_ENTRYSEQ = "saleorderentryseq";
	
	   
	/**
	 * Same key as ProductConfigureListConst.ENTRYCONFIGPROPERTIES.
	 */
	public static final String MAT_CONFIGPROPERTY="configproperties";
	}
