/*
 * A placeholder log service that keeps only the accessor passed to init and reports the current
 * user ID as both device identifiers. Logging, events, login, logout and config callbacks do
 * nothing.
 */
package com.bytedance.im.core.defaultin;

import android.app.Application;

import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.interfaces.IMCommonCallback;
import com.bytedance.im.core.service.log.IMDeviceInfo;
import com.bytedance.im.core.service.log.IMLogService;

import org.json.JSONObject;

public class BIMDefaultLogService extends IMLogService {

    private IMAccessor imAccessor;

    @Override
    public void init(Application application, IMAccessor imAccessor) {
        // Must run before getDeviceInfo or getDid, which dereference this accessor; before init
        // they would throw a NullPointerException.
        this.imAccessor = imAccessor;
    }

    @Override
    public void unInit(Application application) {

    }

    @Override
    public void log(int level, String tag, String msg) {

    }

    @Override
    public void onLogin(Application application, long userId) {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onEvent(String event, JSONObject extra) {

    }

    @Override
    public void getDeviceInfo(IMCommonCallback<IMDeviceInfo> callback) {
        // The same uid string fills both IMDeviceInfo arguments, and the callback is invoked
        // synchronously.
        final String uid = String.valueOf(imAccessor.getUid());
        callback.onSuccess(new IMDeviceInfo(uid, uid));
    }

    @Override
    public void getDid(IMCommonCallback<String> cb) {
        cb.onSuccess(String.valueOf(imAccessor.getUid()));
    }

    @Override
    public void onConfigReady(String receive) {

    }
}
