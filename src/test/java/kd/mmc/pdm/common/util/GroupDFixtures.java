package kd.mmc.pdm.common.util;

import java.util.GregorianCalendar;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/** Builds configuration-number data in the in-memory store. */
final class GroupDFixtures {

    static DynamicObject obj(String entity, Object... kv) {
        return set(ORM.create().newDynamicObject(entity), kv);
    }

    static DynamicObject set(DynamicObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            o.set((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    /** Adds a row to the entry and returns the parent. */
    static DynamicObject add(DynamicObject parent, String entry, Object... kv) {
        set(parent.getDynamicObjectCollection(entry).addNew(), kv);
        return parent;
    }

    static DynamicObject save(DynamicObject o) {
        SaveServiceHelper.save(new DynamicObject[] {o});
        return o;
    }

    /** An enabled code attribute of the type, reading field (a material's number for entrymaterial). */
    static DynamicObject attr(String type, String field) {
        return save(add(obj("bd_configcodeattr", "number", "at" + type, "enable", "1", "attrtype", type),
            "entryentity", "sourceobject", "pdm_productconfig", "sourcefield", field, "valueobject", "bd_material",
            "valuefield", "entrymaterial".equals(field) ? "number" : field));
    }

    /** A rule of text, date, seq, serial and constant rows; the text row keeps its own counter. */
    static DynamicObject rule() {
        DynamicObject rule = obj("bd_configcoderule", "number", "R1", "enable", "1");
        add(rule, "entryentity", "codeattr", attr("A", "entrymaterial"), "usemode", "A", "formatvalue", "A",
            "entryseparator", "-", "runnumberjudge", true);
        add(rule, "entryentity", "codeattr", attr("B", "datetime"), "format", "yyyyMMdd", "entryseparator", "/");
        add(rule, "entryentity", "codeattr", attr("C", null), "usemode", "B", "entrylength", 2, "fillsysmbol", "0",
            "entryseparator", "-");
        add(rule, "entryentity", "codeattr", attr("E", null), "setvalue", "5", "entrylength", 4, "steplength", 2,
            "entryseparator", "");
        add(rule, "entryentity", "codeattr", attr("D", null), "setvalue", "k", "formatvalue", "A");
        return save(rule);
    }

    /** A product config dated 2024-01-02 with rows seq 10 (material m1) and 20 (material mb2). */
    static DynamicObject config(DynamicObject rule) {
        DynamicObject plan = save(obj("pdm_proconfigscheme", "customcoderule", rule));
        DynamicObject pc = obj("pdm_productconfig", "productconfigplan", plan,
            "datetime", new GregorianCalendar(2024, 0, 2).getTime());
        add(pc, "treeentryentity", "seq", 10, "entrymaterial", material("m1"));
        add(pc, "treeentryentity", "seq", 20, "entrymaterial", material("mb2"));
        return save(pc);
    }

    static DynamicObject material(String number) {
        return save(obj("bd_material", "number", number, "configproperties", "2"));
    }
}
