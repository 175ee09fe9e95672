// Stand-in for the IM SDK class com.bytedance.im.core.service.ExpandService (vendor SDK not on any registry): lifecycle of a pluggable SDK service
package com.bytedance.im.core.service;

import android.app.Application;

public interface ExpandService {
    void init(Application application, IMAccessor imAccessor);
    void onLogin(Application application, long currentUserId);
    void onLogout();
    void unInit(Application application);
    default void onConfigReady(String key) {}
}
