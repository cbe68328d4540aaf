/*
 * Holds the string keys and codes used by the product configuration list code: form control and
 * entry names, field names, dotted property paths, entity keys, operation keys and small status
 * and type codes. Every member is a compile-time constant except the properties map. A static
 * initializer fills that map once, at class load, with 13 pairs that link configuration-list entry
 * fields to BOM entry fields, and getProperties hands out that single map. Several names share one
 * value (ENTRYTYPE and ENTRY_TYPE, SUPERBOM_ENTITY_KEY and MTFBOM_ENTITY_KEY,
 * CONFIG_ENTRY_MATERIAL and ENTRY_MATERIAL), so either name reaches the same field or entity.
 */
package kd.mmc.pdm.common.constants;

import java.util.HashMap;
import java.util.Map;

/**
 * 产品配置清单相关常量(include subClass)
 * 
 */
public class ProductConfigureListConst {
	
	/**
	 * The private constructor means the class is never instantiated, and every member is read
	 * statically.
	 */
	private ProductConfigureListConst() {}
	
	/**
	 * The value here is also the prefix of the dotted TREEENTRYENTITY_* paths further down, so
	 * renaming the tree entry means changing those paths as well.
	 */
	public static final String TREEENTITYENTRY = "treeentryentity";
	
	/**
	 * This entry name shares its value with the child-entry comment block below, and with
	 * ProductconfigConst.ENTRYENTITY.
	 */
	public static final String ENTITYENTRY = "entryentity";
	
	/**
	 * The feature tree entry is a separate entry from TREEENTITYENTRY; the two differ only by the
	 * feature prefix.
	 */
	public static final String FEATURE_TREEENTITYENTRY = "featuretreeentryentity";
	
	public static final String TABPAGEAP1 = "tabpageap1";
	
	public static final String SELECTTREELIST = "selectTreeList";
	
	public static final String IDS = "ids";
	
	public static final String SEQANDPSEQ = "seqAndPseq";
	
	public static final String DATACHANGED = "dataChanged";
	
	public static final String FEATUREROWS = "featureRows";
	
	public static final String PRODCONGIFURE_FEATURE_DEFANDVALOBJ = "ProdConfigureFeatureDefAndValObj";
	
	public static final String PRODCONGIFURE_FEATURE_DEFIDS = "ProdConfigureFeatureDefIds";
	
	public static final String BOMIDWITHPIDANDSEQ = "bomIdWithPidAndSeq";
	
	public static final String NEWMATERIALSEQ = "newMaterialSeq";
	
	public static final String SONLENGTH = "sonLength";
	
	public static final String ENTRY_MAXQTYOPT = "maxqtyopt";
	
	public static final String ENTRY_MINQTYOPT = "minqtyopt";
	
	public static final String LONGMATERIALIDS = "longmaterialids";
	
	/**
	 * The separator is a single character that is not a regex metacharacter, so passing it to
	 * String.split matches a literal %.
	 */
	public static final String SPLITCHAR = "%";
	
	public static final String ENTITY_NAME = "pdm_productconfigure";
	
	public static final String FEATUREDEF_ENTITY_KEY = "pdm_featuredefinition";
	
	public static final String ENTITYOBJ_ENTITY_KEY = "bos_entityobject";
	
	public static final String CHARARULE_ENTITY_KEY = "pdm_chararule";
	
	/**
	 * This and MTFBOM_ENTITY_KEY hold the same entity key, so code using either name loads the
	 * same entity.
	 */
	public static final String SUPERBOM_ENTITY_KEY = "pdm_mftbom";
	
	public static final String MTFBOM_ENTITY_KEY = "pdm_mftbom";
	
	public static final String MATERIALMTFINFO_ENTITY_KEY = "bd_materialmftinfo";

	public static final String MFTBOM_TYPE = "mpdm_bomtype";
	
	public static final String PDM_PROCONFIGSCHEME = "pdm_proconfigscheme";
	
	/**
	 * 适用分录中选中行的特征ID
	 */
	public static final String ENTRYSEQ = "chararowval";
	
	/**
	 * 选中值
	 */
	public static final String SELECTEDCHARAVAL = "selectedcharaval";
	
	/**
	 * 订单物料
	 */
	public static final String MATERIALNUMBER = "materialNumber";
	
	/**
	 * 规则名称
	 */
	public static final String RULENAME = "ruleName";
	
	/**
	 * 异常处理
	 */
	public static final String EXCEPTION = "Exception";
	
