/*
 * Gathers the string identifiers for the pdm_mftbom entity in one holder that is not meant to be
 * instantiated: the entity key, its header fields, the keys of several entries and their fields,
 * tab pages, flex panels, toolbar items and operation names. No method or mutable state lives
 * here. Every member is a public static final String set from a literal, so each is a compile-time
 * constant that javac copies into any class that reads it. A changed value therefore reaches a
 * caller only after that caller is recompiled, and equal literals are interned, so they compare
 * equal even with ==.
 */
package kd.mmc.pdm.common.constants;

/**
 * 
 * 生产工程BOM
 * 名称：MFTBOMConst
 *
 */
public class MFTBOMConst {

    /**
     * The private, empty constructor keeps other classes from creating instances, and nothing in
     * the class calls it, so the class only hosts its static constants.
     */
    private MFTBOMConst() {
        
    }
    
    /**
     * Entity key for the whole object; the remaining constants name its fields, entries, controls
     * and operations.
     */
    public static final String MFTBOM_ENTITY = "pdm_mftbom";
    /**
     * Uses the acp_ prefix, which also begins the acptbi_ and acptb_ toolbar keys and the acpp_
     * keys below; the rest of the value matches PROP_ENTRY, "entry".
     */
    public static final String ACP_ENTRY = "acp_entry";
    /**
     * Starts with an underscore, like the three constants after it, so it reads as a suffix to
     * join onto another key rather than as a full key; the shown code performs no such join
     * itself.
     */
    public static final String PROP_ENTRYCTRL = "_ctrl";
    /**
     * Shares the leading underscore; no literal in this class ends in _qty.
     */
    public static final String PROP_QTYENTRYQTY = "_qty";                       
    /**
     * Likewise a bare suffix; no literal in this class ends in _set.
     */
    public static final String PROP_SETUPENTRYSET = "_set";    
    /**
     * Appending this suffix to the option keys gives the three literals near the end of the class:
     * "opt" + "_optctl" = "opt_optctl", and in the same way preferopt_optctl and qtyopt_optctl.
     * Those are written out as separate literals, so editing this value does not change them.
     */
    public static final String PROP_OPTCTL = "_optctl";
    
    /**
     * 操作变更记录单据皮肤工具条标识
     */
    public static final String BAR_TREEMAINTAIN = "bar_treemaintain";    
    
    /**
     * Each flex_ key ends in a word that names an entry elsewhere in this class: flex_dateentry
     * matches dateentry, flex_qtyentry matches qtyentry, flex_setupentry matches setupentry, and
     * flex_entrycontrol matches the suffix of TABPAGE_ENTRYCONTROL and TB_ENTRYCONTROL.
     */
    public static final String FLEX_DATEENTRY = "flex_dateentry";
    public static final String FLEX_ENTRYCONTROL = "flex_entrycontrol";
    public static final String FLEX_QTYENTRY = "flex_qtyentry";
    public static final String FLEX_SETUPENTRY = "flex_setupentry";    
    /**
     * The acpp_ keys repeat the four suffixes of the flex_ keys above. Renaming one of these
     * entries means touching several literals; for dateentry they are PROP_DATEENTRY,
     * FLEX_DATEENTRY, ACPP_DATEENTRY and TABPAGE_DATEENTRY.
     */
    public static final String ACPP_DATEENTRY = "acpp_dateentry";
    public static final String ACPP_ENTRYCONTROL = "acpp_entrycontrol";
    public static final String ACPP_QTYENTRY = "acpp_qtyentry";
    public static final String ACPP_SETUPENTRY = "acpp_setupentry";   
    
    /**
     * The operation keys are plain lowercase words; audit and unaudit differ only by the un
     * prefix, as do submit and unsubmit further down.
     */
    public static final String OPERATION_AUDIT = "audit";//审核操作
    
    /**
     * These header keys carry no entry prefix. The literals createorg and number also appear as
     * HEADER_CREATEORG and HEADER_NUMBER in ProConfigSchemeConst, and number also appears as
     * KEY_NUMBER in MaterialConst, so a text search for the value finds all of them.
     */
    public static final String PROP_CREATEORG = "createorg";    
    public static final String PROP_NUMBER = "number";
    /**
     * The copy operation key sits among the header keys rather than with the operation keys that
     * follow.
     */
    public static final String OPERATION_COPY = "copy";

