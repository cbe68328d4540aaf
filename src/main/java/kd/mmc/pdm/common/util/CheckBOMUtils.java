/*
 * Validates component rows of a bill of materials, each held as a DynamicObject, and builds
 * localized error text for the first rule a row breaks. checkEntry is the main path: it picks old
 * or new_ material fields via checkUseNewField, then runs type, attribute, date, quantity,
 * auxiliary-property, jump-level, step-quantity, work-center, version and warehouse checks in a
 * fixed order, stopping at the first failure. Some checks write back to the row: they set the
 * jump-level flag and clear step rows. Other helpers resolve organization ranges for a control
 * strategy, query whether a component is audited, and remove replace-plan split rows when rows are
 * deleted.
 */
package kd.mmc.pdm.common.util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.basedata.BaseDataServiceHelper;
import kd.bos.servicehelper.org.OrgUnitServiceHelper;
import kd.mmc.pdm.common.enums.MFTBOMEntryQtyTypeEnum;
import kd.mmc.pdm.common.enums.MaterialAttrEnum;

/**
 * 校验bom工具类 .
 */
public class CheckBOMUtils {

    private static StringBuffer errInfo = new StringBuffer();


    private static final String MASTERID = "masterid";

    private static final String NUMBER = "number";

    /**
     * Name of the row property whose value "C" makes checkUseNewField switch validation to the
     * new_ material, version and auxiliary-property fields.
     */
    private static final String CHANGETYPE = "changetype";

    private static final String NEW_ENTRYMATERIAL = "new_entrymaterial";

    private static final String NEW_ENTRYMATERIALID = "new_entrymaterialid";

    private static final String NEW_ENTRYVERSION = "new_entryversion";

    private static final String NEW_ENTRYAUXPROPERTY = "new_entryauxproperty";

    private static final String CONFIG_CODE = "entryconfiguredcode";

    private static final String NEW_CONFIG_CODE = "new_entryconfiguredcode";

    /**
     * Reads the class-wide static buffer, so every instance returns the same text.
     */
    public String getErrInfo() {
        return errInfo.toString();
    }

    /**
     * Resolves the control view of entityType, then returns either all organizations in that view
     * (strategy "5") or the subordinates of parentId (strategy "6"); any other strategy yields an
     * empty list.
     */
    public static List<Long> getOrgRanges(String entityType, String ctrlStrategy, Long parentId) {

        DynamicObject ctrlView = BaseDataServiceHelper.getCtrlview(entityType);
        Long viewId = 0L;
        if (null == ctrlView) {
            // With no control view for the entity type, the lookup falls back to view id 16.
            viewId = 16L;
        } else {
            viewId = MMCUtils.getDynamicObjectPK(ctrlView);
        }

        // Strategy codes are compared ignoring case; only "5" and "6" produce organizations.
        if (StringUtils.equalsIgnoreCase(ctrlStrategy, "5")) {
            return OrgUnitServiceHelper.getAllOrgByViewId(viewId, false);
            // 直接上级组织
        } else if (StringUtils.equalsIgnoreCase(ctrlStrategy, "6")) {
            // The subordinate lookup takes a list of parents, so the single parentId is wrapped in
            // a one-element list.
            List<Long> useorgList = new ArrayList<>();
            useorgList.add(parentId);
            return OrgUnitServiceHelper.getAllSubordinateOrgs(
                    viewId, useorgList, true);
        }
        return new ArrayList<>();
    }

