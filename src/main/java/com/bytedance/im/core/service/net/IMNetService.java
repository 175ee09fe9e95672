/*
 * Base for the pluggable network service that carries the SDK's HTTP traffic. Only enqueue and
 * getHttpStream must be implemented, and the lifecycle hooks do nothing by default.
 */
package com.bytedance.im.core.service.net;

import android.app.Application;

import com.bytedance.im.core.service.ExpandService;
import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.net.http.HttpCallback;
import com.bytedance.im.core.service.net.http.HttpRequest;
import com.bytedance.im.core.service.net.http.HttpStreamRequest;

import java.io.InputStream;

public abstract class IMNetService implements ExpandService {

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


    /**
     * ClientBridge.sendHttp forwards here, and the outcome goes to the callback instead of a
     * return value.
     */
    public abstract void enqueue(HttpRequest httpRequest, HttpCallback httpCallback);

    /**
     * ClientBridge.sendHttpStream returns this stream to its caller unchanged.
     */
    public abstract InputStream getHttpStream(HttpStreamRequest request);

    @Override
    public void onConfigReady(String key) {

    }
}
