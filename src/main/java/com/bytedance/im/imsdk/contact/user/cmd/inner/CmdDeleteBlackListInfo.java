/*
 * Gson model of a blacklist removal command. The update_time key is stored in deleteTime.
 * to_user_id is a list of Long ids rather than a single id, so one command can remove several
 * users.
 */
package com.bytedance.im.imsdk.contact.user.cmd.inner;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CmdDeleteBlackListInfo {
    @SerializedName("update_time")
    private long deleteTime;
    @SerializedName("from_user_id")
    private long fromUid;
    @SerializedName("to_user_id")
    private List<Long> toUid;

    public void setDeleteTime(long deleteTime) {
        this.deleteTime = deleteTime;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public void setToUid(List<Long> toUid) {
        this.toUid = toUid;
    }

    public long getDeleteTime() {
        return deleteTime;
    }

    public long getFromUid() {
        return fromUid;
    }

    public List<Long> getToUid() {
        return toUid;
    }
}
