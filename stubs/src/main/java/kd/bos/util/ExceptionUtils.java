// Stand-in for the host platform: gives the stack trace text of an exception.
package kd.bos.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionUtils {

    public static String getExceptionStackTraceMessage(Exception ex) {
        StringWriter text = new StringWriter();
        PrintWriter writer = new PrintWriter(text);
        ex.printStackTrace(writer);
        writer.flush();
        return text.toString();
    }
}
