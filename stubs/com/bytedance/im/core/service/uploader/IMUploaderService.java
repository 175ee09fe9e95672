// Stand-in for the IM SDK class com.bytedance.im.core.service.uploader.IMUploaderService (vendor SDK not on any registry): media upload contract
package com.bytedance.im.core.service.uploader;

import android.app.Application;
import com.bytedance.im.core.service.ExpandService;
import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.interfaces.IMCommonCallback;

public abstract class IMUploaderService implements ExpandService {
    /** Uploads a local file; the callback gets the remote URL. */
    public abstract void upload(String filePath, IMCommonCallback<String> callback);

    @Override public void init(Application application, IMAccessor imAccessor) {}
    @Override public void onLogin(Application application, long currentUserId) {}
    @Override public void onLogout() {}
    @Override public void unInit(Application application) {}
}
