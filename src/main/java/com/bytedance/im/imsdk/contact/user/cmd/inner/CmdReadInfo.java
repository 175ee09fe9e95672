package com.bytedance.im.imsdk.contact.user.cmd.inner;

import v9.c_2;

/**
 * Read report from fromUid; the readIndex and readTime longs are 0 when unset.
 */
public class CmdReadInfo {
    @c_2("from_user_id")
    private long fromUid;
    @c_2("read_index")
    private long readIndex;
    @c_2("read_time")
    private long readTime;

    public long getFromUid() {
        return fromUid;
    }

    public long getReadIndex() {
        return readIndex;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public void setReadIndex(long readIndex) {
        this.readIndex = readIndex;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }
}
