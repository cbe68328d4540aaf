/*
 * Supports the tool requirement card bill in four ways. It resolves which work cards belong to
 * projects and which cards may still be taken into a new bill. It moves entry rows between tool
 * states on audit and unaudit, using a map from card IDs to tool device bills. It marks project
 * scopes once their rows are settled. getCardIds unions three exclusion checks into the set of
 * card IDs to drop: rows already in other requirement bills, audited card tool demands, and cards
 * whose work type control lacks a card tool demand entry. removeSetCollect can then strip that set
 * from a candidate set. updateToolRequireCardStatus saves the bills and then calls updateProject,
 * which calls updateProjectCardStatus to set a project scope to B once every entry row is in C or
 * D.
 */
package kd.mmc.pdm.common.workcard;

import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/**
 * @ClassName ToolRequireCardUtils
 * @Description 工艺装备需求单工具类
 **/
public class ToolRequireCardUtils {


    private static Log log = LogFactory.getLog(ToolRequireCardUtils.class);

    /***
     * @Description 调用PMPD提供的根据项目ID获取工作包卡片的方法，并按卡片类型的工种控制过滤
     * @Param [projectIds, entity]
     * @Return Map<Long, Set < Long>>，其中key是项目ID,Value是卡片ID
     */
    public static Map<Long, Set<Long>> getProjectCardMap(Set<Long> projectIds, String entity) {
        log.info("项目id" + projectIds.toString());
        // Calls getJobCardByProject of the pmpd WorkPackageService through DispatchServiceHelper.
        // The unchecked cast takes the result as a map from project ID to the IDs of its cards.
        Map<Long, Set<Long>> result = (Map<Long, Set<Long>>) DispatchServiceHelper.invokeBizService("mmc", "pmpd", "WorkPackageService", "getJobCardByProject", new Object[]{projectIds});
        log.info("mmc-pmpd:WorkPackageService接口返回的数据" + result.toString());

        // The card IDs of all projects are gathered so that the card route check runs as one query
        // instead of one per project.
        Set<Long> cardIds = new HashSet<>(16);
        result.forEach((k, v) -> {
            cardIds.addAll(v);
        });

        QFilter qFilter = new QFilter("id", "in", cardIds);
        // Keeps only cards whose card type's work type control lists entity among its entry base
        // data.
        qFilter = qFilter.and(new QFilter("cardtype.worktypectrl.entryentity.basedata", "=", entity));
        Map<Object, DynamicObject> map = BusinessDataServiceHelper.loadFromCache("mpdm_mrocardroute", "id",
                qFilter.toArray());

        Map<Long, Set<Long>> data = new HashMap<>(16);
        result.forEach((k, v) -> {
            // Each project keeps those of its own cards that passed the check. For example, {1:
            // {10, 11}} with only card 10 loaded gives {1: {10}}. A project with no passing card
            // stays in the map with an empty set.
            data.put(k, v.stream().filter(x -> map.containsKey(x)).collect(Collectors.toSet()));
        });
        log.info("通过mpdm_mrocardroute过滤的数据" + data.toString());
        return data;
    }


    /***
     * @Description 通过指定公司、卡片获取已经引用了的项目的卡片ID集合
     * @Param [orgIds, cardIds]
     * @Return java.util.Set<java.lang.Long>
     */
    public static Set<Long> getToolRequireCard(Set<Long> orgIds, Set<Long> cardIds) {
        QFilter filter = new QFilter("org", "in", orgIds);
        // Bills whose project scope already has tool-create state B are left out, so their cards
        // do not count as referenced.
        QFilter filter2 = new QFilter("projectrange.toolcreatestatus", "!=", "B");
        QFilter filter3 = new QFilter("entryentity.cardnum", "in", cardIds);
        String algoKey = "querttoolrequirecard";
        String selectFields = "entryentity.cardnum";
        Set<Long> ids = new HashSet<>(256);
        // The DataSet is closed by try-with-resources. One row comes back per matching entry, and
        // the set collapses card IDs that repeat.
        try (DataSet dataSet = QueryServiceHelper.queryDataSet(algoKey, "pdm_toolrequirecard",
                selectFields, new QFilter[]{filter, filter2, filter3}, "")) {
            while (dataSet.hasNext()) {
                Row row = dataSet.next();
                ids.add(row.getLong("entryentity.cardnum"));
            }
        }
        return ids;
    }


