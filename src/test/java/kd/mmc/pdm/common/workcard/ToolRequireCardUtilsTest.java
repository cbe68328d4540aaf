/*
 * Exercises ToolRequireCardUtils: syncing tool requirement card rows when card tool demand sheets
 * are audited or unaudited, keeping only project job cards whose work-type control lists an
 * entity, finding which cards may not be chosen, and the fields an operation plugin loads. Cards,
 * bills, sheets and scopes come from ToolRequireCardFixtures and the sheet helper below, and every
 * test starts from an empty store. Project job cards are served by WorkPackages, registered
 * through DispatchServiceHelper, so the utilities reach it as a remote service. Row statuses are
 * read back from the store after each call, so only persisted changes are asserted.
 */
package kd.mmc.pdm.common.workcard;

import static kd.mmc.pdm.common.TestData.id;
import static kd.mmc.pdm.common.TestData.load;
import static kd.mmc.pdm.common.TestData.save;
import static kd.mmc.pdm.common.TestData.saved;
import static kd.mmc.pdm.common.workcard.ToolRequireCardFixtures.card;
import static kd.mmc.pdm.common.workcard.ToolRequireCardFixtures.project;
import static kd.mmc.pdm.common.workcard.ToolRequireCardFixtures.storedRow;
import static kd.mmc.pdm.common.workcard.ToolRequireCardFixtures.workCard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.plugin.PreparePropertysEventArgs;
import kd.bos.orm.ORM;
import kd.bos.servicehelper.DispatchServiceHelper;

public class ToolRequireCardUtilsTest {

    /** The remote work-package service: project id -> its job cards. */
    public static class WorkPackages {
        /**
         * Filled directly by the test: project id to the job card ids it should return.
         */
        final Map<Long, Set<Long>> cards = new HashMap<>();

        /**
         * Gives every asked project an entry, an empty set for a project with no cards, so project
         * 300 maps to an empty set rather than being absent.
         */
        public Map<Long, Set<Long>> getJobCardByProject(Set<Long> projectIds) {
            Map<Long, Set<Long>> result = new HashMap<>();
            for (Long id : projectIds) {
                result.put(id, cards.getOrDefault(id, new HashSet<>()));
            }
            return result;
        }
    }

    /**
     * Entity number of the card tool demand sheets; TRC below is that of the tool requirement
     * cards.
     */
    private static final String CTD = "mpdm_cardtooldemand";
    private static final String TRC = "pdm_toolrequirecard";

    @Before
    public void setUp() {
        ORM.clearStore();
    }

    private static Set<Long> set(Long... ids) {
        return new HashSet<>(Arrays.asList(ids));
    }

    /**
     * A sheet created by the given org with status "C" and enable "1"; the org decides which bills
     * an audit of it reaches.
     */
    private static DynamicObject sheet(long orgId) {
        return saved(CTD, "createorg", orgId, "status", "C", "enable", "1");
    }

    private static String status(DynamicObject bill, int row) {
        return storedRow(bill, row).getString("toolstatus");
    }

    /**
     * Reloads the scope, so the status read is the saved one.
     */
    private static String scopeStatus(DynamicObject scope) {
        return load(scope).getString("toolcreatestatus");
    }

    @Test
    public void auditAndUnauditSyncRowsWithSheetsAndProject() {
        DynamicObject scope = saved("pdm_projectscope");
        // Row 0 is card 11 in A, row 1 is card 12 in B; row 1 then gets person 7 and is saved with
        // it.
        DynamicObject bill = card(1L, scope, 11L, "A", 12L, "B");
        DynamicObject assigned = bill.getDynamicObjectCollection("entryentity").get(1);
        ToolRequireCardUpdateStatus.getMulBaseDataDyColl(assigned, Arrays.asList(7L), "muluser", "bos_user");
        save(bill);
        DynamicObject s1 = sheet(1L);
        // Card id to sheet: card 11 gets a sheet of org 1, card 12 one of org 2.
        Map<Long, DynamicObject> tcd = new HashMap<>();
        tcd.put(11L, s1);
        tcd.put(12L, sheet(2L));

        // Audit: row 0 goes to C and links sheet s1, row 1 stays B because its sheet's org 2
        // differs from the bill's org 1, and the scope keeps the empty status.
        ToolRequireCardUtils.updateToolRequireCardStatus("audit", tcd);
        assertEquals("C", status(bill, 0));
        assertEquals(id(s1), storedRow(bill, 0).getLong("workcardtool"));
        assertEquals("B", status(bill, 1)); // sheet of another org
        assertEquals("", scopeStatus(scope));

        // A second org 1 sheet for card 12; auditing it turns row 1 to C, and with both rows in C
        // the scope's status becomes B.
        DynamicObject s2 = sheet(1L);
        tcd.put(12L, s2);
        ToolRequireCardUtils.updateToolRequireCardStatus("audit", Collections.singletonMap(12L, s2));
        assertEquals("C", status(bill, 1));
        assertEquals("B", scopeStatus(scope));

        // Unaudit with both sheets: row 0 has no people and falls back to A, row 1 still has
        // person 7 and falls back to B, and both lose their sheet link.
        ToolRequireCardUtils.updateToolRequireCardStatus("unaudit", tcd);
        assertEquals("A", status(bill, 0));
        assertEquals("B", status(bill, 1)); // still has people
        assertNull(storedRow(bill, 0).getDynamicObject("workcardtool"));
        assertNull(storedRow(bill, 1).getDynamicObject("workcardtool"));
    }