    /**
     * The constant name puts ENTRY first, but the value is newentry, so a search by value needs
     * the reversed word order.
     */
    public static final String OPERATION_ENTRYNEW = "newentry";//新增分录操作
    public static final String OPERATION_NEW = "new";//新增操作
    /**
     * The operation-control toolbar has its own keys for inserting after and before,
     * TBI_ENTRYCONTROLNEXT and TBI_ENTRYCONTROLPREV; they are separate literals and share no value
     * with these two operation keys.
     */
    public static final String OPERATION_NEXTENTRY = "nextentry";//向后插入分录
    public static final String OPERATION_PREVENTRY = "preventry";//向前插入分录
    public static final String OPERATION_SAVE = "save";//保存操作
    public static final String OPERATION_SUBMIT = "submit";//提交操作
    public static final String OPERATION_UNAUDIT = "unaudit";//反审核操作
    public static final String OPERATION_UNSUBMIT= "unsubmit";//撤销操作
    
    /**
     * Header-level key; the entry-level counterparts prefix the same word with their entry name:
     * entryauxproperty, copentryauxproperty and qtyentryauxproperty.
     */
    public static final String PROP_AUXPROPERTY = "auxproperty";//辅助属性
    /**  单据体 -- 副产品分录[PROP_COPENTRY] */
    public static final String PROP_COPENTRY = "copentry";
    /**  单据体 -- 副产品分录:失效日期[PROP_COPENTRYINVALIDDATE] */
    public static final String PROP_COPENTRYINVALIDDATE = "copentryinvaliddate";
    /**  单据体 -- 副产品分录:副产品[PROP_COPENTRYMATERIAL] */
    public static final String PROP_COPENTRYMATERIAL = "copentrymaterial";
    /**  单据体 -- 副产品分录:工序[PROP_COPENTRYOPERATION] */
    public static final String PROP_COPENTRYOPERATION = "copentryoperation";
    /**  单据体 -- 副产品分录:产出数量[PROP_COPENTRYQTY] */
    public static final String PROP_COPENTRYQTY = "copentryqty";
    /**  单据体 -- 副产品分录:备注[PROP_COPENTRYREMARK] */
    public static final String PROP_COPENTRYREMARK = "copentryremark";
    /**  单据体 -- 副产品分录:回收方式[PROP_COPENTRYTYPE] */
    public static final String PROP_COPENTRYTYPE = "copentrytype";
    /**  单据体 -- 副产品分录:单位[PROP_COPENTRYUNIT] */
    public static final String PROP_COPENTRYUNIT = "copentryunit";
    /**  单据体 -- 副产品分录:生效日期[PROP_COPENTRYVALIDDATE] */
    public static final String PROP_COPENTRYVALIDDATE = "copentryvaliddate";
    /**  单据体 -- 副产品分录:辅助属性[PROP_COPENTRYAUXPROPERTY] */
    public static final String PROP_COPENTRYAUXPROPERTY = "copentryauxproperty";
    /**  单据体 -- 副产品分录:工艺版本[PROP_COPENTRYVERSION] */
    public static final String PROP_COPENTRYVERSION = "copentryversion";
    /**  单据体 -- 生效日期分录[PROP_DATEENTRY] */
    public static final String PROP_DATEENTRY = "dateentry";
    /**  单据体 -- 生效日期分录:变更日期[PROP_DATEENTRYECDATE] */
    public static final String PROP_DATEENTRYECDATE = "dateentryecdate";
    /**  单据体 -- 生效日期分录:变更单号[PROP_DATEENTRYECONUMBER] */
    public static final String PROP_DATEENTRYECONUMBER = "dateentryeconumber";
    /**  单据体 -- 生效日期分录:变更类型[PROP_DATEENTRYECTYPE] */
    public static final String PROP_DATEENTRYECTYPE = "dateentryectype";
    /**  单据体 -- 生效日期分录:失效日期[PROP_DATEENTRYINVALIDDATE] */
    public static final String PROP_DATEENTRYINVALIDDATE = "dateentryinvaliddate";
    /**  单据体 -- 生效日期分录:生效日期[PROP_DATEENTRYVALIDDATE] */
    public static final String PROP_DATEENTRYVALIDDATE = "dateentryvaliddate";
    /**  单据体 -- ecn版本[PROP_ECNVERSION] */
    public static final String PROP_ECNVERSION = "ecnversion";
    /**  单据体 -- 停用[PROP_ENABLE] */
    public static final String PROP_ENABLE = "enable";
    /**  单据体 -- 单据体[PROP_ENTRY] */
    public static final String PROP_ENTRY = "entry";
    /**  单据体 -- 单据体:辅助属性[PROP_ENTRYAUXPROPERTY] */
    public static final String PROP_ENTRYAUXPROPERTY = "entryauxproperty";
    /**  单据体 -- 单据体:变更单[PROP_ENTRYECN] */
    public static final String PROP_ENTRYECN = "entryecn";
    /**  单据体 -- 单据体:失效日期[PROP_ENTRYECNINVALIDDATE] */
    public static final String PROP_ENTRYECNINVALIDDATE = "entryecninvaliddate";
    /**  单据体 -- 单据体:生效日期[PROP_ENTRYECNVALIDDATE] */
    public static final String PROP_ENTRYECNVALIDDATE = "entryecnvaliddate";
    /**  单据体 -- 单据体:固定损耗[PROP_ENTRYFIXSCRAP] */
    public static final String PROP_ENTRYFIXSCRAP = "entryfixscrap";
    /**  单据体 -- 单据体:失效日期[PROP_ENTRYINVALIDDATE] */
    public static final String PROP_ENTRYINVALIDDATE = "entryinvaliddate";
    /**  单据体 -- 单据体:倒冲[PROP_ENTRYISBACKFLUSH] */
    public static final String PROP_ENTRYISBACKFLUSH = "entryisbackflush";
    /**  单据体 -- 单据体:允许跳位[PROP_ENTRYISJUMPLEVEL] */
    public static final String PROP_ENTRYISJUMPLEVEL = "entryisjumplevel";
    /**  单据体 -- 单据体:关键件[PROP_ENTRYISKEY] */
    public static final String PROP_ENTRYISKEY = "entryiskey";
    /**  单据体 -- 单据体:允许替代计划运算[PROP_ENTRYISREPLACEPLANMM] */
    public static final String PROP_ENTRYISREPLACEPLANMM = "entryisreplaceplanmm";
    /**  单据体 -- 单据体:允许分配现存量[PROP_ENTRYISSTOCKALLOC] */
    public static final String PROP_ENTRYISSTOCKALLOC = "entryisstockalloc";
    /**  单据体 -- 单据体:散料[PROP_ENTRYISBULKMATERIAL] */
    public static final String PROP_ENTRYISBULKMATERIAL = "entryisbulkmaterial";
    /**  单据体 -- 单据体:领料模式[PROP_ENTRYISSUEMODE] */
    public static final String PROP_ENTRYISSUEMODE = "entryissuemode";
    /**  单据体 -- 单据体:提前期[PROP_ENTRYLEADTIME] */
    public static final String PROP_ENTRYLEADTIME = "entryleadtime";
    /**
     * Built like most main-entry field keys, from the entry prefix plus a field word;
     * entryoutlocation is its outsourcing counterpart, just as entryoutwarehouse pairs with
     * entrywarehouse.
     */
    public static final String PROP_ENTRYLOCATION = "entrylocation";//仓位
    /**  单据体 -- 单据体:物料[PROP_ENTRYMATERIAL] */
    public static final String PROP_ENTRYMATERIAL = "entrymaterial";
    /**  单据体 -- 单据体:物料属性[PROP_ENTRYMATERIALATTR] */
    public static final String PROP_ENTRYMATERIALATTR = "entrymaterialattr";
    /**  单据体 -- 单据体:规格型号[PROP_ENTRYMATERIALMODEL] */
    public static final String PROP_ENTRYMATERIALMODEL = "entrymaterialmodel";
    /**  单据体 -- 单据体:规格型号_r[PROP_ENTRYMATERIALMODEL_R] */
    public static final String PROP_ENTRYMATERIALMODEL_R = "entrymaterialmodel_r";
    /**  单据体 -- 单据体:名称[PROP_ENTRYMATERIALNAME] */
    public static final String PROP_ENTRYMATERIALNAME = "entrymaterialname";
    /**  单据体 -- 单据体:名称_r[PROP_ENTRYMATERIALNAME_R] */
    public static final String PROP_ENTRYMATERIALNAME_R = "entrymaterialname_r";
    /**  单据体 -- 单据体:操作编号[PROP_ENTRYOPERATIONNUMBER] */
    public static final String PROP_ENTRYOPERATIONNUMBER = "entryoperationnumber";
    /**  单据体 -- 单据体:工序[PROP_ENTRYPROCESSSEQ] */
    public static final String PROP_ENTRYPROCESSSEQ = "entryprocessseq";
    /**  单据体 -- 单据体:委外组织[PROP_ENTRYOUTORG] */
    public static final String PROP_ENTRYOUTORG = "entryoutorg";
    /**  单据体 -- 单据体:委外仓库[PROP_ENTRYOUTWAREHOUSE] */
    public static final String PROP_ENTRYOUTWAREHOUSE = "entryoutwarehouse";
    /**  单据体 -- 单据体:委外仓位[PROP_ENTRYOUTLOCATION] */
    public static final String PROP_ENTRYOUTLOCATION = "entryoutlocation";
    /**  单据体 -- 单据体:货主[PROP_ENTRYOWNER] */
    public static final String PROP_ENTRYOWNER = "entryowner";
    /**  单据体 -- 单据体:货主类型[PROP_ENTRYOWNERTYPE] */
    public static final String PROP_ENTRYOWNERTYPE = "entryownertype";
    /**  单据体 -- 单据体:用量[PROP_ENTRYQTY] */
    public static final String PROP_ENTRYQTY = "entryqty";
    /**  单据体 -- 单据体:用量-分母[PROP_ENTRYQTYDENOMINATOR] */
    public static final String PROP_ENTRYQTYDENOMINATOR = "entryqtydenominator";
    /**  单据体 -- 单据体:用量-分子[PROP_ENTRYQTYNUMERATOR] */
    public static final String PROP_ENTRYQTYNUMERATOR = "entryqtynumerator";
    /**  单据体 -- 单据体:用量类型[PROP_ENTRYQTYTYPE] */
    public static final String PROP_ENTRYQTYTYPE = "entryqtytype";
    /**  单据体 -- 单据体:备注[PROP_ENTRYREMARK] */
    public static final String PROP_ENTRYREMARK = "entryremark";
    /**  单据体 -- 单据体:替换方案[PROP_ENTRYREPLACEPLAN] */
    public static final String PROP_ENTRYREPLACEPLAN = "entryreplaceplan";
    /**  单据体 -- 单据体:替换方案名称[PROP_ENTRYREPLACEPLANNAME] */
    public static final String PROP_ENTRYREPLACEPLANNAME = "entryreplaceplanname";
    /**  单据体 -- 单据体:替换方案策略[PROP_ENTRYREPLACEPLANSTRATEGY] */
    public static final String PROP_ENTRYREPLACEPLANSTRATEGY = "entryreplaceplanstrategy";
    /**  单据体 -- 单据体:损耗率[PROP_ENTRYSCRAPRATE] */
    public static final String PROP_ENTRYSCRAPRATE = "entryscraprate";
    /**  单据体 -- 单据体:序号[PROP_ENTRYSEQ] */
    public static final String PROP_ENTRYSEQ = "entryseq";
    /**  单据体 -- 单据体:供料模式[PROP_ENTRYSUPPLYMODE] */
    public static final String PROP_ENTRYSUPPLYMODE = "entrysupplymode";
    /**  单据体 -- 单据体:供料组织[PROP_ENTRYSUPPLYORG] */
    public static final String PROP_ENTRYSUPPLYORG = "entrysupplyorg";
    /**  单据体 -- 单据体:时间单位[PROP_ENTRYTIMEUNIT] */
    public static final String PROP_ENTRYTIMEUNIT = "entrytimeunit";
    /**  单据体 -- 单据体:类型[PROP_ENTRYTYPE] */
    public static final String PROP_ENTRYTYPE = "entrytype";
    /**  单据体 -- 单据体:单位[PROP_ENTRYUNIT] */
    public static final String PROP_ENTRYUNIT = "entryunit";
    /**  单据体 -- 单据体:生效日期[PROP_ENTRYVALIDDATE] */
    public static final String PROP_ENTRYVALIDDATE = "entryvaliddate";
    /**  单据体 -- 单据体:工艺版本[PROP_ENTRYVERSION] */
    public static final String PROP_ENTRYVERSION = "entryversion";
    /**  单据体 -- 单据体:仓库[PROP_ENTRYWAREHOUSE] */
    public static final String PROP_ENTRYWAREHOUSE = "entrywarehouse";
    /**  单据体 -- 单据体:变更单单号[PROP_ENTRYECNNO] */
    public static final String PROP_ENTRYECNNO = "entryecnno";
    /**  单据体 -- 单据体:变更单版本[PROP_ENTRYECNVERION] */
    public static final String PROP_ENTRYECNVERION = "entryecnverion";
    /**  单据体 -- 单据体:是否替代件[PROP_ENTRYISREPLACE] */
    public static final String PROP_ENTRYISREPLACE = "entryisreplace";
    /**  分组[PROP_GROUP] */
    public static final String PROP_GROUP = "group";
   
