/*
 * Reports analytics events through its own AppLog instance and hands out a device ID once that
 * instance loads one. init builds and starts the instance and registers an observer. On each ID
 * load the observer stores the device info, answers every callback queued by getDeviceInfo through
 * updateDid, and fires the ready listener once. login, logOut and onEvent do nothing until init
 * has created the instance.
 */
package com.bytedance.im.log.managers;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IAppLogInstance;
import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.InitConfig;
import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.interfaces.IMCommonCallback;
import com.bytedance.im.core.service.log.IMDeviceInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class ALogEventManager {

    /**
     * 埋点获取did用的appId
     */
    private final static String EVENT_APP_ID = "YOUR_EVENT_APP_ID";
    private final String TAG = "AppLogEventManager";
    /**
     * Cleared right after its first onReady call, so the listener hears about the device ID at
     * most once per init.
     */
    private OnDidReadyListener onDidReadyListener;

    private IMAccessor imAccessor;
    /**
     * Null until the first ID load; while null, getDeviceInfo queues callbacks instead of
     * answering them.
     */
    @Nullable
    private IMDeviceInfo deviceInfo;

    private IAppLogInstance appLogInstance;

    private List<IMCommonCallback<IMDeviceInfo>> callbackList = new ArrayList();

    /**
     * 埋点的did
     */
    public synchronized void getDeviceInfo(IMCommonCallback<IMDeviceInfo> callback) {
        // With no ID yet, the callback waits in callbackList for updateDid; otherwise it is
        // answered at once on the calling thread.
        if (deviceInfo == null) {
            callbackList.add(callback);
        } else {
            callback.onSuccess(deviceInfo);
        }
    }

    public void init(Application app, IMAccessor imAccessor, OnDidReadyListener onDidReadyListener) {
        this.imAccessor=imAccessor;
        this.onDidReadyListener = onDidReadyListener;
        appLogInstance = AppLog.newInstance();
        InitConfig config = new InitConfig(EVENT_APP_ID, "channel");
        // Auto start is off, so collection begins only at the start() call at the end of init,
        // after the observer and user IDs are set.
        config.setAutoStart(false);
        config.setAutoTrackEnabled(false);
        config.setLogEnable(false);
        appLogInstance.setEncryptAndCompress(true);
        appLogInstance.init(app, config);
        appLogInstance.addDataObserver(new IDataObserver() {
            @Override
            public void onIdLoaded(@NonNull String did, @NonNull String iid, @NonNull String ssid) {
                // An empty did falls back to the IM uid, so uid 1001 gives the device info
                // ("1001", "1001"). In both branches the same string fills the did and iid slots.
                if (TextUtils.isEmpty(did)) {
                    did = imAccessor.getUid() + "";
                    deviceInfo = new IMDeviceInfo(did, did);
                } else {
                    deviceInfo = new IMDeviceInfo(did, did);
                }
                // Queued callbacks are answered with the deviceInfo just assigned, before the
                // listener is notified.
                updateDid();
                if (ALogEventManager.this.onDidReadyListener != null) {
                    ALogEventManager.this.onDidReadyListener.onReady(deviceInfo.getDid(), deviceInfo.getIid());
                    ALogEventManager.this.onDidReadyListener = null;
                }
            }

            @Override
            public void onRemoteIdGet(boolean result, String oldDid, String newDid, String oldIid, String newIid, String oldSsid, String newSsid) {
            }

            @Override
            public void onRemoteConfigGet(boolean result, JSONObject config) {
            }

            @Override
            public void onRemoteAbConfigGet(boolean result, JSONObject config) {
            }

            @Override
            public void onAbVidsChange(String vids, String extVids) {
            }
        });
        String uid = imAccessor.getUid() + "";
        // The string uid wins when it is non-empty; an empty one with uid 1001 gives the unique ID
        // "1001".
        if(!TextUtils.isEmpty(imAccessor.getUidStr())){
            uid = imAccessor.getUidStr();
        }
        appLogInstance.setUserUniqueID(uid);
        appLogInstance.setUserID(imAccessor.getUid());
        appLogInstance.start();
    }

    /**
     * 用户登出/切换用户时
     */
    public void logOut() {
        if (appLogInstance != null) {
            appLogInstance.setUserUniqueID(null);
            appLogInstance.setUserID(0);
        }
    }

    /**
     * 用户登录成功时
     */
    public void login(long uid, String uidStr) {
        String uidLong = uid + "";
        String uniqueId;
        // Same rule as in init: uidStr "abc" wins over uid 1001, and an empty uidStr gives "1001".
        if (!TextUtils.isEmpty(uidStr)) {
            uniqueId = uidStr;
        } else {
            uniqueId = uidLong;
        }
        if (appLogInstance != null) {
            appLogInstance.setUserUniqueID(uniqueId);
            appLogInstance.setUserID(uid);
        }
    }

    /**
     * 自定义事件埋点
     */
    public void onEvent(String event, JSONObject params) {
        if (appLogInstance != null) {
            appLogInstance.onEventV3(event, params);
        }
    }

    public synchronized void updateDid() {
        // Each callback is removed as it is called, so a second updateDid does not call it again.
        for (Iterator<IMCommonCallback<IMDeviceInfo>> iterator = callbackList.iterator(); iterator.hasNext(); ) {
            IMCommonCallback<IMDeviceInfo> callback = iterator.next();
            callback.onSuccess(deviceInfo);
            iterator.remove();
        }
    }

    public interface OnDidReadyListener {
        void onReady(String did, String iid);
    }
}
