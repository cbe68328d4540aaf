/*
 * Holds the entity keys, bill-type ids, change-type codes and field keys used by
 * engineering-change order-tracing code, with no methods and no mutable state. The top-level
 * FIELD_ constants form one flat set of keys, and each nested class groups the keys of one record
 * set, as its own comment names it. Many literals recur across sets, such as "org", "featuretype"
 * and "entryqtytype", while near-matching names often hold different strings. The five bill-type
 * ids are boxed Long objects, so compare them with equals rather than ==, because values this
 * large fall outside the Long cache.
 */
package kd.mmc.pdm.common.bom.ecoplatform;

/**
 * Every member is a public static final constant, so the class is only a namespace, and nested
 * sets are reached as EffectOrderConst.STOCKQUERY.QTY without an instance. The String constants
 * are compile-time constants, so other classes keep a copy of each literal and must be recompiled
 * when one changes.
 */
public class EffectOrderConst {
	/**
	 * 影响订单追溯单号
	 */
	public final static String ENTITYNUMBER_EFFECTORDER="pdm_ecoplatform_order";

	/**
	 * 分录标识
	 */
	public final static String ENTRYENTITY="entryentity";

	/**
	 * 起止日期(创建日期)
	 */
	public final static String DATERANGECREATETIME="daterangecreatetime";

	/**
	 * 展开下级
	 */
	public final static String ISSHOWCHILD="isshowchild";

	/**
	 * 生产投料单实体(自制件)
	 */
	public final static String ENTITY_POMMFTORDER = "pom_mftorder";

	/**
	 * 生产投维护单支持品
	 */
	public final static String ENTITY_POMMFTSTOCK = "pom_mftstock";
	/**
	 * 生产投料单实体(维护)
	 */
	public final static String ENTITY_XPOMMFTSTOCK = "pom_xmftstock";
	/**
	 * 制造工单实体(生产)
	 */
	public final static String ENTITY_OMMFTORDER = "om_mftorder";
	
	/**
	 * 制造工单实体(生产)
	 */
	public final static String ENTITY_OMMFTSTOCK = "om_mftstock";
	
	/**
	 * 制造工单实体(维护)
	 */
	public final static String ENTITY_XOMMFTSTOCK = "om_xmftstock";
	
	/**
	 * 	ERO变更单(基础数据_基本信息变更记录)
	 */
	public final static String ENTITY_PDM_ECOBOM="pdm_ecobom";
	
	/**
	 * ERO变更替代料f7(工程变更控制平台)
	 */
	public final static String ENTITY_PDM_ECOBOM_ENTRYF7="pdm_ecobom_entryf7";
	
	/**
	 * 装配变更记录实体
	 */
	public final static String ENTITY_PDM_BOM_ECO = "pdm_bom_eco";
	
	/**
	 * 制造bom
	 */
	public final static String ENTITY_MFTBOM="pdm_mftbom";
	
	/**
	 * This names a separate entity, pdm_ecoeffectorderbill, not ENTITYNUMBER_EFFECTORDER
	 * ("pdm_ecoplatform_order"), so the two keys cannot be used in place of each other.
	 */
	public final static String ENTITY_ECOEFFECTORDERBILL="pdm_ecoeffectorderbill";
	
	/**
	 * 生产投料执行单据类型id
	 */
	public final static Long BILLTYPEID_POMMFTSTOCK=1186177542965602304L;
	
	/**
	 * 维护投料执行单据类型id
	 */
	public final static Long BILLTYPEID_XPOMMFTSTOCK=1186177975566124032L;
	
	/**
	 * 生产投料执行单据类型id
	 */
	public final static Long BILLTYPEID_OMMFTSTOCK=1205758854705576960L;
	
	/**
	 * 生产投料执行单据类型id
	 */
	public final static Long BILLTYPEID_XOMMFTSTOCK=1223893751391352832L;
	
	
	/**
	 * 工程变更影响订单追溯单单据类型
	 */
	public  static final Long BILLTYPEID_ECOEFFECTORDERBILL=1667425398322911232L;
	
	
	/**
	 * 数量变更(数量变更:加)
	 */
	public static final String ADDQTYCHANGETYPE="A";
	
	/**
	 * 数量变更(数量变更:减)
	 */
	public static final String SUBQTYCHANGETYPE="B";
	
	/**
	 * 替代料新增
	 */
	public static final String ADDMATERIALCHANGETYPE="C";
	
	/**
	 * 其他变更(其他变更)
	 */
	public static final String OTHERCHANGETYPE="D";
	

	/**
	 * 新增
	 */
	public static final String XSTOCKTYPE_ADD="A";
	
	/**
	 * 修改
	 */
	public static final String XSTOCKTYPE_EDIT="B";
	

	/**
	 * The same literal "org" also appears as STOCKQUERY.ORG, CHANGEBILL.ORG and
	 * EFFECTORDERBILL.ORG, but each constant is independent, so editing one leaves the others
	 * unchanged.
	 */
	public static final String FIELD_ORG = "org";
	
	/**
	 * Kept apart from FIELD_ORDERBILLNO, so one row can carry both the change bill number and the
	 * order bill number under different keys.
	 */
	public static final String FIELD_ECOCHANGEBILLNO = "ecochangebillno";

	public static final String FIELD_ORDERBILLNO = "orderbillno";

	/**
	 * Holds one of ADDQTYCHANGETYPE to OTHERCHANGETYPE ("A" to "D"). XSTOCKTYPE_ADD and
	 * XSTOCKTYPE_EDIT reuse "A" and "B", so a bare "A" means nothing until you know which field it
	 * came from.
	 */
	public static final String FIELD_CHANGETYPE = "changetype"; //变更类型

	/**
	 * Numerator and denominator are separate keys, so a change of 3/2 is kept as 3 and 2 rather
	 * than as 1.5.
	 */
	public static final String FIELD_CHANGEQTYNUMERATOR = "changeqtynumerator";

