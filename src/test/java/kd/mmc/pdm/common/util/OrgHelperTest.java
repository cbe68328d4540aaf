/*
 * Checks OrgHelper's lists of permitted orgs, its default org and its permission check, which read
 * the current user and org from RequestContext and the grants from the in-memory permission
 * helper. setUp grants user 8100 view on the card at three orgs and logs in as 8100 at 8102; the
 * tests change the context to move the user or the login org. The calls that take a function code
 * filter on it and, for "05", also on a started inventory stored in im_invstart.
 */
package kd.mmc.pdm.common.util;

import static kd.mmc.pdm.common.TestData.saved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import kd.bos.context.RequestContext;
import kd.bos.orm.ORM;
import kd.bos.servicehelper.org.OrgUnitServiceHelper;
import kd.bos.servicehelper.permission.PermissionServiceHelper;

public class OrgHelperTest {

    private static final String CARD = "pdm_toolrequirecard";

    @Before
    public void setUp() {
        ORM.clearStore();
        OrgUnitServiceHelper.putOrg(8101L, "15");
        OrgUnitServiceHelper.putOrg(8102L, "15", "05");
        OrgUnitServiceHelper.putOrg(8103L, "05");
        PermissionServiceHelper.grant(8100L, "pdm", CARD, "view", false, 8101L, 8102L, 8103L);
        // Sets user 8100 logged in at org 8102.
        RequestContext.set(8100L, 8102L, null);
    }

    @Test
    public void permittedOrgsOfTheEntityViewAndDefaultOrg() {
        // the card's org field has no function: view "15"
        assertEquals(Arrays.asList(8101L, 8102L), OrgHelper.getHasPermissionOrg(CARD));
        // The login org is the default when it is among the permitted orgs.
        assertEquals((Long) 8102L, OrgHelper.getDefaultOrg(CARD));
        RequestContext.set(8100L, 8109L, null);
        // The login org 8109 is not permitted, so the default falls back to the first permitted
        // org, 8101.
        assertEquals((Long) 8101L, OrgHelper.getDefaultOrg(CARD));
        // an entity without an org field: no view filter
        PermissionServiceHelper.grant(8100L, "pdm", "bos_user", "view", false, 8103L);
        // So 8103 is returned even though its only function is "05".
        assertEquals(Arrays.asList(8103L), OrgHelper.getHasPermissionOrg("bos_user"));
        RequestContext.set(8199L, 8101L, null);
        // User 8199 has no grant, which gives null for both the list and the default, not an empty
        // list or 0.
        assertNull(OrgHelper.getHasPermissionOrg(CARD));
        assertNull(OrgHelper.getDefaultOrg(CARD));
    }

    @Test
    public void inventoryViewKeepsOrgsWithAStartedInventory() {
        // With no inventory start stored, no org qualifies and the result is null.
        assertNull(OrgHelper.getHasPermissionOrg(CARD, "05"));
        saved("im_invstart", "org", 8103L, "startstatus", "B");
        saved("im_invstart", "org", 8102L, "startstatus", "A");
        // 8103 with start status B is kept; 8102 has "05" too but its status A leaves it out.
        assertEquals(Arrays.asList(8103L), OrgHelper.getHasPermissionOrg(CARD, "05"));
        assertEquals((Long) 8103L, OrgHelper.getDefaultOrg(CARD, "05"));
    }

    @Test
    public void checkPermissionAtTheLoginOrg() {
        PermissionServiceHelper.grant(8100L, "pdm", CARD, "audit", false, 8101L);
        // The check is made at the login org: 8102 has no audit grant, so the answer is false
        // until the login moves to 8101.
        assertFalse(OrgHelper.checkPermission("pdm", CARD, "audit"));
        RequestContext.set(8100L, 8101L, null);
        assertTrue(OrgHelper.checkPermission("pdm", CARD, "audit"));
        // A permission that was never granted is false even at the login org.
        assertFalse(OrgHelper.checkPermission("pdm", CARD, "delete"));
    }
}
