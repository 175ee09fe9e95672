// Stand-in for the IM SDK class com.bytedance.im.core.api.enums.BIMClearConversationMessageType (vendor SDK not on any registry): how far a conversation clear reaches
package com.bytedance.im.core.api.enums;

public enum BIMClearConversationMessageType {
    BIM_CLEAR_CONVERSATION_MESSAGE_TYPE_LOCAL_DEVICE(0), BIM_CLEAR_CONVERSATION_MESSAGE_TYPE_ALL_MY_DEVICES(1);
    private final int value;
    BIMClearConversationMessageType(int value) { this.value = value; }
    public int getValue() { return value; }
}
