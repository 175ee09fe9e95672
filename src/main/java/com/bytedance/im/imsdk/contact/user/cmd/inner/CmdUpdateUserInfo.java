/*
 * Gson model that pairs a user id with a version number, read from the keys uid and version.
 */
package com.bytedance.im.imsdk.contact.user.cmd.inner;

import com.google.gson.annotations.SerializedName;

public class CmdUpdateUserInfo {
    @SerializedName("uid")
    private long uid;
    @SerializedName("version")
    private long version;

    public long getUid() {
        return uid;
    }

    public long getVersion() {
        return version;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