    /***
     * @Description 通过公司、对应卡片获取卡片的工艺装备需求的卡片的ID集合
     * @Param [orgIds, cardIds]
     * @Return java.util.Set<java.lang.Long>
     */
    public static Set<Long> getCardToolDemand(Set<Long> orgIds, Set<Long> cardIds) {
        QFilter filter = new QFilter("createorg", "in", orgIds);
        // Only card tool demands that are in status C, enabled, and created by one of the given
        // orgs count.
        QFilter filter2 = new QFilter("status", "=", "C");
        QFilter filter3 = new QFilter("enable", "=", "1");
        QFilter filter4 = new QFilter("workcard", "in", cardIds);
        String algoKey = "querycardtooldemand";
        String selectFields = "workcard";
        Set<Long> ids = new HashSet<>(256);
        try (DataSet dataSet = QueryServiceHelper.queryDataSet(algoKey, "mpdm_cardtooldemand",
                selectFields, new QFilter[]{filter, filter2, filter3, filter4}, "")) {
            while (dataSet.hasNext()) {
                Row row = dataSet.next();
                ids.add(row.getLong("workcard"));
            }
        }
        return ids;
    }


    /***
     * @Description 更新项目状态
     * @Param [projectIds]
     * @Return void
     */
    public static void updateProjectCardStatus(Set<Long> projectIds) {
        // Sets each loaded project scope to state B, and skips the save when no scope matched.
        DynamicObject[] load = BusinessDataServiceHelper.load("pdm_projectscope",
                "id,toolcreatestatus", new QFilter[]{new QFilter("id", "in", projectIds)});
        for (DynamicObject object : load) {
            object.set("toolcreatestatus", "B");
        }
        if (load.length > 0) {
            SaveServiceHelper.save(load);
        }
    }


    /***
     * @Description 审核时、更新单据状态和明细的工艺装备需求
     * @Param [op]审核、反审核的类型, [tcd]卡片ID对应的工艺设备单
     * @Return void
     */
    public static void updateToolRequireCardStatus(String op, Map<Long, DynamicObject> tcd) {
        // The keys of tcd are the card IDs to process, and its values are the tool device bills
        // linked to those cards.
        Set<Long> cardIds = tcd.keySet();
        // Bills whose toolcreatestatus is C are excluded for both operations.
        QFilter qFilter = new QFilter("toolcreatestatus", "!=", "C");
        // 按明细过滤
        if ("audit".equals(op)) {
            // 审核时，为待工艺分配单位、已经明确工艺要求
            qFilter.and(new QFilter("entryentity.toolstatus", "in", Sets.newHashSet("A", "B")));
        } else if ("unaudit".equals(op)) {
            // 反审核时，为已经明确工艺要求
            qFilter.and(new QFilter("entryentity.toolstatus", "=", "C"));

            // 获取需求单卡片关联的本项目的工艺设备单，并且更新工艺设备单的状态

            Collection<DynamicObject> values = tcd.values();
            // For unaudit, the primary keys of the tool device bills are collected so that only
            // rows linked to one of them are selected.
            Set<Long> tcdIds = new HashSet<>(16);
            if (null != values) {
                for (DynamicObject tcdDO : values) {
                    long pkValue = (Long) tcdDO.getPkValue();
                    tcdIds.add(pkValue);
                }
            }
            qFilter.and(new QFilter("entryentity.workcardtool", "in", tcdIds));
        }
        qFilter.and(new QFilter("entryentity.cardnum", "in", cardIds));
        // Bills whose project is in the BUSINESSCLOSURE_S state are left out for both operations.
        qFilter.and(new QFilter("projectnum.prjstate.number", "!=", "BUSINESSCLOSURE_S"));

        DynamicObject[] load = BusinessDataServiceHelper.load("pdm_toolrequirecard",
                "id,projectrange,org,muluser,cardnum,toolstatus,workcardtool", qFilter.toArray());

        for (DynamicObject object : load) {
            DynamicObject org = object.getDynamicObject("org");
            DynamicObjectCollection entryEntity = object.getDynamicObjectCollection("entryentity");
            for (DynamicObject dynamicObject : entryEntity) {
                // The filter selects whole bills, so each row is checked again here. Rows without
                // a card, or with a card that is not a key of tcd, stay unchanged.
                if (dynamicObject.getDynamicObject("cardnum") != null &&
                        cardIds.contains(dynamicObject.getDynamicObject("cardnum").getLong("id"))) {
                    if ("audit".equals(op)) {

                        // 相关的工艺设备单
                        DynamicObject workcardtool = tcd.get(dynamicObject.getDynamicObject("cardnum").getLong("id"));

                        // 当前的卡片推出来的工艺设备单的组织ID
                        long workcardtoolorgid = 0L;
                        // With no tool device bill for the card, the org ID stays 0, so the row
                        // changes only if the bill's org ID is also 0.
                        if (null != workcardtool) {
                            DynamicObject createorg = workcardtool.getDynamicObject("createorg");
                            workcardtoolorgid = (long) createorg.getPkValue();
                        }
                        // Example: a bill of org 100 and a tool device bill created by org 100 set
                        // the row to C and link that bill. If the tool device bill was created by
                        // org 200, the row keeps its state.
                        long orgId = (long) org.getPkValue();
                        // 要求工艺设备单的创建公司，必须和工艺设备需求单的公司的一致。
                        if (orgId == workcardtoolorgid) {
                            // 审核时，更改状态为明确工艺要求，并且关联工艺设备单。
                            dynamicObject.set("toolstatus", "C");
                            dynamicObject.set("workcardtool", workcardtool);
                        }

                    } else if ("unaudit".equals(op)) {
                        // 反审核时，更改状态[有分派B、无分派A]，清空工艺设备单。
                        DynamicObjectCollection muluser = dynamicObject.getDynamicObjectCollection("muluser");
                        // The unaudit path returns the row to B if it still has assignees and to A
                        // if it has none, which matches the states updateMuluser and unassign
                        // leave behind.
                        if (null != muluser && muluser.size() > 0) {
                            dynamicObject.set("toolstatus", "B");
                        } else {
                            dynamicObject.set("toolstatus", "A");
                        }
                        dynamicObject.set("workcardtool", null);
                    }
                }
            }
        }
        // Every loaded bill is saved, including bills with no changed row, before project states
        // are worked out from these rows.
        SaveServiceHelper.save(load);
        // 审核、反审核之后，更新项目的工艺装备生成状态
        updateProject(load);
    }


