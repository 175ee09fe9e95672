/*
 * Carries an operator id and the list of updated members, which Gson fills from the "operator" and
 * "update_members" keys; a missing list stays null, so callers must check it before iterating.
 */
package com.bytedance.im.live.event.inner;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BatchUpdateMemberInfo {
    @SerializedName("operator")
    private long operator;

    @SerializedName("update_members")
    private List<MemberInfo> updateMembers;

    public BatchUpdateMemberInfo() {
    }

    public long getOperator() {
        return this.operator;
    }

    public List<MemberInfo> getUpdateMembers() {
        return this.updateMembers;
    }

    public void setOperator(long operator) {
        this.operator = operator;
    }

    public void setUpdateMembers(List<MemberInfo> updateMembers) {
        this.updateMembers = updateMembers;
    }

}
