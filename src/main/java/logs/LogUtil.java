package logs;

import android.util.Log;

/** Log sink of the GL and effects glue. */
public final class LogUtil {
    private static final String TAG = "LogUtil";

    private LogUtil() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
