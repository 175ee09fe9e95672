// Stand-in for the IM SDK class com.bytedance.im.core.service.download.IMDownLoadService (vendor SDK not on any registry): media download contract
package com.bytedance.im.core.service.download;

import android.app.Application;
import com.bytedance.im.core.service.ExpandService;
import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.interfaces.IMCommonCallback;

public abstract class IMDownLoadService implements ExpandService {
    public abstract void download(String url, String filePath, IMCommonCallback<String> callback);

    @Override public void init(Application application, IMAccessor imAccessor) {}
    @Override public void onLogin(Application application, long currentUserId) {}
    @Override public void onLogout() {}
    @Override public void unInit(Application application) {}
}