    /**  联产品[PROP_ISCOPRODUCT] */
    public static final String PROP_ISCOPRODUCT = "iscoproduct";
   
    /**  物料[PROP_MATERIAL] */
    public static final String PROP_MATERIAL = "material";
    /**  物料ID[PROP_MATERIALID] */
    public static final String PROP_MATERIALID = "materialid";
    /**  单据体 -- 用量分录[PROP_QTYENTRY] */
    public static final String PROP_QTYENTRY = "qtyentry";
    /**  单据体 -- 用量分录:辅助属性[PROP_QTYENTRYAUXPROPERTY] */
    public static final String PROP_QTYENTRYAUXPROPERTY = "qtyentryauxproperty";
    /**  单据体 -- 用量分录:批量终点[PROP_QTYENTRYBATCHENDQTY] */
    public static final String PROP_QTYENTRYBATCHENDQTY = "qtyentrybatchendqty";
    /**  单据体 -- 用量分录:批量起点[PROP_QTYENTRYBATCHSTARTQTY] */
    public static final String PROP_QTYENTRYBATCHSTARTQTY = "qtyentrybatchstartqty";
    /**  单据体 -- 用量分录:固定损耗[PROP_QTYENTRYFIXSCRAP] */
    public static final String PROP_QTYENTRYFIXSCRAP = "qtyentryfixscrap";
    /**  单据体 -- 用量分录:失效日期[PROP_QTYENTRYINVALIDDATE] */
    public static final String PROP_QTYENTRYINVALIDDATE = "qtyentryinvaliddate";
    /**  单据体 -- 用量分录:是否阶梯用料[PROP_QTYENTRYISSTEPFIX] */
    public static final String PROP_QTYENTRYISSTEPFIX = "qtyentryisstepfix";
    /**  单据体 -- 用量分录:物料[PROP_QTYENTRYMATERIAL] */
    public static final String PROP_QTYENTRYMATERIAL = "qtyentrymaterial";
    /**  单据体 -- 用量分录:用量-分母[PROP_QTYENTRYQTYDENOMINATOR] */
    public static final String PROP_QTYENTRYQTYDENOMINATOR = "qtyentryqtydenominator";
    /**  单据体 -- 用量分录:用量-分子[PROP_QTYENTRYQTYNUMERATOR] */
    public static final String PROP_QTYENTRYQTYNUMERATOR = "qtyentryqtynumerator";
    /**  单据体 -- 用量分录:损耗率[PROP_QTYENTRYSCRAPRATE] */
    public static final String PROP_QTYENTRYSCRAPRATE = "qtyentryscraprate";
    /**  单据体 -- 用量分录:生效日期[PROP_QTYENTRYVALIDDATE] */
    public static final String PROP_QTYENTRYVALIDDATE = "qtyentryvaliddate";
    /**  单据体 -- 单据体:替代编号[PROP_REPLACENO] */
    public static final String PROP_REPLACENO = "replaceno";
    /**  单据体 -- 多资源[PROP_SETUPENTRY] */
    public static final String PROP_SETUPENTRY = "setupentry";
    /**  单据体 -- 多资源:用量[PROP_SETUPENTRYQTY] */
    public static final String PROP_SETUPENTRYQTY = "setupentryqty";
    /**  单据体 -- 多资源:备注[PROP_SETUPENTRYREMARK] */
    public static final String PROP_SETUPENTRYREMARK = "setupentryremark";
    /**  单据体 -- 多资源:安装位置[PROP_SETUPENTRYSETUPLOCATION] */
    public static final String PROP_SETUPENTRYSETUPLOCATION = "setupentrysetuplocation";
    /**  状态[PROP_STATUS] */
    public static final String PROP_STATUS = "status";
    /**  类型[PROP_TYPE] */
    public static final String PROP_TYPE = "type";
    /**  版本[PROP_VERSION] */
    public static final String PROP_VERSION = "version";
    /**  默认产出率%[PROP_YIELDRATE] */
    public static final String PROP_YIELDRATE = "yieldrate";
    /**  标记：分录tab页[TAB_ENTRY] */
    public static final String TAB_ENTRY = "tab_entry";
    /**  标记：主tab页[TAB_MAIN] */
    public static final String TAB_MAIN = "tab_main";
    /**  标记：基本信息[TABPAGE_BASEINFO] */
    public static final String TABPAGE_BASEINFO = "tabpage_baseinfo";
    /**  标记：副产品分录[TABPAGE_COPENTRY] */
    public static final String TABPAGE_COPENTRY = "tabpage_copentry";
    /**  标记：生效日期分录[TABPAGE_DATEENTRY] */
    public static final String TABPAGE_DATEENTRY = "tabpage_dateentry";
    /**  标记：单据体[TABPAGE_ENTRY] */
    public static final String TABPAGE_ENTRY = "tabpage_entry";
    /**  标记：操作控制[TABPAGE_ENTRYCONTROL] */
    public static final String TABPAGE_ENTRYCONTROL = "tabpage_entrycontrol";
    /**  标记：用量分录[TABPAGE_QTYENTRY] */
    public static final String TABPAGE_QTYENTRY = "tabpage_qtyentry";
    /**  标记：多资源[TABPAGE_SETUPENTRY] */
    public static final String TABPAGE_SETUPENTRY = "tabpage_setupentry";
    /**  标记：副产品分录删除按钮[TBI_COPENTRYDELETE] */
    public static final String TBI_COPENTRYDELETE = "acptbi_copentry_delete";
    /**  标记：副产品分录新增按钮[TBI_COPENTRYNEW] */
    public static final String TBI_COPENTRYNEW = "acptbi_copentry_new";
    /**  标记：单据体删除按钮[TBI_ENTRYDELETE] */
    public static final String TBI_ENTRYDELETE = "acptbi_entry_delete";
    /**  标记：单据体新增按钮[TBI_ENTRYNEW] */
    public static final String TBI_ENTRYNEW = "acptbi_entry_new";
    /**  标记：工具条[TB_ENTRYCONTROL] */
    public static final String TB_ENTRYCONTROL = "acptb_entrycontrol";
    /**  标记：操作控制分录向后插入[TBI_ENTRYCONTROLNEXT] */
    public static final String TBI_ENTRYCONTROLNEXT = "acptbi_entrycontrol_next";
    /**  标记：操作控制分录向前插入[TBI_ENTRYCONTROLPREV] */
    public static final String TBI_ENTRYCONTROLPREV = "acptbi_entrycontrol_prev";

