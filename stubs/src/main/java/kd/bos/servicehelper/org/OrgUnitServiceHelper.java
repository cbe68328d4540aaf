// Stand-in for the host platform: orgs with their functions and, per org view, a tree of orgs, held in memory.
package kd.bos.servicehelper.org;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OrgUnitServiceHelper {

    private static final Map<Long, Set<String>> FUNCTIONS = new LinkedHashMap<>();
    /** view id -> (org id -> parent org id, null for a root), in insertion order. */
    private static final Map<Long, Map<Long, Long>> VIEWS = new LinkedHashMap<>();

    /** Input: an org and its functions (org view types such as "05", "15"); replaces earlier functions. */
    public static synchronized void putOrg(long orgId, String... functions) {
        FUNCTIONS.put(orgId, new LinkedHashSet<>(Arrays.asList(functions)));
    }

    /** Input: places an org in the tree of an org view under parentId (null for a root). */
    public static synchronized void putInView(long viewId, long orgId, Long parentId) {
        Map<Long, Long> tree = VIEWS.get(viewId);
        if (tree == null) {
            tree = new LinkedHashMap<>();
            VIEWS.put(viewId, tree);
        }
        tree.put(orgId, parentId);
    }

    /** Readback: every org put in through putOrg or putInView (the "all orgs" of a full permission). */
    public static synchronized List<Long> getAllOrgIds() {
        Set<Long> ids = new LinkedHashSet<>(FUNCTIONS.keySet());
        for (Map<Long, Long> tree : VIEWS.values()) {
            ids.addAll(tree.keySet());
        }
        return new ArrayList<>(ids);
    }

    public static synchronized boolean checkOrgFunction(Long orgId, String orgFunction) {
        Set<String> functions = orgId == null ? null : FUNCTIONS.get(orgId);
        return functions != null && functions.contains(orgFunction);
    }

    /** The orgs of the list that have the function, in list order. */
    public static List<Long> filterOrgDuty(List<Long> orgIds, String orgFunction) {
        List<Long> result = new ArrayList<>();
        if (orgIds != null) {
            for (Long orgId : orgIds) {
                if (checkOrgFunction(orgId, orgFunction)) {
                    result.add(orgId);
                }
            }
        }
        return result;
    }

    /** Every org in the view's tree; the stand-in has no disabled orgs, so the flag changes nothing. */
    public static synchronized List<Long> getAllOrgByViewId(long viewId, boolean includeDisabled) {
        Map<Long, Long> tree = VIEWS.get(viewId);
        return tree == null ? new ArrayList<Long>() : new ArrayList<>(tree.keySet());
    }

    /** All orgs below the given ones in the view's tree, the given ones too when includeSelf. */
    public static synchronized List<Long> getAllSubordinateOrgs(long viewId, List<Long> orgIds, boolean includeSelf) {
        Map<Long, Long> tree = VIEWS.get(viewId);
        Set<Long> result = new LinkedHashSet<>();
        if (tree == null) {
            return new ArrayList<>();
        }
        for (Long orgId : orgIds) {
            if (includeSelf && tree.containsKey(orgId)) {
                result.add(orgId);
            }
            addChildren(tree, orgId, result);
        }
        return new ArrayList<>(result);
    }

    private static void addChildren(Map<Long, Long> tree, Long parentId, Set<Long> result) {
        for (Map.Entry<Long, Long> e : tree.entrySet()) {
            if (parentId != null && parentId.equals(e.getValue()) && result.add(e.getKey())) {
                addChildren(tree, e.getKey(), result);
            }
        }
    }
}
