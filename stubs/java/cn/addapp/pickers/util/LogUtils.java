// Stand-in for AndroidPicker (cn.addapp.pickers): only the members the app calls.
package cn.addapp.pickers.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Logging helpers. */
public class LogUtils {

    public static String toStackTraceString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
