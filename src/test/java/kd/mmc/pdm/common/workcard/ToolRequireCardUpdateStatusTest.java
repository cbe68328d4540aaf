/*
 * Exercises ToolRequireCardUpdateStatus on tool requirement cards built by
 * ToolRequireCardFixtures: resetting listed entry rows on "unassign", assigning people to rows and
 * persisting them, and sending assignment messages. Before each test the in-memory store and the
 * list of sent messages are emptied. A saved user "planner" is then made the current request user,
 * and the tests expect its id as the rows' modifier and as the message sender. People on a row are
 * read from two places, the multi-select field "muluser" and the sub-entry "subentryentity", and
 * the tests check both.
 */
package kd.mmc.pdm.common.workcard;

import static kd.mmc.pdm.common.TestData.id;
import static kd.mmc.pdm.common.TestData.saved;
import static kd.mmc.pdm.common.workcard.ToolRequireCardFixtures.card;
import static kd.mmc.pdm.common.workcard.ToolRequireCardFixtures.storedRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.plugin.args.BeginOperationTransactionArgs;
import kd.bos.orm.ORM;
import kd.bos.servicehelper.workflow.MessageCenterServiceHelper;
import kd.bos.workflow.engine.msg.info.MessageInfo;

public class ToolRequireCardUpdateStatusTest {

    /**
     * Id of the "planner" user made current in setUp; the assertions on moduser and on the message
     * sender compare against it.
     */
    private long userId;

    @Before
    public void setUp() {
        // Empties the store, so records and ids saved by an earlier test cannot turn up in this
        // test's queries.
        ORM.clearStore();
        // The sent-message list is static and outlives a test, so it must be cleared for the
        // message counts asserted below to count only this test's messages.
        MessageCenterServiceHelper.getSentMessages().clear();
        userId = id(saved("bos_user", "number", "planner"));
        // The current user is the planner, in org 1, with no language.
        RequestContext.set(userId, 1L, null);
    }

    /**
     * Collects, in entry order, the primary key of the given reference field of each row of the
     * row's entry, or null where that field is unset, so people can be compared as lists such as
     * [21, 22].
     */
    private static List<Long> people(DynamicObject row, String entry, String field) {
        List<Long> ids = new ArrayList<>();
        for (DynamicObject r : row.getDynamicObjectCollection(entry)) {
            ids.add(r.getDynamicObject(field) == null ? null : (Long) r.getDynamicObject(field).getPkValue());
        }
        return ids;
    }

    /**
     * Puts the same persons into both the multi-select field and the sub-entry of the row, the two
     * places the assertions read people from.
     */
    private static void assign(DynamicObject row, Long... persons) {
        ToolRequireCardUpdateStatus.getMulBaseDataDyColl(row, Arrays.asList(persons), "muluser", "bos_user");
        ToolRequireCardUpdateStatus.getMulSubEntryColl(row, Arrays.asList(persons), "subentryentity", "bos_user");
    }

    @Test
    public void unassignReturnsListedAssignedRowsToA() {
        // Three rows for cards 11, 12 and 13, in statuses B, B and C, each then assigned person 7.
        DynamicObject bill = card(1L, null, 11L, "B", 12L, "B", 13L, "C");
        for (DynamicObject row : bill.getDynamicObjectCollection("entryentity")) {
            assign(row, 7L);
        }
        List<DynamicObject> rows = bill.getDynamicObjectCollection("entryentity");
        // Ids are separated by "@@": this lists row 0 and row 2, with a space before row 2's id
        // and empty pieces at the end, none of which may raise an error; row 1 is not listed.
        String ids = rows.get(0).getPkValue() + "@@ " + rows.get(2).getPkValue() + "@@@@";

        ToolRequireCardUpdateStatus.updateToolRequireCardStatus(
            new BeginOperationTransactionArgs("unassign", new DynamicObject[] {bill}), ids);

        // Row 0 was listed and in B, so it goes back to A, loses its people in both places and
        // gets the current user and a date as modifier.
        assertEquals("A", rows.get(0).getString("toolstatus"));
        assertEquals(0, rows.get(0).getDynamicObjectCollection("muluser").size());
        assertEquals(0, rows.get(0).getDynamicObjectCollection("subentryentity").size());
        assertEquals(userId, rows.get(0).getLong("moduser"));
        assertNotNull(rows.get(0).getDate("moddate"));
        // not listed, or listed but not in B: untouched
        assertEquals("B", rows.get(1).getString("toolstatus"));
        // Row 1 keeps status B and person 7 because its id is not in the string.
        assertEquals(Arrays.asList(7L), people(rows.get(1), "muluser", "fbasedataid"));
        // Row 2 is listed but in C, so its status, people and empty modifier stay as they were.
        assertEquals("C", rows.get(2).getString("toolstatus"));
        assertEquals(Arrays.asList(7L), people(rows.get(2), "subentryentity", "user"));
        assertNull(rows.get(2).getDynamicObject("moduser"));
    }

