/*
 * Holds one BOM row. Its material, auxiliary property and version make up the grouping key. Its
 * row range and ECN range decide whether it applies on a date, and an ECN start time plus ECN
 * number rank rows that share a key. BOMExplosion calls invalid first and then getKey and
 * topOne_Orderby on each row that passes.
 */
package kd.mmc.pdm.common.bom.bean;

import java.util.Date;

public class BOMEntryBean {
    public final BOMBean parent;
    public final Long entryid;

    private Long materialid;

    /**
     * Attaching to the parent happens here, so a parent must be given; a null parent throws
     * NullPointerException on the add.
     */
    public BOMEntryBean(BOMBean parent, Long entryid) {
        super();
        this.parent = parent;
        this.entryid = entryid;
        this.parent.entrys.add(this);
    }

    /**
     * Starts at 0, and toBOMBean never changes it, so rows built there all share 0 in this part of
     * the key.
     */
    private Long materialaux = 0L;// 物料辅助属性

    private Long bomvison;// 版本

    private Date validdate;// 行有效期-从
    private Date invaliddate;// 行有效期-到

    private Long ecnid;// 行ECN
    private String ecn_vison; // ECN版本，用于生效排序
    private Date ecn_validdate; // ECN有效期-从，没有填默认行有效期
    private Date ecn_invaliddate;// ECN有效期-到，没有填默认行有效期

    private Long seq;// 序号

    /**
     * Material 1001, aux 0 and version 0 give "1001-0-0". A null part is printed as "null", so two
     * rows both missing the same part still share a key.
     */
    public String getKey() {
        return materialid + "-" + materialaux + "-" + bomvison;
    }

    /**
     * 取得多版本排序值
     * 
     * @return
     */
    public String topOne_Orderby() {
        // 按ECN生效日期和ECN版本排序
        return ecn_validdate.getTime() + "-" + ecn_vison;
    }

    /**
     * 判断在爆炸日是否不在有效期内
     * 
     * @param explosionDate
     * @return
     */
    public boolean invalid(Date explosionDate) {
        // Bounds are inclusive, and the row must lie inside both ranges. With a row range of 10 to
        // 50 and an ECN range of 20 to 60, only dates 20 to 50 are valid. A null explosion date or
        // a null bound throws NullPointerException.
        return explosionDate.before(validdate) //
                || explosionDate.after(invaliddate) //
                || explosionDate.before(ecn_validdate) //
                || explosionDate.after(ecn_invaliddate);
    }

    public void setMaterialid(Long materialid) {
        this.materialid = materialid;
    }

    public void setMaterialaux(Long materialaux) {
        this.materialaux = materialaux;
    }

    public void setBomvison(Long bomvison) {
        this.bomvison = bomvison;
    }

    public Date getValiddate() {
        return validdate;
    }

    public void setValiddate(Date validdate) {
        this.validdate = validdate;
    }

    public Date getInvaliddate() {
        return invaliddate;
    }

    public void setInvaliddate(Date invaliddate) {
        this.invaliddate = invaliddate;
    }

    public Long getEcnid() {
        return ecnid;
    }

    public void setEcnid(Long ecnid) {
        this.ecnid = ecnid;
    }

    public void setEcn_vison(String ecn_vison) {
        this.ecn_vison = ecn_vison;
    }

    public void setEcn_validdate(Date ecn_validdate) {
        this.ecn_validdate = ecn_validdate;
    }

    public void setEcn_invaliddate(Date ecn_invaliddate) {
        this.ecn_invaliddate = ecn_invaliddate;
    }

    public Long getSeq() {
        return seq;
    }

    public void setSeq(Long seq) {
        this.seq = seq;
    }

}