	public static final String FIELD_CHANGEQTYDENOMINATOR = "changeqtydenominator";

	/**
	 * A third key beside the numerator and denominator pair; nothing in this class derives it from
	 * them.
	 */
	public static final String FIELD_CHANGESTANDQTY= "changestandqty";

	/**
	 * Shares the literal "material" with CBOM.MATERIAL, but the two constants are independent.
	 */
	public static final String FIELD_MATERIAL = "material"; //子项物料（母件用量）
	
	/**
	 * Child-side unit key; FIELD_PRODUCTUNIT holds the parent-side unit under a different key.
	 */
	public static final String FIELD_UNIT = "unit";


	/**
	 * qtynumerator and qtydenominator are the same literals as STOCKQUERY.QTYNUMERATOR and
	 * STOCKQUERY.QTYDENOMINATOR, so both sets use identical key names for this pair.
	 */
	public static final String FIELD_QTYNUMERATOR = "qtynumerator"; //用量（频率）
	
	public static final String FIELD_QTYDENOMINATOR = "qtydenominator";
	
	/**
	 * The value is "productmaterialmft", not "productmaterial" as in CBOM.PRODUCTMATERIAL, so the
	 * two parent-material keys differ.
	 */
	public static final String FIELD_PRODUCTMATERIALMFT = "productmaterialmft"; //单据--母件(制造BOM)
	
	public static final String FIELD_PRODUCTUNIT = "productunit";
	

    /**
     * BEFORE.BEFOREORDERQTY and AFTER.AFTERORDERQTY are the prefixed keys for this quantity before
     * and after a change.
     */
    public static final String FIELD_ORDERQTY = "orderqty"; //订单数量

	/**
	 * Fixed scrap and scrap rate use the same literals in STOCKQUERY and CBOM, while MFTBOMENTRY
	 * and ECOBOMENTRY use the prefixed forms entryfixscrap and entryscraprate.
	 */
	public static final String FIELD_FIXSCRAP = "fixscrap";

	public static final String FIELD_SCRAPRATE = "scraprate";

	/**
	 * Same literal as STOCKQUERY.DEMANDQTY; the before and after copies are beforedemandqty and
	 * afterdemandqty.
	 */
	public static final String FIELD_DEMANDQTY = "demandqty";


	/**
	 * The unissued and actually issued quantities use separate keys, and this class defines no
	 * relation between them.
	 */
	public static final String FIELD_UNISSUEQTY = "unissueqty";
	
	public static final String FIELD_ACTISSUEQTY = "actissueqty";

	/**
	 * Uses the same literal as STOCKQUERY.CHILDBOMID and CBOM.CHILDBOMID.
	 */
	public static final String FIELD_CHILDBOMID = "childbomid";

	/**
	 * BEFORE.BEFOREDEMANDDATE is the before-change key for this date; AFTER defines no matching
	 * after-change date key.
	 */
	public static final String FIELD_DEMANDDATE = "demanddate";

    /**
     * Same literal "acttime" as ECOBOMENTRY.ACTTIME and CBOM.ACTTIME.
     */
    public static final String FIELD_ACTTIME = "acttime";
	
	/**
	 * workcenter and workstation are plain keys, while bomworkcenter and bomworkstation below are
	 * separate keys with the same literals as CBOM.BOMWORKCENTER and CBOM.BOMWORKSTATION.
	 */
	public static final String FIELD_WORKCENTER = "workcenter";
	
	public static final String FIELD_BOMWORKCENTER = "bomworkcenter";
	
	public static final String FIELD_WORKSTATION = "workstation";
	
	public static final String FIELD_BOMWORKSTATION = "bomworkstation";
	
	/**
	 * Same literal as STOCKQUERY.PARENTMATERIAL; BEFORE and AFTER prefix it as
	 * beforeparentmaterial and afterparentmaterial.
	 */
	public static final String FIELD_PARENTMATERIAL = "parentmaterial";
    
	/**
	 * The value is "isjumplevel", but MFTBOMENTRY.ENTRYISJUMPLEVEL and ECOBOMENTRY.ISJUMPLEVEL
	 * both hold "entryisjumplevel", so the sets use different key names for this flag.
	 */
	public static final String FIELD_ISJUMPLEVEL = "isjumplevel";
	
	/**
	 * Stock number and stock sequence are separate keys, and BEFORE and AFTER hold prefixed copies
	 * such as beforestockno and afterstockseq.
	 */
	public static final String FIELD_STOCKNO = "stockno";
	
	public static final String FIELD_STOCKSEQ = "stockseq";
	
	/**
	 * Same literal as STOCKQUERY.CONFIGUREDCODE and CBOM.CONFIGUREDCODE, while the entry-level
	 * sets use "entryconfiguredcode".
	 */
	public static final String FIELD_CONFIGUREDCODE = "configuredcode";
	
	/**
	 * "mftbom" is a field key, different from ENTITY_MFTBOM ("pdm_mftbom"), the entity key.
	 */
	public static final String FIELD_MFTBOM="mftbom";

	//制造bom私有属性
	public static final String FIELD_PRODUCTBOM = "productbom";

	/**
	 * The parent-side configured code uses its own key, separate from FIELD_CONFIGUREDCODE.
	 */
	public static final String FIELD_PRODUCTCONFIGUREDCODE = "productconfiguredcode";

	/**
	 * The parent-side work center key is separate from both FIELD_WORKCENTER and
	 * FIELD_BOMWORKCENTER.
	 */
	public static final String FIELD_PRODUCTWORKCENTER = "productworkcenter";

	/**
	 * The nearest STOCKQUERY key is TRANSACTIONTYPEID, whose literal "transactiontypeid" is not
	 * this string.
	 */
	public static final String FIELD_TRANSACTIONTYPE = "transactiontype";

