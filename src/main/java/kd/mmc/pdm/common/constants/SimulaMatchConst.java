/*
 * Holds the entity identifier pdm_simulamatch and the string keys of its properties as inlined
 * constants, in a class that the private constructor keeps from being instantiated.
 */
package kd.mmc.pdm.common.constants;

public class SimulaMatchConst {

    private SimulaMatchConst() {

    }

    public static final String ENTITY                   = "pdm_simulamatch";

    public static final String PROP_ORG                 = "org";
    public static final String PROP_MATERIEL            = "materiel";
    public static final String PROP_BIZENTITY           = "bizentity";
    public static final String PROP_SALEORDER           = "saleorder";
    /**
     * The constant name reads SALERODER while the value is saleorderentry, so callers must use the
     * name exactly as spelled.
     */
    public static final String PROP_SALERODERENTRY      = "saleorderentry";
    public static final String PROP_BTNMATCH            = "btnmatch";
    public static final String PROP_DATETIME            = "datetime";
    public static final String PROP_SIMULA              = "simula";
}
