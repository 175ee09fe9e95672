/*
 * Logging service for automated-test mode: it sends events and device info through
 * AutoALogEventManager and sends logs to an APM manager. init creates the event manager and starts
 * AppLog. The APM manager is built only when AppLog reports its device id, and it receives that
 * id. Each method checks its manager first, so calls before init, and logs before the id arrives,
 * are dropped.
 */
package com.bytedance.im.log.auto;

import android.app.Application;

import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.interfaces.IMCommonCallback;
import com.bytedance.im.core.service.log.IMDeviceInfo;
import com.bytedance.im.core.service.log.IMLogService;
import com.bytedance.im.log.managers.APMManager;

import java.util.Objects;

import org.json.JSONObject;

public class AutoLogService extends IMLogService {

    private final static String TAG = "AutoLogService";

    private AutoALogEventManager autoALogEventManager;
    private APMManager apmManager;

    private IMAccessor imAccessor;
    private Application application;


    @Override
    public void getDeviceInfo(IMCommonCallback<IMDeviceInfo> callback) {
        // Before init the callback is never invoked; after init it is answered at once or queued
        // until the ids load.
        if (autoALogEventManager != null) {
            autoALogEventManager.getDeviceInfo(callback);
        }
    }

    @Override
    public void getDid(final IMCommonCallback<String> callback) {
        // Waits in the same way as getDeviceInfo and hands on only the did.
        if (autoALogEventManager != null) {
            autoALogEventManager.getDeviceInfo(new IMCommonCallback<IMDeviceInfo>() {
                @Override
                public void onSuccess(IMDeviceInfo deviceInfo) {
                    if (callback != null) {
                        callback.onSuccess(deviceInfo.getDid());
                    }
                }

                @Override
                public void onFailed(int errorCode, String message) {
                    if (callback != null) {
                        callback.onFailed(errorCode, message);
                    }
                }
            });
        }

    }


    @Override
    public void init(final Application application, final IMAccessor accessor) {
        super.init(application, accessor);
        Objects.toString(application);
        Objects.toString(accessor);
        imAccessor = accessor;
        this.application = application;
        autoALogEventManager = new AutoALogEventManager();
        // The listener runs once, so a single APM manager is created, using the did AppLog
        // reported, the version code and the version name.
        autoALogEventManager.init(application, accessor, new AutoALogEventManager.OnDidReadyListener() {
            @Override
            public void onReady(String did, String iid) {
                apmManager = new APMManager();
                apmManager.init(application, did, accessor.getVersionCode(), accessor.getVersionName());
            }
        });
    }

    @Override
    public void log(int type, String tag, String msg) {
        // Null until AppLog's ids load, so earlier log lines are discarded.
        if (apmManager != null) {
            apmManager.log(type, tag, msg);
        }
    }

    @Override
    public void onEvent(String event, JSONObject jsonObject) {
        if (autoALogEventManager != null) {
            autoALogEventManager.onEvent(event, jsonObject);
        }
    }

    @Override
    public void onLogin(Application application, long uid) {
        super.onLogin(application, uid);
        if (autoALogEventManager != null) {
            // Sets the AppLog user and updates the uid the event manager falls back to when AppLog
            // reports an empty device id.
            autoALogEventManager.login(uid);
        }
    }


}
