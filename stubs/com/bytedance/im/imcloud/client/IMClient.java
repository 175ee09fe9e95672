// Stand-in for the IM SDK class com.bytedance.im.imcloud.client.IMClient (vendor SDK not on any registry): downstream dispatch of the IM engine; a JSON frame from the IM channel is a message of another user, put in the local store
package com.bytedance.im.imcloud.client;

import android.content.Context;
import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.model.inner.msg.BIMTextElement;
import com.bytedance.im.core.service.BIMMessageService;
import com.bytedance.im.imcloud.model.ConversationModel;
import com.bytedance.im.imcloud.model.Message;
import java.util.Iterator;
import org.json.JSONObject;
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

    /** A pushed message: {"sender": uid, "msgType": n (default text), "text" or "content", "ext": {}, "attachments": [{"type", "remoteUrl", "mimeType", "length"}]}; it lands in the 1:1 conversation with its sender. */
    public void onGetWsMsg(String encodeType, byte[] data, Object extra) {
        IMLog.i("IMClient", "ws frame " + encodeType + " " + (data == null ? 0 : data.length) + " bytes");
        try {
            JSONObject o = new JSONObject(new String(data, "UTF-8"));
            Message m = new Message();
            m.setSender(o.getLong("sender"));
            m.setMsgType(o.optInt("msgType", 1));
            if (o.has("text")) m.setElement(new BIMTextElement(o.getString("text")));
            else m.setContent(o.optString("content"));
            org.json.JSONArray media = o.optJSONArray("attachments");
            for (int i = 0; media != null && i < media.length(); i++) {
                JSONObject a = media.getJSONObject(i);
                com.bytedance.im.imcloud.model.BIMAttachment at = new com.bytedance.im.imcloud.model.BIMAttachment();
                at.setType(a.optString("type", "origin"));
                at.setRemoteUrl(a.optString("remoteUrl"));
                at.setMimeType(a.optString("mimeType", null));
                at.setLength(a.optLong("length"));
                m.getAttachments().add(at);
            }
            JSONObject ext = o.optJSONObject("ext");
            if (ext != null) for (Iterator<String> k = ext.keys(); k.hasNext(); ) { String key = k.next(); m.addExt(key, ext.getString(key)); }
            BIMClient.getInstance().getService(BIMMessageService.class).receiveMessage(m, ConversationModel.findConversationIdByUid(0, m.getSender()));
        } catch (Exception e) {
            IMLog.i("IMClient", "bad frame: " + e);
        }
    }
}
