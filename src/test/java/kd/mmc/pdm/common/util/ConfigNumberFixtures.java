package kd.mmc.pdm.common.util;

import static kd.mmc.pdm.common.TestData.*;

import kd.bos.dataentity.entity.DynamicObject;

/** Builds configuration-number data in the in-memory store. */
final class ConfigNumberFixtures {

    /** Adds a row to the entry and returns the parent. */
    static DynamicObject add(DynamicObject parent, String entry, Object... pairs) {
        row(parent, entry, pairs);
        return parent;
    }

    /** An enabled code attribute of the type, reading field (a material's number for entrymaterial). */
    static DynamicObject attr(String type, String field) {
        // The value field is number for the entrymaterial source and the source field itself
        // otherwise, so a null field stays null.
        return save(add(newObject("bd_configcodeattr", "number", "at" + type, "enable", "1", "attrtype", type),
            "entryentity", "sourceobject", "pdm_productconfig", "sourcefield", field, "valueobject", "bd_material",
            "valuefield", "entrymaterial".equals(field) ? "number" : field));
    }

    /** A rule of text, date, seq, serial and constant rows; the text row keeps its own counter. */
    static DynamicObject rule() {
        DynamicObject rule = newObject("bd_configcoderule", "number", "R1", "enable", "1");
        // Row order sets the layout: text, date yyyyMMdd, a seq padded to 2 with 0, a serial from
        // 5 with step 2 and length 4, and the constant k.
        row(rule, "entryentity", "codeattr", attr("A", "entrymaterial"), "usemode", "A", "formatvalue", "A",
            "entryseparator", "-", "runnumberjudge", true);
        row(rule, "entryentity", "codeattr", attr("B", "datetime"), "format", "yyyyMMdd", "entryseparator", "/");
        row(rule, "entryentity", "codeattr", attr("C", null), "usemode", "B", "entrylength", 2, "fillsysmbol", "0",
            "entryseparator", "-");
        row(rule, "entryentity", "codeattr", attr("E", null), "setvalue", "5", "entrylength", 4, "steplength", 2,
            "entryseparator", "");
        row(rule, "entryentity", "codeattr", attr("D", null), "setvalue", "k", "formatvalue", "A");
        return save(rule);
    }

    /** A product config dated 2024-01-02 with rows seq 10 (material m1) and 20 (material mb2). */
    static DynamicObject config(DynamicObject rule) {
        // The rule is reached through the config's plan.
        DynamicObject plan = saved("pdm_proconfigscheme", "customcoderule", rule);
        DynamicObject pc = newObject("pdm_productconfig", "productconfigplan", plan, "datetime", date("2024-01-02"));
        // Two rows with seq 10 and 20 give the seq attribute two values.
        row(pc, "treeentryentity", "seq", 10, "entrymaterial", material("m1"));
        row(pc, "treeentryentity", "seq", 20, "entrymaterial", material("mb2"));
        return save(pc);
    }

    static DynamicObject material(String number) {
        // Materials are saved with configproperties 2.
        return saved("bd_material", "number", number, "configproperties", "2");
    }
}
