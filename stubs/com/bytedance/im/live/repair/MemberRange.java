// Stand-in for the IM SDK class com.bytedance.im.live.repair.MemberRange (vendor SDK not on any registry): the online-member range of a live-group delay rule (DelayInfo)
package com.bytedance.im.live.repair;

import com.google.gson.annotations.SerializedName;

public class MemberRange {
    @SerializedName("start")
    public long start;
    @SerializedName("end")
    public long end;
}
