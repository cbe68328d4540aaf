/*
 * Checks that CharaRuleUtils maps an entry key to its value, value-id and feature field names: the
 * preset and constraint entries have their own names for all three, and any other key falls back
 * to value, valfeaturedef and featureid. The value entry has its own value and value-id fields but
 * takes the fallback feature field.
 */
package kd.mmc.pdm.common.util.chararul;

import static kd.mmc.pdm.common.util.chararul.CharaRuleUtils.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class CharaRuleUtilsTest {

    @Test
    public void entryKeysGiveTheirFieldNames() {
        assertEquals("prevalue", getEntryValueField("preentryentity"));
        assertEquals("convalfeaturedef", getEntryValueIDField("constrainentryentity"));
        assertEquals("formulavalue", getEntryValueField("valueentryentity"));
        assertEquals("formvalfeaturedef", getEntryValueIDField("valueentryentity"));
        assertEquals("prefeatureid", getEntryFeatureField("preentryentity"));
        assertEquals("confeatureid", getEntryFeatureField("constrainentryentity"));
    }

    @Test
    public void otherKeysGiveTheRuleEntryFields() {
        // "other" and "entryentity" both get the fallback names.
        assertEquals("value", getEntryValueField("other"));
        assertEquals("valfeaturedef", getEntryValueIDField("entryentity"));
        assertEquals("featureid", getEntryFeatureField("valueentryentity"));
    }
}
