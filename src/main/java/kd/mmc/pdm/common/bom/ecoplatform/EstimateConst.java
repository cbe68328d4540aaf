/*
 * Holds string constants that name the fields of the estimate data, grouped into nested classes by
 * the kind of record they describe: exception codes, supply rows, requirement rows, the result
 * header and its result entries. Every member is a public static final String, so each value is a
 * compile-time constant inlined where it is used, and no instance or shared state is created.
 * Several groups reuse one string for related fields, such as "material", "billdate",
 * "bomreversion" and "materialflexprops", so a field named in one group can be read with the key
 * of another.
 */
package kd.mmc.pdm.common.bom.ecoplatform;

/**
 * The outer class defines no members of its own and only nests the constant groups.
 */
public class EstimateConst {
	/**
	 * Single-letter codes for the exception type: A, B and C follow the order normal, repeated and
	 * calculation error given in the member comments, and none of them is empty.
	 */
	public static class EXCEPTION{
		//正常
		public static final String NORMAL="A";
		//重复错误
		public static final String REPEAT="B";
		//计算错误
		public static final String ERROR="C";
	}
	/**
	 * Field names for a supply row. ECOBILLID, ECOBILLNO, ECOBILLPENTRYID and SEQ hold the same
	 * strings as REQUIRE.BILLID, BILLNO, BILLENTRYID and BILLENTRYSEQ, so one map keyed by these
	 * names stores a change-notice reference and a source-bill reference in the same slot.
	 */
	public static class SUPPLY {
		//物料
		public static final String MATERIALID = "material";
		//物料属性
		public static final String MATERIALATTR = "materialattr";
		//供应方式
		public static final String ENTRYMODE = "entrymode";
		//匹配类型
		public static final String FEATURETYPE = "featuretype";
		//单据日期
		public static final String BILLDATE = "billdate";
		//供应数量
		public static final String QTY = "qty";
		//供应单据组织
		public static final String SUPPLYORGUNIT = "supplyorgunit";
		//变更通知单ID
		public static final String ECOBILLID = "billid";
		//变更通知单编号
		public static final String ECOBILLNO = "billnumber";
		//变更通知单分录ID
		public static final String ECOBILLPENTRYID = "billentryid";
		//eco_bom分录ID （通告变更BOM的分录ID，eco_bom的ECOBOMENTRYID）
		public static final String ECOBOMENTRYID = "ecobomentryid";
		//eco_bom的ECOBOMID
		public static final String ECOBOMID = "ecobomid";
		//基本单位
		public static final String UNITID = "baseunit";
		//序号
		public static final String SEQ = "billentryseq";
		//分录批次号
		public static final String ENTRYGROUPNO = "entrygroupno";
		//变更类型ID
		public static final String ECOTYPE = "ecotypeid";
		//BOM版本
		public static final String VERSIONID = "bomreversion";
		//辅助属性
		public static final String AUXPROPERTYID = "materialflexprops";
		//异常类型
		public static final String EXCEPTIONTYPE = "exceptiontype";
		//异常信息
		public static final String EXCEPTIONINFO = "exceptioninfo";
		//评估结果
		public static final String ESTIMATESTATUS = "estimatestatus";
		//分录替代关系编码
		public static final String ENTRYREFNO = "entryrefno";
		//分录批次号关联[源单id，源单分录id，变更单id，变更单分录ID]
		public static final String GROUPKEY="groupkey";
		/**
		 * Key for the substitution relation, the counterpart of GROUPKEY; RESULT.REFKEY uses the
		 * same string, while the batch counterpart in RESULT is groupnokey rather than groupkey,
		 * so the two batch keys do not match by name.
		 */
		public static final String REFKEY="refkey";

		/**
		 * BILLTYPE equals REQUIRE.BILLTYPE, and BOMENTRYID, BOMID and BOMNUMBER equal the RESULT
		 * keys of the same names.
		 */
		public static final String BILLTYPE = "billtype";
		public static final String BOMENTRYID = "bomentryid";
		public static final String BOMID = "bomid";
		public static final String BOMNUMBER = "bomnumber";
		//工程指令有效时间
		public static final String ENTRYVALIDDATE = "entryvaliddate";
		//工程指令有效结束时间
		public static final String ENTRYINVALIDDATE = "entryinvaliddate";
		//计算前版本货量
		public static final String INITACTTIME = "initacttime";
		//连续点替代规则(eco_bom)
		public static final String CONTINUOUSPOINT = "continuouspoint";
		//是否评估(eco_bom)
		public static final String ISCANESTIMATE = "iscanestimate";
		//当前版本供需keyuid编号
		public static final String SUPANDREQKEY = "supandreqkey";
	}

