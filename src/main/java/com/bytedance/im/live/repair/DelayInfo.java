package com.bytedance.im.live.repair;

import v9.c_2;

/**
 * One delay rule: a member range paired with a time range in milliseconds.
 */
public class DelayInfo {

    @c_2("time_range")
    private long timeRange;

    @c_2("member_range")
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