    /**
     * 校验单笔分录.<br>
     *
     * @param entry     分录信息
     * @param isVersion 非外购件是否必须填写版本号
     * @param row       行号
     * @return 错误信息
     */
    public static String checkEntry(DynamicObject entry, boolean isVersion, int row) {
        // Each failing check appends one message and returns at once, so a call reports at most
        // one error; an empty string means every check passed.
        StringBuilder err = new StringBuilder();
        if (entry == null) {
            err.append(ResManager.loadKDString("请填写组件信息。", "CheckBOMUtils_4", "mmc-pdm-common"));
            return err.toString();
        }


        // When the row's change type is "C", material and version come from the new_ fields, and
        // version messages carry the "新-" prefix so the user knows which field to fill.
        boolean useNewField = checkUseNewField(entry);
        String entrymaterialF = "entrymaterialid";
        String entryversionF = "entryversion";
        String newFlag = "";
        if (useNewField) {
            entrymaterialF = "new_entrymaterialid";
            entryversionF = "new_entryversion";
            newFlag = ResManager.loadKDString("新-", "CheckBOMUtils_5", "mmc-pdm-common");
        }
        // 分录类型
        String entryType = MMCUtils.getDynamicObjectStringData(entry,
                "entrytype");
        // 组件编号
        DynamicObject entrymaterial = MMCUtils
                .getDynamicObjectDynamicObjectData(entry, entrymaterialF);
        // 特征类
        DynamicObject entryFeatureType = MMCUtils
                .getDynamicObjectDynamicObjectData(entry, "featuretype");

        // Type "A" rows need a component material and type "B" rows need a feature type; rows of
        // any other type skip both checks.
        if (StringUtils.equals(entryType, "A")) {
            if (entrymaterial == null) {
                err.append(ResManager.loadKDString("组件分录第", "CheckBOMUtils_6", "mmc-pdm-common")).append(row).append(
                        ResManager.loadKDString("行，请按要求填写“组件编码”。", "CheckBOMUtils_7", "mmc-pdm-common"));
                return err.toString();
            }
        } else if (StringUtils.equals(entryType, "B")) {
            if (entryFeatureType == null) {
                err.append(ResManager.loadKDString("组件分录第", "CheckBOMUtils_6", "mmc-pdm-common")).append(row).append(
                        ResManager.loadKDString("行，请按要求填写“特征类”。", "CheckBOMUtils_40", "mmc-pdm-common"));
                return err.toString();
            }
        }

        // For a type B row this may be null, so the version flag below is read from a missing
        // material.
        // 是否启用生效版本号
        Boolean isenablematerialversion = MMCUtils.getDynamicObjectBooleanData(
                entrymaterial, "isenablematerialversion");
        // 物料属性
        String entrymaterialattr = MMCUtils.getDynamicObjectStringData(entry,
                "entrymaterialattr");

        // 用量类型
        String entryQtyType = MMCUtils.getDynamicObjectStringData(entry,
                "entryqtytype");

        // 是否跳层组件
        boolean entryisjumplevel = true;
        // 物料属性 = 外购件 则是否跳层组组件 = false

        if (MaterialAttrEnum.PURCHASEDPART.getValue().equalsIgnoreCase(
                entrymaterialattr)) {
            // Writing the flag back matters: checkJumplevel later reads entryisjumplevel from the
            // row, so a purchased part can never fail the jump-level rule.
            entryisjumplevel = false;
            entry.set("entryisjumplevel", entryisjumplevel);
            // 物料属性 = 虚拟件 则是否跳层组组件 = true，且用量类型不能为阶梯用量
        } else if (MaterialAttrEnum.PHANTOMPART.getValue().equalsIgnoreCase(
                entrymaterialattr)) {
            // Phantom parts are forced to jump level, so a step quantity type is rejected here
            // before checkJumplevel would report it in other words.
            entryisjumplevel = true;
            entry.set("entryisjumplevel", entryisjumplevel);
            if (StringUtils.equalsIgnoreCase(entryQtyType,
                    MFTBOMEntryQtyTypeEnum.STEP.getValue())) {
                err.append(ResManager.loadKDString("组件分录第", "CheckBOMUtils_6", "mmc-pdm-common")).append(row).append(
                        ResManager.loadKDString("行，“物料属性”为虚拟，“用量类型”不能为“阶梯”",
                                "CheckBOMUtils_13", "mmc-pdm-common"));
                return err.toString();
            }
        }

        // 校验分录生效日期
        String checkDateMsg = checkValidDate(entry, row);
        // Dates are checked before quantities; a row with a missing valid date never reaches the
        // numerator check.
        if (!StringUtils.isBlank(checkDateMsg)) {
            err.append(checkDateMsg);
            return err.toString();
        }
        // 校验分录用量
        BigDecimal entryqtynumerator = MMCUtils.getDynamicObjectBigDecimalData(
                entry, "entryqtynumerator");
        // Zero or negative numerators fail: for 0 the comparison gives 0, which is >= 0, so the
        // error is raised.
        if (new BigDecimal("0").compareTo(entryqtynumerator) >= 0) {
            err.append(ResManager.loadKDString("组件分录第", "CheckBOMUtils_6", "mmc-pdm-common")).append(row).append(
                    ResManager.loadKDString("行，用量分子必须大于0", "CheckBOMUtils_14", "mmc-pdm-common"));
            return err.toString();
        }
        // 物料启用辅助属性,组件辅助属性必填
        String auxpropertyStr = checkEntryAuxproperty(entry, row);
        if (!StringUtils.isBlank(auxpropertyStr)) {
            err.append(auxpropertyStr);
            return err.toString();
        }
        // 跳层校验
        String jumpStr = checkJumplevel(entry, row);
        if (!StringUtils.isBlank(jumpStr)) {
            err.append(jumpStr);
            return err.toString();
        }
        // 校验阶梯用量逻辑
        String qtyEntryMsg = qtyEntryValidate(entry, row - 1);
        // qtyEntryValidate returns null on success and text on failure; either way only a
        // non-blank result stops the chain.
        if (!StringUtils.isBlank(qtyEntryMsg)) {
            err.append(qtyEntryMsg);
            return err.toString();
        }

        // 工作中心数量校验
        boolean workStationVal = workstationEntryVal(err, entry, row - 1);
        if (!workStationVal) {
            // On failure err already holds the work-center message, so it is returned as is.
            return err.toString();
        }

        // 组件版本，启用组件版本或物料属性非外购件时必填
        DynamicObject entryversion = MMCUtils
                .getDynamicObjectDynamicObjectData(entry, entryversionF);
        // A missing version fails when the material enables versions; otherwise it fails only for
        // non-purchased parts and only when the caller passes isVersion as true.
        if (entryversion == null) {
            if (isenablematerialversion) {
                err.append(ResManager.loadKDString("组件分录第", "CheckBOMUtils_6", "mmc-pdm-common")).append(row).append(
                        ResManager.loadKDString("行,请填写“", "CheckBOMUtils_15", "mmc-pdm-common")).append(newFlag).append(
                        ResManager.loadKDString("版本号”。", "CheckBOMUtils_16", "mmc-pdm-common"));
                return err.toString();
            } else {
                if (!MaterialAttrEnum.PURCHASEDPART.getValue().equalsIgnoreCase(
                        entrymaterialattr)) {
                    if (isVersion) {
                        err.append(ResManager.loadKDString("组件分录第", "CheckBOMUtils_6", "mmc-pdm-common")).append(
                                row).append(
                                ResManager.loadKDString("行,“物料属性”为自制\\委外\\虚拟，请填写“",
                                        "CheckBOMUtils_17", "mmc-pdm-common")).append(newFlag).append(
                                ResManager.loadKDString("版本号”。", "CheckBOMUtils_16", "mmc-pdm-common"));
                        return err.toString();
                    }
                }
            }
        }
        // 默认仓库/仓位 校验
        // 默认发料仓库
        DynamicObject entrywarehouse = MMCUtils
                .getDynamicObjectDynamicObjectData(entry, "entrywarehouse");
        // 默认发料仓位
        DynamicObject entrylocation = MMCUtils
                .getDynamicObjectDynamicObjectData(entry, "entrylocation");
        if (entrywarehouse != null) {
            // The warehouse is reloaded from bd_warehouse by primary key so its location flag and
            // its location rows are available.
            entrywarehouse = BusinessDataServiceHelper.loadSingle(
                    entrywarehouse.getPkValue(), "bd_warehouse");
            Boolean isopenlocation = MMCUtils.getDynamicObjectBooleanData(
                    entrywarehouse, "isopenlocation");
            // 启用仓位但未填写仓位时不校验
            if (!isopenlocation || entrylocation != null) {
                // For a location-enabled warehouse the chosen location must match, by primary key,
                // one of the warehouse's entryentity location rows, found by a linear scan.
                if (isopenlocation) {
                    // 校验仓库是否存在该仓位
                    DynamicObjectCollection entryentitys = entrywarehouse
                            .getDynamicObjectCollection("entryentity");
                    boolean istrue = false;
                    for (int j = 0; j < entryentitys.size(); j++) {
                        DynamicObject entryentity = entryentitys.get(j);
                        DynamicObject location = MMCUtils.getDynamicObjectDynamicObjectData(entryentity, "location");
                        if (entrylocation.getPkValue().equals(location.getPkValue())) {
                            istrue = true;
                            break;
                        }
                    }
                    if (!istrue) {
                        err.append(ResManager.loadKDString("组件分录第", "CheckBOMUtils_6", "mmc-pdm-common")).append(row).append(
                                ResManager.loadKDString("行,默认发料仓库[", "CheckBOMUtils_18", "mmc-pdm-common"));
                        err.append(MMCUtils.getDynamicObjectStringData(entrywarehouse, "name")).append(
                                ResManager.loadKDString("],不存在仓位[", "CheckBOMUtils_19", "mmc-pdm-common"));
                        err.append(MMCUtils.getDynamicObjectStringData(entrylocation, "name"))
                                .append("]");
                        return err.toString();
                    }
                } else {
                    // Reached only when the warehouse does not use locations; then any filled
                    // location is an error.
                    if (entrylocation != null) {
                        err.append(ResManager.loadKDString("组件分录第", "CheckBOMUtils_6", "mmc-pdm-common")).append(row).append(
                                ResManager.loadKDString("行,默认发料仓库未启用仓位,不能填写仓位", "CheckBOMUtils_20",
                                        "mmc-pdm-common"));
                        return err.toString();
                    }
                }
            }
        } else {
            // A location without a warehouse is always rejected.
            if (entrylocation != null) {
                err.append(ResManager.loadKDString("组件分录第", "CheckBOMUtils_6", "mmc-pdm-common")).append(row).append(
                        ResManager.loadKDString("行,未填写默认发料仓库,不能填写仓位", "CheckBOMUtils_21",
                                "mmc-pdm-common"));
                return err.toString();
            }
        }
        // 调出仓库 校验
        // 调出仓库
        DynamicObject entryoutwarehouse = MMCUtils
                .getDynamicObjectDynamicObjectData(entry, "entryoutwarehouse");
        // 调出仓位
        DynamicObject entryoutlocation = MMCUtils
                .getDynamicObjectDynamicObjectData(entry, "entryoutlocation");
        // The transfer-out warehouse follows the same three rules as the issue warehouse: location
        // must belong to a location-enabled warehouse, must be empty for one without locations,
        // and needs a warehouse at all.
        if (entryoutwarehouse != null) {
            entryoutwarehouse = BusinessDataServiceHelper.loadSingle(
                    entryoutwarehouse.getPkValue(), "bd_warehouse");
            Boolean isopenlocation = MMCUtils.getDynamicObjectBooleanData(
                    entryoutwarehouse, "isopenlocation");
            // 启用仓位但未填写仓位时不校验
            if (!isopenlocation || entryoutlocation != null) {
                if (isopenlocation) {
                    // 校验仓库是否存在该仓位
                    DynamicObjectCollection entryentitys = entryoutwarehouse
                            .getDynamicObjectCollection("entryentity");
                    Boolean istrue = Boolean.FALSE;
                    for (int j = 0; j < entryentitys.size(); j++) {
                        DynamicObject entryentity = entryentitys.get(j);
                        DynamicObject location = MMCUtils.getDynamicObjectDynamicObjectData(entryentity, "location");
                        if (entryoutlocation.getPkValue().equals(location.getPkValue())) {
                            istrue = Boolean.TRUE;
                            break;
                        }
                    }
                    if (!istrue) {
                        err.append(ResManager.loadKDString("组件分录第", "CheckBOMUtils_6", "mmc-pdm-common")).append(row).append(
                                ResManager.loadKDString("行，调出仓库[", "CheckBOMUtils_22", "mmc-pdm-common"));
                        err.append(MMCUtils.getDynamicObjectStringData(entryoutwarehouse, "name"))
                                .append(ResManager.loadKDString("],不存在仓位[", "CheckBOMUtils_19", "mmc-pdm-common"));
                        err.append(MMCUtils.getDynamicObjectStringData(entryoutlocation, "name")).append("]");
                        return err.toString();
                    }
                } else {
                    if (entryoutlocation != null) {
                        err.append(ResManager.loadKDString("组件分录第", "CheckBOMUtils_6", "mmc-pdm-common")).append(row).append(
                                ResManager.loadKDString("行，调出仓库未启用仓位，不能填写仓位。", "CheckBOMUtils_23", "mmc-pdm-common"));
                        return err.toString();
                    }
                }
            }
        } else {
            if (entryoutlocation != null) {
                err.append(ResManager.loadKDString("组件分录第", "CheckBOMUtils_6", "mmc-pdm-common")).append(row).append(
                        ResManager.loadKDString("行，未填写调出仓库，不能填写仓位。", "CheckBOMUtils_24", "mmc-pdm-common"));
                return err.toString();
            }
        }

        // 替代方案
        DynamicObject entryreplaceplan = MMCUtils
                .getDynamicObjectDynamicObjectData(entry, "entryreplaceplan");
        // 是否启用MM替代方案
        Boolean entryisreplaceplanmm = MMCUtils.getDynamicObjectBooleanData(entry, "entryisreplaceplanmm");
        if (entryreplaceplan != null) {
            entryreplaceplan = BusinessDataServiceHelper.loadSingle(
                    entryreplaceplan.getPkValue(), "mpdm_replaceplan");
            boolean istrue = false;
            DynamicObjectCollection mainmaterentry = entryreplaceplan
                    .getDynamicObjectCollection("mainmaterentry");
        }

        // Reaching here means no check appended text, so the result is empty.
        return err.toString();
    }

