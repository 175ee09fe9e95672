// Stand-in for the vendor analytics SDK (AppLog) class com.bytedance.applog.AppLog (not on any registry): analytics entry point; no events leave the device
package com.bytedance.applog;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;

/**
 * Every static method forwards to the shared DEFAULT instance; newInstance gives independent ones
 * that read the same preference file, so the same device id.
 */
public final class AppLog {
    private static final Instance DEFAULT = new Instance();

    public static IAppLogInstance newInstance() { return new Instance(); }

    public static void init(Context context, InitConfig config) { DEFAULT.init(context, config); }
    public static void setEncryptAndCompress(boolean enable) { DEFAULT.setEncryptAndCompress(enable); }
    public static void addDataObserver(IDataObserver observer) { DEFAULT.addDataObserver(observer); }
    public static void start() { DEFAULT.start(); }
    public static void setUserUniqueID(String id) { DEFAULT.setUserUniqueID(id); }
    public static void setUserID(long id) { DEFAULT.setUserID(id); }
    public static void onEventV3(String event, JSONObject params) { DEFAULT.onEventV3(event, params); }
    public static String getDid() { return DEFAULT.getDid(); }

    static final class Instance implements IAppLogInstance {
        private final List<IDataObserver> observers = new CopyOnWriteArrayList<>();
        private String did;
        private boolean started;
        private String userUniqueId;

        @Override
        public void init(Context context, InitConfig config) {
            SharedPreferences sp = context.getSharedPreferences("applog_stand_in", Context.MODE_PRIVATE);
            did = sp.getString("did", null);
            if (did == null) {
                did = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString("did", did).apply();
            }
            if (config.isAutoStart()) start();
        }

        @Override public void setEncryptAndCompress(boolean enable) {}

        @Override
        public void addDataObserver(IDataObserver observer) {
            observers.add(observer);
            // Observers added before start are told at start; ones added later are told at once.
            if (started && did != null) observer.onIdLoaded(did, did, "");
        }

        @Override
        public void start() {
            started = true;
            if (did != null) for (IDataObserver o : observers) o.onIdLoaded(did, did, "");
        }

        @Override public void setUserUniqueID(String id) { userUniqueId = id; }
        @Override public void setUserID(long id) {}

        @Override
        public void onEventV3(String event, JSONObject params) {
            Log.d("AppLog", event + " " + params + " user=" + userUniqueId);
        }

        @Override public String getDid() { return did; }
    }
}
