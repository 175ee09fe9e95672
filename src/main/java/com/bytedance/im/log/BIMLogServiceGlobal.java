/*
 * Wraps one inner log service and forwards each call to it, adding SDK-wide fields to event
 * payloads before they are passed on. The inner service is chosen once in the constructor; since
 * isAutoTest starts false, the constructor always builds OnlineLogService. init must run before
 * onEvent for the version and app id fields to be added, because the accessor is stored there.
 */
package com.bytedance.im.log;

import android.app.Application;
import android.os.Debug;
import android.util.Log;

import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.interfaces.IMCommonCallback;
import com.bytedance.im.core.service.log.IMDeviceInfo;
import com.bytedance.im.core.service.log.IMLogService;
import com.bytedance.im.log.auto.AutoLogService;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IMSDK日志服务类加强类
 */
public class BIMLogServiceGlobal extends IMLogService {
    private final static String TAG = "ALogExpandServiceGlobal";

    /**
     * Read only in the constructor, so its initial value alone decides which inner service is
     * built.
     */
    private boolean isAutoTest = false;
    private IMLogService innerLogService;
    private IMAccessor imAccessor;

    public BIMLogServiceGlobal() {
        if (isAutoTest) {
            innerLogService = new AutoLogService();
        } else {
            innerLogService = new OnlineLogService();
        }
    }

    @Override
    public void getDeviceInfo(IMCommonCallback<IMDeviceInfo> callback) {
        innerLogService.getDeviceInfo(callback);
    }

    @Override
    public void getDid(IMCommonCallback<String> callback) {
        innerLogService.getDid(callback);
    }

    @Override
    public void init(Application application, IMAccessor accessor) {
        Objects.toString(accessor);
        innerLogService.init(application, accessor);
        // Kept for onEvent, which reads the version name and app id from it; until this runs,
        // those two fields are left out of events.
        imAccessor = accessor;
    }

    /**
     * Not forwarded to the inner service, so the inner service keeps its state after this call.
     */
    @Override
    public void unInit(Application application) {

    }

    @Override
    public void log(int type, String tag, String msg) {
        innerLogService.log(type, tag, msg);
    }

    @Override
    public void onConfigReady(String runInfo) {
        innerLogService.onConfigReady(runInfo);
    }

    @Override
    public void onEvent(String event, JSONObject params) {

        // The caller's JSONObject is modified in place; a null params fails here with a
        // NullPointerException, which this catch does not handle.
        try {
            params.put("im_params_for_special", "imsdk");
            params.put("im_sdk_type", "Android");
            if (imAccessor != null) {
                params.put("im_sdk_version", imAccessor.getVersionName());
            }

            if (imAccessor != null) {
                params.put("im_appid", imAccessor.getAppId());
            }
            // 1 when a debugger is attached at the moment of the event, otherwise 0.
            params.put("im_debug", Debug.isDebuggerConnected() ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.getStackTraceString(e);
        }

        // Reached even after a JSONException, so the event is still sent with whatever fields were
        // added before the failure.
        innerLogService.onEvent(event, params);
    }

    @Override
    public void onLogin(Application application, long uid) {
        innerLogService.onLogin(application, uid);
    }

    @Override
    public void onLogout() {
        innerLogService.onLogout();
    }

}
