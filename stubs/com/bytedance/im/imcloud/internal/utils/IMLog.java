// Stand-in for the IM SDK class com.bytedance.im.imcloud.internal.utils.IMLog (vendor SDK not on any registry): SDK logger: android.util.Log plus registered listeners
package com.bytedance.im.imcloud.internal.utils;

import android.util.Log;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import com.bytedance.im.core.api.enums.BIMLogLevel;
import com.bytedance.im.core.api.interfaces.BIMLogListener;

public class IMLog {
    private static final List<BIMLogListener> listeners = new CopyOnWriteArrayList<>();

    public static void addLogListener(BIMLogListener listener) { if (listener != null) listeners.add(listener); }

    private static void out(BIMLogLevel level, String tag, String msg) {
        for (BIMLogListener l : listeners) l.onLog(level, tag + " " + msg);
    }

    public static void d(String tag, String msg) { Log.d(tag, msg); out(BIMLogLevel.BIM_LOG_DEBUG, tag, msg); }
    public static void i(String tag, String msg) { Log.i(tag, msg); out(BIMLogLevel.BIM_LOG_INFO, tag, msg); }
    public static void i(String msg) { i("imsdk", msg); }
    public static void w(String tag, String msg) { Log.w(tag, msg); out(BIMLogLevel.BIM_LOG_WARN, tag, msg); }
    public static void e(String tag, String msg) { Log.e(tag, msg); out(BIMLogLevel.BIM_LOG_ERROR, tag, msg); }
    public static void e(String tag, String msg, Throwable t) { e(tag, msg + " " + Log.getStackTraceString(t)); }
    public static void e(String msg) { e("imsdk", msg); }
}
