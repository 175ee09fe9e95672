/*
 * Gson model of an update to a friend application. It maps apply_ext, the from and to user ids and
 * update_time; ext is null when apply_ext is absent, because the getter supplies no default.
 */
package com.bytedance.im.imsdk.contact.user.cmd.inner;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class CmdFriendApplyUpdateInfo {
    @SerializedName("apply_ext")
    private Map<String, String> ext;
    @SerializedName("from_user_id")
    private long fromUid;
    @SerializedName("to_user_id")
    private long toUid;
    @SerializedName("update_time")
    private long updateTime;

    public Map<String, String> getExt() {
        return ext;
    }

    public long getFromUid() {
        return fromUid;
    }

    public long getToUid() {
        return toUid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public void setToUid(long toUid) {
        this.toUid = toUid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }


}
