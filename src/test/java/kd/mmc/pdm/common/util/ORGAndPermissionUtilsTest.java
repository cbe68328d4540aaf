/*
 * Checks how ORGAndPermissionUtils picks organisations for a user from permission grants and from
 * each org's functions, both kept by the in-memory service helpers. setUp registers three orgs
 * with their function codes and grants user 8200 itemA on the card at three of them, in the order
 * 8201, 8203, 8202; the expected lists keep that order. A later grant with true instead of an org
 * list covers every registered org.
 */
package kd.mmc.pdm.common.util;

import static kd.mmc.pdm.common.TestData.saved;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import kd.bos.orm.ORM;
import kd.bos.servicehelper.org.OrgUnitServiceHelper;
import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kd.mmc.pdm.common.bom.ecoplatform.PlatformUtils;

public class ORGAndPermissionUtilsTest {

    private static final String CARD = "pdm_toolrequirecard";

    @Before
    public void setUp() {
        ORM.clearStore();
        // Org 8202 has two functions, "05" and "95"; 8201 has only "10", and 8203 only "05".
        OrgUnitServiceHelper.putOrg(8201L, "10");
        OrgUnitServiceHelper.putOrg(8202L, "05", "95");
        OrgUnitServiceHelper.putOrg(8203L, "05");
        PermissionServiceHelper.grant(8200L, "pdm", CARD, "itemA", false, 8201L, 8203L, 8202L);
    }

    @Test
    public void orgByFunctionOrFirstPermittedOrg() {
        // The user's own org is returned when it has the function; otherwise the first permitted
        // org that has it is returned.
        assertEquals((Long) 8202L, ORGAndPermissionUtils.getOrgByUserOrg(8200L, 8202L, CARD, "pdm", "itemA", "05"));
        // 8201 lacks "05", so the grant order is walked: 8201 fails and 8203 matches.
        assertEquals((Long) 8203L, ORGAndPermissionUtils.getOrgByUserOrg(8200L, 8201L, CARD, "pdm", "itemA", "05"));
        // No org has "20", which gives 0 and not null.
        assertEquals((Long) 0L, ORGAndPermissionUtils.getOrgByUserOrg(8200L, 8201L, CARD, "pdm", "itemA", "20"));
        // a grant on every org: the first org with the function
        PermissionServiceHelper.grant(8210L, "pdm", CARD, "itemA", true);
        // The org 8203 lacks "95", so the first org that has it, 8202, is chosen.
        assertEquals((Long) 8202L, ORGAndPermissionUtils.getOrgByUserOrg(8210L, 8203L, CARD, "pdm", "itemA", "95"));
    }

    @Test
    public void permittedOrgsWithTheFunction() {
        // Filtering by "05" drops 8201 and keeps the others in grant order.
        assertEquals(Arrays.asList(8203L, 8202L),
            ORGAndPermissionUtils.getAllOrgByPermission(8200L, "pdm", CARD, "itemA", "05"));
        // Without a function filter, the whole grant comes back in grant order.
        assertEquals(Arrays.asList(8201L, 8203L, 8202L), PlatformUtils.getMyPermissOrgUnit(8200L, "pdm", CARD, "itemA"));
        // a grant on every org: all known orgs with the function
        OrgUnitServiceHelper.putOrg(8204L, "95");
        PermissionServiceHelper.grant(8210L, "pdm", CARD, "itemA", true);
        assertEquals(Arrays.asList(8202L, 8204L),
            ORGAndPermissionUtils.getAllOrgByPermission(8210L, "pdm", CARD, "itemA", "95"));
    }

    @Test
    public void permissionItemIdByNumber() {
        saved("perm_permitem", "id", "4715a0df000000ac", "number", "pdm_audit");
        // The permission item id is looked up by number in perm_permitem; an unknown number gives
        // an empty string rather than null.
        assertEquals("4715a0df000000ac", ORGAndPermissionUtils.getPermissionID("pdm_audit"));
        assertEquals("", ORGAndPermissionUtils.getPermissionID("pdm_none"));
    }
}
