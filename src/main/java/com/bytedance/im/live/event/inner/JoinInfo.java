/*
 * Holds a join event from JSON: the added members under "added_participant" and the online member
 * count. Gson sets both, and leaves the list null and the count 0 when their keys are absent.
 */
package com.bytedance.im.live.event.inner;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class JoinInfo {
    @SerializedName("added_participant")
    private List<MemberInfo> memberList;
    @SerializedName("online_member_count")
    private int memberOnLineCount;

    public List<MemberInfo> getMemberList() {
        return this.memberList;
    }

    public int getMemberOnLineCount() {
        return this.memberOnLineCount;
    }

    public void setMemberList(List<MemberInfo> memberList) {
        this.memberList = memberList;
    }

    public void setMemberOnLineCount(int memberOnLineCount) {
        this.memberOnLineCount = memberOnLineCount;
    }

}
