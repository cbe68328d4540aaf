/*
 * Plain holder for the log record of one manufacturing BOM: its change status, BOM id and number,
 * the BOM material's id, number and name, its auxiliary property id, and a builder that gathers
 * the execution result text. It has no logic beyond getters and setters, and every field starts as
 * null.
 */
package kd.mmc.pdm.common.bom.batchmftbom;

import kd.bos.dataentity.entity.OrmLocaleValue;

/**
 * The fields are boxed or reference types, so any of them can be null when read; callers must
 * check before unboxing the Long ids.
 */
public class MFTBOMLogEntry {
    /***
     * 变更状态
     */
    private String changestatus;
    /**
     * bomid
     */
    private Long bomid;
    /**
     * bom 编码
     */
    private String bomnum;

    /***
     * 工艺bom物料
     */
    private Long bommaterialid;
    /***
     * 工艺bom物料编码
     */
    private String bommaterialnumber;
    /***
     * 工艺bom物料名称
     */
    private OrmLocaleValue bommatername;
    /***物料辅助属性字段*/
    private Long bomauxpropertyid;

    /***
     * 执行结果
     */
    private StringBuilder exeresult;

    /***
     * setter and getter
     */
    public String getChangestatus() {
        return changestatus;
    }

    public void setChangestatus(String changestatus) {
        this.changestatus = changestatus;
    }

    public Long getBomid() {
        return bomid;
    }

    public void setBomid(Long bomid) {
        this.bomid = bomid;
    }

    public String getBomnum() {
        return bomnum;
    }

    public void setBomnum(String bomnum) {
        this.bomnum = bomnum;
    }

    public Long getBommaterialid() {
        return bommaterialid;
    }

    public void setBommaterialid(Long bommaterialid) {
        this.bommaterialid = bommaterialid;
    }

    public String getBommaterialnumber() {
        return bommaterialnumber;
    }

    public void setBommaterialnumber(String bommaterialnumber) {
        this.bommaterialnumber = bommaterialnumber;
    }

    public OrmLocaleValue getBommatername() {
        return bommatername;
    }

    public void setBommatername(OrmLocaleValue bommatername) {
        this.bommatername = bommatername;
    }

    public Long getBomauxpropertyid() {
        return bomauxpropertyid;
    }

    public void setBomauxpropertyid(Long bomauxpropertyid) {
        this.bomauxpropertyid = bomauxpropertyid;
    }

    /**
     * Returns the stored builder itself, not a copy, so text a caller appends shows up in this
     * entry's result.
     */
    public StringBuilder getExeresult() {
        return exeresult;
    }

    /**
     * Stores the builder by reference. Until a setter call supplies one, getExeresult returns null
     * and there is nothing to append to.
     */
    public void setExeresult(StringBuilder exeresult) {
        this.exeresult = exeresult;
    }
}