    /**
     * 校验BOM种类与组件的配置属性
     *
     * @param entrymaterialObj 组件信息
     * @param bomTypeDO        BOM种类
     * @param row              分录行号
     * @return 是否匹配
     */
    public static boolean checkBomTypeMatchMaterial(DynamicObject entrymaterialObj, DynamicObject bomTypeDO, int row,
                                                    StringBuilder entryErrMsg) {
        // Fails only when the BOM type's purpose is "A" and the material's configproperties is
        // "3"; a null BOM type leaves purpose empty and always passes.
        boolean checkFlag = true;
        String purpose = "";
        if (bomTypeDO != null) {
            purpose = bomTypeDO.getString("purpose");
        }
        // With no material or no message builder nothing is checked and true is returned.
        if (entrymaterialObj != null && entryErrMsg != null) {
            String confType = MMCUtils.getDynamicObjectStringData(entrymaterialObj, "configproperties");
            String materialNumber = MMCUtils.getDynamicObjectStringData(entrymaterialObj, "number");
            if (StringUtils.equals("A", purpose) && StringUtils.equals("3", confType)) {
                entryErrMsg.append(String.format(ResManager.loadKDString("制造BOM不能新增特征件%1$s。", "CheckBOMUtils_42", "mmc-pdm-common"),
                        materialNumber));
                checkFlag = false;
            }
        }
        return checkFlag;
    }

