/*
 * Collects the string keys for pdm_mftbom: the entity identifier, operation codes, and the field
 * keys of its header and of entry groups such as entry, copentry, dateentry, entryecn, qtyentry
 * and setupentry. Field keys in one group carry that group's name as a prefix, so entrymaterial,
 * copentrymaterial and qtyentrymaterial name a material field in three different groups. All
 * members are literal-initialised static final Strings that javac inlines into their users, so a
 * changed value takes effect only in recompiled callers. No instance can be made, so the class
 * serves purely as a namespace.
 */
package kd.mmc.pdm.common.constants;

/**
 * description: 超级BOM属性定义
 *
 */
public class SuperBOMConst {

    /**
     * Empty private constructor; since there is no other constructor, the class cannot be
     * instantiated.
     */
    private SuperBOMConst() {

    }

    // 单据标识
    public static final String ENTITY                   = "pdm_mftbom";

    // Field标识
    public static final String ID                       = "id";
    /**
     * Value acp_entry shares the acp start with the control keys in SuperBOMViewConst, such as
     * acpp_ and acptbi_.
     */
    public static final String ACP_ENTRY                = "acp_entry";
    /**
     * These four values begin with an underscore and read as suffixes: appending _optctl to
     * minqtyopt yields minqtyopt_optctl, the value of PROP_MINQTYOPT_OPTCTL further down.
     */
    public static final String PROP_QTYENTRYQTY         = "_qty";
    public static final String PROP_SETUPENTRYSET        = "_set";
    public static final String PROP_OPTCTL              = "_optctl";
    public static final String PROP_RULCTL              = "_rulctl";

    // 操作常量
    public static final String OPERATION_AUDIT          = "audit";
    /**
     * PROP_CREATEORG and PROP_NUMBER sit under the operation heading but carry the PROP_ naming of
     * the field keys.
     */
    public static final String PROP_CREATEORG           = "createorg";
    public static final String PROP_NUMBER              = "number";
    /**
     * OPERATION_COPY, OPERATION_ENTRYNEW and OPERATION_NEW hold the same strings as the like-named
     * constants in SuperBOMOprConst, so both sets must change together to stay equal.
     */
    public static final String OPERATION_COPY           = "copy";
    public static final String OPERATION_ENTRYNEW       = "newentry";
    public static final String OPERATION_NEW            = "new";

