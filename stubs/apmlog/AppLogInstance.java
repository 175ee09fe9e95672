// Stand-in for the vendor APM SDK's AppLog instance apmlog.AppLogInstance (not on any registry): one instance per app id;
// its device id is a per-install UUID kept in the app's preferences, handed to each observer; nothing is reported
package apmlog;

import android.app.Application;
import android.content.SharedPreferences;

import app.config.AppConfig;
import app.config.IdCallback;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AppLogInstance {
    private static final Map<String, AppLogInstance> INSTANCES = new ConcurrentHashMap<>();

    private final String did;

    private AppLogInstance(String did) {
        this.did = did;
    }

    public static void init(Application application, AppConfig config) {
        SharedPreferences sp = application.getSharedPreferences("apmlog_" + config.appId, 0);
        String did = sp.getString("did", null);
        if (did == null) {
            did = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("did", did).apply();
        }
        INSTANCES.put(config.appId, new AppLogInstance(did));
    }

    /** The instance that init made for appId, or null before init. */
    public static AppLogInstance getInstance(String appId) {
        return INSTANCES.get(appId);
    }

    public void addDataObserver(IdCallback observer) {
        observer.onIdLoaded(did, did, "");
    }

    public void setUserUniqueId(String id) {
    }
}
