package kd.mmc.pdm.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/** Builds and stores data objects for the ECN execution tests. */
class GroupC1Fixtures {

    static Date date(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse(text.length() == 10 ? text + " 00:00:00.000" : text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static DynamicObject put(DynamicObject obj, Object... nameValues) {
        for (int i = 0; i < nameValues.length; i += 2) {
            obj.set((String) nameValues[i], nameValues[i + 1]);
        }
        return obj;
    }

    static DynamicObject obj(String entity, Object... nameValues) {
        return put(ORM.create().newDynamicObject(entity), nameValues);
    }

    static DynamicObject row(DynamicObject parent, String entry, Object... nameValues) {
        return put(parent.getDynamicObjectCollection(entry).addNew(), nameValues);
    }

    static DynamicObject save(DynamicObject obj) {
        SaveServiceHelper.save(new DynamicObject[] {obj});
        return obj;
    }

    static DynamicObject load(DynamicObject obj) {
        return BusinessDataServiceHelper.loadSingle(obj.getPkValue(), obj.getDataEntityType().getName());
    }

    /** A stored manufacturing material with its stored master material of the same number. */
    static DynamicObject material(String number) {
        DynamicObject master = save(obj("bd_material", "number", number));
        return save(obj("bd_materialmftinfo", "number", number, "masterid", master));
    }
}
