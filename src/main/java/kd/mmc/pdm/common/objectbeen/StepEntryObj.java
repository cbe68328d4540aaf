/*
 * Holds one step row of a BOM entry: a batch range, base quantity and scrap rate each given as a
 * numerator and denominator pair, a fixed scrap amount and a scrap rate. It is a plain holder with
 * no arithmetic, and every field is a boxed type, so null means not set.
 */
package kd.mmc.pdm.common.objectbeen;

import java.math.BigDecimal;

public class StepEntryObj {

    /**
     * Both ids are boxed Longs that stay null until set; parentEntryId ties this step to its
     * owning entry.
     */
    private Long id;
    private Long parentEntryId;

    //批量起
    private BigDecimal batchStartQty;
    //批量止
    private BigDecimal batchEndQty;
    //步骤固定损耗
    private Boolean isStepFix;
    //基本用量分子
    private BigDecimal qtyMole;
    //基本用量分母
    private BigDecimal qtyDeno;
    //损耗率分子
    private BigDecimal mole;
    //损耗率分母
    private BigDecimal deno;
    //固定损耗
    private BigDecimal fixScrap;
    //损耗率
    private BigDecimal scrapRate;

    public Long getParentEntryId() {
        return parentEntryId;
    }

    public void setParentEntryId(Long parentEntryId) {
        this.parentEntryId = parentEntryId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public BigDecimal getBatchStartQty() {
        return batchStartQty;
    }

    public void setBatchStartQty(BigDecimal batchStartQty) {
        this.batchStartQty = batchStartQty;
    }

    public BigDecimal getBatchEndQty() {
        return batchEndQty;
    }

    public void setBatchEndQty(BigDecimal batchEndQty) {
        this.batchEndQty = batchEndQty;
    }

    /**
     * Returns the boxed field as it is, so a step that was never set yields null, and using the
     * result directly in an if statement would throw NullPointerException.
     */
    public Boolean getStepFix() {
        return isStepFix;
    }

    public void setStepFix(Boolean stepFix) {
        this.isStepFix = stepFix;
    }

    public BigDecimal getQtyMole() {
        return qtyMole;
    }

    public void setQtyMole(BigDecimal qtyMole) {
        this.qtyMole = qtyMole;
    }

    public BigDecimal getQtyDeno() {
        return qtyDeno;
    }

    public void setQtyDeno(BigDecimal qtyDeno) {
        this.qtyDeno = qtyDeno;
    }

    public BigDecimal getMole() {
        return mole;
    }

    public void setMole(BigDecimal mole) {
        this.mole = mole;
    }

    /**
     * Returns the stored denominator unchecked, so a caller dividing by it must handle null and
     * zero itself.
     */
    public BigDecimal getDeno() {
        return deno;
    }

    public void setDeno(BigDecimal deno) {
        this.deno = deno;
    }

    public BigDecimal getFixScrap() {
        return fixScrap;
    }

    public void setFixScrap(BigDecimal fixScrap) {
        this.fixScrap = fixScrap;
    }

    public BigDecimal getScrapRate() {
        return scrapRate;
    }

    public void setScrapRate(BigDecimal scrapRate) {
        this.scrapRate = scrapRate;
    }
}
