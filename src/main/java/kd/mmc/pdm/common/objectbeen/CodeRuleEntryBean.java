/*
 * Holds one entry of a code rule: its sequence, separator, item type from CodeTypeItemEnum, value
 * and the isNumAccord flag.
 */
package kd.mmc.pdm.common.objectbeen;

import kd.mmc.pdm.common.enums.CodeTypeItemEnum;

public class CodeRuleEntryBean {

    private int seq;

    private String splitsign;

    private CodeTypeItemEnum propType;

    private String propValue;

    private boolean isNumAccord;

    /**
     * All fields are set only here, and seq alone has a setter, so it is the only value that can
     * change after construction.
     */
    public CodeRuleEntryBean(int seq, String splitsign, CodeTypeItemEnum propType, String propValue, boolean isNumAccord) {
        super();
        this.seq = seq;
        this.splitsign = splitsign;
        this.propType = propType;
        this.propValue = propValue;
        this.isNumAccord = isNumAccord;
    }
    public int getSeq() {
        return seq;
    }
    public void setSeq(int seq) {
        this.seq = seq;
    }
    public String getSplitsign() {
        return splitsign;
    }
    public CodeTypeItemEnum getPropType() {
        return propType;
    }
    public String getPropValue() {
        return propValue;
    }
    public boolean isNumAccord() {
        return isNumAccord;
    }

}
