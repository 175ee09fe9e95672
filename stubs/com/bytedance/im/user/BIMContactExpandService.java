// Stand-in for the IM SDK class com.bytedance.im.user.BIMContactExpandService (vendor contact module; the full one in src/main/java needs the absent friend/blacklist engine): blacklist kept in memory for the logged-in user
package com.bytedance.im.user;

import android.app.Application;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.core.api.interfaces.BIMSimpleCallback;
import com.bytedance.im.core.service.ExpandService;
import com.bytedance.im.core.service.IMAccessor;

public class BIMContactExpandService implements ExpandService {
    private final Set<Long> blackList = new HashSet<>();
    private boolean loggedIn;

    @Override public void init(Application application, IMAccessor imAccessor) {}
    @Override public void unInit(Application application) {}
    @Override public synchronized void onLogin(Application application, long currentUserId) { loggedIn = true; }
    @Override public synchronized void onLogout() { loggedIn = false; blackList.clear(); }

    /** Maps each uid to whether it is in the current user's blacklist; fails before login. */
    public void checkUserInBlackList(List<Long> uids, BIMResultCallback<Map<Long, Boolean>> callback) {
        Map<Long, Boolean> result = new HashMap<>();
        synchronized (this) {
            if (!loggedIn) {
                callback.onFailed(BIMErrorCode.BIM_SDK_NOT_READY);
                return;
            }
            if (uids != null) for (Long uid : uids) result.put(uid, blackList.contains(uid));
        }
        callback.onSuccess(result);
    }

    public void addToBlackList(long uid, BIMSimpleCallback callback) {
        synchronized (this) { blackList.add(uid); }
        if (callback != null) callback.onSuccess();
    }

    public void deleteFromBlackList(long uid, BIMSimpleCallback callback) {
        synchronized (this) { blackList.remove(uid); }
        if (callback != null) callback.onSuccess();
    }
}
