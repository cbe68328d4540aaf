package kd.mmc.pdm.common.util;

import static kd.mmc.pdm.common.TestData.*;

import java.math.BigDecimal;

import kd.bos.dataentity.entity.DynamicObject;

/** Stored bills for the form, data-set and filter tests. */
public class MftBomFixtures {

    /** Saves a pdm_mftbom (created by org 100) with one entry row per quantity, and loads it back. */
    public static DynamicObject bom(String number, String status, String yield, String validDate, String... qtys) {
        // yield and each quantity go through new BigDecimal, so text that is not a number throws
        // NumberFormatException.
        DynamicObject bom = newObject("pdm_mftbom", "number", number, "status", status,
            "yieldrate", new BigDecimal(yield), "createorg", 100L);
        for (int i = 0; i < qtys.length; i++) {
            // Sequence numbers start at 1, and the remark "rowN" matches that sequence so tests
            // can tell the rows apart.
            row(bom, "entry", "entryseq", i + 1, "entryqty", new BigDecimal(qtys[i]), "entryvaliddate", date(validDate),
                "entryremark", "row" + (i + 1));
        }
        return saveAndLoad(bom);
    }
}
