/*
 * Gson model of a blacklist change command. It carries an ext map, from_user_id, update_time and a
 * list of CmdBlackUserInfo entries for the affected users. Every getter returns its field as
 * stored, so a missing list or map comes back as null.
 */
package com.bytedance.im.imsdk.contact.user.cmd.inner;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class CmdChangeBlackListInfo {
    @SerializedName("ext")
    private Map<String, String> ext;
    @SerializedName("from_user_id")
    private long fromUid;
    @SerializedName("to_user_info")
    private List<CmdBlackUserInfo> toUserInfo;
    @SerializedName("update_time")
    private long updateTime;

    public Map<String, String> getExt() {
        return ext;
    }

    public long getFromUid() {
        return fromUid;
    }

    public List<CmdBlackUserInfo> getToUserInfo() {
        return toUserInfo;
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

    public void setToUserInfo(List<CmdBlackUserInfo> toUserInfo) {
        this.toUserInfo = toUserInfo;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