    // 单据字段名
    public static final String PROP_AUXPROPERTY         = "auxproperty";
    /**
     * Keys of the copentry group, each copentry followed by a field part; for example, copentry
     * plus qty gives copentryqty.
     */
    public static final String PROP_COPENTRY            = "copentry";
    public static final String PROP_COPENTRYINVALIDDATE = "copentryinvaliddate";
    public static final String PROP_COPENTRYMATERIAL    = "copentrymaterial";
    public static final String PROP_COPENTRYOPERATION   = "copentryoperation";
    public static final String PROP_COPENTRYQTY         = "copentryqty";
    public static final String PROP_COPENTRYREMARK      = "copentryremark";
    public static final String PROP_COPENTRYTYPE        = "copentrytype";
    public static final String PROP_COPENTRYUNIT        = "copentryunit";
    public static final String PROP_COPENTRYVALIDDATE   = "copentryvaliddate";
    public static final String PROP_COPENTRYAUXPROPERTY = "copentryauxproperty";
    public static final String PROP_COPENTRYVERSION     = "copentryversion";
    /**
     * Keys of the dateentry group, including the ec date, number and type fields besides valid and
     * invalid dates.
     */
    public static final String PROP_DATEENTRY           = "dateentry";
    public static final String PROP_DATEENTRYECDATE     = "dateentryecdate";
    public static final String PROP_DATEENTRYECONUMBER  = "dateentryeconumber";
    public static final String PROP_DATEENTRYECTYPE     = "dateentryectype";
    public static final String PROP_DATEENTRYINVALIDDATE= "dateentryinvaliddate";
    public static final String PROP_DATEENTRYVALIDDATE  = "dateentryvaliddate";
    public static final String PROP_ECNVERSION          = "ecnversion";
    public static final String PROP_ENABLE              = "enable";
    public static final String PROP_ENTRY               = "entry";
    public static final String PROP_ENTRYAUXPROPERTY    = "entryauxproperty";
    /**
     * Keys of the entryecn group; PROP_ENTRYECNNO and PROP_ENTRYECNVERION further down share the
     * same entryecn start.
     */
    public static final String PROP_ENTRYECN            = "entryecn";
    public static final String PROP_ENTRYECNINVALIDDATE = "entryecninvaliddate";
    public static final String PROP_ENTRYECNVALIDDATE   = "entryecnvaliddate";
    public static final String PROP_ENTRYFIXSCRAP       = "entryfixscrap";
    public static final String PROP_ENTRYINVALIDDATE    = "entryinvaliddate";
    public static final String PROP_ENTRYISREPLACEPLANMM= "entryisreplaceplanmm";
    public static final String PROP_ENTRYMATERIAL       = "entrymaterial";
    public static final String PROP_ENTRYMATERIALID     = "entrymaterialid";
    public static final String PROP_ENTRYMATERIALATTR   = "entrymaterialattr";
    public static final String PROP_ENTRYMATERIALMODEL  = "entrymaterialmodel";
    /**
     * The _r keys are separate strings, so entrymaterialmodel and entrymaterialmodel_r are two
     * distinct keys.
     */
    public static final String PROP_ENTRYMATERIALMODEL_R  = "entrymaterialmodel_r";
    public static final String PROP_ENTRYMATERIALNAME   = "entrymaterialname";
    public static final String PROP_ENTRYMATERIALNAME_R = "entrymaterialname_r";
    public static final String PROP_ENTRYQTY            = "entryqty";
    public static final String PROP_ENTRYQTYDENOMINATOR = "entryqtydenominator";
    public static final String PROP_ENTRYQTYNUMERATOR   = "entryqtynumerator";
    public static final String PROP_ENTRYQTYTYPE        = "entryqtytype";
    public static final String PROP_ENTRYREMARK         = "entryremark";
    public static final String PROP_ENTRYSCRAPRATE      = "entryscraprate";
    public static final String PROP_ENTRYSEQ            = "entryseq";
    public static final String PROP_SEQ                 = "seq";
    public static final String PROP_ENTRYSUPPLYMODE     = "entrysupplymode";
    public static final String PROP_ENTRYSUPPLYORG      = "entrysupplyorg";
    public static final String PROP_ENTRYTIMEUNIT       = "entrytimeunit";
    public static final String PROP_ENTRYTYPE           = "entrytype";
    public static final String PROP_ENTRYUNIT           = "entryunit";
    public static final String PROP_ENTRYVALIDDATE      = "entryvaliddate";
    public static final String PROP_ENTRYVERSION        = "entryversion";
    public static final String PROP_ENTRYECNNO          = "entryecnno";
    /**
     * The value is entryecnverion, spelled as in its name; any string compared with it must match
     * that spelling exactly.
     */
    public static final String PROP_ENTRYECNVERION      = "entryecnverion";
    public static final String PROP_ENTRYISREPLACE      = "entryisreplace";
    public static final String PROP_GROUP               = "group";
    public static final String PROP_ISCOPRODUCT         = "iscoproduct";
    public static final String PROP_MATERIAL            = "material";
    public static final String PROP_MATERIAL_ID         = "materialid";
    public static final String PROP_OPTIONCONTROL       = "optioncontrol";
    /**
     * Keys of the qtyentry group, covering batch start and end quantities, step-fix flag, scrap,
     * ratio and dates.
     */
    public static final String PROP_QTYENTRY            = "qtyentry";
    public static final String PROP_QTYENTRYAUXPROPERTY = "qtyentryauxproperty";
    public static final String PROP_QTYENTRYBATCHENDQTY = "qtyentrybatchendqty";
    public static final String PROP_QTYENTRYBATCHSTARTQTY = "qtyentrybatchstartqty";
    public static final String PROP_QTYENTRYFIXSCRAP    = "qtyentryfixscrap";
    public static final String PROP_QTYENTRYINVALIDDATE = "qtyentryinvaliddate";
    public static final String PROP_QTYENTRYISSTEPFIX   = "qtyentryisstepfix";
    public static final String PROP_QTYENTRYMATERIAL    = "qtyentrymaterial";
    public static final String PROP_QTYENTRYQTYDENOMINATOR = "qtyentryqtydenominator";
    public static final String PROP_QTYENTRYQTYNUMERATOR= "qtyentryqtynumerator";
    public static final String PROP_QTYENTRYSCRAPRATE   = "qtyentryscraprate";
    public static final String PROP_QTYENTRYVALIDDATE   = "qtyentryvaliddate";
    public static final String PROP_REPLACENO           = "replaceno";
    /**
     * Keys of the setupentry group: quantity, remark and setup location.
     */
    public static final String PROP_SETUPENTRY          = "setupentry";
    public static final String PROP_SETUPENTRYQTY       = "setupentryqty";
    public static final String PROP_SETUPENTRYREMARK    = "setupentryremark";
    public static final String PROP_SETUPENTRYSETUPLOCATION = "setupentrysetuplocation";
    public static final String PROP_STATUS              = "status";
    public static final String PROP_TYPE                = "type";
    public static final String PROP_VERSION             = "version";
    public static final String PROP_YIELDRATE           = "yieldrate";