	/**
	 * Field names for a requirement row taken from a source bill. QTY is demandqty, the usage or
	 * demand amount, while RECQTY and THISUSEDQTY are separate keys, so the three quantities never
	 * overwrite each other in one map.
	 */
	public static class REQUIRE{

		/*
		 * 需求
		 * 源单ID（id）
		 * 源单分录id（id）
		 * 源单类型
		 * （如果是包装件父项，则保留原始包装件分录串联关系，如果是package_material，特殊处理用量，其他不变）[entrysrctype]
		 * 组织
		 * 物料[material]
		 * 需求数量（用量或者需求数量）[auxpty]
		 * 需求日期（源单的时间）[billdate]
		 * 单据状态
		 * 计划器类型
		 */
		//源单ID
		public static final String BILLID="billid";
		//源单分录ID
		public static final String BILLENTRYID="billentryid";
		//源单分录号
		public static final String BILLENTRYSEQ="billentryseq";
		//源单
		public static final String BILLNO="billnumber";
		//源单类型
		public static final String BILLTYPE="billtype";
		//组织
		public static final String ORGID="productionorgunit";
		//物料
		public static final String MATERIALID="material";
		//需求数量(用量)
		public static final String QTY="demandqty";

		// 本次需求用量
		public static final String RECQTY = "recqty";
		//需求日期
		public static final String BILLDATE="billdate";

		//BOM版本
		public static final String VERSIONID = "bomreversion";
		//辅助属性
		public static final String AUXPROPERTYID = "materialflexprops";
		//本次用量
		public static final String THISUSEDQTY ="thisusedqty";

	}
	/**
	 * Field names for the result header. ECOBOMENTRYID, ECOBOMID, ENTRYMODE, FEATURETYPE,
	 * MATERIALATTR, ESTIMATESTATUS, INITACTTIME, ISCANESTIMATE and CONTINUOUSPOINT reuse the
	 * SUPPLY strings, so a supply value can be copied to the result under an unchanged key,
	 * whereas supply quantity, date and organisation get a supply prefix (qty becomes supplyqty,
	 * billdate becomes supplydate).
	 */
	public static class RESULT {
		public static final String ID = "id";
		public static final String ORG = "org";
		public static final String BILLNO = "billno";
		public static final String BILLSTATUS = "billstatus";
		public static final String PLANPROGRAM = "planprogram";
		public static final String MATERIAL = "material";
		//多重物料
		public static final String MULMATERIAL = "mulmaterial";
		public static final String FEATURETYPE = "featuretype";
		public static final String BASEUNIT = "baseunit";
		public static final String MATERIALATTR = "materialattr";

		//供应组织
		public static final String SUPPLYORG = "supplyorg";
		//供应单据类型
		public static final String SUPPLYBILLTYPE = "supplybilltype";
		//供应数量
		public static final String SUPPLYQTY = "supplyqty";
		//供应时间
		public static final String SUPPLYDATE = "supplydate";
		//供应单据ID
		public static final String SUPPLYBILLID = "supplybillid";
		//供应单据号
		public static final String SUPPLYBILLNO = "supplybillno";
		//供应单据分录ID
		public static final String SUPPLYENTRYID = "supplyentryid";
		//供应单据分录序号
		public static final String SUPPLYSEQ = "supplyseq";

		//新增BOM分录ID
		public static final String ECOBOMENTRYID = "ecobomentryid";
		/**
		 * Owning BOM of the entry above, the same string as SUPPLY.ECOBOMID.
		 */
		public static final String ECOBOMID = "ecobomid";
		//供应辅助属性
		public static final String SUPPLYAUXPROPERTY = "supplyauxproperty";

		//版本
		public static final String VERSION = "version";
		//变更类型
		public static final String ECOTYPE = "ecotype";

		//BOM编号
		public static final String BOMNUMBER = "bomnumber";
		//BOM ID
		public static final String BOMID = "bomid";


