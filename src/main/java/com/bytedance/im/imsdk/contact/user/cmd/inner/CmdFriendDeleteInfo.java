/*
 * Gson model of a friend deletion with delete_time and the from and to user ids. Its fields have
 * package access rather than private, so code in this package can read them directly without the
 * getters.
 */
package com.bytedance.im.imsdk.contact.user.cmd.inner;

import com.google.gson.annotations.SerializedName;

public class CmdFriendDeleteInfo {
    @SerializedName("delete_time")
    long deleteTime;
    @SerializedName("from_user_id")
    long fromUserId;
    @SerializedName("to_user_id")
    long toUserId;

    public long getDeleteTime() {
        return deleteTime;
    }

    public long getFromUserId() {
        return fromUserId;
    }

    public long getToUserId() {
        return toUserId;
    }

    public void setDeleteTime(long deleteTime) {
        this.deleteTime = deleteTime;
    }

    public void setFromUserId(long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }
}
