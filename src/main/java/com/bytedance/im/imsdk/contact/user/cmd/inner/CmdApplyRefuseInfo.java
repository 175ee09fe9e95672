package com.bytedance.im.imsdk.contact.user.cmd.inner;

import java.util.HashMap;
import java.util.Map;

import v9.c_2;

/**
 * Friend-request refusal between fromUid and toUid.
 */
public class CmdApplyRefuseInfo {
    @c_2("apply_id")
    private String applyId;

    @c_2("apply_ext")
    private Map<String, String> ext;

    @c_2("from_user_id")
    private long fromUid;

    @c_2("refuse_time")
    private long refuseTime;

    @c_2("to_user_id")
    private long toUid;

    public String getApplyId() {
        return applyId;
    }

    /**
     * When unset, a fresh empty map is returned. Writes to it are lost until setExt is called.
     */
    public Map<String, String> getExt() {
        if (ext == null) {
            return new HashMap<>();
        }
        return ext;
    }

    public long getFromUid() {
        return fromUid;
    }

    public long getRefuseTime() {
        return refuseTime;
    }

    public long getToUid() {
        return toUid;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public void setRefuseTime(long refuseTime) {
        this.refuseTime = refuseTime;
    }

    public void setToUid(long toUid) {
        this.toUid = toUid;
    }
}
