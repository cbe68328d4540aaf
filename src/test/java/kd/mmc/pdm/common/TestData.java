package kd.mmc.pdm.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/** Builds, saves and loads the data objects the tests put into the host stand-in's store. */
public final class TestData {

    /**
     * The patterns are told apart only by their lengths: 10, 16, 19 and 23 characters.
     */
    private static final String[] DATE_PATTERNS =
        {"yyyy-MM-dd", "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss.SSS"};

    private TestData() {
    }

    /** "yyyy-MM-dd", optionally followed by " HH:mm", " HH:mm:ss" or " HH:mm:ss.SSS". */
    public static Date date(String text) {
        for (String pattern : DATE_PATTERNS) {
            // Text of any other length matches no pattern and ends in the exception below.
            if (pattern.length() == text.length()) {
                try {
                    // A new format is made for each call because SimpleDateFormat instances keep
                    // parse state.
                    return new SimpleDateFormat(pattern).parse(text);
                } catch (ParseException e) {
                    // Text of a known length but with bad content becomes an
                    // IllegalArgumentException, which wraps the ParseException.
                    throw new IllegalArgumentException(e);
                }
            }
        }
        throw new IllegalArgumentException(text);
    }

    /** Sets the name/value pairs on the object; returns it. */
    public static DynamicObject set(DynamicObject obj, Object... pairs) {
        // Names and values alternate. An odd count fails on the last name, and a name that is not
        // a String fails the cast.
        for (int i = 0; i < pairs.length; i += 2) {
            obj.set((String) pairs[i], pairs[i + 1]);
        }
        return obj;
    }

    /** A new, unsaved object of the entity (or entry) with the name/value pairs set. */
    public static DynamicObject newObject(String entity, Object... pairs) {
        return set(ORM.create().newDynamicObject(entity), pairs);
    }

    /** Adds a row holding the name/value pairs to the owner's entry; returns the row. */
    public static DynamicObject row(DynamicObject owner, String entry, Object... pairs) {
        // The row exists only in memory until the owner is saved.
        return set(owner.getDynamicObjectCollection(entry).addNew(), pairs);
    }

    /** Saves the object; returns the object itself, which then holds its ids. */
    public static DynamicObject save(DynamicObject obj) {
        SaveServiceHelper.save(new DynamicObject[] {obj});
        return obj;
    }

    /** A new object of the entity with the name/value pairs, saved; the object itself. */
    public static DynamicObject saved(String entity, Object... pairs) {
        return save(newObject(entity, pairs));
    }

    /** The stored object of the same entity and id, freshly loaded from the store. */
    public static DynamicObject load(DynamicObject obj) {
        // Works for any entity because the name comes from the object. The object must already be
        // saved, so that it has an id.
        return BusinessDataServiceHelper.loadSingle(obj.getPkValue(), obj.getDataEntityType().getName());
    }

    /** Saves the object; returns it as loaded back from the store. */
    public static DynamicObject saveAndLoad(DynamicObject obj) {
        return load(save(obj));
    }

    /** A new object of the entity with the name/value pairs, saved; as loaded back from the store. */
    public static DynamicObject savedAndLoaded(String entity, Object... pairs) {
        return saveAndLoad(newObject(entity, pairs));
    }

    /** The object's id. */
    public static long id(DynamicObject obj) {
        // Assumes a Long id. A null id fails when it is unboxed.
        return (Long) obj.getPkValue();
    }
}
