/*
 * Holds the string keys that report query code uses, grouped by the code's own headings into
 * document identifiers and keywords. Every member is a public static final String set from a
 * literal, so javac inlines each value into the classes that read it. After changing a value,
 * those classes must be recompiled, or they keep the old string. The private constructor leaves no
 * way to make an instance, so the class serves only as a namespace.
 */
package kd.mmc.pdm.common.constants;

/**
 * description: 报表查询常量定义
 *
 */
public class RptQueryConst {

    /**
     * Private and empty, so no instance can be built from outside; every member is reached through
     * the class name.
     */
    private RptQueryConst() {

    }

    // 单据标识

    public static final String PDM_PROCESSROUTE = "pdm_route";
    /**
     * Carries the same string as SuperBOMConst.ENTITY, so the two constants must change together
     * to stay equal.
     */
    public static final String PDM_MFTBOM = "pdm_mftbom";
    public static final String MPDM_RESOURCES = "mpdm_resources";
    /**
     * Unlike its neighbours, the value carries no mpdm_ prefix and follows the KEY_ naming of the
     * keywords below.
     */
    public static final String KEY_RESOURCES_ENTRY = "resourcesentryentity";
    public static final String MPDM_EQUIPMENT = "mpdm_equipment";
    public static final String MPDM_EQUIPMENTTYPE = "mpdm_devicetype";
    public static final String MPDM_TOOLSRESOURCE = "mpdm_toolsresource";
    public static final String MPDM_TOOLSRESOURCETYPE = "mpdm_meanstype";
    public static final String MPDM_TOOLEQUIP = "mpdm_toolequip";
    public static final String MPDM_TOOLEQUIPTYPES = "mpdm_toolequiptypes";
    public static final String MPDM_MOULD = "mpdm_mould";
    public static final String MPDM_MOULDTYPE = "mpdm_mouldgroup";
    public static final String MPDM_MANUPERSON = "mpdm_manuperson";
    /**
     * Shares the KEY_ prefix with the keywords but sits among the document identifiers, and its
     * value has no module prefix.
     */
    public static final String KEY_REPORTLISTAP = "reportlistap";

    // 关键字

    public static final String KEY_RESID = "resid";
    public static final String KEY_ITEMCLASSTYPE = "itemclasstype";
    public static final String KEY_ITEMCLASSVALUE = "itemclassvalue";
    public static final String KEY_ITEMCLASSNAME = "itemclassname";
    public static final String KEY_ITEMCLASSGROUP = "itemclassgroup";
    public static final String KEY_ITEMCLASSGROUPID = "itemclassgroupid";
    public static final String KEY_PROCESS = "process";
    public static final String KEY_VERSION = "version";
    public static final String KEY_PROCESSSEQ = "processseq";
    public static final String KEY_OPERATIONNO = "operationno";
    public static final String KEY_OPERATION = "operation";
    public static final String KEY_FILTERCOLUMNTYPE = "filtercolumntype";
    public static final String KEY_CUSTOMFILTERNUM = "customfilternum";
    public static final String KEY_CUSTOMFILTERNAME = "customfiltername";
    public static final String KEY_CUSTOMFILTERGROUP = "customfiltergroup";
    public static final String KEY_CUSTOMFILTERPROCESS = "customfilterprocess";

    public static final String KEY_ORG = "org";
    public static final String KEY_MATERIAL = "material";
    public static final String KEY_EXPANDCONFIG = "expandconfig";
    public static final String KEY_BOM = "bom";
    public static final String KEY_BOMVER = "bomversion";
    public static final String KEY_CONFIGCODE = "configcode";
    public static final String KEY_CONFIGPROPERTIES = "configproperties";
    public static final String KEY_REPLACENO = "replaceno";
    public static final String KEY_BOMTYPE = "bomtype";

    /**
     * Each constant from here to KEY_BOMTYPE1 is its unsuffixed counterpart above with a trailing
     * 1, for example bomversion becomes bomversion1; KEY_CONFIGPROPERTIES has no such counterpart.
     */
    public static final String KEY_ORG1 = "org1";
    public static final String KEY_MATERIAL1 = "material1";
    public static final String KEY_EXPANDCONFIG1 = "expandconfig1";
    public static final String KEY_BOM1 = "bom1";
    public static final String KEY_BOMVER1 = "bomversion1";
    public static final String KEY_CONFIGCODE1 = "configcode1";
    public static final String KEY_REPLACENO1 = "replaceno1";
    public static final String KEY_BOMTYPE1 = "bomtype1";

    /**
     * These flag and date keys have no 1-suffixed twin.
     */
    public static final String KEY_ISSTANDARDQTY = "isstandardqty";
    public static final String KEY_ISVALIDDATE = "isvaliddate";
    public static final String KEY_ISINVALIDDATE = "isinvaliddate";
    public static final String KEY_ISDISPLAYDIFFER = "isdisplaydiffer";
    public static final String KEY_SEARCHDATE = "searchdate";
    public static final String KEY_SHOWTYPE = "showtype";

    /**
     * The value is entrymaterialinfo, not entrynumber as the name reads, so code reading the field
     * through this constant uses the entrymaterialinfo key.
     */
    public static final String KEY_ENTRYNUMBER = "entrymaterialinfo";
    public static final String KEY_ENTRYMATERIALATTR = "entrymaterialattr";
    public static final String KEY_ENTRYUNIT = "entryunit";
    public static final String KEY_ENTRYQTYTYPE = "entryqtytype";
    /**
     * The value ends in s (entryversions), unlike SuperBOMConst.PROP_ENTRYVERSION, which holds
     * entryversion, so the two are not interchangeable.
     */
    public static final String KEY_ENTRYVERSION = "entryversions";
    public static final String KEY_COMMONUSED = "commonused";
    /**
     * Named without the ENTRY part but valued entryvaliddate, the same string as
     * SuperBOMConst.PROP_ENTRYVALIDDATE; KEY_INVALIDDATE likewise equals PROP_ENTRYINVALIDDATE.
     */
    public static final String KEY_VALIDDATE = "entryvaliddate";
    public static final String KEY_INVALIDDATE = "entryinvaliddate";
    public static final String KEY_ENTRYQTYNUMERATOR = "entryqtynumerator";
    public static final String KEY_ENTRYQTYDENOMINATOR = "entryqtydenominator";

    /**
     * Trailing-1 twins of commonused and the two quantity ratio keys, following the pattern of the
     * block that starts at KEY_ORG1.
     */
    public static final String KEY_COMMONUSED1 = "commonused1";
    public static final String KEY_ENTRYQTYNUMERATOR1 = "entryqtynumerator1";
    public static final String KEY_ENTRYQTYDENOMINATOR1 = "entryqtydenominator1";

    /**
     * Date twins kept apart from the other 1-suffixed entry keys, valued entryvaliddate1 and
     * entryinvaliddate1.
     */
    public static final String KEY_VALIDDATE1 = "entryvaliddate1";
    public static final String KEY_INVALIDDATE1 = "entryinvaliddate1";

    public static final String KEY_QTYDIFFER = "qtydiffer";
}