    /**
     * Equals PROP_QTYENTRY with key appended ("qtyentry" + "key"), just as PROP_SETUPENTRYKEY
     * equals PROP_SETUPENTRY + "key". Both are written as full literals, so renaming an entry key
     * leaves these two unchanged.
     */
    public static final String PROP_QTYENTRYKEY = "qtyentrykey";
    public static final String PROP_SETUPENTRYKEY = "setupentrykey";
    /**  主数据ID[PROP_MASTERID] */
    public static final String PROP_MASTERID = "masterid";

    /** 控制规则[PROP_CTRLSTRATEGY]*/
    public static final String PROP_CTRLSTRATEGY = "ctrlstrategy";
    /** 替代优先级[PROP_ENTRYISREPPRIOITY]*/
    public static final String PROP_ENTRYISREPPRIOITY = "reppriority";
    /** 替代类型[PROP_ENTRYISREPREPLACETYPE]*/
    public static final String PROP_ENTRYISREPREPLACETYPE = "repacetype";
    /** 运行卡特征规则[PROP_CHARARULENO]*/
    public static final String PROP_CHARARULENO = "chararuleno";
    /** 工位明细[PROP_SUBENTRYENTITY]*/
    public static final String PROP_SUBENTRYENTITY = "subentryentity";
    /** 工作中心[PROP_WORKCENTER]*/
    public static final String PROP_WORKCENTER = "workcenter";
    /** 工位[PROP_WORKSTATION]*/
    public static final String PROP_WORKSTATION = "workstation";
    /** 每工位件数[PROP_WORKENTRYQTY]*/
    public static final String PROP_WORKENTRYQTY = "workentryqty";
    /** 工位列表[PROP_WORKSTATIONENTRY]*/
    public static final String PROP_WORKSTATIONENTRY = "workstationentry";
    
