/*
 * Holds the field keys of a code-rule form: header number, name and separator, and the entry
 * entity with column keys such as code attribute, format, set value, length, step, fill mode and
 * fill symbol.
 */
package kd.mmc.pdm.common.constants;

public class CodeRuleConst {
    public static final String NUMBER           = "number";
    public static final String NAME             = "name";    
    public static final String SEPARATOR        = "separator";
    public static final String ENTRY_ENTITY     = "entryentity";
    public static final String CODE_ATTR        = "codeattr";
    public static final String ENTRY_SEPARATOR  = "entryseparator";
    /**
     * The constant name differs from its value "usemode"; search by value when tracing the field.
     */
    public static final String USER_MODE        = "usemode";
    public static final String FORMAT           = "format";
    public static final String FORMAT_VALUE     = "formatvalue";
    public static final String SET_VALUE        = "setvalue";
    public static final String ENTRY_LENGTH     = "entrylength";
    public static final String STEP_LENGTH      = "steplength";
    public static final String FILL_MODE        = "fillmode";
    public static final String FILL_SYSMBOL     = "fillsysmbol";
    public static final String SPARA_MODE       = "sparamode";
    public static final String RUNNUMBER_JUDGE  = "runnumberjudge";

    private CodeRuleConst() {
    }
}
