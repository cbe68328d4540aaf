// Stand-in for the host platform: runtime form metadata, registered in memory by form number.
package kd.bos.metadata.dao;

import java.util.HashMap;
import java.util.Map;

import kd.bos.metadata.form.FormMetadata;

public class MetadataDao {
    private static final Map<String, String> IDS = new HashMap<>();
    private static final Map<String, FormMetadata> METAS = new HashMap<>();

    /** Input: registers (or replaces) the layout of a form under its number. */
    public static synchronized void register(String formNumber, FormMetadata meta) {
        String id = IDS.get(formNumber);
        if (id == null) {
            id = formNumber + "#" + (IDS.size() + 1);
            IDS.put(formNumber, id);
        }
        METAS.put(id, meta);
    }

    /** The metadata id of the form, null when no form with the number is registered. */
    public static synchronized String getIdByNumber(String number, MetaCategory category) {
        return category == MetaCategory.Form ? IDS.get(number) : null;
    }

    /** The metadata registered under the id, null when none. */
    public static synchronized FormMetadata readRuntimeMeta(String id, MetaCategory category) {
        return category == MetaCategory.Form && id != null ? METAS.get(id) : null;
    }
}
