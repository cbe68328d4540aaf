/*
 * Collects operation keys as string constants, each the lowercase name of an operation such as
 * save, submit, audit or disable; the class cannot be instantiated.
 */
package kd.mmc.pdm.common.constants;

/**
 * 单据操作标识
 */
public class BillOprConst {

    /**
     * Private so the class serves only as a holder of static constants.
     */
    private BillOprConst() {
    }

    public static final String OPR_AUDIT = "audit";
    public static final String OPR_UNAUDIT = "unaudit";
    public static final String OPR_SUBMIT = "submit";
    public static final String OPR_UNSUBMIT = "unsubmit";
    public static final String OPR_DELETE = "delete";
    public static final String OPR_SAVE = "save";
    public static final String OPR_SYNC = "sync";
    public static final String OPR_UPDATE = "update";
    public static final String OPR_INSERT = "insert";
    public static final String OPR_REFRESH = "refresh";
    public static final String OPR_NEW = "new";
    public static final String OPR_ENABLE = "enable";
    public static final String OPR_DISABLE = "disable";

}
