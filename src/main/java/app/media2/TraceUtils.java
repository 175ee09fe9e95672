/*
 * Forwards trace sections to android.os.Trace only while a static flag is on.
 */
package app.media2;

import android.os.Trace;

public class TraceUtils {

    public static boolean enabled = false;

    public static synchronized void setEnabled(boolean debug) {
        enabled = debug;
    }

    /**
     * Each begin needs a matching end that sees the same flag value; otherwise Trace's section
     * nesting becomes unbalanced.
     */
    public static void beginSection(String name) {
        if (enabled) {
            Trace.beginSection(name);
        }
    }

    public static void endSection() {
        if (enabled) {
            Trace.endSection();
        }
    }
}