	/**
	 * Same literal as STOCKQUERY.ORDERTYPE.
	 */
	public static final String FIELD_ORDERTYPE = "ordertype";
	
	/**
	 * Same literal as MFTBOMENTRY.ENTRYQTYTYPE, ECOBOMENTRY.ENTRYQTYTYPE and CBOM.ENTRYQTYTYPE,
	 * while STOCKQUERY uses "qtytype".
	 */
	public static final String FIELD_ENTRYQTYTYPE = "entryqtytype";

	/**
	 * The plain and "2"-suffixed numerator and denominator keys are four distinct strings, so a
	 * row can hold two pairs side by side, such as 1/1 under one and 2/1 under the other.
	 */
	public static final String FIELD_ENTRYQTYNUMERATOR = "entryqtynumerator";

	public static final String FIELD_ENTRYQTYNUMERATOR2 = "entryqtynumerator2";

	public static final String FIELD_ENTRYQTYDENOMINATOR = "entryqtydenominator";

	public static final String FIELD_ENTRYQTYDENOMINATOR2 = "entryqtydenominator2";


	/**
	 * Head and entry ids use separate keys. STOCKQUERY.ORDERID and ORDERENTRYID share these
	 * literals, but STOCKQUERY.STOCKID is "id" and STOCKQUERY.STOCKENTRYID is "stockentry".
	 */
	public static final String FIELD_STOCKID = "stockid";

	public static final String FIELD_STOCKENTRYID = "stockentryid";

	public static final String FIELD_ORDERID = "orderid";
	
	public static final String FIELD_ORDERENTRYID = "orderentryid";

	/**
	 * bom分录私有id
	 */
	public static final String FIELD_BOMENTRYID = "bomentryid";

	/**
	 * Kept beside FIELD_BOMENTRYID so one row can carry both BOM entry ids; CBOM.OLDBOMENTRYID
	 * uses the same literal.
	 */
	public static final String FIELD_OLDBOMENTRYID = "oldbomentryid";

	
	/*ERO变更单(pdm_ecobom)获取*/

	/**
	 * 变更前-变更单ID
	 */
	public static final String FIELD_ECOID = "ecoid";

	/**
	 * 变更前-变更单分录ID
	 */
	public static final String FIELD_ECOPENTYRID = "ecopentyrid";

	/**
	 * 变更前-物料清单分录ID
	 */
	public static final String FIELD_ECOBOMENTRYID = "ecobomentryid";

	/**
	 * 变更后-物料清单分录ID
	 */
	public static final String FIELD_AFTERECOBOMENTRYID = "afterecobomentryid";

    /**
     * This key has no f prefix; the XSTOCK set uses the prefixed key FXBILLNO ("fxbillno").
     */
    public static final String FIELD_XSTOCKBILLNO = "xstockbillno";

	/**
	 * Same literal as STOCKQUERY.SAMEBATCHID and AFTER.SAMEBATCHID.
	 */
	public static final String FIELD_SAMEBATCHID = "samebatchid";

	/**
	 * Same literal as ECOBOMENTRY.ENTRYMODE and CBOM.ENTRYMODE.
	 */
	public static final String FIELD_ENTRYMODE = "entrymode";

	/**
	 * The plain "remark" key; AFTER uses "changeremark" for its change remark.
	 */
	public static final String FIELD_REMARK = "remark";

	/**
	 * "parentstockentryid" and "pstockentryid" are two distinct keys. STOCKQUERY defines both, and
	 * AFTER.PARENTSTOCKENTRYID reuses the first.
	 */
	public static final String FIELD_PARENTSTOCKENTRYID = "parentstockentryid";
	
	public static final String FIELD_PSTOCKENTRYID = "pstockentryid";

	/**
	 * STOCKQUERY.MATERIALMATSERID holds "materielmasterid", a different literal, so the two
	 * constants cannot be swapped.
	 */
	public static final String FIELD_MATERIALMASTERID = "materialmasterid";

	/**
	 * The stock-prefixed numerator, denominator, unit and material keys are separate from
	 * FIELD_QTYNUMERATOR, FIELD_QTYDENOMINATOR, FIELD_UNIT and FIELD_MATERIAL.
	 */
	public static final String FIELD_STOCKQTYDENOMINATOR = "stockqtydenominator";

	public static final String FIELD_STOCKQTYNUMERATOR = "stockqtynumerator";

	public static final String FIELD_STOCKMATERIALUNIT = "stockmaterialunit";

	public static final String FIELD_STOCKMATERIAL = "stockmaterial";

	/**
	 * 变更物料
	 */
	public static final String FIELD_CHANGEMATERIAL = "changematerial";

	/**
	 * Group number and reference number use the same literals as ECOBOMENTRY.ENTRYGROUPNO and
	 * ECOBOMENTRY.ENTRYREFNO.
	 */
	public static final String FIELD_ENTRYGROUPNO = "entrygroupno";

	public static final String FIELD_ENTRYREFNO = "entryrefno";

	/**
	 * Same literal as STOCKQUERY.BOMCHILDVERSION, while CBOM uses "bomversion" and MFTBOMENTRY
	 * uses "entryversion".
	 */
	public static final String FIELD_BOMCHILDVERSION = "bomchildversion";

	/**
	 * Same literal as STOCKQUERY.AUXPROPERTIES and CBOM.AUXPROPERTIES, while ECOBOMENTRY uses
	 * "entryauxproperty" and MFTBOMENTRY uses "auxpropertyid".
	 */
	public static final String FIELD_AUXPROPERTIES = "auxproperties";

	/**
	 * Same literal as MFTBOMENTRY.ENTRYTYPE and ECOBOMENTRY.ENTRYTYPE.
	 */
	public static final String FIELD_ENTRYTYPE = "entrytype";

    /**
     * Number and name of the changed entry use two separate keys.
     */
    public static final String FIELD_CHANGEENTRYNUMBER = "changeentrynumber";