    @Test
    public void otherOperationsAndBlankIdsChangeNothing() {
        // One row in B with person 7, used by all three calls below.
        DynamicObject bill = card(1L, null, 11L, "B");
        DynamicObject row = bill.getDynamicObjectCollection("entryentity").get(0);
        assign(row, 7L);
        DynamicObject[] bills = {bill};
        // A valid row id under the operation "assign" must not touch the row.
        ToolRequireCardUpdateStatus.updateToolRequireCardStatus(
            new BeginOperationTransactionArgs("assign", bills), String.valueOf(row.getPkValue()));
        // A blank id string under "unassign" must not touch the row either.
        ToolRequireCardUpdateStatus.updateToolRequireCardStatus(
            new BeginOperationTransactionArgs("unassign", bills), " ");
        assertEquals("B", row.getString("toolstatus"));
        assertEquals(1, row.getDynamicObjectCollection("muluser").size());
        // A piece that is not a number, after a valid id, raises NumberFormatException instead of
        // being skipped.
        assertThrows(NumberFormatException.class, () -> ToolRequireCardUpdateStatus.updateToolRequireCardStatus(
            new BeginOperationTransactionArgs("unassign", bills), row.getPkValue() + "@@x"));
    }

    @Test
    public void assignFillsPeopleSavesAndNotifies() {
        // A message template scene of the card entity numbered "toolassign"; without it no message
        // is sent, as the next test shows.
        saved("msg_tplscene", "entitynumber", "pdm_toolrequirecard", "number", "toolassign");
        // Bill of org 5 with two rows in A; the first row already holds person 3, so the result
        // [21, 22] shows that assigning replaces people rather than adding to them.
        DynamicObject bill = card(5L, null, 11L, "A", 12L, "A");
        DynamicObject first = bill.getDynamicObjectCollection("entryentity").get(0);
        assign(first, 3L);

        // Assigns persons 21 and 22 to the first row only, found by bill id and row id.
        ToolRequireCardUpdateStatus.updateMuluser(Collections.singleton(id(bill)),
            new HashSet<>(Arrays.asList(first.getPkValue())), Arrays.asList(21L, 22L));

        // Reloaded from the store, so the assertions check what was saved, not the objects held in
        // memory.
        DynamicObject row = storedRow(bill, 0);
        assertEquals("B", row.getString("toolstatus"));
        assertEquals(Arrays.asList(21L, 22L), people(row, "muluser", "fbasedataid"));
        assertEquals(Arrays.asList(21L, 22L), people(row, "subentryentity", "user"));
        assertEquals(userId, row.getLong("moduser"));
        // The second row was not in the row-id set, so it stays in A without people.
        assertEquals("A", storedRow(bill, 1).getString("toolstatus"));
        assertEquals(0, storedRow(bill, 1).getDynamicObjectCollection("muluser").size());

        List<MessageInfo> sent = MessageCenterServiceHelper.getSentMessages();
        // One message for the one bill, addressed to both persons, carrying the bill id, the
        // current user as sender and the scene found above.
        assertEquals(1, sent.size());
        MessageInfo message = sent.get(0);
        assertEquals(Arrays.asList(21L, 22L), message.getUserIds());
        assertEquals((Long) id(bill), message.getBizDataId());
        assertEquals((Long) userId, message.getSenderId());
        assertEquals("toolassign", message.getTplScene());
        assertEquals("pdm_toolrequirecard", message.getEntityNumber());
    }

    @Test
    public void messagesNeedASceneOfTheCardEntity() {
        List<Long> persons = Arrays.asList(21L);
        // A scene of another entity does not count, so no message is sent.
        saved("msg_tplscene", "entitynumber", "pdm_other", "number", "other");
        ToolRequireCardUpdateStatus.sendMessage(Collections.singleton(1L), persons, userId);
        assertEquals(0, MessageCenterServiceHelper.getSentMessages().size());

        saved("msg_tplscene", "entitynumber", "pdm_toolrequirecard", "number", "toolassign");
        // With a scene of the card entity, two bill ids give two messages, one per bill.
        ToolRequireCardUpdateStatus.sendMessage(new HashSet<>(Arrays.asList(1L, 2L)), persons, userId);
        assertEquals(2, MessageCenterServiceHelper.getSentMessages().size());
    }
}
