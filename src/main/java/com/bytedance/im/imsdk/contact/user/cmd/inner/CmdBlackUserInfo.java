/*
 * One blacklisted user entry inside the blacklist command lists. Its JSON keys are capitalised,
 * BlackUserId and BlackUserExt, unlike the other models. Gson matches keys case-sensitively, so
 * these annotations must match exactly.
 */
package com.bytedance.im.imsdk.contact.user.cmd.inner;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class CmdBlackUserInfo {
    @SerializedName("BlackUserExt")
    private Map<String, String> blackUserExt;
    @SerializedName("BlackUserId")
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
