// Stand-in for the IM SDK class com.bytedance.im.core.service.ws.IMWSService (vendor SDK not on any registry): WS channel contract
package com.bytedance.im.core.service.ws;

import android.app.Application;
import java.util.Map;
import com.bytedance.im.core.service.ExpandService;
import com.bytedance.im.core.service.IMAccessor;
import com.bytedance.im.core.service.interfaces.IMCommonCallback;
import com.bytedance.im.core.service.interfaces.IMCommonListener;

public abstract class IMWSService implements ExpandService {
    public abstract void connect(WSParameter parameter, IMCommonCallback<Boolean> callback);
    public abstract int getConnectStatus();
    public abstract void setConnectChangedListener(IMCommonListener<Integer> listener);
    public abstract void setOnGetMsgListener(OnGetMsgListener listener);
    public abstract void sendMsg(int subCmd, long seqId, String data, byte[] logId, Map<String, String> headers);
    public abstract boolean isConnect();
    public abstract void disconnect();

    @Override public void init(Application application, IMAccessor imAccessor) {}
    @Override public void onLogin(Application application, long currentUserId) {}
    @Override public void onLogout() {}
    @Override public void unInit(Application application) {}
}
