/*
 * Updates assignment state on the entry rows of tool requirement card bills.
 * updateToolRequireCardStatus works on bills an operation already holds: for the "unassign" key it
 * resets matched rows from state B to A and clears their assignees and sub-entry rows, and it
 * saves nothing itself. updateMuluser loads bills by ID, sets chosen rows to state B, fills both
 * the muluser field and the sub-entry rows from the same person IDs through getMulBaseDataDyColl
 * and getMulSubEntryColl, and saves. It then calls sendMessage, which sends one notification per
 * bill, and only when a message template scene exists for the entity.
 */
package kd.mmc.pdm.common.workcard;

import com.google.common.base.Splitter;

import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.bos.servicehelper.workflow.MessageCenterServiceHelper;
import kd.bos.util.StringUtils;
import kd.bos.workflow.engine.msg.info.MessageInfo;

/**
 * @ClassName ToolRequireCardUpdateStatus
 * @Description 工艺装备单位赋值操作状态
 **/
public class ToolRequireCardUpdateStatus {

    /**
     * 按"@@"分隔的分录ID，更新操作涉及的分录状态
     */
    public static void updateToolRequireCardStatus(BeginOperationTransactionArgs e, String idsStr) {
        String operationKey = e.getOperationKey();

        DynamicObject[] dataEntities = e.getDataEntities();
        // A blank ID string or no data entities leaves nothing to match, so the method returns
        // before it loads the current user.
        if (StringUtils.isBlank(idsStr) || dataEntities == null) {
            return;
        }

        Date date = new Date();
        long userId = RequestContext.get().getCurrUserId();
        // Loaded once and set as the modifier on every row changed below.
        DynamicObject user = BusinessDataServiceHelper.loadSingle(userId,
                "bos_user");
        // Example: "101@@ 102 @@@@103" gives [101, 102, 103]. Pieces are trimmed and empty ones
        // dropped, and a non-numeric piece makes Long.valueOf throw NumberFormatException.
        List<Long> updateIds = Splitter.on("@@")
                .omitEmptyStrings()
                .trimResults()
                .splitToStream(idsStr)
                .map(Long::valueOf)
                .collect(Collectors.toList());


        for (int i = 0; i < dataEntities.length; i++) {
            DynamicObjectCollection entryEntity = dataEntities[i].getDynamicObjectCollection("entryentity");
            for (DynamicObject object : entryEntity) {
                // List.contains is a linear scan, so each row costs one pass over updateIds.
                if (updateIds.contains(object.getLong("id"))) {

                    // Only "unassign" changes anything; under any other operation key the matched
                    // rows keep their values.
                    switch (operationKey) {
                        case "unassign":
                            // Rows in any state other than B keep their state, assignees and
                            // sub-entry rows.
                            if ("B".equals(object.getString("toolstatus"))) {
                                // 取消分派时，编辑状态才置为待编辑
                                object.set("toolstatus", "A");
                                object.set("muluser", null);
                                object.set("moddate", date);
                                object.set("moduser", user);

                                // 并且，删除子表数据的内容
                                DynamicObjectCollection subentryentity = object.getDynamicObjectCollection("subentryentity");
                                // Clearing the sub-entry rows keeps them in step with the emptied
                                // muluser field, because updateMuluser fills both from the same
                                // person list.
                                subentryentity.clear();
                            }
                            break;

                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * 分派人员，并发送消息通知
     */
    public static void updateMuluser(Set<Long> ids, Set<Object> entryidSet, List<Long> updatePersonIds) {
        String selectproperties = "id,billno,cardnum,moduser,muluser,moddate,toolstatus,user";
        QFilter qf = new QFilter("id", "in", ids);
        // Rows are matched by their own primary key against entryidSet, so an entry ID that
        // belongs to a bill outside ids is never touched.
        DynamicObject[] load = BusinessDataServiceHelper.load("pdm_toolrequirecard", selectproperties, new QFilter[]{qf});
        long userId = RequestContext.get().getCurrUserId();
        DynamicObject user = BusinessDataServiceHelper.loadSingle(userId, "bos_user");
        for (DynamicObject tool : load) {
            DynamicObjectCollection entrycoll = tool.getDynamicObjectCollection("entryentity");
            for (DynamicObject eRow : entrycoll) {
                if (entryidSet.contains(eRow.getPkValue())) {
                    //赋上分派的数据
                    eRow.set("muluser", null);
                    DynamicObjectCollection coll = getMulBaseDataDyColl(eRow, updatePersonIds, "muluser", "bos_user");
                    eRow.set("muluser", coll);

                    eRow.set("moddate", new Date());
                    eRow.set("moduser", user);
                    // State B marks the row as assigned, and the unassign path of
                    // updateToolRequireCardStatus acts only on rows in B.
                    eRow.set("toolstatus", "B");
                    // 并且，删除子表数据的内容
                    DynamicObjectCollection subentryentity = eRow.getDynamicObjectCollection("subentryentity");
                    // The sub-entry rows are cleared first so that getMulSubEntryColl leaves
                    // exactly one row per person ID, which matches muluser.
                    subentryentity.clear();
                    getMulSubEntryColl(eRow, updatePersonIds, "subentryentity", "bos_user");
                }
            }
        }
        // The save is skipped when no bill was loaded, but the notification step below still runs
        // for every ID in ids.
        if (load != null && load.length > 0) {
            SaveServiceHelper.save(load);
        }
        //发送消息
        sendMessage(ids, updatePersonIds, userId);
    }

    /**
     * Sends notifications about the given bills to updatePersonIds, with userId as sender, through
     * the template scene registered for the pdm_toolrequirecard entity.
     */
    public static void sendMessage(Set<Long> ids, List<Long> updatePersonIds, long userId) {
        QFilter messageQfilter = new QFilter("entitynumber", "=", "pdm_toolrequirecard");
        // Only the first scene found for the entity is used, and its number becomes the template
        // scene of every message.
        DynamicObject[] msgTplscene = BusinessDataServiceHelper.load("msg_tplscene", "number", messageQfilter.toArray());
        String number = "";
        if (null != msgTplscene && msgTplscene.length > 0) {
            number = msgTplscene[0].getString("number");
        }
        // Without a configured scene no message is sent at all, even when updateMuluser has
        // already saved the assignments.
        if (StringUtils.isBlank(number)) {
            return;
        }
        // Each bill ID gets its own message, and all of them go to the same updatePersonIds. For
        // example, 2 bills and 3 people give 2 messages.
        if (ids.size() > 0) {
            for (long id : ids) {
                MessageInfo message = new MessageInfo();
                message.setUserIds(updatePersonIds);
                message.setSenderId(userId);
                message.setSendTime(new Date(System.currentTimeMillis()));
                message.setType("message");
                message.setEntityNumber("pdm_toolrequirecard");
                message.setBizDataId(id);
                message.setTplScene(number);
                MessageCenterServiceHelper.sendMessage(message);
            }
        }
    }


    /**
     * @Description 获取多选基础资料数据结合
     * @Param [object, fieldValueIds, fieldName, mulBasedataEntity]
     * @Return kd.bos.dataentity.entity.DynamicObjectCollection
     */
    public static DynamicObjectCollection getMulBaseDataDyColl(DynamicObject object, List<Long> fieldValueIds, String fieldName, String mulBasedataEntity) {
        // Appends to the collection already on object instead of building a new one, so earlier
        // rows stay unless the caller cleared the field first. The same collection is returned.
        DynamicObjectCollection dyColl = object.getDynamicObjectCollection(fieldName);
        DynamicObjectType dynamicObjectType = dyColl.getDynamicObjectType();
        DynamicObject mulBasedataDy = null;
        for (int i = 0; i < fieldValueIds.size(); i++) {
            // Each selected value becomes a new row of the field's own row type. Its fbasedataid
            // holds a new mulBasedataEntity object that has only its id set. For example, IDs [7,
            // 9] add two rows pointing at 7 and 9.
            mulBasedataDy = new DynamicObject(dynamicObjectType);
            DynamicObject basedataDy = BusinessDataServiceHelper.newDynamicObject(mulBasedataEntity);
            basedataDy.set("id", fieldValueIds.get(i));
            mulBasedataDy.set("fbasedataid", basedataDy);
            dyColl.add(mulBasedataDy);
        }
        return dyColl;
    }

    /**
     * @Description 向子单据分录添加人员
     * @Param [object, fieldValueIds, fieldName, mulBasedataEntity]
     */
    public static void getMulSubEntryColl(DynamicObject object, List<Long> fieldValueIds, String fieldName, String mulBasedataEntity) {
        // Unlike getMulBaseDataDyColl, this returns nothing and adds rows directly into the named
        // entry collection of object.
        DynamicObjectCollection dyColl = object.getDynamicObjectCollection(fieldName);

        DynamicObject subEntry = null;
        for (int i = 0; i < fieldValueIds.size(); i++) {
            // addNew creates and attaches one row per ID, and the row's user field gets a new
            // mulBasedataEntity object with only its id set.
            subEntry = dyColl.addNew();
            DynamicObject basedataDy = BusinessDataServiceHelper.newDynamicObject(mulBasedataEntity);
            basedataDy.set("id", fieldValueIds.get(i));
            subEntry.set("user", basedataDy);
        }
    }
}
