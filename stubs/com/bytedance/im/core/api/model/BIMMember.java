// Stand-in for the IM SDK class com.bytedance.im.core.api.model.BIMMember (vendor SDK not on any registry): public member wrapper
package com.bytedance.im.core.api.model;

import com.bytedance.im.core.api.enums.BIMMemberRole;
import com.bytedance.im.imcloud.model.Member;

public class BIMMember {
    private final Member member;

    public BIMMember(Member member) { this.member = member; }

    public Member getMember() { return member; }
    public long getUserID() { return member.getUid(); }
    public String getUserIDString() { return String.valueOf(member.getUid()); }
    public String getAlias() { return member.getAlias(); }
    public String getAvatarUrl() { return member.getAvatarUrl(); }
    public BIMMemberRole getRole() { return BIMMemberRole.getType(member.getRole()); }
}
