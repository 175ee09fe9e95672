/*
 * Base for the pluggable logging service. Subclasses write leveled log lines, report named events
 * with JSON payloads, and deliver the device id and device info through callbacks. The lifecycle
 * hooks from ExpandService do nothing by default.
 */
package com.bytedance.im.core.service.log;

import android.app.Application;

import com.bytedance.im.core.service.ExpandService;
import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.interfaces.IMCommonCallback;

import org.json.JSONObject;

public abstract class IMLogService implements ExpandService {

    /**
     * Levels rise with severity, from debug at 1 to error at 4. They are public static and not
     * final, so any code can reassign them.
     */
    public static int level_debug = 1;
    public static int level_info = 2;
    public static int level_warn = 3;
    public static int level_error = 4;

    @Override
    public void init(final Application application, final IMAccessor imAccessor) {

    }

    @Override
    public void onLogin(final Application application, final long currentUserId) {

    }


    @Override
    public void onLogout() {

    }


    @Override
    public void unInit(final Application application) {

    }

    public abstract void log(final int logLevel, final String tag, final String log);

    public abstract void onEvent(final String event, final JSONObject jsonObject);

    /**
     * The id comes back through the callback instead of a return value, so it may arrive after
     * this call returns.
     */
    public abstract void getDid(IMCommonCallback<String> callback);

    public abstract void getDeviceInfo(final IMCommonCallback<IMDeviceInfo> callback);

    @Override
    public void onConfigReady(String key) {

    }
}
