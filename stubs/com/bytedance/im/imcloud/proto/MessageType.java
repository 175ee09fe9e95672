// Stand-in for the IM SDK class com.bytedance.im.imcloud.proto.MessageType (vendor SDK not on any registry): wire message types (same numbers as BIMMessageType)
package com.bytedance.im.imcloud.proto;

public enum MessageType {
    MESSAGE_TYPE_TEXT(1), MESSAGE_TYPE_IMAGE(2), MESSAGE_TYPE_AUDIO(3), MESSAGE_TYPE_VIDEO(4), MESSAGE_TYPE_FILE(5),
    MESSAGE_TYPE_CUSTOM(6), MESSAGE_TYPE_SYSTEM(7), MESSAGE_TYPE_VIDEO_V2(8), MESSAGE_TYPE_LOCATION(9),
    MESSAGE_TYPE_STREAM_TEXT(10), MESSAGE_TYPE_CUSTOM_P2P(11), MESSAGE_TYPE_ONLINE_STATE_CHANGE_P2P(12),
    LEGACY_MESSAGE_TYPE_IMAGE(13);
    private final int value;
    MessageType(int value) { this.value = value; }
    public int getValue() { return value; }
    public static MessageType fromValue(int value) {
        for (MessageType t : values()) if (t.value == value) return t;
        return null;
    }
}
