/*
 * Mutable holder for one code rule: its ordered entries, the serial-number settings (lenth, step,
 * current serialNum), a validity flag and an accumulated message. It has no logic of its own;
 * callers fill it through setters and read it back through getters.
 */
package kd.mmc.pdm.common.objectbeen;

import java.util.ArrayList;
import java.util.List;

public class CodeRuleBean {

    /**
     * Starts true, so a bean counts as valid until a caller calls setRight(false).
     */
    private boolean isRight = true;

    private Object ruleId;

    private int seq;

    /**
     * Starts as an empty list; getEntry returns this list itself, so callers can add entries to it
     * directly, and setEntry replaces it outright.
     */
    private List<CodeRuleEntryBean> entry = new ArrayList<>();

    private String propCol;

    private boolean isHaveSerial;

    private boolean isMatNumOnly;

    private Object materialId;

    private String settingValue;

    private int lenth;

    private int step;

    private String serialNum;

    /**
     * Starts empty; setMsg swaps in the caller's builder, after which appendMsg writes into that
     * shared builder and getMsg reads from it.
     */
    private StringBuilder msg = new StringBuilder();

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }
    public void setMsg(StringBuilder msg){
        this.msg=msg;
    }
    public String getMsg(){
        return msg.toString();
    }
    /**
     * Appends with no separator, so callers must add their own between messages.
     */
    public  void appendMsg(String msg){
        this.msg.append(msg);
    }
    public boolean isRight() {
        return isRight;
    }
    public void setRight(boolean right) {
        isRight = right;
    }
    public Object getMaterialId() {
        return materialId;
    }
    public void setMaterialId(Object materialId) {
        this.materialId = materialId;
    }
    public Object getRuleId() {
        return ruleId;
    }
    public void setRuleId(Object ruleId) {
        this.ruleId = ruleId;
    }
    public List<CodeRuleEntryBean> getEntry() {
        return entry;
    }
    public void setEntry(List<CodeRuleEntryBean> entry) {
        this.entry = entry;
    }
    public String getPropCol() {
        return propCol;
    }
    public void setPropCol(String propCol) {
        this.propCol = propCol;
    }
    public boolean isHaveSerial() {
        return isHaveSerial;
    }
    public void setHaveSerial(boolean isHaveSerial) {
        this.isHaveSerial = isHaveSerial;
    }
    public boolean isMatNumOnly() {
        return isMatNumOnly;
    }
    public void setMatNumOnly(boolean isMatNumOnly) {
        this.isMatNumOnly = isMatNumOnly;
    }
    public String getSettingValue() {
        return settingValue;
    }
    public void setSettingValue(String settingValue) {
        this.settingValue = settingValue;
    }
    public int getLenth() {
        return lenth;
    }
    public void setLenth(int lenth) {
        this.lenth = lenth;
    }
    public int getStep() {
        return step;
    }
    public void setStep(int step) {
        this.step = step;
    }
    public String getSerialNum() {
        return serialNum;
    }
    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }
    /**
     * A String that stays null until setAccordpropid is called.
     */
    private String accordpropid;

    public String getAccordpropid() {
        return accordpropid;
    }

    public void setAccordpropid(String accordpropid) {
        this.accordpropid = accordpropid;
    }
}
