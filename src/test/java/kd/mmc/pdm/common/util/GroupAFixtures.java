package kd.mmc.pdm.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/** Builds the data the group A tests put into the host stand-in's store. */
public class GroupAFixtures {

    public static Date day(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A new object of the entity with the given name/value pairs, saved to the store. */
    public static DynamicObject saved(String entity, Object... pairs) {
        return save(fill(ORM.create().newDynamicObject(entity), pairs));
    }

    /** Adds an entry row holding the given name/value pairs to the bill's "entry". */
    public static DynamicObject row(DynamicObject bill, Object... pairs) {
        return fill(bill.getDynamicObjectCollection("entry").addNew(), pairs);
    }

    public static DynamicObject save(DynamicObject obj) {
        SaveServiceHelper.save(new DynamicObject[] {obj});
        return obj;
    }

    private static DynamicObject fill(DynamicObject obj, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            obj.set((String) pairs[i], pairs[i + 1]);
        }
        return obj;
    }
}
