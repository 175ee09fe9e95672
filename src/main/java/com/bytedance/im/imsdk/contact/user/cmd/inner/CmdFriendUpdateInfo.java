/*
 * Gson model of a friend record update. It carries alias, an ext map, the from and to user ids and
 * update_time. Keys absent from the JSON leave alias and ext null and the numbers at 0, and the
 * getters return these values unchanged.
 */
package com.bytedance.im.imsdk.contact.user.cmd.inner;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class CmdFriendUpdateInfo {
    @SerializedName("alias")
    private String alias;
    @SerializedName("ext")
    private Map<String, String> ext;
    @SerializedName("from_user_id")
    private long fromUid;
    @SerializedName("to_user_id")
    private long toUid;
    @SerializedName("update_time")
    private long updateTime;

    public String getAlias() {
        return alias;
    }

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

    public void setAlias(String alias) {
        this.alias = alias;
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