    public static final String FIELD_CHANGEENTRYNAME = "changeentryname";

	/**
	 * These three keys share their literals with AFTER.AFTERREPPRIORITY,
	 * AFTER.AFTERISREPLACEPLANMM and AFTER.AFTERREPLACEPLAN.
	 */
	public static final String FIELD_AFTERREPPRIORITY = "afterreppriority";

	public static final String FIELD_AFTERISREPLACEPLANMM = "afterisreplaceplanmm";

	public static final String FIELD_AFTERREPLACEPLAN = "afterreplaceplan";

	/**
	 * Same literal as the FEATURETYPE constants in MFTBOMENTRY, ECOBOMENTRY and CBOM.
	 */
	public static final String FIELD_FEATURETYPE = "featuretype";

	
	/**
	 * 生产投料执行表字段获取
	 */
	public static class STOCKQUERY{

		/**
		 * The head id is read under "id", not under FIELD_STOCKID ("stockid").
		 */
		public static final String STOCKID = "id";

		public static final String ORG = "org";
		
		public static final String BILLNO = "billno";
		
		public static final String PRODUCTID = "productid"; //编码母件

		/**
		 * 物料主数据Id
		 */
		public static final String PRODUCTMASTERID = "productmasterid";

		public static final String CONFIGUREDCODE = "configuredcode";
		
		public static final String UNITID = "unitid"; //基本单位

		public static final String QTY = "qty"; //数量(基本单位)

		public static final String TRANSACTIONTYPEID = "transactiontypeid";

		public static final String BOMID = "bomid";

		public static final String ORDERNO = "orderno";

        public static final String ORDERID = "orderid";
		
		public static final String ORDERENTRYID = "orderentryid";

		public static final String PLANSTATUS = "planstatus";
		
		public static final String PICKSTATUS = "pickstatus";
		
		public static final String BIZSTATUS = "bizstatus";

		public static final String WORKCENTER = "workcenter";

		/**
		 * The literal is "stockentry", not "stockentryid" as in FIELD_STOCKENTRYID.
		 */
		public static final String STOCKENTRYID = "stockentry"; //分录ID

		public static final String ENTRYCONFIGURECODE = "entryconfiguredcode";

		public static final String MATERIALID = "materialid"; //编码子项

		/**
		 * 物料主数据Id
		 */
		public static final String MATERIALMATSERID = "materielmasterid";

		/**
		 * This numerator and denominator pair sits beside STANDQTY as three separate keys.
		 */
		public static final String QTYNUMERATOR = "qtynumerator"; //分子

		public static final String QTYDENOMINATOR = "qtydenominator"; //分母

		public static final String MATERIALUNITID = "materialunitid"; //基本单位

		public static final String QTYTYPE = "qtytype";

		/**
		 * Differs from FIELD_CHANGESTANDQTY ("changestandqty").
		 */
		public static final String STANDQTY = "standqty"; //分录基本数量

		public static final String DEMANDQTY = "demandqty"; //需求数量（基本单位）

		public static final String ACTISSUEQTY = "actissueqty"; //实际投料数量

		public static final String UNISSUEQTY = "unissueqty";
		
		public static final String CHILDBOMID = "childbomid"; //子项BOM版本

		public static final String DEMANDDATE = "demanddate"; //需用日期

	    public static final String PARENTMATERIAL = "parentmaterial"; //父项物料

		public static final String BOMENTRYID = "bomentryid"; //BOM分录ID

		public static final String ISJUMPLEVEL = "isjumplevel"; //跨阶

		/**
		 * "oprworkcenter" is distinct from WORKCENTER ("workcenter") in the same set.
		 */
		public static final String OPRWORKCENTER = "oprworkcenter";  //工序工作中心

		public static final String WORKSTATION = "workstation"; //工位

		/**
		 * "seq" is a different literal from FIELD_STOCKSEQ ("stockseq").
		 */
		public static final String SEQ = "seq";
		
		public static final String ORDERTYPE="ordertype";
		
		public static final String SAMEBATCHID="samebatchid";
		
		/**
		 * No top-level FIELD_ constant uses this literal.
		 */
		public static final String ROUTINGID="routingid";
		
		public static final String REMARK="remark";
		
		public static final String PARENTSTOCKENTRYID="parentstockentryid";
		
		public static final String PSTOCKENTRYID="pstockentryid";
		
		/**
		 * 子件bom版本
		 */
		public static final String BOMCHILDVERSION="bomchildversion";
		
		/**
		 * 辅助属性
		 */
		public static final String AUXPROPERTIES="auxproperties";	
		
		/**
		 * 固定损耗率
		 */
		public static final String FIXSCRAP="fixscrap";
		
		/**
		 * 损耗率
		 */
		public static final String SCRAPRATE="scraprate";
		
		/**
		 * 	计划展开时间
		 */
		public static final String EXPANDBOMTIME="expendbomtime";

		/**
		 * 替代料
		 */
		public static final String REPLACEPLAN="replaceplan";

		/**
		 * 是否主替代
		 */
		public static final String ISMAINREPLACE="ismainreplace";



		/**
		 * 优先级
		 */
		public static final String PRIORITY="priority";


		


	}
	
	
	/**
	 * 制造BOM分录字段
	 */
	public static class MFTBOMENTRY{
		
		/**
		 * MFTBOMENTRY.ENTRYID is "entryid" while ECOBOMENTRY.ENTRYID is "id", so the two entry
		 * sets use different id keys.
		 */
		public static final String ENTRYID = "entryid"; //制造BOM分录表ID
		
		/**
		 * The start and end date keys use the same literals as ECOBOMENTRY.ENTRYVALIDDATE and
		 * ECOBOMENTRY.ENTRYINVALIDDATE.
		 */
		public static final String ENTRYVALIDDATE = "entryvaliddate"; //开始日期
		
		public static final String ENTRYINVALIDDATE = "entryinvaliddate"; //结束日期
		
