/*
 * Holds an ownership transfer from JSON, giving both the old and the new owner, each as a number
 * and as a string. Gson fills the four fields independently, so nothing here checks that a numeric
 * id matches its string or that old and new differ; absent keys leave 0 or null.
 */
package com.bytedance.im.live.event.inner;

import com.google.gson.annotations.SerializedName;

public class OwnerTransInfo {
    @SerializedName("new_owner_id")
    long newOwnerId;
    @SerializedName("new_owner_id_str")
    String newOwnerIdStr;
    @SerializedName("old_owner_id")
    long oldOwnerId;
    @SerializedName("old_owner_id_str")
    String oldOwnerIdStr;

    public OwnerTransInfo() {
    }

    public long getNewOwnerId() {
        return this.newOwnerId;
    }

    public String getNewOwnerIdStr() {
        return this.newOwnerIdStr;
    }

    public long getOldOwnerId() {
        return this.oldOwnerId;
    }

    public String getOldOwnerIdStr() {
        return this.oldOwnerIdStr;
    }

    public void setNewOwnerId(long newOwnerId) {
        this.newOwnerId = newOwnerId;
    }

    public void setNewOwnerIdStr(String newOwnerIdStr) {
        this.newOwnerIdStr = newOwnerIdStr;
    }

    public void setOldOwnerId(long oldOwnerId) {
        this.oldOwnerId = oldOwnerId;
    }

    public void setOldOwnerIdStr(String oldOwnerIdStr) {
        this.oldOwnerIdStr = oldOwnerIdStr;
    }

}
