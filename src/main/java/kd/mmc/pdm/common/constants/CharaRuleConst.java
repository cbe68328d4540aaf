/*
 * Names the field keys of the characteristic-rule entity so form and operation code can refer to
 * its header fields by constant. Besides status, audit, enable and disable bookkeeping, it holds
 * formula, formula alias, characteristic definition and entry value fields, plus the key of the
 * formula test button. The class cannot be instantiated.
 */
package kd.mmc.pdm.common.constants;

public class CharaRuleConst {
    public static final String ENTITY                         = "pdm_chararule";
    public static final String HEADER_ID                      = "id";
    public static final String HEADER_NUMBER                  = "number";
    public static final String HEADER_NAME                    = "name";
    public static final String HEADER_STATUS                  = "status";
    public static final String HEADER_CREATOR                 = "creator";
    public static final String HEADER_MODIFIER                = "modifier";
    public static final String HEADER_ENABLE                  = "enable";
    public static final String HEADER_CREATETIME              = "createtime";
    public static final String HEADER_MODIFYTIME              = "modifytime";
    public static final String HEADER_MASTERID                = "masterid";
    public static final String HEADER_GROUP                   = "group";
    public static final String HEADER_CLASSIFY                = "classify";
    public static final String HEADER_TYPE                    = "type";
    public static final String HEADER_FORMULAALIAS            = "formulaalias";
    public static final String HEADER_FORMULA                 = "formula";
    public static final String HEADER_CHARACTDEFINIT          = "charactdefinit";
    /**
     * Id counterpart of HEADER_CHARACTDEFINIT; entry value has the same pairing.
     */
    public static final String HEADER_CHARACTDEFINITID        = "charactdefinitid";
    public static final String HEADER_ENTRYVAL                = "entryval";
    public static final String HEADER_ENTRYVALID              = "entryvalid";
    public static final String HEADER_RESULT                  = "result";
    public static final String HEADER_AUDITOR                 = "auditor";
    /**
     * Enable and disable bookkeeping here uses user and date names (disableuser, enabledate),
     * unlike FeaturedefinitionConst, which uses enabletor and disabletime.
     */
    public static final String HEADER_DISABLEUSER             = "disableuser";
    public static final String HEADER_ENABLEDATE              = "enabledate";
    public static final String HEADER_DISABLEDATE             = "disabledate";
    public static final String HEADER_ENABLEUSER              = "enableuser";
    public static final String HEADER_AUDITTIME               = "audittime";
    
    /**
     * A control key rather than a field key, unlike the HEADER_ constants.
     */
    public static final String BTN_FORMULA_TEST               ="formula_test";

    private CharaRuleConst() {
    }
}
