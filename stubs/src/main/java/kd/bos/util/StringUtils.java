// Stand-in for the host platform: string checks (null, or a blank String, is blank; other objects are not).
package kd.bos.util;

public class StringUtils {

    public static boolean isBlank(Object value) {
        return value == null || (value instanceof String && ((String) value).trim().isEmpty());
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
