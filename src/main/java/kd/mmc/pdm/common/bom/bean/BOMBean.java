/*
 * Turns a loaded BOM object and its entry rows into plain beans that BOMExplosion then filters by
 * date. toBOMBean reads the header id, number, material and version, then builds one BOMEntryBean
 * per row. Each bean adds itself to the BOM's entrys list in its constructor, so the loop never
 * adds it explicitly. Missing row dates, a missing ECN and missing versions are replaced by
 * defaults before the beans are used.
 */
package kd.mmc.pdm.common.bom.bean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;

public class BOMBean {

    /**
     * Fixed at construction from the object's primary key.
     */
    public final Long id;
    private String number;
    private String materialid;
    private Long bomvison;

    public BOMBean(Long id) {
        super();
        this.id = id;
    }

    /**
     * Filled by BOMEntryBean's constructor, so rows appear here in the order toBOMBean creates
     * them.
     */
    public final List<BOMEntryBean> entrys = new ArrayList<>();

    /**
     * Returns null for a null object. A row without validity dates gets expendbomtime for both,
     * which makes it valid at one instant only: with expendbomtime T, the range is T to T, and
     * invalid(d) is false only when d equals T.
     */
    public static BOMBean toBOMBean(DynamicObject bomdynamicObj, Date expendbomtime) {
        if (bomdynamicObj == null) {
            return null;
        }
        BOMEntryBean e;
        // The primary key is read through its text and Long.parseLong, so a key whose text is not
        // a whole number throws NumberFormatException.
        BOMBean bom = new BOMBean(Long.parseLong(bomdynamicObj.getPkValue().toString()));
        bom.number = bomdynamicObj.getString("number");
        bom.materialid = bomdynamicObj.getDynamicObject("material").getPkValue().toString();// 物料
                                                                                            // 必填基础资料
        bom.bomvison = bomdynamicObj.getDynamicObject("version") == null ? 0L
                : Long.parseLong(bomdynamicObj.getDynamicObject("version").getPkValue().toString());
        DynamicObjectCollection bomentrys = bomdynamicObj.getDynamicObjectCollection("entry");
        for (int i = 0; i < bomentrys.size(); i++) {
            DynamicObject entry = bomentrys.get(i);
            e = new BOMEntryBean(bom, Long.parseLong(entry.getPkValue().toString()));
            // 有效期
            e.setValiddate(entry.getDate("entryvaliddate"));
            e.setInvaliddate(entry.getDate("entryinvaliddate"));
            if (e.getValiddate() == null) {
                e.setValiddate(expendbomtime);
            }
            if (e.getInvaliddate() == null) {
                e.setInvaliddate(expendbomtime);
            }
            DynamicObject entryecn = entry.getDynamicObject("entryecn");
            // Without an ECN, the ECN range copies the row range after the defaults above, so it
            // inherits expendbomtime too. The ECN id becomes 0 and the sort text becomes "0".
            if (entryecn == null) {
                // 默认BOM有效期ecn
                e.setEcn_validdate(e.getValiddate());
                e.setEcn_invaliddate(e.getInvaliddate());
                e.setEcnid(0L);
                e.setEcn_vison("0");
            } else {
                // ECN有效期
                e.setEcn_validdate(entryecn.getDate("validdate"));
                e.setEcn_invaliddate(entryecn.getDate("invaliddate"));
                e.setEcnid(Long.parseLong(entryecn.getPkValue().toString()));
                e.setEcn_vison(entryecn.getString("number")); // 单据编码，用来排序
            }

            // 物料 不为空的 必填基础资料
            e.setMaterialid(Long.parseLong(entry.getDynamicObject("entrymaterial").getPkValue().toString()));
            // A row without a version gets 0. materialaux is never set in this method and stays 0,
            // so every key built from these rows looks like "materialid-0-version".
            e.setBomvison(entry.getDynamicObject("entryversion") == null ? 0L
                    : Long.parseLong(entry.getDynamicObject("entryversion").getPkValue().toString()));
        }
        return bom;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getMaterialid() {
        return materialid;
    }

    public void setMaterialid(String materialid) {
        this.materialid = materialid;
    }

    public Long getBomvison() {
        return bomvison;
    }

    public void setBomvison(Long bomvison) {
        this.bomvison = bomvison;
    }
}