	/**
	 * 母件物料
	 */
	public static final String SUBPERBOM_NUMBER = "superBomNumber";
	
	/**
	 * 子件物料
	 */
	public static final String COMPONENT = "component";
	
	/**
	 * 公式列表
	 */
	public static final String FORMULALIST = "formulaList";
	
	/**
	 * 公式列表类型
	 */
	public static final String FORMULALISTTYPE = "formulaListType";
	
	public static final String ENTITYOBJECTID = "entityobjectId";
	
	public static final String BOMENTRYNUMBEROBJ = "bomEntryNumberObj";
	
	/**
	 * 异常处理框返回消息KEY值
	 */
	public static final String EXCEPTIONMESSAGE = "exceptionMessage";
	/**
	 * 重复母件更新时间KEY值
	 */
	public static final String ERRORSUPERBOM_MODIFYTIME = "errorSuperBomModifytime";
	/**
	 * 重复母件ID KEY值
	 */
	public static final String ERRORSUPERBOM_ID = "errorSuperBomId";
	/**
	 * 订单物料编号 
	 */
	public static final String MATERIELNUMBER = "materielNumber";
	/**
	 * 异常消息框关闭KEY
	 */
	public static final String CANCEL = "Cancel";
	/**
	 * 异常消息框返回消息KEY
	 */
	public static final String CANCELMESSAGE = "CancelMessage";
	/*
	 * 空操作
	 */
	public static final String OPERATION_KEY = "donothing_savelist";
	
	public static final String OPERATION_FEATURE_KEY = "donothing_savefeaturelist";
	
	/*
	 * 保存
	 */
	public static final String OPERATION_SAVE_KEY = "savelist";
	
	public static final String SAVE = "save";
	
	public static final String DELETE = "delete";
	/**
	 * 重新拉取
	 */
	public static final String BAR_REFRESHAGAIN = "bar_refreshagain";
	/**
	 * 传入点击按钮：产品配置清单至物料清单
	 */
	public static final String SAVETOBOMORDER = "savetobomorder";
	/**
	 * 子母分录ID
	 */
	public static final String SUPER_BOM_ENTRY_ID = "superbomentryid";
	/**
	 * These generic names are the bare forms of the tree entry columns; the same pid and seq are
	 * also reachable as the dotted paths TREEENTRYENTITY_PID and TREEENTRYENTITY_SEQ.
	 */
	public static final String PID ="pid";
	public static final String ID ="id";
	public static final String NAME ="name";
	public static final String SEQ ="seq";
	/**
	 * 产品配置清单头字段
	 *<br> 配置方案
	 *		<br> Entity : pdm_productconfigplan
	 *		<br> 分支前缀 productconfigplan
	 */
	public static final String PRODUCTCONFIGPLAN ="productconfigplan";
	/**
	 * 产品配置清单头字段
	 *<br> 配置来源字段
	 *		<br> Entity : pdm_prodcfgsource
	 *		<br> 分支前缀 
	 */
	public static final String HEADER_BOMEXPANDCONFIG ="bomexpandconfig";
	/**
	 * 母代物料类型
	 */
	public static final String HEADER_BOMEXPAND_SUPERBOMTYPE ="superbomtype";
	public static final String CONFIGTYPE ="configtype";
	
	/**
	 * 产品配置清单子件分录字段
	 * <br> Form : in_productconfigure
	 * <br> Entity : entryentity
	 */
	public static final String ENTRY_SEQ = "entryseq";
	/**
	 * BOM_ENTRY_MATERIAL differs from ENTRY_MATERIAL by the id suffix, and the properties map
	 * links the first to the second.
	 */
	public static final String ENTRY_MATERIAL = "entrymaterial";
	public static final String BOM_ENTRY_MATERIAL = "entrymaterialid";
	public static final String ENTRY_VALIDDATE = "entryvaliddate";
	public static final String ENTRYINVALIDDATE = "entryinvaliddate";
	public static final String ENTRYSCRAPRATE = "entryscraprate";
	public static final String ENTRYFIXSCRAP = "entryfixscrap";
	public static final String ENTRYQTYDENOMINATOR = "entryqtydenominator";
	public static final String ENTRYQTYNUMERATOR = "entryqtynumerator";
	public static final String ENTRY_TYPE = "entrytype";
	public static final String ENTRY_QTY_TYPE = "entryqtytype";
	/**
	 * The entry field names from ENTRY_TYPE down to ENTRY_QTY are the keys that the static
	 * initializer puts into the properties map.
	 */
	public static final String ENTRY_QTY = "entryqty";

