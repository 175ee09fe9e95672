/*
 * Gson model of a friend application, holding apply_id, apply_send_time, apply_ext, index and the
 * from and to user ids. Some field names differ from their JSON keys, for example applyTime for
 * apply_send_time and ext for apply_ext. A renamed field must keep its annotation, or Gson stops
 * filling it.
 */
package com.bytedance.im.imsdk.contact.user.cmd.inner;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class CmdApplyInfo {

    @SerializedName("apply_id")
    private String applyId;

    @SerializedName("apply_send_time")
    private long applyTime;

    @SerializedName("apply_ext")
    private Map<String, String> ext;

    @SerializedName("to_user_id")
    private long toUid;

    @SerializedName("index")
    private long index;

    @SerializedName("from_user_id")
    private long fromUid;

    public String getApplyId() {
        return applyId;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public Map<String, String> getExt() {
        return ext;
    }

    public long getFromUid() {
        return fromUid;
    }

    public long getIndex() {
        return index;
    }

    public long getToUid() {
        return toUid;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public void setToUid(long toUid) {
        this.toUid = toUid;
    }

    public CmdApplyInfo() {

    }

    /**
     * Sets only fromUid; every other field keeps its default, 0 or null. The no-argument
     * constructor stays available, and Gson uses it when deserializing.
     */
    public CmdApplyInfo(long fromUid) {
        this.fromUid = fromUid;
    }
}
