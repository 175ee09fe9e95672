/*
 * Links the lower IM layer to the BIMClient services by implementing AbsImClientBridge. Identity
 * calls (app id, token, user id, device id) read from BIMClient. WebSocket sends attach the env
 * service's header map, and HTTP requests and streams go to the net service. Token expiry is
 * passed back to BIMClient, and the extend-message handler lets a registered BIMINService rewrite
 * incoming message bodies. Every forbid flag returns false, so metrics, unread-count reporting and
 * config fetching stay allowed, and many event callbacks do nothing.
 */
package com.bytedance.im.core.service.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMErrorCode;
import com.bytedance.im.core.api.interfaces.BIMResultCallback;
import com.bytedance.im.core.service.BIMINService;
import com.bytedance.im.core.service.net.http.HttpCallback;
import com.bytedance.im.core.service.net.http.HttpRequest;
import com.bytedance.im.core.service.net.http.HttpStreamRequest;
import com.bytedance.im.imcloud.client.AbsImClientBridge;
import com.bytedance.im.imcloud.client.IExtendMsgHandler;
import com.bytedance.im.imcloud.client.IMClient;
import com.bytedance.im.imcloud.internal.queue.RequestItem;
import com.bytedance.im.imcloud.internal.utils.NetWorkUtils;
import com.bytedance.im.imcloud.model.Conversation;
import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.proto.MessageBody;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ClientBridge extends AbsImClientBridge {
    private static final String TAG = "ClientBridge";

    /**
     * Cached SDK device id. It starts empty and is set only by a successful getSDKDid callback.
     */
    private String did = "";

    @Override
    public boolean forbidReportMetrics() {
        return false;
    }

    @Override
    public boolean forbidReportUnreadCount() {
        return false;
    }

    @Override
    public boolean forbidGetConfig() {
        return false;
    }

    /**
     * The IM app id is the same value as the BIMClient app id.
     */
    @Override
    public int getImAppId() {
        return getAppId();
    }

    @Override
    public int getAppId() {
        return BIMClient.getInstance().getAppID();
    }

    @Override
    public String getToken() {
        return BIMClient.getInstance().getToken();
    }

    @Override
    public long getUid() {
        return BIMClient.getInstance().getCurrentUserID();
    }

    /**
     * Returns whatever is cached when it returns. While the cache is empty, each call asks
     * BIMClient again. If the callback has not run yet, the empty string comes back. A failure
     * leaves the cache empty, so a later call asks again.
     */
    @Override
    public String getDeviceId() {
        if (TextUtils.isEmpty(did)){
            BIMClient.getInstance().getSDKDid(new BIMResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    did = data;
                }

                @Override
                public void onFailed(BIMErrorCode code) {

                }
            });
        }
        return did;
    }

    private String tryAddDeviceId(String url) {
        StringBuilder url_format = new StringBuilder(url);
        url_format.append(url.indexOf('?') < 0 ? "?" : "&");
        url_format.append("device_id").append("=").append(getDeviceId());
        return url_format.toString();
    }

    @Override
    public boolean isNetAvailable() {
        return NetWorkUtils.isNetworkAvailable(IMClient.inst().getContext());
    }

    @Override
    public void send(int sub_cmd, long seqId, String data, byte[] logId) {
        // The same header map also serves as the HTTP common headers, so WebSocket and HTTP calls
        // carry the same headers.
        Map<String, String> map = BIMClient.getInstance().getEnvService().getHeaderMap();
        BIMClient.getInstance().getWsService().sendMsg(sub_cmd, seqId, data, logId, map);

    }


    @Override
    public boolean isWsConnected() {
        return BIMClient.getInstance().getWsService().isConnect();
    }

    @Override
    public void sendHttp(final HttpRequest request, final HttpCallback callback) {
        BIMClient.getInstance().getNetService().enqueue(request, callback);
    }

    @Nullable
    @Override
    public Map<String, String> getRequestCommonHeader() {
        return BIMClient.getInstance().getEnvService().getHeaderMap();
    }

    @Override
    public InputStream sendHttpStream(HttpStreamRequest request) {
        return BIMClient.getInstance().getNetService().getHttpStream(request);
    }

    /**
     * A conversation is shown only once it is no longer waiting for info and its core info is set.
     * The argument must be non-null, since it is dereferenced directly.
     */
    @Override
    public boolean canShowConversation(Conversation conversation) {
        return !conversation.isWaitingInfo() && conversation.getCoreInfo() != null;
    }

    @Override
    public void logRequest(RequestItem requestItem) {
    }

    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US);

    @Override
    public void onIMInitResult(int code, int calltype) {
    }

    @Override
    public void onIMInitPageResult(int code, long start_sdk_time, long end_sdk_time) {
        sdf.format(start_sdk_time);
        sdf.format(end_sdk_time);
    }

    @Override
    public void onPullMsg(int pullResult, int cost) {
    }

    @Override
    public void onGlobalPulling(int pull_type, int page_count) {
    }

    @Override
    public void onPullRecentMsg(int pullRecentResult, String conversationId, int cost) {
    }

    @Override
    public boolean isMainProcess() {
        return true;
    }

    @Override
    public void onLocalPush(List<Message> localPushList) {
    }

    @Override
    public void onTokenInvalid(int code) {
        // Passes the code through unchanged to BIMClient.
        BIMClient.getInstance().callTokenInvalid(code);
    }

    @Override
    public String getSecUid() {
        return "sec_uid";
    }

    @Override
    public IExtendMsgHandler getExtendMsgHandler() {
        // A new, stateless handler is made on each call. It reports status 0 and unread for every
        // message.
        return new IExtendMsgHandler() {
            @Override
            public int genMsgSvrStatus(Message message) {
                return 0;
            }

            @Override
            public boolean isMsgUnread(Message message) {
                return true;
            }

            @Override
            public MessageBody hackMessage(MessageBody messageBody, int env) {
                // The body is rewritten only when a BIMINService is registered; otherwise it
                // passes through unchanged. env is not used.
                BIMINService bimService = BIMClient.getInstance().getService(BIMINService.class);
               return bimService != null ? bimService.hackMessage(messageBody) : messageBody;
            }

            @Override
            public void notifyMessageDropped(MessageBody messageBody) {

            }

        };
    }
}