    /**
     * Sums workentryqty per work center across the row's work-center lines and fails as soon as
     * any center's running total exceeds the component's unit quantity; messages use i + 1 as the
     * row number.
     */
    private static boolean workstationEntryVal(StringBuilder err,
                                               DynamicObject mftBillRow, int i) {
        boolean workStationVal = true;
        DynamicObjectCollection workEntryCol = mftBillRow.getDynamicObjectCollection("workstationentry");
        // A row without a work-center collection passes.
        if (workEntryCol == null) {
            return workStationVal;
        }
        BigDecimal entryQty = mftBillRow.getBigDecimal("entryqty");
        BigDecimal entryQtyDenomtnator = mftBillRow.getBigDecimal("entryqtydenominator");
        // 组件单位用量
        BigDecimal qtyAcount = entryQty;
        // Unit quantity is entryqty divided by the denominator at the denominator's scale,
        // rounding half down: 3 / 2.00 gives 1.50, but 3 / 2 (scale 0) gives 1; a zero denominator
        // leaves entryqty unchanged.
        if (entryQtyDenomtnator.compareTo(BigDecimal.ZERO) != 0) {
            int scale = entryQtyDenomtnator.scale();
            qtyAcount = entryQty.divide(entryQtyDenomtnator, scale, BigDecimal.ROUND_HALF_DOWN);
        }
        // Running totals are keyed by the work center's primary key as a string, so two lines for
        // the same center add up.
        Map<String, BigDecimal> qtyMap = new HashMap<>(100);
        for (int k = 0; k < workEntryCol.size(); k++) {
            DynamicObject workEntry = workEntryCol.get(k);
            DynamicObject workcenter = workEntry.getDynamicObject("workcenter");
            // Any line without a work center fails the whole row immediately.
            if (workcenter == null) {
                err.append(String.format(ResManager.loadKDString("组件分录第%1$s行，请填写工作中心。", "MFTBOMSubmitValidator_15", "mmc-fmm-opplugin"), (i + 1)));
                return false;
            }
            BigDecimal workEntryQty = workEntry.getBigDecimal("workentryqty");
            String workcenterId = workcenter.getPkValue().toString();
            String workcenterNum = workcenter.getString("number");
            BigDecimal totolCount = qtyMap.get(workcenterId);
            if (totolCount == null) {
                // The first line for a center is compared alone: with unit quantity 1.50, a single
                // line of 2 fails.
                if (workEntryQty.compareTo(qtyAcount) > 0) {
                    err.append(
                            String.format(ResManager
                                            .loadKDString("组件分录第%1$s行，工作中心[%2$s]数量总和大于组件数量，请重新配置。", "CheckBOMUtils_41",
                                                    "mmc-fmm-opplugin"),
                                    (i + 1), workcenterNum));
                    return false;
                }
                qtyMap.put(workcenterId, workEntryQty);

            } else {
                // Later lines add to the stored total: with unit quantity 1.50, lines of 1.00 and
                // 0.80 for one center reach 1.80 and fail.
                BigDecimal count = totolCount.add(workEntryQty);
                if (count.compareTo(qtyAcount) > 0) {
                    err.append(String.format(ResManager.loadKDString("组件分录第%1$s行，工作中心[%2$s]数量总和大于组件数量，请重新配置。", "MFTBOMSubmitValidator_10", "mmc-fmm-opplugin"), (i + 1), workcenterNum));
                    return false;
                }
                qtyMap.put(workcenterId, count);
            }
        }
        return workStationVal;
    }

