/*
 * Holds one admin-change payload that Gson fills from JSON, mapping each key named in
 * @SerializedName onto a field. The getters and setters only read and replace those fields, and
 * keys missing from the JSON leave the lists and the string null and operator 0.
 */
package com.bytedance.im.live.event.inner;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AdminUpdateInfo {
    @SerializedName("add_participants")
    private List<MemberInfo> addList;

    @SerializedName("operator")
    private long operator;

    @SerializedName("operator_str")
    private String operatorStr;

    @SerializedName("remove_participants")
    private List<MemberInfo> removeList;

    /**
     * Returns the stored list itself rather than a copy, so a caller that changes it also changes
     * this object's list.
     */
    public List<MemberInfo> getAddList() {
        return addList;
    }

    public long getOperator() {
        return operator;
    }

    public String getOperatorStr() {
        return operatorStr;
    }

    public List<MemberInfo> getRemoveList() {
        return removeList;
    }

    public void setAddList(List<MemberInfo> addList) {
        this.addList = addList;
    }

    public void setOperator(long operator) {
        this.operator = operator;
    }

    public void setOperatorStr(String operatorStr) {
        this.operatorStr = operatorStr;
    }

    public void setRemoveList(List<MemberInfo> removeList) {
        this.removeList = removeList;
    }
}
