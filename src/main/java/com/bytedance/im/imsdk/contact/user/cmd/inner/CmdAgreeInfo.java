/*
 * Gson model of an accepted friend application. It maps accept_time, apply_id, the from and to
 * user ids, and two string maps, apply_ext and friend_ext.
 */
package com.bytedance.im.imsdk.contact.user.cmd.inner;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class CmdAgreeInfo {
    @SerializedName("accept_time")
    private long acceptTime;
    @SerializedName("apply_ext")
    private Map<String, String> applyExt;
    @SerializedName("apply_id")
    private String applyId;
    @SerializedName("friend_ext")
    private Map<String, String> friendExt;
    @SerializedName("from_user_id")
    private long fromUid;
    @SerializedName("to_user_id")
    private long toUid;

    public void setAcceptTime(long acceptTime) {
        this.acceptTime = acceptTime;
    }

    public void setApplyExt(Map<String, String> applyExt) {
        this.applyExt = applyExt;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setFriendExt(Map<String, String> friendExt) {
        this.friendExt = friendExt;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public void setToUid(long toUid) {
        this.toUid = toUid;
    }

    public long getAcceptTime() {
        return acceptTime;
    }

    /**
     * Returns a new empty HashMap when apply_ext was absent, so callers can read it without a null
     * check. Entries put into that returned map are not kept in this object.
     */
    public Map<String, String> getApplyExt() {
        if (applyExt == null) {
            return new HashMap<>();
        }
        return applyExt;
    }

    public String getApplyId() {
        return applyId;
    }

    /**
     * Unlike getApplyExt, this has no empty-map default and can return null.
     */
    public Map<String, String> getFriendExt() {
        return friendExt;
    }

    public long getFromUid() {
        return fromUid;
    }

    public long getToUid() {
        return toUid;
    }
}