    @Test
    public void statusRulesLeaveOtherBillsAndRows() {
        DynamicObject sheet = sheet(1L);
        // Three bills with a row for card 11 that an audit must skip: one row already in D, one
        // bill whose project is in state BUSINESSCLOSURE_S, and one bill whose toolcreatestatus is
        // already C.
        DynamicObject done = card(1L, null, 11L, "D");
        DynamicObject closed = card(1L, null, 11L, "A");
        closed.set("projectnum", project("BUSINESSCLOSURE_S"));
        DynamicObject created = card(1L, null, 11L, "A");
        created.set("toolcreatestatus", "C");
        save(closed);
        save(created);
        ToolRequireCardUtils.updateToolRequireCardStatus("audit", Collections.singletonMap(11L, sheet));
        assertEquals("D", status(done, 0));
        assertEquals("A", status(closed, 0));
        assertEquals("A", status(created, 0));

        // Row in C for card 11 that is not linked to the sheet, beside a bill whose first row in C
        // is linked to it.
        DynamicObject other = card(1L, null, 11L, "C");
        DynamicObject linked = card(1L, null, 11L, "C", 11L, "A");
        DynamicObject linkedRow = linked.getDynamicObjectCollection("entryentity").get(0);
        linkedRow.set("workcardtool", sheet);
        save(linked);
        // Unaudit only resets the row whose link points to the sheet: "other" stays C, while the
        // linked row goes to A and loses the link.
        ToolRequireCardUtils.updateToolRequireCardStatus("unaudit", Collections.singletonMap(11L, sheet));
        assertEquals("C", status(other, 0));
        assertEquals("A", status(linked, 0));
        assertNull(storedRow(linked, 0).getDynamicObject("workcardtool"));
    }

    @Test
    public void projectCardsKeepThoseWhoseWorkTypeControlListsTheEntity() {
        // c1's control lists both entities, c2 only the demand sheet and c3 only the requirement
        // card.
        long c1 = workCard(CTD, TRC);
        long c2 = workCard(CTD);
        long c3 = workCard(TRC);
        WorkPackages service = new WorkPackages();
        service.cards.put(100L, set(c1, c2));
        // 999 has no stored work card.
        service.cards.put(200L, set(c2, c3, 999L));
        // Registered under the app and service names ToolRequireCardUtils looks up, so
        // getProjectCardMap gets these sets.
        DispatchServiceHelper.register("mmc", "pmpd", "WorkPackageService", service);

        // Asking for TRC keeps c1 for project 100 and c3 for project 200; c2 lacks TRC, 999 has no
        // card, and project 300 gets an empty set.
        Map<Long, Set<Long>> map = ToolRequireCardUtils.getProjectCardMap(set(100L, 200L, 300L), TRC);
        assertEquals(set(c1), map.get(100L));
        assertEquals(set(c3), map.get(200L));
        assertEquals(set(), map.get(300L));
    }

    @Test
    public void cardsThatMayNotBeChosen() {
        // All cards list only the demand sheet, except d, which lists only the requirement card;
        // "missing" below has no stored card at all.
        long a = workCard(CTD);
        long b = workCard(CTD);
        long c = workCard(CTD);
        long d = workCard(TRC);
        long e = workCard(CTD);
        long f = workCard(CTD);
        long missing = 424242L;
        DynamicObject scope = saved("pdm_projectscope");
        // Org 1 bill: a in A, f in C, b in B; card e appears only on a bill of org 2.
        DynamicObject bill = card(1L, scope, a, "A", f, "C", b, "B");
        card(2L, scope, e, "A");
        // Org 1 sheets: c's has status C, e's has status A.
        saved(CTD, "workcard", c, "createorg", 1L, "status", "C", "enable", "1");
        saved(CTD, "workcard", e, "createorg", 1L, "status", "A", "enable", "1");
        Set<Long> all = set(a, b, c, d, e, f, missing);

        // Blocked for org 1: a and b from their rows in A and B, c from its C sheet, d and
        // missing; e and f stay choosable.
        Set<Long> blocked = ToolRequireCardUtils.getCardIds(all, 1L);
        assertEquals(set(a, b, c, d, missing), blocked);
        // Removes the blocked ids from the set in place; a null set of blocked ids leaves it
        // unchanged.
        ToolRequireCardUtils.removeSetCollect(all, blocked);
        assertEquals(set(e, f), all);
        ToolRequireCardUtils.removeSetCollect(all, null);
        assertEquals(set(e, f), all);

        // Second org 1 bill with a in D and f in B.
        card(1L, scope, a, "D", f, "B");
        // Excluding the first bill, only f is found, from its B row on the second bill; a's row
        // there is in D and b is only on the excluded bill.
        assertEquals(set(f), ToolRequireCardUtils.getExistCRDCardIds(set(a, b, f), 1L, id(bill)));
        // With 0 as the excluded bill id, all three ids are found.
        assertEquals(set(a, b, f), ToolRequireCardUtils.getExistCRDCardIds(set(a, b, f), 1L, 0L));

        // e is dropped because its only bill belongs to org 2.
        assertEquals(set(a, b, f), ToolRequireCardUtils.getToolRequireCard(set(1L), set(a, b, e, f)));
        // Only c is returned: e's sheet has status A.
        assertEquals(set(c), ToolRequireCardUtils.getCardToolDemand(set(1L, 2L), set(c, e)));
    }

    @Test
    public void operationPluginLoadsTheCardFields() {
        PreparePropertysEventArgs args = new PreparePropertysEventArgs();
        ToolRequireCardUtils.setEntityColumn(args);
        // The exact field keys, in this order.
        assertEquals(Arrays.asList("billno", "billstatus", "projectrange", "cardnum", "requiretool", "toolstatus",
            "muluser", "moddate", "moduser", "user"), args.getFieldKeys());
    }
}