	/**
	 * 产品配置清单头部字段
	 */
	public static final String ZERO = "0";
	/**
	 * These codes are strings, so they must be compared with equals; ONEINTEGET and TWOINTEGET
	 * further down are their int counterparts.
	 */
	public static final String ONE = "1";
	public static final String TWO = "2";
	public static final String STATUS = "status";

	/**
	 * The status codes are one-letter strings, compared against the STATUS field value.
	 */
	public static final String STATUS_AUDIT = "C";
	public static final String STATUS_SAVE = "A";
	
	/**
	 * 特征分录启用框组合后清单
	 */
	public static final String FEATUREID = "featureid";
	public static final String FEATUREDEFNO  ="featuredefno";
	public static final String FEATUREDEFNUM  ="featuredefnum";
	public static final String ENTRY  ="entry";
	public static final String ENTRYVALUE  ="entryvalue";
	public static final String ENTRYCONFIGPROPERTIES  ="configproperties";
	public static final String ENTRYVALUENAME  ="entryvaluename";
	public static final String FEATUREVALUES  ="featureValues";
	
	/**
	 * 模型清单
	 * Entity : bd_mlist
	 * Head : 
	 * Entry : entryentity 
	 */
	public static final String SUPERBOM = "superbom";
	public static final String NUMBER = "number";
	
	/**
	 * 订单配置清单
	 * Entity : pdm_orderconfigure
	 * Head : 
	 * Entry : entryentity 
	 */
	public static final String BILLNO = "billno";

	public static final String SUBENTRYENTITY = "subentryentity";
	
	public static final String CHARARULENO = "chararuleno";//特征面板.特征段列表对应的辅助特征属性标识
	
	public static final String WORKSTATIONENTRY = "workstationentry";
	public static final String WORKCENTER = "workcenter";
	public static final String WORKSTATION = "workstation";
	public static final String WORKENTRYQTY = "workentryqty";
	
	/**
	 * 适用规则字段
	 */
	public static final String FORMALA = "formula";
	/**
	 * The formula type field shares the key type with TYPE; its codes are the strings 2, 3 and 4,
	 * so comparisons must use string equality, not the int constants.
	 */
	public static final String FORMULA_TYPE = "type";
	public static final String FORMULA_TYPE_SELECT = "2";
	public static final String FORMULA_TYPE_EXPRESSTION = "3";
	public static final String FORMULA_TYPE_LIMIT = "4";
	/**
	 * 产品配置清单头字段N
	 *<br> 创建组织
	 *		<br> Entity : bos_org
	 *		<br> 分支前缀 createorg
	 */
	public static final String CREATEORG = "createorg";
	/**
	 * 产品配置清单头字段N
	 *<br> 物料
	 *		<br> Entity : bd_material
	 *		<br> 分支前缀 
	 */
	public static final String MATERIAL = "material";
	/**
	 * 产品配置清单头物料id
	 */
	public static final String MATERIAL_ID = "materialid";
	/**
	 * 产品配置清单头创建组织
	 */
	public static final String CREATEORG_ID = "createorg.id";
	/**
	 * 产品配置清单头字段N
	 *<br> BOM基本单位
	 *		<br> Entity : bd_measureunits
	 *		<br> 分支前缀 measurementunit
	 */
	public static final String HEAD_UNIT = "measurementunit";
	public static final int ONEINTEGET = 1;
	public static final int TWOINTEGET = 2;
	public static final String ENABLE = "enable";

	/**
	 * 配置码字段
	 */
	public static final String CONFIGCODE = "configcode";
	/**
	 * This holds the same field name as ENTRY_MATERIAL, so it maps to entrymaterialid through the
	 * properties map too.
	 */
	public static final String CONFIG_ENTRY_MATERIAL = "entrymaterial";
	
	public static final String MASTER_CONFIG_CODE = "masterconfigcode";
	
	/**
	 * 特征定义字段
	 *<br> 
	 *		<br> Entity : pdm_featuredefinition
	 *		<br> 分支前缀 
	 */
	public static final String FEATUREDEF_FEATURENUMBERID = "featurenumberid";//特征编号
	public static final String FEATUREDEF_FEATUREVALUE= "featurevalue";//特征值
	public static final String FEATUREDEF_CONFIGPROCESS= "configprocess";//参与配置
	public static final String FEATUREDEF_FEATUREVALUENAME = "featurevaluename";

