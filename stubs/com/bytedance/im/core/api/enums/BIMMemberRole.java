// Stand-in for the IM SDK class com.bytedance.im.core.api.enums.BIMMemberRole (vendor SDK not on any registry): group member roles
package com.bytedance.im.core.api.enums;

public enum BIMMemberRole {
    BIM_MEMBER_ROLE_UNKNOWN(-1), BIM_MEMBER_ROLE_NORMAL(0), BIM_MEMBER_ROLE_OWNER(1), BIM_MEMBER_ROLE_ADMIN(2);
    private final int value;
    BIMMemberRole(int value) { this.value = value; }
    public int getValue() { return value; }
    public static BIMMemberRole getType(int value) {
        for (BIMMemberRole r : values()) if (r.value == value) return r;
        return BIM_MEMBER_ROLE_UNKNOWN;
    }
}