    //跳层校验
    private static String checkJumplevel(DynamicObject entry, int row) {

        StringBuilder entryErrMsg = new StringBuilder();

        // A null row yields an empty message.
        if (entry == null) {
            return entryErrMsg.toString();
        }

        String qtyType = MMCUtils.getDynamicObjectStringData(entry, "entryqtytype");

        boolean jumpLevelFlag = MMCUtils.getDynamicObjectBooleanData(entry, "entryisjumplevel");

        // Quantity type "C" is the step type; a row marked as jump level with that type is
        // rejected. The row number is printed exactly as passed in.
        if (jumpLevelFlag && "C".equals(qtyType)) {

            entryErrMsg.append(String.format(ResManager.loadKDString("组件分录第%s行【用量类型】为【阶梯】，不能设置为跳层。", "CheckBOMUtils_25", "mmc-pdm-common"), row));
        }

        return entryErrMsg.toString();

    }

    /**
     * 校验组件生失效期
     *
     * @param entry 分录行
     * @param row   行号
     * @return 错误信息
     */
    public static String checkValidDate(DynamicObject entry, int row) {

        StringBuilder entryErrMsg = new StringBuilder();

        // A null row yields an empty message, which callers treat as passing.
        if (entry == null) {
            return entryErrMsg.toString();
        }
        Date entryValidDate = MMCUtils.getDynamicObjectDateData(entry, "entryvaliddate");
        Date entryInvalidDate = MMCUtils.getDynamicObjectDateData(entry, "entryinvaliddate");

        // Only the first problem is reported: missing valid date, then missing invalid date, then
        // order; equal dates pass because before is strict.
        if (entryValidDate == null) {

            entryErrMsg.append(String.format(ResManager.loadKDString("组件分录第%s行【生效日期】不能为空。", "CheckBOMUtils_26", "mmc-pdm-common"), row));

        } else if (entryInvalidDate == null) {

            entryErrMsg.append(String.format(ResManager.loadKDString("组件分录第%s行【失效日期】不能为空。", "CheckBOMUtils_27", "mmc-pdm-common"), row));

        } else if (entryInvalidDate.before(entryValidDate)) {

            entryErrMsg.append(String.format(ResManager.loadKDString("组件分录第%s行【失效日期】必须大于等于【生效日期】。", "CheckBOMUtils_28", "mmc-pdm-common"), row));

        }
        return entryErrMsg.toString();

    }

