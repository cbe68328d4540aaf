// Stand-in for the host platform: returns the given text, formatted with its arguments when any are given.
package kd.bos.dataentity.resource;

import java.text.MessageFormat;

public class ResManager {

    /** Texts with {0} go through MessageFormat, others through String.format; no args leaves the text as is. */
    public static String loadKDString(String text, String resId, String project, Object... args) {
        if (text == null || args == null || args.length == 0) {
            return text;
        }
        try {
            if (text.matches("(?s).*\\{\\d+\\}.*")) {
                return MessageFormat.format(text, args);
            }
            return String.format(text, args);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }
}
