/*
 * Gson model of a refused friend application. It maps apply_id, apply_ext, refuse_time and the
 * from and to user ids; the apply_ext key is stored in the field ext.
 */
package com.bytedance.im.imsdk.contact.user.cmd.inner;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class CmdApplyRefuseInfo {
    @SerializedName("apply_id")
    private String applyId;

    @SerializedName("apply_ext")
    private Map<String, String> ext;

    @SerializedName("from_user_id")
    private long fromUid;

    @SerializedName("refuse_time")
    private long refuseTime;

    @SerializedName("to_user_id")
    private long toUid;

    public String getApplyId() {
        return applyId;
    }

    /**
     * Returns a new empty HashMap when apply_ext was absent. Entries added to that map are lost
     * because it is never assigned to ext.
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
