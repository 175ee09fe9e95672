// Stand-in for the IM SDK class com.bytedance.im.ws.BIMWSService (vendor SDK not on any registry): IM WebSocket channel (loaded by reflection); messages stay in the local store, so the channel reports connected
package com.bytedance.im.ws;

import java.util.Map;
import com.bytedance.im.core.api.enums.BIMConnectStatus;
import com.bytedance.im.core.service.interfaces.IMCommonCallback;
import com.bytedance.im.core.service.interfaces.IMCommonListener;
import com.bytedance.im.core.service.ws.IMWSService;
import com.bytedance.im.core.service.ws.OnGetMsgListener;
import com.bytedance.im.core.service.ws.WSParameter;
import com.bytedance.im.imcloud.internal.utils.IMLog;

public class BIMWSService extends IMWSService {
    private volatile int status = BIMConnectStatus.BIM_CONNECT_STATUS_UNKNOWN.getValue();
    private IMCommonListener<Integer> connectListener;
    private OnGetMsgListener msgListener;

    @Override
    public void connect(WSParameter parameter, IMCommonCallback<Boolean> callback) {
        // Reports connected at once without opening any socket, and the parameter is ignored.
        status = BIMConnectStatus.BIM_CONNECT_STATUS_CONNECTED.getValue();
        if (connectListener != null) connectListener.onChanged(status);
        if (callback != null) callback.onSuccess(true);
    }

    @Override public int getConnectStatus() { return status; }
    @Override public void setConnectChangedListener(IMCommonListener<Integer> listener) { connectListener = listener; }
    @Override public void setOnGetMsgListener(OnGetMsgListener listener) { msgListener = listener; }

    @Override
    public void sendMsg(int subCmd, long seqId, String data, byte[] logId, Map<String, String> headers) {
        // Frames are only logged, never sent, and msgListener is never called.
        IMLog.i("BIMWSService", "no IM gateway; frame " + subCmd + "/" + seqId + " kept local");
    }

    @Override
    public boolean isConnect() { return status == BIMConnectStatus.BIM_CONNECT_STATUS_CONNECTED.getValue(); }

    @Override
    public void disconnect() {
        status = BIMConnectStatus.BIM_CONNECT_STATUS_UNKNOWN.getValue();
        if (connectListener != null) connectListener.onChanged(status);
    }

    @Override
    public void onLogout() { disconnect(); }
}
