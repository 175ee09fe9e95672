// Stand-in for the IM SDK class com.bytedance.im.imcloud.client.IMClient (vendor SDK not on any registry): downstream dispatch of the IM engine; the local store has no server link, so frames are only logged
package com.bytedance.im.imcloud.client;

import android.content.Context;
import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.imcloud.internal.utils.IMLog;

public class IMClient {
    private static final IMClient INSTANCE = new IMClient();
    private volatile boolean wsConnected;

    public static IMClient inst() { return INSTANCE; }

    public Context getContext() { return BIMClient.getInstance().getAppContext(); }
    public static long getServerNtpTime() { return System.currentTimeMillis(); }
    public boolean isWsConnected() { return wsConnected; }
    public void onWsConnSucc() { wsConnected = true; }
    public void onWsConnFailed() { wsConnected = false; }

    public void onGetWsMsg(String encodeType, byte[] data, Object extra) {
        IMLog.i("IMClient", "ws frame " + encodeType + " " + (data == null ? 0 : data.length) + " bytes");
    }
}
