// Stand-in for the host platform: the orgs a user may use for a permission, and whether that is every org.
package kd.bos.permission.api;

import java.util.ArrayList;
import java.util.List;

public class HasPermOrgResult {

    private final boolean allOrgs;
    private final List<Long> orgIds;

    /** With allOrgs the result says so and lists no orgs. */
    public HasPermOrgResult(boolean allOrgs, List<Long> orgIds) {
        this.allOrgs = allOrgs;
        this.orgIds = allOrgs ? new ArrayList<>() : new ArrayList<>(orgIds);
    }

    public boolean hasAllOrgPerm() {
        return allOrgs;
    }

    public List<Long> getHasPermOrgs() {
        return new ArrayList<>(orgIds);
    }
}
