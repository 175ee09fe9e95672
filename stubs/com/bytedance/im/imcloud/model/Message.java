// Stand-in for the IM SDK class com.bytedance.im.imcloud.model.Message (vendor SDK not on any registry): message record kept by the local store
package com.bytedance.im.imcloud.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import com.bytedance.im.core.model.inner.msg.BIMBaseElement;
import com.bytedance.im.core.model.inner.msg.convert.ContentGsonUtils;

public class Message {
    private long rowId;
    private String uuid = UUID.randomUUID().toString();
    private long msgId;
    private String conversationId;
    private long conversationShortId;
    private int conversationType;
    private int msgType;
    private String content = "";
    private Map<String, String> ext = new HashMap<>();
    private Map<String, String> localExt = new HashMap<>();
    private List<BIMAttachment> attachments = new ArrayList<>();
    private long sender;
    private long createdAt = System.currentTimeMillis();
    private long index;
    private long indexInConversation;
    private int msgStatus;
    private int svrStatus;
    private int deleted;
    private int streamOffset;
    private int streamStatus;
    private BIMBaseElement element;

    public long getRowId() { return rowId; }
    public void setRowId(long rowId) { this.rowId = rowId; }
    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public long getMsgId() { return msgId; }
    public void setMsgId(long msgId) { this.msgId = msgId; }
    public String getConversationId() { return conversationId; }
    public void setConversationId(String conversationId) { this.conversationId = conversationId; }
    public long getConversationShortId() { return conversationShortId; }
    public void setConversationShortId(long id) { this.conversationShortId = id; }
    public int getConversationType() { return conversationType; }
    public void setConversationType(int conversationType) { this.conversationType = conversationType; }
    public int getMsgType() { return msgType; }
    public void setMsgType(int msgType) { this.msgType = msgType; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; this.element = null; }
    public Map<String, String> getExt() { return ext; }
    public void setExt(Map<String, String> ext) { this.ext = ext; }
    public void addExt(String key, String value) { ext.put(key, value); }
    public Map<String, String> getLocalExt() { return localExt; }
    public void setLocalExt(Map<String, String> localExt) { this.localExt = localExt; }
    public List<BIMAttachment> getAttachments() { return attachments; }
    public void setAttachments(List<BIMAttachment> attachments) { this.attachments = attachments; }
    public long getSender() { return sender; }
    public void setSender(long sender) { this.sender = sender; }
    public long getCreatedAt() { return createdAt; }
    public void setCreatedAt(long createdAt) { this.createdAt = createdAt; }
    public long getIndex() { return index; }
    public void setIndex(long index) { this.index = index; }
    public long getIndexInConversation() { return indexInConversation; }
    public void setIndexInConversation(long index) { this.indexInConversation = index; }
    public int getMsgStatus() { return msgStatus; }
    public void setMsgStatus(int msgStatus) { this.msgStatus = msgStatus; }
    public int getSvrStatus() { return svrStatus; }
    public void setSvrStatus(int svrStatus) { this.svrStatus = svrStatus; }
    public int getDeleted() { return deleted; }
    public void setDeleted(int deleted) { this.deleted = deleted; }
    public boolean isRecalled() { return svrStatus == 1; }
    public int getStreamOffset() { return streamOffset; }
    public void setStreamOffset(int streamOffset) { this.streamOffset = streamOffset; }
    public int getStreamStatus() { return streamStatus; }
    public void setStreamStatus(int streamStatus) { this.streamStatus = streamStatus; }

    /** The typed element, decoded from content on first use. */
    public BIMBaseElement getElement() {
        if (element == null) element = ContentGsonUtils.fromJson(this, msgType, content, attachments);
        return element;
    }

    public void setElement(BIMBaseElement element) {
        this.element = element;
        this.content = ContentGsonUtils.toJson(element);
    }
}