    /** 选项[PROP_OPT]*/
    public static final String PROP_OPT = "opt";
    /** 优选选项[PROP_PREFEROPT]*/
    public static final String PROP_PREFEROPT = "preferopt";
    /** 互斥选项[PROP_MUTUEXCOPT]*/
    public static final String PROP_MUTUEXCOPT = "mutuexcopt";
    /** 数量选项[PROP_QTYOPT]*/
    public static final String PROP_QTYOPT = "qtyopt";
    /** 最大数量选项[PROP_MAXQTYOPT]*/
    public static final String PROP_MAXQTYOPT = "maxqtyopt";
    /** 最小数量选项[PROP_MINQTYOPT]*/
    public static final String PROP_MINQTYOPT = "minqtyopt";
    
    /**  匹配控制分录页签[TABPAGE_MATCHCTLENTRY] */
    public static final String TABPAGE_MATCHCTLENTRY = "tabpage_matchctlentry";
    /** 运行卡特征[TABPAGE_CHARARULE]*/
    public static final String TABPAGE_CHARARULE = "tabpage_chararule";
    /** 工位页签[TABPAGE_WORKSTATION]*/
    public static final String TABPAGE_WORKSTATION = "workstationtab";
    /** 特性物料页签[TABPAGE_FEATUREMATTAB]*/
    public static final String TABPAGE_FEATUREMATTAB = "featuremattab";
    /** 运行卡特征规则[FSP_CHARARULE]*/
    public static final String FSP_CHARARULE = "fsp_chararule";
    /** 多资源规则[FSP_SETUPENTRY]*/
    public static final String FSP_SETUPENTRY = "fsp_setupentry";
    /**
     * Main-entry counterpart of PROP_MATERIALID, formed by prefixing entry. Without the id suffix,
     * the value equals PROP_ENTRYMATERIAL.
     */
    public static final String PROP_ENTRYMATERIALID = "entrymaterialid";