    /**
     * 判断是否使用新组件与版本
     *
     * @param entry 组件分录
     * @return true 使用新组件、新版本字段 false 使用老字段
     */
    public static boolean checkUseNewField(DynamicObject entry) {
        if (entry == null) {
            return false;
        }

        // Rows whose entity type has no changetype property always use the old fields, so the
        // value is never read from a type that lacks it.
        DataEntityPropertyCollection properties = entry.getDataEntityType().getProperties();
        IDataEntityProperty property = properties.get(CHANGETYPE);
        if (property == null) {
            return false;
        }
        String type = MMCUtils.getDynamicObjectStringData(entry, CHANGETYPE);
        // Only change type "C" selects the new fields; any other value, including empty, keeps the
        // old ones.
        if (StringUtils.equals(type, "C")) {
            return true;
        }
        return false;
    }

    /**
     * For step quantity type "C" every step row needs a positive numerator and denominator; for
     * other types any step rows are cleared from the row. Returns null when valid and a message
     * otherwise, with i taken as a zero-based index printed as i + 1.
     */
    public static String qtyEntryValidate(DynamicObject entry, int i) {

        StringBuilder qtyEntryErrMsg = new StringBuilder();

        String qtyType = MMCUtils.getDynamicObjectStringData(entry, "entryqtytype");

        DynamicObjectCollection qtyentrys = entry.getDynamicObjectCollection("qtyentry");

        if (StringUtils.equals(qtyType, "C")) {

            // The step type with no step rows at all is an error of its own.
            if (qtyentrys == null || qtyentrys.isEmpty()) {

                qtyEntryErrMsg.append(ResManager.loadKDString("组件分录第", "CheckBOMUtils_6", "mmc-pdm-common")).append(i + 1).append(ResManager.loadKDString("行，用量类型为阶梯用量，请填写阶梯用量。", "CheckBOMUtils_29", "mmc-pdm-common"));

                return qtyEntryErrMsg.toString();

            }

            // Step rows are checked in order and the first bad one is reported with its one-based
            // position j + 1.
            for (int j = 0; j < qtyentrys.size(); j++) {

                DynamicObject qtyentry = qtyentrys.get(j);

                BigDecimal qtyentryqtynumerator = MMCUtils.getDynamicObjectBigDecimalData(qtyentry, "qtyentryqtynumerator");
                BigDecimal qtyentryqtydenominator = MMCUtils.getDynamicObjectBigDecimalData(qtyentry, "qtyentryqtydenominator");

                // A missing value counts as not positive; the numerator is checked before the
                // denominator.
                if (qtyentryqtynumerator == null || new BigDecimal("0").compareTo(qtyentryqtynumerator) >= 0) {

                    qtyEntryErrMsg.append(ResManager.loadKDString("组件分录第", "CheckBOMUtils_6", "mmc-pdm-common")).append(i + 1).append(ResManager.loadKDString("行，对应阶梯用量第", "CheckBOMUtils_30", "mmc-pdm-common")).append(j + 1).append(ResManager.loadKDString("行，【用量：分子】必须大于0。", "CheckBOMUtils_31", "mmc-pdm-common"));

                    return qtyEntryErrMsg.toString();

                }

                if (qtyentryqtydenominator == null || new BigDecimal("0").compareTo(qtyentryqtydenominator) >= 0) {

                    qtyEntryErrMsg.append(ResManager.loadKDString("组件分录第", "CheckBOMUtils_6", "mmc-pdm-common")).append(i + 1).append(ResManager.loadKDString("行，对应阶梯用量第", "CheckBOMUtils_30", "mmc-pdm-common")).append(j + 1).append(ResManager.loadKDString("行，【用量：分母】必须大于0。", "CheckBOMUtils_32", "mmc-pdm-common"));

                    return qtyEntryErrMsg.toString();

                }

            }
        } else {

            // Side effect: step rows left on a non-step row are removed from the row itself, not
            // just ignored.
            if (qtyentrys != null && !qtyentrys.isEmpty()) {

                qtyentrys.clear();

            }
        }
        // Null, not an empty string, signals success here.
        return null;
    }

