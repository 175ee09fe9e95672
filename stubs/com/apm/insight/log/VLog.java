// Stand-in for the vendor APM SDK class com.apm.insight.log.VLog (not on any registry): file logger registry; lines go to logcat
package com.apm.insight.log;

import android.util.Log;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VLog {
    private static final Map<String, ILog> instances = new ConcurrentHashMap<>();

    public static void createInstance(VLogConfig config, final String id) {
        instances.put(id, new ILog() {
            @Override public void d(String tag, String msg) { Log.d(tag, msg); }
            @Override public void i(String tag, String msg) { Log.i(tag, msg); }
            @Override public void w(String tag, String msg) { Log.w(tag, msg); }
            @Override public void e(String tag, String msg) { Log.e(tag, msg); }
        });
    }

    public static ILog getInstance(String id) { return instances.get(id); }
}