		//供应方式
		public static final String ENTRYMODE = "entrymode";
		//变更批次号keyNumber（去除最后一位delkey：N/Y）
		public static final String GROUPKEYNUMBERS = "groupkeynumbers";
		//替代关系keyNumber（去除最后一位delkey：N/Y）
		public static final String REFKEYNUMBERS = "refkeynumbers";
		//变更批次号
		public static final String GROUPNO = "entrygroupno";
		//替代关系编码
		public static final String REFNO = "entryrefno";
		//原货量
		public static final String OLDACTTIME = "oldacttime";
		//变更批次货量
		public static final String GROUPACTTIME = "groupacttime";
		//替代件货量
		public static final String REFACTTIME = "refacttime";
		//评估状态
		public static final String ESTIMATESTATUS = "estimatestatus";
		//原评估状态
		public static final String OLDESTIMATESTATUS = "oldestimatestatus";
		//原用量
		public static final String USEQTY = "useqty";
		//变更批次用量
		public static final String GROUPUSEQTY = "groupuseqty";
		//替代成员用量
		public static final String REFUSEQTY = "refuseqty";
		/**
		 * Same strings as SUPPLY.EXCEPTIONTYPE and SUPPLY.EXCEPTIONINFO, pairing a code field with
		 * a free-text message field.
		 */
		public static final String EXCEPTIONTYPE = "exceptiontype";
		public static final String EXCEPTIONINFO = "exceptioninfo";
		//计算日志
		public static final String ECOCALLOG = "ecocallog";

		//工程指令有效时间
		public static final String ENTRYVALIDDATE = "entryvaliddate";
		//工程指令有效结束时间
		public static final String ENTRYINVALIDDATE = "entryinvaliddate";
		//计算前版本货量
		public static final String INITACTTIME = "initacttime";
		//是否评估(eco_bom)
		public static final String ISCANESTIMATE = "iscanestimate";
		//连续点替代规则(eco_bom)
		public static final String CONTINUOUSPOINT = "continuouspoint";
		//计算后货量
		public static final String AFTERACTTIME = "afteracttime";
		//计算后单耗
		public static final String AFTERUSEQTY = "afteruseqty";

		/**
		 * GROUPNOKEY and REFKEY below carry the same comments as GROUPKEYNUMBERS and
		 * REFKEYNUMBERS, but all four are distinct strings, so each pair occupies two separate
		 * fields.
		 */
		public static final String CREATOR = "creator";
		//变更批次号keyNumber（去除最后一位delkey：N/Y）
		public static final String GROUPNOKEY = "groupnokey";
		//替代关系keyNumber（去除最后一位delkey：N/Y）
		public static final String REFKEY = "refkey";


		
		//BOM分录ID
		public static final String BOMENTRYID = "bomentryid";
		
		
	
		/**
		 * No other group defines this string, so this message field exists only on the result
		 * header.
		 */
		public static final String UPDATEECORESULTMSG = "updateecoresultmsg";


	}
	/**
	 * Field names for result entries, each tying a result to one referenced requirement or supply
	 * bill. Every key carries a require prefix except USETYPE, SEQ and AFTERESTIMATEKEY, so none
	 * of them collides with a REQUIRE key such as billid or billentryid.
	 */
	public static class RESULTENTRY {

		//需求单据号
		public static final String REQUIREBILLNO = "requirebillno";
		//数量
		public static final String REQUIREQTY = "requireqty";
		//日期
		public static final String REQUIREDATE = "requiredate";
		//单据类型
		public static final String REQUIREBILLTYPE = "requirebilltype";
		//单据ID
		public static final String REQUIREBILLID = "requirebillid";
		//单据分录ID
		public static final String REQUIREBILLENTRYID = "requirebillentryid";
		//单据分录序号
		public static final String REQUIREBILLENTRYSEQ = "requirebillentryseq";
		//规则/用于单据需求,userequire时，参考
		public static final String REQUIREKEY = "requirekey";
		/**
		 * Group and substitution keys of the entry, counterparts of SUPPLY.GROUPKEY and
		 * SUPPLY.REFKEY under prefixed names.
		 */
		public static final String REQUIREGROUPKEY = "requiregroupkey";
		public static final String REQUIREREFKEY = "requirerefkey";
		/**
		 * Stored apart from REQUIREKEY, so the key before and after estimation can both be kept on
		 * one entry.
		 */
		public static final String AFTERESTIMATEKEY = "afterestimatekey";
		//参与类型(userequire和usesupply)，分别对应参考需求单据和供应单据
		public static final String USETYPE = "usetype";
		//排序字段
		public static final String SEQ = "sortseq";
		/**
		 * Kept apart from RESULT.MATERIAL, so an entry can name a material other than the
		 * header's.
		 */
		public static final String REQUIREMATERIAL = "requirematerial";

	}

}
