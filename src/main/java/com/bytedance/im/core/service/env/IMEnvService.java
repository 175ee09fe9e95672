/*
 * Base for the pluggable environment service. Subclasses must supply the common request headers,
 * the WebSocket parameters and the host, and every lifecycle hook does nothing by default.
 * ClientBridge reads getHeaderMap for both WebSocket sends and HTTP common headers.
 */
package com.bytedance.im.core.service.env;

import android.app.Application;

import com.bytedance.im.core.service.ExpandService;
import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.ws.WSParameter;

import java.util.Map;

public abstract class IMEnvService implements ExpandService {

    public abstract Map<String, String> getHeaderMap();

    public abstract WSParameter getWSParameter();

    public abstract String getHost();

    /**
     * Returns environment 0 unless a subclass overrides it.
     */
    public int getEnv() {
        return 0;
    }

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

    @Override
    public void onConfigReady(String key) {

    }
}