    /** 操作-选项列表[PROP_OPT_OPTCTL]*/
    public static final String PROP_OPT_OPTCTL = "opt_optctl";
    /** 操作-优选选项列表[PROP_PREFEROPT_OPTCTL]*/
    public static final String PROP_PREFEROPT_OPTCTL = "preferopt_optctl";
    /** 操作-数量选项列表[PROP_QTYOPT_OPTCTL]*/
    public static final String PROP_QTYOPT_OPTCTL = "qtyopt_optctl";

    
    /**
     * The word chararule appears in four literals: flex_chararule, tabpage_chararule,
     * fsp_chararule and the field key chararuleno.
     */
    public static final String FLEX_CHARARULE = "flex_chararule";
    /**
     * The constant name starts with FLEX_, but the value carries the fsp_ prefix used by
     * FSP_CHARARULE and FSP_SETUPENTRY.
     */
    public static final String FLEX_WORKSTATION= "fsp_workstation";
    /**
     * The value is just featuretype, without the entry prefix that most PROP_ENTRY* values carry.
     */
    public static final String PROP_ENTRYFEATURETYPE= "featuretype";
    /**
     * Generic key field name; ProConfigSchemeConst repeats the same literal as HEADER_ID and
     * FEATUREINFO_ID.
     */
    public static final String PROP_ID = "id";
}
