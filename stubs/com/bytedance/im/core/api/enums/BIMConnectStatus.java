// Stand-in for the IM SDK class com.bytedance.im.core.api.enums.BIMConnectStatus (vendor SDK not on any registry): connection states
package com.bytedance.im.core.api.enums;

public enum BIMConnectStatus {
    BIM_CONNECT_STATUS_UNKNOWN(0), BIM_CONNECT_STATUS_CONNECTING(1), BIM_CONNECT_STATUS_CONNECTED(2), BIM_CONNECT_STATUS_FAILED(3);
    private final int value;
    BIMConnectStatus(int value) { this.value = value; }
    public int getValue() { return value; }
    public static BIMConnectStatus getConnectStatus(int value) {
        for (BIMConnectStatus s : values()) if (s.value == value) return s;
        return BIM_CONNECT_STATUS_UNKNOWN;
    }
}
