// Stand-in for the IM SDK class com.bytedance.im.core.api.enums.BIMMessageStatus (vendor SDK not on any registry): message send states
package com.bytedance.im.core.api.enums;

public enum BIMMessageStatus {
    BIM_MESSAGE_STATUS_NORMAL(0), BIM_MESSAGE_STATUS_PENDING(1), BIM_MESSAGE_STATUS_SENDING(2), BIM_MESSAGE_STATUS_SUCCESS(3), BIM_MESSAGE_STATUS_FAILED(4);
    private final int value;
    BIMMessageStatus(int value) { this.value = value; }
    public int getValue() { return value; }
}
