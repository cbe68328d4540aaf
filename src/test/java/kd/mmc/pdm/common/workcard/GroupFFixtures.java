package kd.mmc.pdm.common.workcard;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/** Builds and stores the data the tool requirement card tests start from. */
public final class GroupFFixtures {

    private GroupFFixtures() {
    }

    /** A new object of the entity with the name/value pairs set, saved (it then holds its ids). */
    public static DynamicObject stored(String entity, Object... pairs) {
        DynamicObject obj = BusinessDataServiceHelper.newDynamicObject(entity);
        for (int i = 0; i < pairs.length; i += 2) {
            obj.set((String) pairs[i], pairs[i + 1]);
        }
        SaveServiceHelper.save(new DynamicObject[] {obj});
        return obj;
    }

    public static long id(DynamicObject obj) {
        return (Long) obj.getPkValue();
    }

    /** A project in the given state number. */
    public static DynamicObject project(String state) {
        return stored("pmpd_project", "prjstate", stored("pmpd_projectstate", "number", state));
    }

    /** A stored work card whose card type's work-type control lists these entity numbers. */
    public static long workCard(String... entities) {
        DynamicObject ctrl = BusinessDataServiceHelper.newDynamicObject("mpdm_worktypectrl");
        for (String entity : entities) {
            ctrl.getDynamicObjectCollection("entryentity").addNew().set("basedata", entity);
        }
        SaveServiceHelper.save(new DynamicObject[] {ctrl});
        return id(stored("mpdm_mrocardroute", "cardtype", stored("mpdm_mrocardtype", "worktypectrl", ctrl)));
    }

    /**
     * A stored tool requirement card of the org in an open project and the given scope (may be null),
     * with one entry row per (card id, status) pair.
     */
    public static DynamicObject card(long orgId, DynamicObject scope, Object... cardStatus) {
        DynamicObject bill = BusinessDataServiceHelper.newDynamicObject("pdm_toolrequirecard");
        bill.set("org", orgId);
        bill.set("projectnum", project("OPEN_S"));
        bill.set("projectrange", scope);
        for (int i = 0; i < cardStatus.length; i += 2) {
            DynamicObject row = bill.getDynamicObjectCollection("entryentity").addNew();
            row.set("cardnum", cardStatus[i]);
            row.set("toolstatus", cardStatus[i + 1]);
        }
        SaveServiceHelper.save(new DynamicObject[] {bill});
        return bill;
    }

    /** The stored bill's entry row at the index, freshly loaded. */
    public static DynamicObject row(DynamicObject bill, int index) {
        return BusinessDataServiceHelper.loadSingle(bill.getPkValue(), "pdm_toolrequirecard")
            .getDynamicObjectCollection("entryentity").get(index);
    }
}
