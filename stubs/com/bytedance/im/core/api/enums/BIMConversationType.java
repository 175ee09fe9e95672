// Stand-in for the IM SDK class com.bytedance.im.core.api.enums.BIMConversationType (vendor SDK not on any registry): conversation types
package com.bytedance.im.core.api.enums;

public enum BIMConversationType {
    BIM_CONVERSATION_TYPE_UNKNOWN(0), BIM_CONVERSATION_TYPE_ONE_CHAT(1), BIM_CONVERSATION_TYPE_GROUP_CHAT(2), BIM_CONVERSATION_TYPE_LIVE_CHAT(3);
    private final int value;
    BIMConversationType(int value) { this.value = value; }
    public int getValue() { return value; }
    public static BIMConversationType getType(int value) {
        for (BIMConversationType t : values()) if (t.value == value) return t;
        return BIM_CONVERSATION_TYPE_UNKNOWN;
    }
}
