/*
 * Holds a mark update from JSON: an action code, the list of mark type strings, and the operator
 * as a number and a string. isAdd and isDelete interpret the action code for callers.
 */
package com.bytedance.im.live.event.inner;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MarkTypeUpdateInfo {
    @SerializedName("mark_action")
    private long markAction;
    @SerializedName("mark_types")
    private List<String> markTypes;
    @SerializedName("operator")
    private long operator;
    @SerializedName("operator_str")
    private String operatorStr;

    public MarkTypeUpdateInfo() {
    }

    public long getMarkAction() {
        return this.markAction;
    }

    public List<String> getMarkTypes() {
        return this.markTypes;
    }

    public long getOperator() {
        return this.operator;
    }

    public String getOperatorStr() {
        return this.operatorStr;
    }

    /**
     * Only 1 means add and only 2 means delete. Any other code, including 0 when the key is
     * absent, makes both isAdd and isDelete return false.
     */
    public boolean isAdd() {
        return this.markAction == 1;
    }

    public boolean isDelete() {
        return this.markAction == 2;
    }

    public void setMarkAction(long markAction) {
        this.markAction = markAction;
    }

    public void setMarkTypes(List<String> markTypes) {
        this.markTypes = markTypes;
    }

    public void setOperator(long operator) {
        this.operator = operator;
    }

    public void setOperatorStr(String operatorStr) {
        this.operatorStr = operatorStr;
    }

}