    /**
     * @Description 更新项目的状态
     * @Param [dataEntities]
     * @Return void
     */
    public static void updateProject(DynamicObject[] dataEntities) {
        // Rows in C or in D both count as settled.
        Set<String> status = Sets.newHashSet("C", "D");
        Set<Long> updateProjectRangeIds = new HashSet<>(16);
        for (int i = 0; i < dataEntities.length; i++) {
            DynamicObject dataEntity = dataEntities[i];
            DynamicObjectCollection dynamicObjectCollection = dataEntity.getDynamicObjectCollection("entryentity");
            // 明细数量
            int size = dynamicObjectCollection.size();
            List<DynamicObject> toolstatus = dynamicObjectCollection.stream()
                    .filter(x -> status.contains(x.getString("toolstatus"))).collect(Collectors.toList());

            // Example: rows C, D, C mark the bill's project scope, but rows C, B, D do not, and
            // neither does a bill with no rows or no project scope. A scope ID that several bills
            // point at is added once.
            if (size > 0 && size == toolstatus.size() && dataEntity.getDynamicObject("projectrange") != null) {
                // 明细状态都是已明确要求，则更新项目的状态
                updateProjectRangeIds.add(dataEntity.getDynamicObject("projectrange").getLong("id"));
            }
        }
        // Called even when no scope qualifies, in which case it gets an empty set.
        updateProjectCardStatus(updateProjectRangeIds);
    }

    /**
     * @Description 添加操作需要加载的字段
     * @Param [e]
     * @Return void
     */
    public static void setEntityColumn(PreparePropertysEventArgs e) {
        // Adds the header and entry fields the operation must load, so that later code reading
        // them from the operation's data entities finds them.
        e.getFieldKeys().add("billno");
        e.getFieldKeys().add("billstatus");
        e.getFieldKeys().add("projectrange");
        e.getFieldKeys().add("cardnum");
        e.getFieldKeys().add("requiretool");
        e.getFieldKeys().add("toolstatus");
        e.getFieldKeys().add("muluser");
        e.getFieldKeys().add("moddate");
        e.getFieldKeys().add("moduser");
        e.getFieldKeys().add("user");
    }

