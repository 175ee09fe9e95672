// Stand-in for the IM SDK class com.bytedance.im.core.api.enums.BIMMessageType (vendor SDK not on any registry): message kinds; the value is the wire message type
package com.bytedance.im.core.api.enums;

public enum BIMMessageType {
    BIM_MESSAGE_TYPE_UNKNOWN(0), BIM_MESSAGE_TYPE_TEXT(1), BIM_MESSAGE_TYPE_IMAGE(2), BIM_MESSAGE_TYPE_AUDIO(3),
    BIM_MESSAGE_TYPE_VIDEO(4), BIM_MESSAGE_TYPE_FILE(5), BIM_MESSAGE_TYPE_CUSTOM(6), BIM_MESSAGE_TYPE_SYSTEM(7),
    BIM_MESSAGE_TYPE_VIDEO_V2(8), BIM_MESSAGE_TYPE_POI(9), BIM_MESSAGE_TYPE_STREAM_TEXT(10);
    private final int value;
    BIMMessageType(int value) { this.value = value; }
    public int getValue() { return value; }
    public static BIMMessageType getType(int value) {
        for (BIMMessageType t : values()) if (t.value == value) return t;
        return BIM_MESSAGE_TYPE_UNKNOWN;
    }
}
