// Stand-in for the IM SDK class com.bytedance.im.imcloud.proto.AuthType (vendor SDK not on any registry): login auth kinds
package com.bytedance.im.imcloud.proto;

public enum AuthType {
    TOKEN_AUTH(1), TICKET_AUTH(2);
    private final int value;
    AuthType(int value) { this.value = value; }
    public int getValue() { return value; }
}