    /**
     * 校验组件辅助属性启用时，分录组件辅助属性必填
     *
     * @param entry    分录行
     * @param rowIndex 组件行号
     * @return 错误信息
     */
    public static String checkEntryAuxproperty(DynamicObject entry, int rowIndex) {

        StringBuilder msgStr = new StringBuilder();
        if (entry == null) {
            return msgStr.toString();
        }
        // 新老字段处理
        boolean useNewField = checkUseNewField(entry);
        String entrymaterialF = "entrymaterial";
        String entryauxpropertyF = "entryauxproperty";
        String newFlag = "";
        if (useNewField) {
            entrymaterialF = "new_entrymaterial";
            entryauxpropertyF = "new_entryauxproperty";
            newFlag = ResManager.loadKDString("新-", "CheckBOMUtils_5", "mmc-pdm-common");
        }

        // 组件编号
        DynamicObject entrymaterial = MMCUtils
                .getDynamicObjectDynamicObjectData(entry, entrymaterialF);
        // When the material carries a masterid object, the auxiliary-property flag is read from
        // that master record instead of the material itself.
        Object entrymaterialMaster = MMCUtils.getDynamicObjectData(
                entrymaterial, "masterid");
        DynamicObject entrymaterialObj = entrymaterial;
        if (entrymaterialMaster instanceof DynamicObject) {
            entrymaterialObj = (DynamicObject) entrymaterialMaster;
        }
        // 是否启用辅助属性
        Boolean isuseauxpty = MMCUtils.getDynamicObjectBooleanData(
                entrymaterialObj, "isuseauxpty");
        // 组件辅助属性
        DynamicObject entryauxproperty = MMCUtils
                .getDynamicObjectDynamicObjectData(entry, entryauxpropertyF);

        // An error is raised only when the material enables auxiliary properties and the row
        // leaves the auxiliary property empty; the row number is printed as passed.
        if (isuseauxpty) {
            if (entryauxproperty == null) {
                String materilNumber = MMCUtils.getDynamicObjectStringData(
                        entrymaterialObj, "number");
                msgStr.append(
                        String.format(ResManager.loadKDString("组件分录第%1$s行，组件编码【%2$s】启用了辅助属性，", "CheckBOMUtils_33",
                                "mmc-pdm-common"), rowIndex, materilNumber));
                msgStr.append(ResManager.loadKDString("请填写“", "CheckBOMUtils_34",
                                "mmc-pdm-common"))
                        .append(newFlag)
                        .append(ResManager.loadKDString("辅助属性”。", "CheckBOMUtils_35",
                                "mmc-pdm-common"));
            }
        }
        return msgStr.toString();
    }

    /**
     * 校验组件是否有内容
     *
     * @param entry    行信息
     * @param rowIndex 行索引
     * @return 错误信息，无错误时为null
     */
    public static String checkEntryMaterial(DynamicObject entry, int rowIndex) {
        StringBuilder msgStr = new StringBuilder();
        if (entry == null) {
            return msgStr.toString();
        }
        boolean useNewField = checkUseNewField(entry);
        //分录类型 entrytype
        String entryType = MMCUtils.getDynamicObjectStringData(entry, "entrytype");
        // The old material field is read here whatever the change type; the new field is checked
        // separately below.
        DynamicObject entryMateril = MMCUtils.getDynamicObjectDynamicObjectData(entry, "entrymaterialid");
        DynamicObject featureType = MMCUtils.getDynamicObjectDynamicObjectData(entry, "featuretype");
        // A 表示组件编码
        if (StringUtils.equals("A", entryType) && entryMateril == null) {
            msgStr.append(String.format(ResManager.loadKDString("组件分录第%s行，组件编码不能为空。", "CheckBOMUtils_36", "mmc-pdm-common"), rowIndex));
            return msgStr.toString();
        }
        // B 表示特征类
        if (StringUtils.equals("B", entryType) && featureType == null) {
            msgStr.append(String.format(ResManager.loadKDString("组件分录第%s行，特征类不能为空。", "CheckBOMUtils_43", "mmc-pdm-common"), rowIndex));
            return msgStr.toString();
        }

        // Rows using the new fields must also carry a new component material.
        if (useNewField) {
            DynamicObject replaceMateril = MMCUtils.getDynamicObjectDynamicObjectData(entry, "new_entrymaterialid");
            if (replaceMateril == null) {
                msgStr.append(String.format(ResManager.loadKDString("组件分录第%s行，新组件不能为空。", "CheckBOMUtils_37", "mmc-pdm-common"), rowIndex));
                return msgStr.toString();
            }
        }
        // Null signals success, while a null row gives an empty string.
        return null;
    }

