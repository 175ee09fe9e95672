package com.bytedance.im.imsdk.contact.user.cmd.inner;

import java.util.Map;

import v9.c_2;

/**
 * One blacklisted user. The annotation names are BlackUserId and BlackUserExt, not the snake_case
 * used elsewhere.
 */
public class CmdBlackUserInfo {
    @c_2("BlackUserExt")
    private Map<String, String> blackUserExt;
    @c_2("BlackUserId")
    private long blackUserId;

    public void setBlackUserExt(Map<String, String> blackUserExt) {
        this.blackUserExt = blackUserExt;
    }

    public void setBlackUserId(long blackUserId) {
        this.blackUserId = blackUserId;
    }

    public Map<String, String> getBlackUserExt() {
        return blackUserExt;
    }

    public long getBlackUserId() {
        return blackUserId;
    }
}