    /**
     * @Description 传入需要校验的卡片id, 和组织id, 传出已经存在工艺装备明细需求单的卡片id/同时在卡片工艺需求卡片中有分录
     * @Param [cardIds, orgId]
     * @Return java.util.Set<java.lang.Long>
     */
    public static Set<Long> getCardIds(Set<Long> cardIds, long orgId) {
        // 需要删除的卡片id
        Set<Long> removeCardIds = new HashSet<>(16);
        // 1、删除已经在工艺装备需求单单中有分录的卡片id
        Set<Long> existCRDCardIds = getExistCRDCardIds(cardIds, orgId, 0);
        // Passing excludeId 0 checks every bill of the org, so rows in state D also block their
        // cards.
        if (null != existCRDCardIds && existCRDCardIds.size() > 0) {
            removeCardIds.addAll(existCRDCardIds);
        }
        // 2、删除在卡片工艺装备需求中已有分录的卡片id
        Set<Long> existCTDCardIds = getExistCTDCardIds(cardIds, orgId);
        if (null != existCTDCardIds && existCTDCardIds.size() > 0) {
            removeCardIds.addAll(existCTDCardIds);
        }
        //3、删除卡片工艺控制中没有分录存在卡片工艺装备需求的工艺卡片id
        Set<Long> existWorkTypeCtrl = getExistWorkTypeCtrl(cardIds);
        // Unlike the other two checks, this one names cards that lack a requirement rather than
        // cards that are already used elsewhere.
        if (null != existWorkTypeCtrl && existWorkTypeCtrl.size() > 0) {
            removeCardIds.addAll(existWorkTypeCtrl);
        }


        // The returned set lists cards to drop, not cards to keep; a card is in it if any one of
        // the three checks names it.
        return removeCardIds;
    }

    /**
     * @Description 传入需要校验的卡片id, 和组织id, 返回已有卡片工艺装备需求的工作卡片id
     * @Param [cardIds, orgId]
     * @Return java.util.Set<java.lang.Long>
     */
    public static Set<Long> getExistCTDCardIds(Set<Long> cardIds, long orgId) {
        Set<Long> removeCardIds = new HashSet<>(16);
        // Demands are matched against one org only, unlike getCardToolDemand, which accepts a set
        // of orgs; a demand without a work card is skipped.
        QFilter cardToolDemandFilter = new QFilter("workcard", "in", cardIds);
        cardToolDemandFilter.and(new QFilter("createorg", "=", orgId));
        cardToolDemandFilter.and(new QFilter("status", "=", "C"));
        cardToolDemandFilter.and(new QFilter("enable", "=", "1"));
        // 卡片工艺需求单
        DynamicObject[] cardtooldemands = BusinessDataServiceHelper.load(
                "mpdm_cardtooldemand", "id,workcard", cardToolDemandFilter.toArray());
        if (null != cardtooldemands && cardtooldemands.length > 0) {
            for (DynamicObject cardtooldemand : cardtooldemands) {
                DynamicObject workcard = cardtooldemand.getDynamicObject("workcard");
                if (null != workcard) {
                    long workCardId = (Long) workcard.getPkValue();
                    // 将能在卡片工艺单装备需求单中有分录的工作票剔除
                    removeCardIds.add(workCardId);
                }
            }
        }
        return removeCardIds;
    }

