/*
 * Gathers operation and button codes as inlined string constants in a class that cannot be
 * instantiated; copy, newentry and new repeat values also held in SuperBOMConst.
 */
package kd.mmc.pdm.common.constants;

/**
 * description: 超级bom操作常量
 *
 */
public class SuperBOMOprConst {

    private SuperBOMOprConst() {

    }
    // 按钮或操作标识
    public static final String OPERATION_COPY           = "copy";
    public static final String OPERATION_ENTRYNEW       = "newentry";
    public static final String OPERATION_NEW            = "new";
    public static final String OPERATION_NEXTENTRY      = "nextentry";
    public static final String OPERATION_PREVENTRY      = "preventry";
    public static final String OPERATION_SAVE           = "save";
    public static final String OPERATION_SUBMIT         = "submit";
    /**
     * Each undo code is its forward code with un in front, so submit becomes unsubmit.
     */
    public static final String OPERATION_UNAUDIT        = "unaudit";
    public static final String OPERATION_UNSUBMIT       = "unsubmit";

}
