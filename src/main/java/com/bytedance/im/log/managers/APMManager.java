/*
 * Sets up crash monitoring, a file logger and a cloud-message SDK under one APM app ID, and tracks
 * the current user and a device ID for them. init runs once per instance. It passes the event
 * device ID to crash monitoring when one is given; otherwise it creates an APMDIDManager, which
 * waits for the AppLogInstance observer to load a device ID. The cloud-message SDK reads the
 * device and user IDs on demand through dynamic params, so login and logOut change what it reports
 * without a new init. log writes only after init has created the file logger.
 */
package com.bytedance.im.log.managers;

import android.app.Application;
import android.text.TextUtils;

import com.apm.insight.MonitorCrash;
import com.apm.insight.log.ILog;
import com.apm.insight.log.VLog;
import com.apm.insight.log.VLogConfig;
import com.apmplus.sdk.cloudmessage.SDKCloudManager;
import com.bytedance.im.core.service.interfaces.IMCommonCallback;
import com.bytedance.im.core.service.log.IMDeviceInfo;
import com.bytedance.im.core.service.log.IMLogService;
import com.monitor.cloudmessage.config.SDKCloudInitConfig;
import com.monitor.cloudmessage.config.SDKIDynamicParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import app.config.AppConfig;
import apmlog.AppLogInstance;
import app.config.IdCallback;

public class APMManager {
    private final static String ALogAppID = "YOUR_APM_APP_ID";
    private final static String ALogToke = "YOUR_APM_TOKEN";

    private final static String TAG = "APMManager";

    /**
     * Created by init only when no event device ID is given; while null, getApmDeviceInfo never
     * answers its callback.
     */
    private APMDIDManager apmdidManager;


    private String eventDid;

    private ILog iLog;

    private boolean isInited = false;

    private AppLogInstance appLog;

    private long curUid;
    private String curUidStr;

    /**
     * 将uid 或者 uidStr 都当作User_id丢给appLog
     * 优先取uidStr
     */
    private String getCurUid(){
        // An empty curUidStr falls back to the numeric uid, so login(1001, "") gives "1001" and
        // the state after logOut gives "0".
        if(!TextUtils.isEmpty(curUidStr)){
            return curUidStr;
        }
        return curUid + "";
    }

    /**
     * Holds the device ID loaded by the AppLogInstance and answers the callbacks that arrive
     * before it; both of its mutating paths are synchronized on this object.
     */
    public class APMDIDManager {

        private IMDeviceInfo apmDeviceInfo;

        private List<IMCommonCallback<IMDeviceInfo>> callbackList = new ArrayList();

        private synchronized void updateDeviceInfo(IMDeviceInfo deviceInfo) {
            apmDeviceInfo = deviceInfo;
            // Each callback is removed once called, so it hears the ID only once; later callers
            // get apmDeviceInfo directly.
            for (Iterator<IMCommonCallback<IMDeviceInfo>> iterator = callbackList.iterator(); iterator.hasNext(); ) {
                IMCommonCallback<IMDeviceInfo> callback = iterator.next();
                callback.onSuccess(deviceInfo);
                iterator.remove();
            }
        }

        public synchronized void getAPMDeviceInfo(IMCommonCallback<IMDeviceInfo> callback) {
            // A null callback is ignored rather than queued.
            if (callback != null) {
                if (apmDeviceInfo == null) {
                    callbackList.add(callback);
                } else {
                    callback.onSuccess(apmDeviceInfo);
                }
            }
        }

        public IMDeviceInfo getApmDeviceInfo() {
            return apmDeviceInfo;
        }
    }

    public void getApmDeviceInfo(IMCommonCallback<IMDeviceInfo> callback) {
        if (apmdidManager != null) {
            apmdidManager.getAPMDeviceInfo(callback);
        }
    }