		public static final String ENTRYMATERIALATTR = "entrymaterialattr"; //物料属性
		
		/**
		 * entrymaterial and entrymaterialid (below) are two separate keys for the child material.
		 */
		public static final String ENTRYMATERIAL = "entrymaterial"; //子项物料（物料族）基础资料
		
		public static final String ENTRYUNIT = "entryunit"; //基本数量单位
		
		public static final String ENTRYQTYTYPE = "entryqtytype"; //用量类型
		
		/**
		 * Same literals as ECOBOMENTRY.ENTRYQTYNUMERATOR and ECOBOMENTRY.ENTRYQTYDENOMINATOR, and
		 * as FIELD_ENTRYQTYNUMERATOR and FIELD_ENTRYQTYDENOMINATOR.
		 */
		public static final String ENTRYQTYNUMERATOR = "entryqtynumerator"; //子项用量基本数量
		
		public static final String ENTRYQTYDENOMINATOR = "entryqtydenominator"; //基本数量
		
		public static final String ENTRYISJUMPLEVEL = "entryisjumplevel";
		
		/**
		 * Same literal "bomid" as STOCKQUERY.BOMID.
		 */
		public static final String BOMID = "bomid";

		public static final String ENTRYMATERIALID = "entrymaterialid"; //子项物料ID
		
		public static final String ENTRYCONFIGUREDCODE = "entryconfiguredcode";
		
		/**
		 * The version key is "entryversion", while other sets use bomchildversion or bomversion.
		 */
		public static final String ENTRYVERSION = "entryversion";
		
		public static final String AUXPROPERTYID = "auxpropertyid";
		
		public static final String ENTRYTYPE = "entrytype";

		/**
		 * 损耗率
		 */
		public static final String ENTRYSCRAPRATE="entryscraprate";

		/**
		 * 固定损耗
		 */
		public static final String ENTRYFIXSCRAP="entryfixscrap";


		/**
		 * 是否可替代
		 */
		public static final String ENTRYISREPLACE="entryisreplace";

		/**
		 * 替代料组
		 */
		public static final String ENTRYRELACEPLAN="entryreplaceplan";

		/**
		 * 主替代料
		 */
		public static final String ENTRYISREPLACEPLANMM="entryisreplaceplanmm";

		/**
		 *优先级
		 */
		public static final String REPPRIORITY="reppriority";



		public static final String FEATURETYPE = "featuretype";




		
		
	}

	
	/**
	 * ERO变更单（基础数据_基本信息变更记录）分录字段
	 */
	public static class ECOBOMENTRY{

		/**
		 * The entry id is read under "id", so it is not interchangeable with MFTBOMENTRY.ENTRYID.
		 */
		public static final String ENTRYID = "id";
		
		public static final String ENTRYMODE = "entrymode";
		
		/**
		 * 单据变更记录字段
		 */		
		public static final String ENTRYTYPE = "entrytype"; 
		
		public static final String ENTRYMATERIAL = "entrymaterial"; //替代物料
		
		public static final String FEATURETYPE = "featuretype";

		public static final String ENTRYUNIT = "entryunit"; //单位

		/**
		 * This set defines a conversion numerator key but no matching denominator key.
		 */
		public static final String TRANQTY = "tranqty"; //换算分子

		/**
		 * transtartdate, acttime and entryvaliddate are three distinct date keys.
		 */
		public static final String TRANSTARTDATE = "transtartdate";
		
		public static final String ACTTIME = "acttime";
		
		public static final String ENTRYVALIDDATE = "entryvaliddate"; //生效日期

		public static final String ENTRYINVALIDDATE = "entryinvaliddate";

		public static final String ENTRYQTYNUMERATOR = "entryqtynumerator"; //分子

		public static final String ENTRYQTYDENOMINATOR = "entryqtydenominator"; //分母

		public static final String ENTRYFIXSCRAP = "entryfixscrap"; //固定损耗

		public static final String ENTRYSCRAPRATE = "entryscraprate"; //损耗率

		public static final String ENTRYCONFIGUREDCODE = "entryconfiguredcode";

		public static final String ENTRYQTYTYPE = "entryqtytype";
		
		public static final String ENTRYAUXPROPERTY = "entryauxproperty"; //辅助属性

		/**
		 * bomentry, entrybomentryid and ecobomid are three different keys. BOMENTRYID here holds
		 * "entrybomentryid", unlike FIELD_BOMENTRYID ("bomentryid").
		 */
		public static final String BOMENTRY = "bomentry"; //BOMID
		
		public static final String BOMENTRYID = "entrybomentryid"; //物料清单分录ID
		
		public static final String ECOBOMID="ecobomid"; //ECOBOMID

		/**
		 * 跨阶展开
		 */
		public static final String ISJUMPLEVEL="entryisjumplevel";


		/**
		 * Same literal as FIELD_ENTRYGROUPNO and CBOM.ENTRYGROUPNO.
		 */
		public static final String ENTRYGROUPNO = "entrygroupno";
		
		/**
		 * 组件位号
		 */
		public static final String ENTRYREFNO="entryrefno";

		/**
		 * 是否连续点位
		 */
		public static final String CONTINUOUSPOINT="continuouspoint";

		/**
		 * 是否允许估料
		 */
		public static final String ISCANESTIMATE="iscanestimate";
		
		/**
		 * 是否可替代
		 */
		public static final String ENTRYISREPLACE="entryisreplace";
		
		/**
		 * 替代料组
		 */
		public static final String ENTRYRELACEPLAN="entryreplaceplan";

		/**
		 * 主替代料
		 */
		public static final String ENTRYISREPLACEPLANMM="entryisreplaceplanmm";

		/**
		 *优先级
		 */
		public static final String REPPRIORITY="reppriority";

		/**
		 * 排序号
		 */
		public static final String ENTRYSEQ = "entryseq";
		
	}
	
