// Stand-in for the IM SDK class com.bytedance.im.core.api.model.BIMMessage (vendor SDK not on any registry): public message wrapper
package com.bytedance.im.core.api.model;

import java.util.Map;
import com.bytedance.im.core.api.BIMClient;
import com.bytedance.im.core.api.enums.BIMMessageType;
import com.bytedance.im.core.model.inner.msg.BIMBaseElement;
import com.bytedance.im.imcloud.model.Message;

public class BIMMessage {
    private final Message message;

    public BIMMessage(Message message) { this.message = message; }

    public Message getMessage() { return message; }
    public String getUuid() { return message.getUuid(); }
    public String getUUId() { return message.getUuid(); }
    public String getConversationID() { return message.getConversationId(); }
    public long getConversationShortID() { return message.getConversationShortId(); }
    public long getConversationShortId() { return message.getConversationShortId(); }
    public long getServerMsgId() { return message.getMsgId(); }
    public long getIndexInConversation() { return message.getIndexInConversation(); }
    public long getIndexV2InConversation() { return message.getIndex(); }
    public long getSenderUID() { return message.getSender(); }
    public long getCreatedTime() { return message.getCreatedAt(); }
    public BIMMessageType getMsgType() { return BIMMessageType.getType(message.getMsgType()); }
    public BIMBaseElement getElement() { return message.getElement(); }
    public Map<String, String> getExtra() { return message.getExt(); }
    public Map<String, String> getLocalExtra() { return message.getLocalExt(); }
    public boolean isRecalled() { return message.isRecalled(); }
    /**
     * True when the sender matches BIMClient's current user id.
     */
    public boolean isSelf() { return message.getSender() == BIMClient.getInstance().getCurrentUserID(); }
    /**
     * Fixed false in this stub.
     */
    public boolean isSendReadReceipt() { return false; }
    public int getMsgStatus() { return message.getMsgStatus(); }
    public void setMsgStatus(int status) { message.setMsgStatus(status); }
    /**
     * Kept only as text in the local ext map, e.g. 5 becomes "5".
     */
    public void setPriority(int priority) { message.getLocalExt().put("priority", String.valueOf(priority)); }

    /**
     * Equality and hash use the uuid alone.
     */
    @Override public boolean equals(Object o) { return o instanceof BIMMessage && ((BIMMessage) o).getUuid().equals(getUuid()); }
    @Override public int hashCode() { return getUuid().hashCode(); }
}
