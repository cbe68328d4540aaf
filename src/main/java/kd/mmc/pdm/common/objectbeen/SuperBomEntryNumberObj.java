/*
 * Carries one BOM entry's details: the source BOM object with its number, id, modify time and
 * entry sequence, the material and version as longs, a quantity, a tree position (treeId, pid) and
 * a work entry with its work center, station and quantity. clone gives a copy whose primitive and
 * String fields are independent of the source, while the DynamicObject and BigDecimal references
 * stay shared.
 */
package kd.mmc.pdm.common.objectbeen;

import java.math.BigDecimal;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;

/**
 * BOM信息明细
 */
public class SuperBomEntryNumberObj implements Cloneable{
    private DynamicObject superBom;
    private String entrySeq;
    private String superBomNumber;
    private String superBomId;
    private String superBomModifyTime;
    /**
     * The long fields default to 0 before their setters run, so 0 rather than null marks an unset
     * value.
     */
    private long material;
    private long version;
    private BigDecimal currnetQty;
    private long treeId;
    private long pid;
    private long workEntryId;
    private long workCenter;
    private long workStation;
    private BigDecimal workEntryQty;

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public long getTreeId() {
        return treeId;
    }

    public void setTreeId(long treeId) {
        this.treeId = treeId;
    }

    public DynamicObject getSuperBom() {
        return superBom;
    }

    public void setSuperBom(DynamicObject superBom) {
        this.superBom = superBom;
    }

    public String getEntrySeq() {
        return entrySeq;
    }

    public void setEntrySeq(String entrySeq) {
        this.entrySeq = entrySeq;
    }

    public String getSuperBomNumber() {
        return superBomNumber;
    }

    public void setSuperBomNumber(String superBomNumber) {
        this.superBomNumber = superBomNumber;
    }

    public String getSuperBomId() {
        return superBomId;
    }

    public void setSuperBomId(String superBomId) {
        this.superBomId = superBomId;
    }

    public String getSuperBomModifyTime() {
        return superBomModifyTime;
    }

    public void setSuperBomModifyTime(String superBomModifyTime) {
        this.superBomModifyTime = superBomModifyTime;
    }

    public long getMaterial() {
        return material;
    }

    public void setMaterial(long material) {
        this.material = material;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public BigDecimal getCurrnetQty() {
        return currnetQty;
    }

    public void setCurrnetQty(BigDecimal currnetQty) {
        this.currnetQty = currnetQty;
    }

    public long getWorkCenter() {
        return workCenter;
    }

    public void setWorkCenter(long workCenter) {
        this.workCenter = workCenter;
    }

    public long getWorkStation() {
        return workStation;
    }

    public void setWorkStation(long workStation) {
        this.workStation = workStation;
    }

    public BigDecimal getWorkEntryQty() {
        return workEntryQty;
    }

    public void setWorkEntryQty(BigDecimal workEntryQty) {
        this.workEntryQty = workEntryQty;
    }

    public long getWorkEntryId() {
        return workEntryId;
    }

    public void setWorkEntryId(long workEntryId) {
        this.workEntryId = workEntryId;
    }
    /**
     * Shallow copy through Object.clone: every long and String field is copied, but superBom
     * points to the same DynamicObject, so changes to it show in both copies; the BigDecimal
     * quantities are shared too but cannot be changed.
     */
    public Object clone() {
        SuperBomEntryNumberObj bomEntryNumberObj= null;
        try {
            bomEntryNumberObj = (SuperBomEntryNumberObj)super.clone();
        } catch(CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone does not throw here; the checked
            // exception is only rethrown as KDBizException to keep it out of the signature.
            throw new KDBizException(e.getMessage());
        }
        return bomEntryNumberObj;
    }
}
