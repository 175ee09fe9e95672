/*
 * A Gson-mapped rule that pairs an online-member range with a time range, used by the repair
 * manager to spread out its pulls over a random delay.
 */
package com.bytedance.im.live.repair;

import com.google.gson.annotations.SerializedName;

public class DelayInfo {

    @SerializedName("time_range")
    private long timeRange;

    @SerializedName("member_range")
    private MemberRange memberRange;

    public MemberRange getMemberRange() {
        return memberRange;
    }

    public long getTimeRange() {
        return timeRange;
    }

    public void setMemberRange(MemberRange memberRange) {
        this.memberRange = memberRange;
    }

    public void setTimeRange(long timeRange) {
        this.timeRange = timeRange;
    }
}
