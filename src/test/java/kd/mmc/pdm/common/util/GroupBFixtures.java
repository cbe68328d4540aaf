package kd.mmc.pdm.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/** Builds and stores data objects for the group-B tests. */
public class GroupBFixtures {

    /** A new, unsaved object of the entity (or entry row of owner) with the name/value pairs set. */
    public static DynamicObject obj(String entity, Object... pairs) {
        return set(BusinessDataServiceHelper.newDynamicObject(entity), pairs);
    }

    public static DynamicObject row(DynamicObject owner, String entry, Object... pairs) {
        return set(owner.getDynamicObjectCollection(entry).addNew(), pairs);
    }

    public static DynamicObject set(DynamicObject obj, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            obj.set((String) pairs[i], pairs[i + 1]);
        }
        return obj;
    }

    /** Saves the object and returns it as loaded back from the store. */
    public static DynamicObject save(DynamicObject obj) {
        SaveServiceHelper.save(new DynamicObject[] {obj});
        return BusinessDataServiceHelper.loadSingle(obj.getPkValue(), obj.getDataEntityType().getName());
    }

    public static DynamicObject saved(String entity, Object... pairs) {
        return save(obj(entity, pairs));
    }

    public static Date date(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
