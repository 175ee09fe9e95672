// Stand-in for the IM SDK class com.bytedance.im.core.service.BIMCoreInitService (vendor SDK not on any registry): post-login sync; the local store has nothing to pull
package com.bytedance.im.core.service;

import android.app.Application;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import com.bytedance.im.core.api.interfaces.BIMSyncServerListener;

public class BIMCoreInitService implements ExpandService {
    private final List<BIMSyncServerListener> listeners = new CopyOnWriteArrayList<>();

    public void login() {
        for (BIMSyncServerListener l : listeners) {
            l.onSyncStart();
            l.onSyncFinish();
        }
    }

    public void addSyncServerListener(BIMSyncServerListener listener) { listeners.add(listener); }
    public void removeLoginSyncServerListener(BIMSyncServerListener listener) { listeners.remove(listener); }

    @Override public void init(Application application, IMAccessor imAccessor) {}
    @Override public void onLogin(Application application, long currentUserId) {}
    @Override public void onLogout() {}
    @Override public void unInit(Application application) {}
}
