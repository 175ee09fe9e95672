// Stand-in for the IM SDK class com.bytedance.im.imcloud.model.ModifyMsgPropertyMsg (vendor SDK not on any registry): a batch of message property edits
package com.bytedance.im.imcloud.model;

import java.util.ArrayList;
import java.util.List;
import com.bytedance.im.imcloud.proto.OPERATION_TYPE;

public class ModifyMsgPropertyMsg {
    public static class PropertyContent {
        public final OPERATION_TYPE operation;
        public final String key;
        public final String value;
        public final String idempotentId;

        PropertyContent(OPERATION_TYPE operation, String key, String value, String idempotentId) {
            this.operation = operation;
            this.key = key;
            this.value = value;
            this.idempotentId = idempotentId;
        }
    }

    private Conversation conversation;
    private Message message;
    private final List<PropertyContent> propertyContents = new ArrayList<>();

    public Conversation getConversation() { return conversation; }
    public Message getMessage() { return message; }
    public List<PropertyContent> getPropertyContents() { return propertyContents; }

    public static class Builder {
        private final ModifyMsgPropertyMsg msg = new ModifyMsgPropertyMsg();
        public Builder conversation(Conversation c) { msg.conversation = c; return this; }
        public Builder message(Message m) { msg.message = m; return this; }
        public Builder addPropertyContent(OPERATION_TYPE op, String key, String value, String idempotentId) {
            msg.propertyContents.add(new PropertyContent(op, key, value, idempotentId));
            return this;
        }
        public ModifyMsgPropertyMsg build() { return msg; }
    }
}
