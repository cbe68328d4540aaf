/*
 * Holds entity keys as string constants; the private constructor keeps the class from being
 * instantiated.
 */
package kd.mmc.pdm.common.constants;

/**
 * 单据标识
 */
public class BillEntityConst {

    private BillEntityConst() {
    }
    public static final String BD_MULTIMEASUREUNIT = "bd_multimeasureunit";
    public static final String PDM_PROCONFIGSCHEME = "pdm_proconfigscheme";
    /**
     * Same value as FeaturedefinitionConst.ENTITY.
     */
    public static final String PDM_FEATUREDEFINITION = "pdm_featuredefinition";
    public static final String PDM_FEATUREDEFVAL_F7 = "pdm_featuredefval_f7";
}
