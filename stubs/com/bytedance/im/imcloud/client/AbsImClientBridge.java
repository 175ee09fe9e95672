// Stand-in for the IM SDK class com.bytedance.im.imcloud.client.AbsImClientBridge (vendor SDK not on any registry): what the IM engine asks of its host
package com.bytedance.im.imcloud.client;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import com.bytedance.im.core.service.net.http.HttpCallback;
import com.bytedance.im.core.service.net.http.HttpRequest;
import com.bytedance.im.core.service.net.http.HttpStreamRequest;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.Message;

public abstract class AbsImClientBridge {
    public abstract boolean forbidReportMetrics();
    public abstract boolean forbidReportUnreadCount();
    public abstract boolean forbidGetConfig();
    public abstract int getImAppId();
    public abstract int getAppId();
    public abstract String getToken();
    public abstract long getUid();
    public abstract String getDeviceId();
    public abstract boolean isNetAvailable();
    public abstract void send(int subCmd, long seqId, String data, byte[] logId);
    public abstract boolean isWsConnected();
    public abstract void sendHttp(HttpRequest request, HttpCallback callback);
    public abstract Map<String, String> getRequestCommonHeader();
    public abstract InputStream sendHttpStream(HttpStreamRequest request);
    public abstract boolean canShowConversation(Conversation conversation);
    public abstract void logRequest(RequestItem requestItem);
    public abstract void onIMInitResult(int code, int callType);
    public abstract void onIMInitPageResult(int code, long startSdkTime, long endSdkTime);
    public abstract void onPullMsg(int pullResult, int cost);
    public abstract void onGlobalPulling(int pullType, int pageCount);
    public abstract void onPullRecentMsg(int pullRecentResult, String conversationId, int cost);
    public abstract boolean isMainProcess();
    public abstract void onLocalPush(List<Message> localPushList);
    public abstract void onTokenInvalid(int code);
    public abstract String getSecUid();
    public abstract IExtendMsgHandler getExtendMsgHandler();
}