    /**
     * @Description 传入需要校验的卡片id, 返回其卡片类型的工种控制中没有卡片工艺装备需求分录的卡片id
     * @Param [cardIds]
     * @Return java.util.Set<java.lang.Long>
     */
    public static Set<Long> getExistWorkTypeCtrl(Set<Long> cardIds) {
        // 存在的需求
        Set<Long> removeCardIds = new HashSet<>(16);

        // 工种控制ID对应的工艺卡片ID
        Map<Long, Set<Long>> cardOrCtrlIdMap = new HashMap<>(16);
        // 存在卡片工艺控制
        Set<Long> exist = new HashSet<>(16);
        // Cards are read from the cache by primary key. A card missing from the cache never
        // reaches exist, so it ends up in the returned set.
        Map<Object, DynamicObject> objectDynamicObjectMap = BusinessDataServiceHelper.loadFromCache(cardIds.toArray(),
                "mpdm_mrocardroute");
        if (null != objectDynamicObjectMap) {
            Collection<DynamicObject> workcards = objectDynamicObjectMap.values();
            for (DynamicObject workcard : workcards) {
                long cardId = (Long) workcard.getPkValue();
                DynamicObject cardtype = workcard.getDynamicObject("cardtype");
                if (null != cardtype) {
                    DynamicObject worktypectrl = cardtype.getDynamicObject("worktypectrl");
                    if (null != worktypectrl) {
                        long pkValue = (Long) worktypectrl.getPkValue();
                        // Groups card IDs under their card type's work type control. Cards with no
                        // card type or no control are not grouped, so they are returned below.
                        cardOrCtrlIdMap.computeIfAbsent(pkValue, key -> new HashSet<>(16)).add(cardId);
                    }
                }
            }
            if (null != cardOrCtrlIdMap) {
                // 从卡片工艺控制查询卡片工艺需求有过工作清单的卡片ID
                Set<Long> ctrlIds = cardOrCtrlIdMap.keySet();
                // Among those controls, only the ones with an entry whose base data is
                // mpdm_cardtooldemand make their cards count as existing.
                QFilter ctrlFilter = new QFilter("entryentity.basedata", "=", "mpdm_cardtooldemand");
                ctrlFilter.and(new QFilter("id", "in", ctrlIds));
                DynamicObject[] ctrls = BusinessDataServiceHelper.load(
                        "mpdm_worktypectrl", "id", ctrlFilter.toArray());
                for (DynamicObject ctrl : ctrls) {
                    long id = ctrl.getLong("id");
                    // Every card grouped under a qualifying control is added to exist.
                    exist.addAll(cardOrCtrlIdMap.get(id));
                }
            }
            // 剔除卡片工艺需求中没有同步的卡片工艺id
            for (long cardId : cardIds) {
                // Example: cards 10 and 11 are under control 5 and card 12 is under control 6. If
                // only control 5 qualifies, the result is {12}.
                if (!exist.contains(cardId)) {
                    removeCardIds.add(cardId);
                }
            }
        }
        // If the cache lookup returns null, the result is empty and no card is blocked.
        return removeCardIds;
    }


    /**
     * @Description 传入需要校验的卡片id, 和组织id,返回本次工艺装备明细需求单中不能勾选的卡片id
     * @Param [cardIds, orgId, excludeId]
     * @Return java.util.Set<java.lang.Long>
     */
    public static Set<Long> getExistCRDCardIds(Set<Long> cardIds, long orgId, long excludeId) {
        Set<Long> removeCardIds = new HashSet<>(16);
        QFilter toolCardQfilter = new QFilter("entryentity.cardnum", "in", cardIds);
        toolCardQfilter.and(new QFilter("org", "=", orgId));
        // The query selects bills by entry conditions that a bill can meet through a different row
        // than the one holding the card, so rows are checked again below.
        toolCardQfilter.and(new QFilter("entryentity.toolstatus", "!=", "C"));
        // A non-zero excludeId leaves out that one bill, and rows in state D then no longer block.
        if (excludeId != 0) {
            toolCardQfilter.and(new QFilter("id", "!=", excludeId));
            toolCardQfilter.and(new QFilter("entryentity.toolstatus", "!=", "D"));

        }
        DynamicObject[] load = BusinessDataServiceHelper.load(
                "pdm_toolrequirecard",
                "id,projectrange,entryentity.cardnum,entryentity.toolstatus",
                toolCardQfilter.toArray());
        if (null != load && load.length > 0) {
            for (DynamicObject object : load) {
                // Each entry row that meets the filter's entry conditions blocks its card.
                for (DynamicObject row : object.getDynamicObjectCollection("entryentity")) {
                    DynamicObject cardnum = row.getDynamicObject("cardnum");
                    String status = row.getString("toolstatus");
                    // Applies the query conditions again for each row. For example, with excludeId
                    // 0 a row in D blocks its card, with excludeId 42 it does not, and a row in C
                    // never blocks.
                    if (null != cardnum && cardIds.contains(cardnum.getPkValue()) && !"C".equals(status)
                            && (excludeId == 0 || !"D".equals(status))) {
                        long id = (Long) cardnum.getPkValue();
                        removeCardIds.add(id);
                    }
                }
            }
        }
        return removeCardIds;
    }


    /**
     * Removes each ID of existCRDCardIds from cardIds in place. IDs that are not in cardIds are
     * ignored, and a null or empty second set changes nothing.
     */
    public static void removeSetCollect(Set<Long> cardIds, Set<Long> existCRDCardIds) {
        if (null != existCRDCardIds && existCRDCardIds.size() > 0) {
            for (Iterator<Long> iterator = existCRDCardIds.iterator(); iterator.hasNext();) {
                Long next = iterator.next();
                cardIds.remove(next);
            }
        }
    }

}