	/**
	 * 车间工位表字段获取
	 */
	public static class WORKSTATIONENTRY{

		/**
		 * Every key in this set has an f prefix, so fworkcenter and fworkstation differ from the
		 * plain workcenter and workstation keys.
		 */
		public static final String FWORKCENTER = "fworkcenter"; //工作中心

		public static final String FWORKSTATION = "fworkstation";
				
		/**
		 * The numerator and denominator use separate keys, fworkentryqtyfz and fworkentryqtyfm.
		 */
		public static final String FWORKENTRYQTYFZ = "fworkentryqtyfz"; //分子
		
		public static final String FWORKENTRYQTYFM = "fworkentryqtyfm"; //分母
		
		public static final String FENTRYID = "fentryid"; //分录ID
		
		/**
		 * Child, parent, top and second material ids are four separate keys, so one row can refer
		 * to up to four materials.
		 */
		public static final String FCHILDMATERIALID = "fchildmaterialid"; //编码子项
		
		public static final String FPARENTMATERIALID = "fparentmaterialid"; //编码父项

        public static final String FTOPMATERIALID = "ftopmaterialid"; //成品

        public static final String FSECONDMATERIALID = "fsecondmaterialid"; //半成品






	}
	
	/**
	 * 泛型提效平台-变更问题单（修订版）影响支撑品表字段
	 */
	public static class XSTOCK{
		
		/**
		 * 维护投料执行单单号
		 */
		public static final String FXBILLNO="fxbillno";
		
		/**
		 * 键字符串=生产or制造订单号(行号)+生产or制造领料单号(行号)
		 */
		public static final String FKEYSTRING="fkeyString";
		
		/**
		 * 生产or制造领料单ID
		 * 修改：维护投料执行单keyid
		 */
		public static final String FSTOCKENTRYID="fstockentryid";
		
		/**
		 * 生产or制造领料单id
		 */
		public static final String FSTOCKID="fstockid";
		
		/**
		 * 维护单valueNum=mftbom分录私有Id
		 */
		public static final String FBOMENTRYID="fbomentryid";
		
		/**
		 * 维护单ValueSt=子项的物料
		 */
		public static final String FMATERIALID="fmaterialid";
		
		
	}
	
	
	
	/**
	 * 变更单字段
	 */
	public static class  CHANGEBILL{
		
		/**
		 * Same literals as STOCKQUERY.STOCKID ("id") and STOCKQUERY.BILLNO ("billno").
		 */
		public static final String ID = "id";
		
		public static final String BILLNO = "billno";
		
		/**
		 * ERO变更单（基础数据_基本信息变更记录）关联ID
		 */
		public static final String ECOBOMID="ecobomid";
		
		/**
		 * The fourth constant holding "org", alongside FIELD_ORG, STOCKQUERY.ORG and
		 * EFFECTORDERBILL.ORG.
		 */
		public static final String ORG="org";
		
		/**
		 * ERO变更替代料f7ID
		 */
		public static final String PENTRYID="pentryid";		
		
	}
	
	
	/**
	 * 制造BOM差异字段
	 */
	public static class BOMDIFF{


		/**
		 * 变更前-制造BOM分录Id
		 */		
		public static final String BEFOREBOMENTRYID = "beforeBomentryId";
		
		/**
		 * 变更后-制造BOM分录Id
		 */
		public static final String AFTERBOMENTRYID = "afterBomentryId";

		/**
		 * 变更前-工序工作中心ID
		 */
		public static final String BEFOREWORKCENTERID="beforeWorkcenterId";

		/**
		 * 变更后-工序工作中心ID
		 */
		public static final String AFTERWORKCENTERID="afterWorkcenterId";

		/**
		 * 变更前-工位ID
		 */
		public static final String BEFOREWORKSTATIONID="beforeWorkStationId";

		/**
		 * 变更后-工位ID
		 */
		public static final String AFTERWORKSTATIONID="afterWorkStationId";
		
		
		/**
		 * 变更前车间工位分录ID
		 */
		public static final String BEFOREWORKSTATIONENTRYID="beforeWorkStationEntryId";
		
		
		/**
		 * 变更后车间工位分录ID
		 */
		public static final String AFTERWORKSTATIONENTRYID="afterWorkStationEntryId";
		
		
		/**
		 * 变更量
		 */
		public static final String CHANGEQTY="changeqty";

	}
	
	

	/**
	 * 生产工程变更影响订单追溯单
	 */
	public static class EFFECTORDERBILL{
		
		/**
		 * 组织
		 */
		public static final String ORG = "org";

		/**
		 * These head keys are distinct from the prefixed entry keys in AFTER and BEFORE.
		 */
		public static final String BILLNO = "billno";

		public static final String BILLSTATUS = "billstatus";

		/**
		 * billtype and orderbilltype are separate String keys. BILLTYPEID_ECOEFFECTORDERBILL is a
		 * Long id, so it cannot be passed where one of these keys is expected.
		 */
		public static final String BILLTYPE = "billtype"; //变更单类型

		public static final String ORDERBILLTYPE = "orderbilltype";//影响订单类型


		public static final String CREATOR = "creator";


		/**
		 * Differs from DATERANGECREATETIME ("daterangecreatetime").
		 */
		public static final String CREATETIME = "createtime"; //申请日期

		/**
		 * Differs from ECOBOMENTRY.ENTRYREFNO ("entryrefno") and FIELD_ENTRYREFNO.
		 */
		public static final String REFNO = "refno";

	}

	/**
	 * pdm_ecobom此实体的字段
	 */
	public static class CBOM{

		/*变更前/单据变更记录---Start*/
		/**
		 * 变更前-变更单ID
		 */
		public static final String ECOID="ecoid";

		/**
		 * 变更前-变更单号
		 */
		public static final String ECOBILLNO="ecobillno";

