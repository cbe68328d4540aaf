/*
 * Holds one flattened BOM child row as a plain mutable bean. It carries the child material and its
 * attribute, unit and usage type, and the quantity pairs qtymole/qtydeno and mole/deno. It also
 * holds scrap figures, the parent material, ids tying the row to its BOM and entries, a validity
 * window and two flags. It has no logic: values are stored exactly as given, with no checks, so
 * any field may be null.
 */
package kd.mmc.pdm.common.util;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import kd.mmc.pdm.common.objectbeen.StepEntryObj;

public class BOMQueryObject {
	private Long mater; // 子项物料
    private String materattr; // 子项物料属性
    private Long unit; // 物料用量单位
    private String usagetype;
    /**
     * The two quantity pairs are kept as four independent values; nothing here combines or
     * validates them, and a zero in any of them is stored as is.
     */
    private BigDecimal qtymole;
    private BigDecimal qtydeno;
    private BigDecimal mole;
    private BigDecimal deno;
    /**
     * Parent material and its attribute are set separately from the child's; nothing ties them to
     * parententryId.
     */
    private Long parentmater;
    private String parentmaterattr;
    private BigDecimal fixscrap;
    private BigDecimal scraprate;
    private String remark;
    private Long bomversion; // 版本属性为最后一个层级bom的版本
    private Long auxpty; // 物料属性特征
    /**
     * The setter stores the caller's list reference and the getter hands back that same list, so
     * edits made through either side show on both.
     */
    private List<StepEntryObj> qtyentry;
    /**
     * Four separate ids link the row to entries and to its BOM; the class enforces no relation
     * between them, and any may be null.
     */
    private Long parententryId;
    private Long entryId;
    private Long bomId;
    private Long bomEntryId;
    /**
     * No check keeps validdate before invaliddate; either may be null.
     */
    private Date validdate;
    private Date invaliddate; 
    /**
     * Defaults to false when not set; the full constructor does not touch it.
     */
    private boolean isJumplevel;
    //长id
    private String longId;
    //是否为备选物料
    private boolean isReplace;
    
    /**
     * Like the two flags and the dates, only set through its setter, so it stays null unless a
     * caller assigns it.
     */
    private Long replacePlanId;
    
	public Long getReplacePlanId() {
		return replacePlanId;
	}

	public void setReplacePlanId(Long replacePlanId) {
		this.replacePlanId = replacePlanId;
	}

	/**
	 * Under JavaBean boolean naming this getter/setter pair exposes the property as "replace", not
	 * "isReplace".
	 */
	public boolean isReplace() {
		return isReplace;
	}

	public void setReplace(boolean isReplace) {
		this.isReplace = isReplace;
	}

	public String getLongId() {
		return longId;
	}

	public void setLongId(String longId) {
		this.longId = longId;
	}

	/**
	 * The property name seen through bean introspection is "jumplevel".
	 */
	public boolean isJumplevel() {
		return isJumplevel;
	}

	public void setJumplevel(boolean isJumplevel) {
		this.isJumplevel = isJumplevel;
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

	public Long getMater() {
		return mater;
	}

	public void setMater(Long mater) {
		this.mater = mater;
	}

	public String getMaterattr() {
		return materattr;
	}

	public void setMaterattr(String materattr) {
		this.materattr = materattr;
	}

	public Long getUnit() {
		return unit;
	}

	public void setUnit(Long unit) {
		this.unit = unit;
	}

	public String getUsagetype() {
		return usagetype;
	}

	public void setUsagetype(String usagetype) {
		this.usagetype = usagetype;
	}

	public BigDecimal getQtymole() {
		return qtymole;
	}

	public void setQtymole(BigDecimal qtymole) {
		this.qtymole = qtymole;
	}

	public BigDecimal getQtydeno() {
		return qtydeno;
	}

	public void setQtydeno(BigDecimal qtydeno) {
		this.qtydeno = qtydeno;
	}

	public BigDecimal getMole() {
		return mole;
	}

	public void setMole(BigDecimal mole) {
		this.mole = mole;
	}

	public BigDecimal getDeno() {
		return deno;
	}

	public void setDeno(BigDecimal deno) {
		this.deno = deno;
	}

	public Long getParentmater() {
		return parentmater;
	}

	public void setParentmater(Long parentmater) {
		this.parentmater = parentmater;
	}

	public String getParentmaterattr() {
		return parentmaterattr;
	}

	public void setParentmaterattr(String parentmaterattr) {
		this.parentmaterattr = parentmaterattr;
	}

	public BigDecimal getFixscrap() {
		return fixscrap;
	}

	public void setFixscrap(BigDecimal fixscrap) {
		this.fixscrap = fixscrap;
	}

	public BigDecimal getScraprate() {
		return scraprate;
	}

	public void setScraprate(BigDecimal scraprate) {
		this.scraprate = scraprate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Long getBomversion() {
		return bomversion;
	}

	public void setBomversion(Long bomversion) {
		this.bomversion = bomversion;
	}

	public Long getAuxpty() {
		return auxpty;
	}

	public void setAuxpty(Long auxpty) {
		this.auxpty = auxpty;
	}

	

	/**
	 * Returns the stored list itself, or null when none was set.
	 */
	public List<StepEntryObj> getQtyentry() {
		return qtyentry;
	}

	public void setQtyentry(List<StepEntryObj> qtyentry) {
		this.qtyentry = qtyentry;
	}

	public Long getParententryId() {
		return parententryId;
	}

	public void setParententryId(Long parententryId) {
		this.parententryId = parententryId;
	}

	public Long getEntryId() {
		return entryId;
	}

	public void setEntryId(Long entryId) {
		this.entryId = entryId;
	}

	public Long getBomId() {
		return bomId;
	}

	public void setBomId(Long bomId) {
		this.bomId = bomId;
	}

	public Long getBomEntryId() {
		return bomEntryId;
	}

	public void setBomEntryId(Long bomEntryId) {
		this.bomEntryId = bomEntryId;
	}

	/**
	 * Leaves every reference field null and both boolean flags false.
	 */
	public BOMQueryObject() {
		
	}
	
	/**
	 * Sets 20 fields, taking qtyentry last even though it is declared earlier. validdate,
	 * invaliddate, isJumplevel, longId, isReplace and replacePlanId stay at their defaults, so
	 * callers must set them afterwards if needed.
	 */
	public BOMQueryObject(Long mater,String materattr,Long unit,String usagetype,BigDecimal qtymole,
			BigDecimal qtydeno,BigDecimal mole,BigDecimal deno,Long parentmater,String parentmaterattr,
			BigDecimal fixscrap,BigDecimal scraprate,String remark,Long bomversion,Long auxpty,
			Long parententryId,Long entryId,Long bomId,Long bomEntryId,List<StepEntryObj> qtyentry) {
		this.mater = mater;
		this.materattr = materattr;
		this.unit = unit;
		this.usagetype = usagetype;
		this.qtymole = qtymole;
		this.qtydeno = qtydeno;
		this.mole = mole;
		this.deno = deno;
		this.parentmater = parentmater;
		this.parentmaterattr = parentmaterattr;
		this.fixscrap = fixscrap;
		this.scraprate = scraprate;
		this.remark = remark;
		this.bomversion = bomversion;
		this.auxpty = auxpty;
		this.parententryId = parententryId;
		this.entryId = entryId;
		this.bomId = bomId;
		this.bomEntryId = bomEntryId;
		this.qtyentry = qtyentry;
	}
	
	
}
