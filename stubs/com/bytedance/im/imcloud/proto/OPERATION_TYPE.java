// Stand-in for the IM SDK class com.bytedance.im.imcloud.proto.OPERATION_TYPE (vendor SDK not on any registry): message property operations
package com.bytedance.im.imcloud.proto;

public enum OPERATION_TYPE {
    ADD(0), REMOVE(1);
    private final int value;
    OPERATION_TYPE(int value) { this.value = value; }
    public int getValue() { return value; }
}