		/**
		 * 变更前-变更ERO单物料替换分类
		 */
		public static final String ECOPENTYRID="ecopentyrid";

		/**
		 * 变更前-物料清单分录ID
		 */
		public static final String ECOBOMENTRYID="ecobomentryid";

		/**
		 * 变更后-物料清单分录ID
		 */

		public static final String AFTERECOBOMENTRYID="afterecobomentryid";

		/**
		 * Same literal as FIELD_ENTRYMODE and ECOBOMENTRY.ENTRYMODE.
		 */
		public static final String ENTRYMODE="entrymode";

		/**
		 * 生效日期
		 */
		public static final String ACTTIME="acttime";
		/* 变更前字段---End*/



		/*变更后/BOM分录---Start*/
		/**
		 * 单据变更记录分录字段(分子)
		 */
		public static final String CHANGEQTYNUMERATOR="changeqtynumerator";

		/**
		 * 单据变更记录分录字段(分母)
		 */
		public static final String CHANGEQTYDENOMINATOR="changeqtydenominator";

        /**
         * 父项
         */
		public static final String PRODUCTMATERIAL="productmaterial";
		/**
		 * 父项物料Id
		 */
		public static final String PRODUCTMATERIALID="productmaterialid";

		/**
		 * 子项、子件物料
		 */
		public static final String MATERIAL="material";

		/**
		 * 物料主数据id
		 */
		public static final String MATERIALMASTERID="materialmasterid";

		/**
		 * 父项单位
		 */
		public static final String PRODUCTUNIT="productunit";
		/**
		 * 子项、子件单位
		 */
		public static final String UNIT="unit";

		/**
		 * 固定损耗
		 */
		public static final String FIXSCRAP="fixscrap";

		/**
		 * 损耗率
		 */
		public static final String SCRAPRATE="scraprate";
		
		/**
		 * childbomid, bomworkcenter, bomworkstation, isjumplevel and configuredcode below all
		 * match the top-level FIELD_ literals.
		 */
		public static final String CHILDBOMID="childbomid";

		public static final String BOMWORKCENTER="bomworkcenter";
 
		public static final String BOMWORKSTATION="bomworkstation";

		public static final String ISJUMPLEVEL="isjumplevel";
		
		public static final String CONFIGUREDCODE="configuredcode";

	    public static final String ENTRYQTYTYPE="entryqtytype";
	    
	    /**
	     * Same literals as FIELD_BOMENTRYID and FIELD_OLDBOMENTRYID, so both BOM entry ids are
	     * available under the same keys as the top-level set.
	     */
	    public static final String BOMENTRYID="bomentryid";
	    
	    public static final String OLDBOMENTRYID="oldbomentryid";
	    
	    public static final String AUXPROPERTIES="auxproperties";
	    
	    
	     /**
	      * 子件BOM版本
	      */
	    public static final String BOMVERSION="bomversion";
	    
	    
	   /**
	    * Same literal as FIELD_ENTRYGROUPNO.
	    */
	   public static final String ENTRYGROUPNO="entrygroupno";

		/**
		 * 替代料
		 */
		public static final String ENTRYREPLACEPLAN="entryreplaceplan";

		/**
		 * 主替代料
		 */
		public static final String ENTRYISREPLACEPLANMM="entryisreplaceplanmm";

		/**
		 * 优先级
		 */
		public static final String REPPRIORITY="reppriority";

		/**
		 * The last of four constants holding "featuretype"; the others are FIELD_FEATURETYPE,
		 * MFTBOMENTRY.FEATURETYPE and ECOBOMENTRY.FEATURETYPE.
		 */
		public static final String FEATURETYPE="featuretype";



    }
	
	
	
	
	/**
	 * 工程变更影响订单追溯单（泛型正式版）分录字段
	 */
	public static class AFTER{

		/**
		 * 变更后-订单的单号
		 */
		public static final String AFTERORDERBILLNO="afterorderbillno";

		/**
		 * 变更后-订单ID
		 */
		public static final String AFTERORDERID="afterorderid";

		/**
		 * 变更后-订单分录ID
		 */
		public static final String AFTERORDERENTRYID="afterorderentryid";

		/**
		 * 变更后-投料执行单ID
		 */
		public static final String AFTERSTOCKID="afterstockid";

		/**
		 * 变更后-投料执行单分录ID
		 */
		public static final String AFTERSTOCKENTRYID="afterstockentryid";

		/**
		 * 变更后-投料执行单物料
		 */
		public static final String AFTERMATERIALID="aftermaterialid";


		/**
		 * 变更后部件料号
		 */
		public static final String AFTERMATERIAL="aftermaterial";

        /**
         * 变更后-投料执行单单位
         */
		public static final String AFTERUNIT="afterunit";

		/**
		 * 变更后-工作中心
		 */
		public static final String AFTERWORKCENTER="afterworkcenter";

		/**
		 * 变更后-工位
		 */
		public static final String AFTERWORKSTATION="afterworkstation";

		/**
		 * 变更后配置编码
		 */
		public static final String AFTERCONFIGUREDCODE="afterconfiguredcode";


		/**
		 * 辅助属性
		 */
		public static final String AFTERAUXPROPERTIES="afterauxproperties";

		/**
		 * 变更后BOM版本
		 */
		public static final String AFTERBOMVERSION="afterbomversion";

		/**
		 * 变更后BOMid
		 */
		public static final String AFTERBOMENTRYID="afterbomentryid";

		/**
		 * 变更后分录序号
		 */
		public static final String AFTERSTOCKSEQ="afterstockseq";

		/**
		 * 变更后父项序号
		 */
		public static final String AFTERSTOCKPARENTSEQ="afterstockparentseq";

		/**
		 * 变更后单号
		 */
		public static final String AFTERSTOCKNO="afterstockno";

		/**
		 * 变更后用料类型
		 */
		public static final String AFTERTRANSACTIONTYPE="aftertransactiontype";

