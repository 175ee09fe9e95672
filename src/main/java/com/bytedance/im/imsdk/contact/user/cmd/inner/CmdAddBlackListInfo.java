/*
 * Gson model of an add-to-blacklist command. It holds from_user_id, black_time and a list of
 * CmdBlackUserInfo entries, each with its own user id and ext map.
 */
package com.bytedance.im.imsdk.contact.user.cmd.inner;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CmdAddBlackListInfo {
    @SerializedName("black_time")
    private long blackTime;
    @SerializedName("from_user_id")
    private long fromUid;
    /**
     * Null when to_user_info is absent from the JSON; the getter returns the field unchanged, with
     * no empty default.
     */
    @SerializedName("to_user_info")
    private List<CmdBlackUserInfo> toUserInfo;

    public void setBlackTime(long blackTime) {
        this.blackTime = blackTime;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public void setToUserInfo(List<CmdBlackUserInfo> toUserInfo) {
        this.toUserInfo = toUserInfo;
    }

    public long getBlackTime() {
        return blackTime;
    }

    public long getFromUid() {
        return fromUid;
    }

    public List<CmdBlackUserInfo> getToUserInfo() {
        return toUserInfo;
    }
}
