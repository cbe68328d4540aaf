/*
 * Names the controls of the BOM screen as inlined string constants, grouped under toolbar, entry
 * panel, tab, toolbar item and flex keys. The values carry a prefix per group: acpp_, tab_,
 * tabpage_, acptb_, acptbi_ and flex_. The private constructor leaves the class a namespace only.
 */
package kd.mmc.pdm.common.constants;

/**
 * description: 超级BOM界面控件常量
 *
 */
public class SuperBOMViewConst {

    private SuperBOMViewConst() {

    }
    // 控件标识
    public static final String BAR_TREEMAINTAIN         = "bar_treemaintain";
    /**
     * Each acpp_ value is acpp_ followed by a group name, for example acpp_qtyentry for qtyentry.
     */
    public static final String ACPP_DATEENTRY           = "acpp_dateentry";
    public static final String ACPP_ENTRYCONTROL        = "acpp_entrycontrol";
    public static final String ACPP_QTYENTRY            = "acpp_qtyentry";
    public static final String ACPP_SETUPENTRY          = "acpp_setupentry";
    public static final String TAB_ENTRY                = "tab_entry";
    public static final String TAB_MAIN                 = "tab_main";
    public static final String TABPAGE_BASEINFO         = "tabpage_baseinfo";
    public static final String TABPAGE_COPENTRY         = "tabpage_copentry";
    public static final String TABPAGE_DATEENTRY        = "tabpage_dateentry";
    public static final String TABPAGE_ENTRY            = "tabpage_entry";
    public static final String TABPAGE_QTYENTRY         = "tabpage_qtyentry";
    public static final String TABPAGE_SETUPENTRY       = "tabpage_setupentry";
    public static final String TABPAGE_MATCHCTLENTRY    = "tabpage_matchctlentry";
    public static final String TABPAGE_CHARARULE        = "tabpage_chararule";
    /**
     * Toolbar item values are acptbi_, then the group, then the action, so TBI_COPENTRYNEW is
     * acptbi_copentry_new.
     */
    public static final String TBI_COPENTRYDELETE       = "acptbi_copentry_delete";
    public static final String TBI_COPENTRYNEW          = "acptbi_copentry_new";
    public static final String TBI_ENTRYDELETE          = "acptbi_entry_delete";
    public static final String TBI_ENTRYNEW             = "acptbi_entry_new";
    public static final String TB_ENTRYCONTROL          = "acptb_entrycontrol";
    public static final String TBI_ENTRYCONTROLPREV     = "acptbi_entrycontrol_prev";
    public static final String TBI_ENTRYCONTROLNEXT     = "acptbi_entrycontrol_next";
    /**
     * These values spell mathctlentry, while TABPAGE_MATCHCTLENTRY and FLEX_MATCHCTLENTRY spell
     * matchctlentry, so one cannot be built from the other by joining strings.
     */
    public static final String TBI_MATHCTLENTRY_PREV    = "acptbi_mathctlentry_prev";
    public static final String TBI_MATHCTLENTRY_NEXT    = "acptbi_mathctlentry_next";
    public static final String TBI_CHARARULE_PREV       = "acptbi_chararule_prev";
    /**
     * Name and value both read chararuley, unlike TBI_CHARARULE_PREV, so the exact string must be
     * used.
     */
    public static final String TBI_CHARARULEY_NEXT      = "acptbi_chararuley_next";
    public static final String TBI_CHARARULE_NEW        = "acptbi_chararule_new";
    public static final String TBI_CHARARULE_DELETE     = "acptbi_chararule_delete";


    /**
     * Flex keys are flex_ plus a group name, sharing their endings with the tabpage_ keys for
     * dateentry, qtyentry, setupentry, matchctlentry and chararule.
     */
    public static final String FLEX_DATEENTRY           = "flex_dateentry";
    public static final String FLEX_QTYENTRY            = "flex_qtyentry";
    public static final String FLEX_SETUPENTRY          = "flex_setupentry";
    public static final String FLEX_MATCHCTLENTRY       = "flex_matchctlentry";
    public static final String FLEX_CHARARULE           = "flex_chararule";

}
