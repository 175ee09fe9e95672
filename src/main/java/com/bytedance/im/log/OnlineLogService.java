/*
 * Routes SDK logs, events and device-id requests to an AppLog-based event manager and an APM
 * manager, each switched on by flags read from the accessor at login. init creates both managers
 * and keeps the accessor; onLogin must follow it, since it reads the flags and starts the
 * managers. When AppLog is on, APM startup waits for AppLog's device id; when only APM is on, APM
 * starts at once with an empty id. With both off, device info is the user id, and requests made
 * before any login are queued until onLogin answers them.
 */
package com.bytedance.im.log;

import android.app.Application;
import android.util.Log;

import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.interfaces.IMCommonCallback;
import com.bytedance.im.core.service.log.IMDeviceInfo;
import com.bytedance.im.core.service.log.IMLogService;
import com.bytedance.im.log.managers.ALogEventManager;
import com.bytedance.im.log.managers.APMManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * IMSDK日志服务类
 */

public class OnlineLogService extends IMLogService {

    private final static String TAG = "OnlineLogService";

    private ALogEventManager appLogEventManager;
    private APMManager apmManager;

    /**
     * Both flags stay false until onLogin, so before login, logs and events are dropped and
     * getDeviceInfo takes the fallback branch.
     */
    private boolean isEnableAppLog;
    private boolean isEnableAPM;

    private IMAccessor imAccessor;
    private long curUid;
    private Application application;


    /**
     * Holds callbacks from getDeviceInfo that arrived while both features were off and no uid was
     * known; drained at the end of onLogin.
     */
    private List<IMCommonCallback<IMDeviceInfo>> disAbleAllCallbackList = new ArrayList<>();

    @Override
    public void init(Application application, IMAccessor accessor) {
        Objects.toString(accessor);

        imAccessor = accessor;
        this.application = application;
        // The managers are created here but only started in onLogin; calling onLogin before init
        // fails on the null accessor.
        appLogEventManager = new ALogEventManager();
        apmManager = new APMManager();

    }

    @Override
    public void unInit(Application application) {

    }

    @Override
    public void log(int type, String tag, String msg) {
        // Dropped unless APM was enabled at the last login.
        if (isEnableAPM && apmManager != null) {
            apmManager.log(type, tag, msg);
        }
    }

    @Override
    public void onConfigReady(String runInfo) {

    }

    @Override
    public void onEvent(String event, JSONObject params) {
        // Events are discarded, not buffered, while AppLog is off.
        if (!isEnableAppLog) {
            return;
        }
        if (appLogEventManager != null) {
            appLogEventManager.onEvent(event, params);
        }
    }

    @Override
    public void onLogin(Application application, long uid) {
        this.curUid = uid;
        // Flags are re-read on each login, so a later login can switch either feature on or off.
        isEnableAPM = imAccessor.isEnableApm();
        isEnableAppLog = imAccessor.isEnableALog();
        if (isEnableAppLog) {
            appLogEventManager.login(uid, imAccessor.getUidStr());
            // The listener starts APM with the did that AppLog reports, so APM uses the same
            // device id as the event log.
            appLogEventManager.init(application, imAccessor, new ALogEventManager.OnDidReadyListener() {
                @Override
                public void onReady(String did, String iid) {
                    if (isEnableAPM) {
                        apmManager.login(uid, imAccessor.getUidStr());
                        apmManager.init(application, did, imAccessor.getVersionCode(), imAccessor.getVersionName());
                    }
                }
            });
        } else if (isEnableAPM) {
            apmManager.login(uid, imAccessor.getUidStr());
            // Without AppLog there is no device id to pass, so APM is started with an empty one.
            apmManager.init(application, "", imAccessor.getVersionCode(), imAccessor.getVersionName());
        }

        // Callbacks queued while no device info was available get the uid as device id
        if (disAbleAllCallbackList != null && !disAbleAllCallbackList.isEmpty()) {
            // Example: a callback queued before a login with uid 42 receives IMDeviceInfo("42",
            // "42") and is removed, so each queued callback is answered once.
            Iterator<IMCommonCallback<IMDeviceInfo>> iterator = disAbleAllCallbackList.iterator();
            while (iterator.hasNext()) {
                iterator.next().onSuccess(new IMDeviceInfo("" + uid, "" + uid));
                iterator.remove();
            }
        }
    }

    @Override
    public void onLogout() {
        // Null checks cover logout before init; the enable flags are left as they were and change
        // only at the next login.
        if (appLogEventManager != null) {
            appLogEventManager.logOut();
        }
        if (apmManager != null) {
            apmManager.logOut();
        }

    }

    @Override
    public void getDeviceInfo(final IMCommonCallback<IMDeviceInfo> callback) {
        // Device info comes from the same order of sources as in onLogin: AppLog first, then APM,
        // then the user id.
        if (isEnableAppLog) {
            if (appLogEventManager == null) {
                // With the flag on but no manager, the method returns without invoking the
                // callback.
                Log.getStackTraceString(new Throwable());
                return;
            }

            appLogEventManager.getDeviceInfo(new IMCommonCallback<IMDeviceInfo>() {
                @Override
                public void onSuccess(IMDeviceInfo deviceInfo) {
                    Objects.toString(deviceInfo);
                    if (callback != null) {
                        callback.onSuccess(deviceInfo);
                    }
                }

                @Override
                public void onFailed(int errorCode, String message) {
                    if (callback != null) {
                        callback.onFailed(errorCode, message);
                    }
                }
            });
        } else if (isEnableAPM) {
            if (apmManager == null) {
                return;
            }
            apmManager.getApmDeviceInfo(new IMCommonCallback<IMDeviceInfo>() {
                @Override
                public void onSuccess(IMDeviceInfo deviceInfo) {
                    Objects.toString(deviceInfo);
                    if (callback != null) {
                        callback.onSuccess(deviceInfo);
                    }
                }

                @Override
                public void onFailed(int errorCode, String message) {
                    if (callback != null) {
                        callback.onFailed(errorCode, message);
                    }
                }
            });
        } else {
            if (callback != null) {
                // curUid is 0 until a login, so callbacks made before login wait in the list;
                // after a login with uid 42, did and iid are both "42".
                if (curUid > 0) {
                    callback.onSuccess(new IMDeviceInfo("" + curUid, "" + curUid));
                } else {
                    disAbleAllCallbackList.add(callback);
                }
            }
            Log.getStackTraceString(new Throwable());
        }
    }

    @Override
    public void getDid(final IMCommonCallback<String> callback) {
        // Delegates to getDeviceInfo and hands on only the did, so it waits or is queued in the
        // same cases.
        getDeviceInfo(new IMCommonCallback<IMDeviceInfo>() {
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

    /**
     * Returns 0 until the first onLogin.
     */
    public long getUid() {
        return curUid;
    }
}