    /**
     * These differ from PROP_QTYENTRY and PROP_SETUPENTRY only by a trailing key.
     */
    public static final String PROP_QTYENTRYKEY         = "qtyentrykey";
    public static final String PROP_SETUPENTRYKEY       = "setupentrykey";

    /**
     * Holds entrynumber, a different string from RptQueryConst.KEY_ENTRYNUMBER, which holds
     * entrymaterialinfo.
     */
    public static final String PROP_ENTRYNUMBER         = "entrynumber";
    /**
     * Ends in _ctrl, not the _optctl suffix that the keys below use.
     */
    public static final String PROP_ENTRYPROCESSSEQCTRL = "entryprocessseq_ctrl";
    /**
     * Each value from here to PROP_MUTUEXCOPT_OPTCTL is a base key plus the PROP_OPTCTL suffix.
     * Here entryseq, entrymaterial and entryunit match PROP_ENTRYSEQ, PROP_ENTRYMATERIAL and
     * PROP_ENTRYUNIT, and the six option keys match PROP_MINQTYOPT through PROP_MUTUEXCOPT below.
     */
    public static final String PROP_ENTRYSEQ_OPTCTL     = "entryseq_optctl";
    public static final String PROP_ENTRYMATERIAL_OPTCTL= "entrymaterial_optctl";
    public static final String PROP_ENTRYUNIT_OPTCTL    = "entryunit_optctl";
    public static final String PROP_MINQTYOPT_OPTCTL    = "minqtyopt_optctl";
    public static final String PROP_MAXQTYOPT_OPTCTL    = "maxqtyopt_optctl";
    public static final String PROP_QTYOPT_OPTCTL       = "qtyopt_optctl";
    public static final String PROP_OPT_OPTCTL          = "opt_optctl";
    public static final String PROP_PREFEROPT_OPTCTL    = "preferopt_optctl";
    public static final String PROP_MUTUEXCOPT_OPTCTL   = "mutuexcopt_optctl";
    /**
     * Unsuffixed option keys, each with an _optctl twin above.
     */
    public static final String PROP_MINQTYOPT           = "minqtyopt";
    public static final String PROP_MAXQTYOPT           = "maxqtyopt";
    public static final String PROP_QTYOPT              = "qtyopt";
    public static final String PROP_OPT                 = "opt";
    public static final String PROP_PREFEROPT           = "preferopt";
    public static final String PROP_MUTUEXCOPT          = "mutuexcopt";
    public static final String PROP_MEASUREMENTUNIT     = "measurementunit";


}
