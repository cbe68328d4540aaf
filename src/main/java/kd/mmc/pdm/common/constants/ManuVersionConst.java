/*
 * Holds string keys for the pdm_manuversion entity and its fields as compile-time constants. The
 * private constructor blocks instantiation from other classes, and begin/end key pairs exist for
 * both dates and quantities.
 */
package kd.mmc.pdm.common.constants;

public class ManuVersionConst {

	private ManuVersionConst() {};
	
	public static final String MANUENTITY = "pdm_manuversion";
	
	public static final String UNIT = "unit";
	
    public static final String BEGINDATE = "begindate";
    public static final String ENDDATE = "enddate";
    public static final String MATERIAL = "material";
    public static final String BEGINQTY = "beginqty";
    public static final String ENDQTY = "endqty";
    public static final String ORG = "org";
    public static final String BOM = "bom";
    public static final String PROCESSROUTE = "processroute";
    public static final String PRODUCTLINE = "productline";
    public static final String ENABLE = "enable";
    
}
