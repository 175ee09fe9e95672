// Stand-in for the IM SDK class com.bytedance.im.core.api.enums.BIMLogLevel (vendor SDK not on any registry): log levels
package com.bytedance.im.core.api.enums;

public enum BIMLogLevel {
    BIM_LOG_DEBUG(3), BIM_LOG_INFO(4), BIM_LOG_WARN(5), BIM_LOG_ERROR(6);
    private final int value;
    BIMLogLevel(int value) { this.value = value; }
    public int getValue() { return value; }
}
