package kd.mmc.pdm.common.workcard;

import static kd.mmc.pdm.common.TestData.*;

import kd.bos.dataentity.entity.DynamicObject;

/** Builds and stores the data the tool requirement card tests start from. */
public final class ToolRequireCardFixtures {

    private ToolRequireCardFixtures() {
    }

    /** A project in the given state number. */
    public static DynamicObject project(String state) {
        // The state is stored as its own record and the project refers to it, so every call stores
        // a new state and a new project.
        return saved("pmpd_project", "prjstate", saved("pmpd_projectstate", "number", state));
    }

    /** A stored work card whose card type's work-type control lists these entity numbers. */
    public static long workCard(String... entities) {
        DynamicObject ctrl = newObject("mpdm_worktypectrl");
        for (String entity : entities) {
            row(ctrl, "entryentity", "basedata", entity);
        }
        // Chain of stored records: control, then card type, then card route. Only the route's id
        // is returned, and the tests use it as the card id.
        return id(saved("mpdm_mrocardroute", "cardtype", saved("mpdm_mrocardtype", "worktypectrl", save(ctrl))));
    }

    /**
     * A stored tool requirement card of the org in an open project and the given scope (may be null),
     * with one entry row per (card id, status) pair.
     */
    public static DynamicObject card(long orgId, DynamicObject scope, Object... cardStatus) {
        DynamicObject bill = newObject("pdm_toolrequirecard", "org", orgId, "projectnum", project("OPEN_S"),
            "projectrange", scope);
        // Arguments come in (card id, status) pairs. An odd count makes cardStatus[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < cardStatus.length; i += 2) {
            row(bill, "entryentity", "cardnum", cardStatus[i], "toolstatus", cardStatus[i + 1]);
        }
        return save(bill);
    }

    /** The stored bill's entry row at the index, freshly loaded. */
    public static DynamicObject storedRow(DynamicObject bill, int index) {
        // Loaded again from the store, so the row shows what was saved, not changes made in
        // memory.
        return load(bill).getDynamicObjectCollection("entryentity").get(index);
    }
}