    /**
     * 判断组件是否为已审核,组件不是已审核返回true，否则返回false
     * 物料分配表单，判断是否为已分配,true表示没有分配，false表示已经分配
     *
     * @param entry     组件分录
     * @param changeOrg 组织
     * @param purpose   BOM用途
     * @return 组件不存在可用的已审核数据时为true
     */
    public static boolean checkMaterialIsAudit(DynamicObject entry, Long changeOrg, String purpose) {
        // A null row counts as audited, so it is not flagged.
        if (entry == null) {
            return false;
        }
        boolean useNewField = checkUseNewField(entry);
        String entrymaterialF = "entrymaterialid";
        String entrymaterialInfoF = "entrymaterial";
        if (useNewField) {
            entrymaterialF = "new_entrymaterialid";
            entrymaterialInfoF = "new_entrymaterial";
        }
        DynamicObject entryMaterialDO = MMCUtils.getDynamicObjectDynamicObjectData(entry, entrymaterialF);
        DynamicObject entryMatInfoDO = MMCUtils.getDynamicObjectDynamicObjectData(entry, entrymaterialInfoF);
        String entityName = "bd_material";
        // Purpose "B" checks the material record itself; every other purpose checks the
        // manufacturing-info record and treats a row without one as not flagged.
        if ("B".equals(purpose)) {
            entityName = "bd_material";
        } else {
            entityName = "bd_materialmftinfo";
            if (entryMatInfoDO == null) {
                return false;
            }
        }
        // With no material on the row the result is false.
        if (entryMaterialDO != null) {
            Long materialPk = MMCUtils.getDynamicObjectPK(entryMaterialDO);
            if (!"B".equals(purpose)) {
                materialPk = MMCUtils.getDynamicObjectPK(entryMatInfoDO);
            }
            // The record must match the id, be enabled ("1"), have status "C" and pass the
            // base-data filter for changeOrg; if no such record exists the component is flagged by
            // returning true.
            QFilter nqfilter = new QFilter("id", "=", materialPk);
            QFilter enableQFilter = new QFilter("enable", "=", "1");
            QFilter isecnQFilter = new QFilter("status", "=", "C");
            QFilter qFilterOrg = BaseDataServiceHelper.getBaseDataFilter(entityName, changeOrg);
            boolean exists = QueryServiceHelper.exists(entityName, new QFilter[]{nqfilter, enableQFilter, isecnQFilter, qFilterOrg});
            if (!exists) {
                return true;
            }
        }
        return false;
    }

    /**
     * 单据保存删除时根据分录行索引，获取拆分的删除信息
     *
     * @param index    删除行索引
     * @param entryCol 全部分录信息
     */
    public static void delReplace(int[] index, DynamicObjectCollection entryCol) {

        // The rows at the given indices are read from a clone of the collection, and their
        // replace-plan ids are gathered into a set.
        DynamicObjectCollection entryCol2 = (DynamicObjectCollection) entryCol.clone();
        Set<Long> repSet = new HashSet<>();

        for (int i = 0; i < index.length; i++) {
            DynamicObject entryObj = entryCol2.get(index[i]);
            DynamicObject entryreplaceplan = (DynamicObject) entryObj.get("entryreplaceplan");
            if (null != entryreplaceplan) {

                // Only rows that have a replace plan contribute an id; duplicates collapse in the
                // set.
                long replanId = (long) entryreplaceplan.getPkValue();

                repSet.add(replanId);

            }
        }

        // Rows to drop are collected first and removed afterwards, so the collection is not
        // changed while updateBomEntryForDel walks it by index.
        List<DynamicObject> retList = updateBomEntryForDel(repSet, entryCol);

        if (retList.isEmpty()) {
            return;
        }

        for (int m = 0; m < retList.size(); m++) {
            DynamicObject empObj = retList.get(m);
            entryCol.remove(empObj);
        }
    }

    /**
     * 修改或删除BOMEntry
     *
     * @param repSet   替换方案ID
     * @param entryCol 分录实体数据
     * @return 需要移除的拆分行
     */
    public static List<DynamicObject> updateBomEntryForDel(Set<Long> repSet, DynamicObjectCollection entryCol) {

        List<DynamicObject> list = new ArrayList<>();

        // Walks every row, not just the deleted ones, so all rows sharing a removed plan are
        // affected.
        for (int i = 0; i < entryCol.size(); i++) {
            DynamicObject entryObj = entryCol.get(i);

            DynamicObject entryreplaceplan2 = (DynamicObject) entryObj.get("entryreplaceplan");
            long entryReplacePlanId2 = 0;
            if (entryreplaceplan2 != null) {
                entryReplacePlanId2 = entryreplaceplan2.getLong("id");
                // Rows whose plan id is 0 or is not in the set are left untouched.
                if (entryReplacePlanId2 != 0 && repSet.contains(entryReplacePlanId2)) { //判断是否是要删除的替换方案分录

                    String entryisreplace = entryObj.getString("entryisreplace");

                    // The flag is read as a string and only the exact text "true" marks a split
                    // row to be removed.
                    if ("true".equals(entryisreplace)) { //替换方案行为拆分行，将移除

                        list.add(entryObj);

                    } else {//非拆分行就只清空替代方案信息
                        // Rows that are not split rows keep their place but lose the plan and the
                        // MM replace-plan flag.
                        entryObj.set("entryreplaceplan", null);
                        entryObj.set("entryisreplaceplanmm", null);
                    }
                }
            }
        }
        return list;
    }


    /**
     * 配置编号必填校验
     *
     * @param changeEntry 分录行
     * @param i           行索引
     * @return 错误信息
     */
    public static String checkConfCodeMust(DynamicObject changeEntry, int i) {
        StringBuilder msg = new StringBuilder();
        // A null row or a negative index gives an empty message.
        if (changeEntry == null || i < 0) {
            return msg.toString();
        }
        // 组件编号
        DynamicObject entrymaterial = MMCUtils
                .getDynamicObjectDynamicObjectData(changeEntry, "entrymaterial");
        return msg.toString();
    }

}
