// Stand-in for the IM SDK class com.bytedance.im.core.service.BIMServiceManager (vendor SDK not on any registry): registry of SDK services
package com.bytedance.im.core.service;

import android.app.Application;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class BIMServiceManager {
    private final Map<Class<?>, ExpandService> services = new LinkedHashMap<>();

    public void registerService(ExpandService service) {
        if (service != null) services.put(service.getClass(), service);
    }

    /** The registered service of that class, or of a subclass of it. */
    @SuppressWarnings("unchecked")
    public <T extends ExpandService> T getService(Class<T> clazz) {
        ExpandService s = services.get(clazz);
        if (s == null) {
            for (ExpandService e : services.values()) {
                if (clazz.isInstance(e)) return (T) e;
            }
        }
        return (T) s;
    }

    public void initAllService(Application application, IMAccessor accessor) {
        for (ExpandService s : new ArrayList<>(services.values())) s.init(application, accessor);
    }

    public void notifyAllServiceLogin(Application application, long uid) {
        for (ExpandService s : new ArrayList<>(services.values())) s.onLogin(application, uid);
    }

    public void logoutAllService() {
        for (ExpandService s : new ArrayList<>(services.values())) s.onLogout();
    }

    public void unInitAllService(Application application) {
        for (ExpandService s : new ArrayList<>(services.values())) s.unInit(application);
    }
}
