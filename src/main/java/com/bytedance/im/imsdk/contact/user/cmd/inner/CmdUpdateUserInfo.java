package com.bytedance.im.imsdk.contact.user.cmd.inner;

import v9.c_2;

/**
 * Carries only a uid and a version, no profile fields.
 */
public class CmdUpdateUserInfo {
    @c_2("uid")
    private long uid;
    @c_2("version")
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