	public static final String FEATUREDEF_FEATUREVALUEID = "featurevalueid";//特征id
	/**
	 * BOM id
	 */
	public static final String BOMID = "bomid";
	/**
	 * 主表,母件物料
	 */
	public static final String SUPERBOMID = "superbomid";
	/**
	 * 子件物料清单明细分录id
	 */
	public static final String BOMENTRYID = "bomentryid";
	/**
	 * 生产组织
	 */
	public static final String ORGFIELD = "prodorgid";
	/**
	 * 物料
	 */
	public static final String MATERIRLNO = "materielno";
	/**
	 * 制造版本号
	 */
	public static final String VERSION = "version";
	/**
	 * 替代变式编号
	 */
	public static final String REPLACENO = "replaceno";
	/**
	 * 辅助属性
	 */
	public static final String AUXPROPERTY = "auxproperty";
	/**
	 * 投入产出率
	 */
	public static final String YIELDRATE = "yieldrate";
	
	/**
	 * 子件分录类型 (A)
	 */
	public static final String ENTRYTYPE = "entrytype";
	/**
	 * A is a value of the ENTRYTYPE field, whose key is the same entrytype used by ENTRY_TYPE.
	 */
	public static final String ENTRYTYPE_A = "A";
	
	/**
	 * 对应父界面分录物料
	 */
	public static final String ENTRY_MATERIALID = "entrymaterialid";
	
	public static final String ENTRY_AUXPROPERTY = "entryauxproperty";
	public static final String ENTRY_VERSION = "entryversion";
	
	public static final String CREATOR = "creator";
	public static final String CREATETIME = "createtime";
	
	/**
	 * 
	 * 下拉选择类型   1为订单产品配置清单的Type 2为产品配置清单的Type
	 */
	public static final String ORDERBOM = "orderbom";
	/**
	 * TYPE shares its value with FORMULA_TYPE, so the same key is read for both.
	 */
	public static final String TYPE = "type";
	
	/**
	 * 点击按钮传入url的id
	 */
	public static final String MASTERID = "masterid";
	
	/**
	 * 树形分录字段路径
	 */
	public static final String TREEENTRYENTITY_PID = "treeentryentity.pid";
	/**
	 * These paths are the TREEENTITYENTRY value plus a dot plus the column name; for example,
	 * treeentryentity.entryunit reaches the ENTRYUNIT column of that entry.
	 */
	public static final String TREEENTRYENTITY_SEQ = "treeentryentity.seq";
	public static final String TREEENTRYENTITY_ENTRYUNIT = "treeentryentity.entryunit";
	public static final String TREEENTRYENTITY_ENTRYFIXSCRAP = "treeentryentity.entryfixscrap";
	public static final String TREEENTRYENTITY_ENTRYSCRAPRATE = "treeentryentity.entryscraprate";
	public static final String ENTRYUNIT = "entryunit";
	
	/**
	 * 配置新增权限项
	 */
	public static final String ADD_NEW_PERMITEMID ="47156aff000000ac";
	public static final String MATERIAL_ATTR="materialattr";	//子件下阶清单 头上 物料属性
	public static final String ISSUE_MODE="issuemode";	//子件下阶清单 头上 领料模式
	public static final String SUPPLY_ORG="supplyorgunitid";	//子件下阶清单 头上 供应组织
	public static final String WARE_HOUSE="warehouse";	//子件下阶清单 头上 仓库
	public static final String LOCATION="location";	//子件下阶清单 头上 仓位
	public static final String ISKEY_PART="iskeypart";	//子件下阶清单 头上 是否关键件
	public static final String ISSTOCK_ALLOT="isstockallot";	//子件下阶清单 头上 是否直接调拨
	public static final String OUTSTOAGE="outstorageunit";	//子件下阶清单 头上 委外供应组织
	public static final String OUTWAREHOUSE="outwarehouse";	//子件下阶清单 头上 委外领料仓库
	public static final String OUTWARELOCATION="outwarelocation";	//子件下阶清单 头上 委外领料仓位
	public static final String ISBULMAT="isbulkmaterial";	//子件下阶清单 头上 是否散装
	public static final String ISBACKFLUSH="isbackflush";	//子件下阶清单 头上 是否倒冲