    public void init(Application application, String eventDid, long verCode, String verName) {
        // isInited is set only at the very end, so a second call after a completed init returns
        // here.
        if (isInited) {
            return;
        }
        AppConfig logConfig = new AppConfig(ALogAppID, ALogToke, "channel");
        AppLogInstance.init(application, logConfig);
        this.eventDid = eventDid;
        MonitorCrash.Config config = MonitorCrash.Config
                .sdk(ALogAppID)
                .token(ALogToke)
                .versionCode(verCode)
                .versionName(verName)
                .keyWords("com.bytedance.im", "com.tencent.wcdb.database")
                .soList("libwcdb.so")
                .build();
        // With an event device ID, crash reports carry it from the start; without one, the ID
        // comes later from the AppLogInstance observer.
        if (TextUtils.isEmpty(eventDid)) {
            if (apmdidManager == null) {
                apmdidManager = new APMDIDManager();
            }
        } else {
            config.setDeviceId(eventDid);
        }
        MonitorCrash.initSDK(application, config);

        String logDirPath = application.getFilesDir() + "/Vlog/" + ALogAppID;
        // The log directory is capped at 5 * 1024 * 1024 = 5,242,880 bytes, and log files expire
        // after 14 days.
        VLogConfig vVLogConfig = new VLogConfig.Builder(application)
                .setLogDirPath(logDirPath)
                .setMaxDirSize(5 * 1024 * 1024)
                .setSubProcessMaxDirSizeRatio(0.1f)
                .setLogFileExpDays(14)
                .build();
        VLog.createInstance(vVLogConfig, ALogAppID);
        iLog = VLog.getInstance(ALogAppID);

        SDKCloudInitConfig.Builder builder = SDKCloudInitConfig.builder();
        builder.aid(ALogAppID);
        builder.token(ALogToke);
        builder.context(application);
        builder.debugMode(false);
        builder.channel("channel");
        builder.defaultReportDomain("https://apmplus.ap-southeast-1.volces.com");

        builder.updateVersionCode(verName);
        builder.setDynamicParams(new SDKIDynamicParams() {
            @Override
            public String getDid() {
                // The event device ID comes first if it is non-empty, then the ID loaded into
                // apmdidManager, and otherwise an empty string until one loads.
                return !TextUtils.isEmpty(eventDid) ? eventDid : apmdidManager != null && apmdidManager.getApmDeviceInfo() != null ? apmdidManager.getApmDeviceInfo().getDid() : "";
            }

            @Override
            public String getUserId() {
                return getCurUid();
            }
        });
        //根据builder 配置项初始化SDK
        SDKCloudManager.getInstance().init(builder.build());

        appLog = AppLogInstance.getInstance(ALogAppID);
        appLog.addDataObserver(new IdCallback() {
            @Override
            public void onIdLoaded(String did, String iid, String ssid) {
                // An empty did falls back to the numeric uid, which is 0 before login and gives
                // "0". The same string fills both the did and iid slots.
                if (TextUtils.isEmpty(did)) {
                    did = curUid + "";
                }
                // When init received an event device ID this manager is null, and the loaded ID is
                // not stored.
                if (apmdidManager != null) {
                    apmdidManager.updateDeviceInfo(new IMDeviceInfo(did, did));
                }
            }

            @Override
            public void onRemoteIdGet(boolean result, String oldDid, String newDid, String oldIid, String newIid, String oldSsid, String newSsid) {
            }

            public void onRemoteConfigGet(boolean result, JSONObject config) {
            }

            public void onRemoteAbConfigGet(boolean result, JSONObject config) {
            }

            public void onAbVidsChange(String vids, String extVids) {
            }
        });

        isInited = true;
    }


    public void log(int level, String tag, String msg) {
        if (iLog != null) {
            // Levels other than info, debug, warn and error are dropped, as is every message
            // logged before init.
            if (level == IMLogService.level_info) {
                iLog.i(tag, msg);
            } else if (level == IMLogService.level_debug) {
                iLog.d(tag, msg);
            } else if (level == IMLogService.level_warn) {
                iLog.w(tag, msg);
            } else if (level == IMLogService.level_error) {
                iLog.e(tag, msg);
            }
        }
    }

    /**
     * 用户登出/切换用户时
     */
    public void logOut() {
        // After this reset, getCurUid and the cloud SDK's getUserId both report "0".
        curUid = 0L;
        curUidStr = "";
    }

    /**
     * 用户登录成功时  将其作为meta的user_id
     */
    public void login(long curUid,String curUidStr) {
        this.curUid = curUid;
        this.curUidStr = curUidStr;
        // Only the AppLogInstance is updated here; the cloud SDK picks up the new ID on its next
        // getUserId call.
        if(appLog != null){
            appLog.setUserUniqueId(getCurUid());
        }
    }
}
