package com.bytedance.im.imsdk.contact.user.cmd.inner;

import v9.c_2;

/**
 * Fields are package-private, so same-package code can read them without getters.
 */
public class CmdFriendDeleteInfo {
    @c_2("delete_time")
    long deleteTime;
    @c_2("from_user_id")
    long fromUserId;
    @c_2("to_user_id")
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