	/**
	 * Entry keys cannot be built by putting entry before the matching header key. iskeypart pairs
	 * with entryiskey, isstockallot with entryisstockalloc, outstorageunit with entryoutorg, and
	 * outwarelocation with entryoutlocation.
	 */
	public static final String ENTRY_MATERIAL_ATTR="entrymaterialattr";	//子件下阶清单 分录 物料属性
	public static final String ENTRY_ISJUMP_LEVEL="entryisjumplevel";	//子件下阶清单 分录 跳阶
	public static final String ENTRY_PROCESS_SEQ="entryprocessseq";	//子件下阶清单 分录 工序
	public static final String ENTRY_OPERATION_NUMBER="entryoperationnumber";	//子件下阶清单 分录 工序号
	public static final String ENTRY_OWN_TYPE="entryownertype";	//子件下阶清单 分录 货主类型
	
	public static final String ENTRY_ISSUE_MODE="entryissuemode";	//子件下阶清单 分录 领料模式
	public static final String ENTRY_SUPPLY_ORG="entrysupplyorg";	//子件下阶清单 分录 供应组织
	public static final String ENTRY_WARE_HOUSE="entrywarehouse";	//子件下阶清单 分录 仓库
	public static final String ENTRY_LOCATION="entrylocation";	//子件下阶清单 分录 仓位
	public static final String ENTRY_ISKEY_PART="entryiskey";	//子件下阶清单 分录 是否关键件
	public static final String ENTRY_ISSTOCK_ALLOT="entryisstockalloc";	//子件下阶清单 分录 是否直接调拨
	public static final String ENTRY_OUT_STOAGE="entryoutorg";	//子件下阶清单 分录 仓库 委外供应库存组织
	public static final String ENTRY_OUTWAREHOUSE="entryoutwarehouse";	//子件下阶清单 分录 委外领料仓库
	public static final String ENTRY_OUTWARELOCATION="entryoutlocation";	//子件下阶清单 分录 委外领料仓位
	public static final String ENTRY_ISBULMAT="entryisbulkmaterial";	//子件下阶清单 分录 是否散装
	public static final String ENTRY_ISBACKFLUSH="entryisbackflush";	//子件下阶清单 分录 是否倒冲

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
	 * The map pairs a product configuration field name (key) with a BOM field name (value). It is
	 * filled only in the static block below, before any caller can reach it.
	 */
	protected static final Map<String, String> properties = new HashMap<>();

	static {
		// Twelve of the 13 pairs map a name to itself. Calling setProperties with both arguments
		// equal does the same as setSameProperties.
		setSameProperties(ENTRY_TYPE);
		// This is the only pair whose key and value differ. For example, entrymaterial maps to
		// entrymaterialid, so a caller looking up get("entrymaterial") receives entrymaterialid.
		setProperties(ENTRY_MATERIAL, BOM_ENTRY_MATERIAL);
		setSameProperties(ENTRYUNIT);
		setSameProperties(ENTRY_VERSION);
		setSameProperties(ENTRY_AUXPROPERTY);
		setProperties(ENTRY_QTY_TYPE, ENTRY_QTY_TYPE);
		setSameProperties(ENTRYQTYNUMERATOR);
		setProperties(ENTRYQTYDENOMINATOR, ENTRYQTYDENOMINATOR);
		setSameProperties(ENTRY_QTY);
		setProperties(ENTRYFIXSCRAP, ENTRYFIXSCRAP);
		setProperties(ENTRYSCRAPRATE, ENTRYSCRAPRATE);
	
		
		// The validity date fields are added last. No key in this block repeats, so every one of
		// the 13 entries survives.
		setProperties(ENTRY_VALIDDATE, ENTRY_VALIDDATE);
		setProperties(ENTRYINVALIDDATE, ENTRYINVALIDDATE);
	}

	/**
	 * 设置prodConfProp=bomProp的映射
	 * 
	 * @param prodConfProp 属性标识
	 */
	private static void setSameProperties(String prodConfProp) {
		// This maps the name to itself; for example, entryunit maps to entryunit.
		setProperties(prodConfProp, prodConfProp);
	}

	/**
	 * 设置 prodConfProp->bomProp 的映射
	 * 
	 * @param prodConfProp 产品配置清单属性标识
	 * @param bomProp      BOM属性标识
	 */
	private static void setProperties(String prodConfProp, String bomProp) {
		// A later put with the same key would replace the earlier BOM name, so each product field
		// keeps only one BOM counterpart.
		properties.put(prodConfProp, bomProp);
	}

	/**
	 * 获取产品配置单与子件明细映射关系
	 * 
	 * @return 字段映射关系
	 */
	public static Map<String, String> getProperties() {
		// This returns the same map instance the static block filled, not a copy, so every caller
		// sees the same entries.
		return properties;
	}

}
