/*
 * Gson model of a read notice. It maps from_user_id, read_index and read_time onto long fields,
 * and any of them missing from the JSON stays 0.
 */
package com.bytedance.im.imsdk.contact.user.cmd.inner;

import com.google.gson.annotations.SerializedName;

public class CmdReadInfo {
    @SerializedName("from_user_id")
    private long fromUid;
    @SerializedName("read_index")
    private long readIndex;
    @SerializedName("read_time")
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
