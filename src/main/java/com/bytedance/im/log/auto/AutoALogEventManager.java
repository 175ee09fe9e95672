/*
 * Sets up AppLog for the automated-test service and hands out the device info it reports. Callers
 * that ask before AppLog has loaded its ids are queued in callbackList. When the ids arrive, the
 * data observer builds deviceInfo, updateDid answers the queue in order, and the one-shot listener
 * given to init is told the did and iid. login and logOut set or clear the AppLog user id, and
 * onEvent passes events straight to AppLog.
 */
package com.bytedance.im.log.auto;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.UriConfig;
import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.interfaces.IMCommonCallback;
import com.bytedance.im.core.service.log.IMDeviceInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class AutoALogEventManager {
    private static final String TAG = "AutoALogEventManager";

    private static final String EVENT_APP_ID = "YOUR_APPLOG_APP_ID";  //自动化测试工程的AppId


    /**
     * Added to by getDeviceInfo and drained by updateDid, both synchronized on this manager.
     */
    private List<IMCommonCallback<IMDeviceInfo>> callbackList = new ArrayList<>();

    /**
     * Used as did and iid when AppLog reports an empty device id; login replaces it with the real
     * uid.
     */
    private long curUid = 1234;
    private IMDeviceInfo deviceInfo;
    private IMAccessor imAccessor;
    private OnDidReadyListener onDidReadyListener;

    public interface OnDidReadyListener {
        void onReady(String did, String iid);
    }

    public AutoALogEventManager() {

    }

    /**
     * Answers at once once ids are known; before that, the callback is held and runs later from
     * the data observer through updateDid.
     */
    public synchronized void getDeviceInfo(IMCommonCallback<IMDeviceInfo> callback) {
        Objects.toString(deviceInfo);
        if (deviceInfo == null) {
            callbackList.add(callback);
            return;
        }
        callback.onSuccess(deviceInfo);
    }

    public void init(Application application, IMAccessor accessor, OnDidReadyListener listener) {
        imAccessor = accessor;
        onDidReadyListener = listener;
        InitConfig config = new InitConfig(EVENT_APP_ID, "channel");
        config.setUriConfig(UriConfig.createByDomain("https://gator.volces.com", null));
        // With auto start off, AppLog waits for the explicit start call at the end of this method,
        // which comes after the observer is added.
        config.setAutoStart(false);
        config.setAutoTrackEnabled(false);
        config.setLogEnable(false);
        AppLog.setEncryptAndCompress(true);
        AppLog.init(application, config);
        AppLog.addDataObserver(new IDataObserver() {
            @Override
            public void onIdLoaded(@NonNull String did, @NonNull String iid, @NonNull String ssid) {
                // Fall back to the user id when no device id is available
                if (TextUtils.isEmpty(did)) {
                    // Example: after login(42), an empty did gives IMDeviceInfo("42", "42").
                    deviceInfo = new IMDeviceInfo(curUid + "", curUid + "");
                } else {
                    deviceInfo = new IMDeviceInfo(did, did);
                }
                updateDid();
                // The listener is cleared after its first call, so later id loads update
                // deviceInfo and the queue but start nothing more.
                if (onDidReadyListener != null) {
                    onDidReadyListener.onReady(deviceInfo.getDid(), deviceInfo.getIid());
                    onDidReadyListener = null;
                }


            }

            @Override
            public void onRemoteIdGet(boolean enableRemoteNetwork, String did, String iid, String ssid, String clientUdid, String openUdid, String googleAid) {

            }

            @Override
            public void onRemoteAbConfigGet(boolean b, JSONObject jsonObject) {

            }

            @Override
            public void onAbVidsChange(String s, String s1) {

            }

            @Override
            public void onRemoteConfigGet(boolean b, JSONObject jsonObject) {

            }
        });
        AppLog.start();
    }

    public void logOut() {
        // Clearing the user unique id leaves curUid as it was, so a later empty did still falls
        // back to the last logged-in uid.
        AppLog.setUserUniqueID(null);
    }

    public void login(long uid) {
        curUid = uid;
        // The same uid is sent as text and as a number.
        AppLog.setUserUniqueID(uid + "");
        AppLog.setUserID(uid);
    }

    public void onEvent(String event, JSONObject jsonObject) {
        String topic = event;
        JSONObject messageDesc = jsonObject;
        AppLog.onEventV3(topic, messageDesc);
    }

    /**
     * Must run after deviceInfo is set; each queued callback is answered once and removed, in the
     * order it was queued.
     */
    public synchronized void updateDid() {
        deviceInfo.getDid();
        deviceInfo.getIid();
        Iterator<IMCommonCallback<IMDeviceInfo>> iterator = callbackList.iterator();
        while (iterator.hasNext()) {
            IMCommonCallback<IMDeviceInfo> callback = iterator.next();
            callback.onSuccess(deviceInfo);
            iterator.remove();
        }
    }
}