		/**
		 * 变更后父项物料
		 */
		public static final String AFTERPARENTMATERIAL="afterparentmaterial";

		/**
		 * 变更类型(A:数量加，B:数量减，C:替代料新增，D:其他)
		 */
		public static final String CHANGETYPE="changetype";

		/**
		 * 变更后基本分子
		 */
		public static final String AFTERQTYNUMERATOR="afterqtynumerator";

		/**
		 * 变更后基本分母
		 */
		public static final String AFTERQTYDENOMINATOR="afterqtydenominator";

		/**
		 * 需求数量
		 */
		public static final String AFTERDEMANDQTY="afterdemandqty";

		/**
		 * 固定损耗
		 */
		public static final String AFTERFIXSCRAP="afterfixscrap";

		/**
		 * 损耗率
		 */
		public static final String AFTERSCRAPRATE="afterscraprate";

		/**
		 * 变更后订单基本数量
		 */
		public static final String AFTERORDERQTY="afterorderqty";

		/**
		 * 更新结果(是否更新成功)
		 */
		public static final String UPDATERESULT="updateresult";

		/**
		 * 更新时间
		 */
		public static final String UPDATETIME="updatetime";

		/**
		 * 错误原因
		 */
		public static final String ERRORREASON="errorreason";

		/**
		 * 更新类型
		 */
		public static final String UPDATETYPE="updatetype";

		/**
		 * 下游单据号
		 */
		public static final String NEXTBILLNO="nextbillno";

		/**
		 * 下游单据Id
		 */
		public static final String NEXTBILLID="nextbillid";

		/**
		 * 下游单据实体标识
		 */
		public static final String NEXTBILLENTITYNAME="nextbillentityname";


		/**
		 * 变更后父项Id
		 */
		public static final String PARENTSTOCKENTRYID="parentstockentryid";

		/**
		 * 变更备注
		 */
		public static final String CHANGEREMARK="changeremark";

		/**
		 * 相同批次Id
		 */
		public static final String SAMEBATCHID="samebatchid";

		//用料类型
		public static final String AFTERQTYTYPE="afterqtytype";

		//跨阶
		public static final String AFTERISJUMPLEVEL="afterisjumplevel";

		//子件BOM版本
		public static final String AFTERCHILDBOM="afterchildbom";

		/**
		 * 变更后替代料组(关联ERO变更单替代料分组)
		 */
		public static final String AFTERREPLACEPLAN="afterreplaceplan";

		/**
		 * 变更后主替代料
		 */
		public static final String AFTERISREPLACEPLANMM="afterisreplaceplanmm";


		/**
		 * 变更后优先级
		 */
		public static final String AFTERREPPRIORITY="afterreppriority";




	}
	
	/**
	 * 工程变更影响订单追溯单（泛型正式版）分录字段
	 */
	public static class BEFORE{

		/**
		 * 变更前订单单号
		 */
		public static final String BEFOREORDERBILLNO="beforeorderbillno";

		/**
		 * 变更前投料执行单号
		 */
		public static final String BEFORESTOCKNO="beforestockno";

        /**
         * 变更前-投料执行单分录ID
         */
		public static final String BEFORESTOCKENTRYID="beforestockentryid";

		/**
		 * 变更前-投料执行单ID
		 */
		public static final String BEFORESTOCKID="beforestockid";

		/**
		 * 变更前-投料执行单物料
		 */
		public static final String BEFOREMATERIALID="beforematerialid";

		/**
		 * 变更前-投料执行单物料
		 */
		public static final String BEFOREMATERIAL="beforematerial";

		/**
		 * 变更前-投料执行单单位
		 */
		public static final String BEFOREUNIT="beforeunit";

		/**
		 * 变更前基本分子
		 */
		public static final String BEFOREQTYNUMERATOR="beforeqtynumerator";

		/**
		 * 变更前基本分母
		 */
		public static final String BEFOREQTYDENOMINATOR="beforeqtydenominator";

		/**
		 * 需求数量
		 */
		public static final String BEFOREDEMANDQTY="beforedemandqty";

		/**
		 * 固定损耗
		 */
		public static final String BEFOREFIXSCRAP="beforefixscrap";

		/**
		 * 损耗率
		 */
		public static final String BEFORESCRAPRATE="beforescraprate";

		/**
		 * 变更前基本数量
		 */
		public static final String BEFOREORDERQTY="beforeorderqty";


		/**
		 * 变更前BOMid
		 */
		public static final String BEFOREBOMENTRYID="beforebomentryid";

		/**
		 * 变更前BOM版本
		 */
		public static final String BEFOREBOMVERSION="beforebomversion";

		/**
		 * 变更前配置编码
		 */
		public static final String BEFORECONFIGUREDCODE="beforeconfiguredcode";	

		/**
		 * 变更前工作中心
		 */
        public static final String BEFOREWORKCENTER="beforeworkcenter";

		/**
		 * 变更前工位
		 */
        public static final String BEFOREWORKSTATION="beforeworkstation";

		/**
		 * 变更前父项物料
		 */
        public static final String BEFOREPARENTMATERIAL="beforeparentmaterial";

		/**
		 * 变更前跨阶
		 */
        public static final String BEFOREJUMPLEVEL="beforejumplevel";

		/**
		 * 变更前序号
		 */
        public static final String BEFORESTOCKSEQ="beforestockseq";

		/**
		 * 变更前需要日期
		 */
        public static final String BEFOREDEMANDDATE="beforedemanddate";



		/**
		 * 变更前替代料组(关联ERO变更单替代料分组)
		 */
		public static final String BEFOREREPLACEPLAN="beforereplaceplan";

		/**
		 * 变更前主替代料
		 */
		public static final String BEFOREISREPLACEPLANMM="beforeisreplaceplanmm";


		/**
		 * 变更前优先级
		 */
		public static final String BEFOREREPPRIORITY="beforereppriority";





	}
	
}
