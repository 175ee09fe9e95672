/*
 * Holds a leave event from JSON: the removed members, the online count, the operator as a number
 * and a string, and an operation code. The code is stored as a raw int, and getOperationType
 * converts it to the nested OperationType enum on every call, so the setter takes an int while the
 * getter returns the enum.
 */
package com.bytedance.im.live.event.inner;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LeftInfo {

    @SerializedName("online_member_count")
    private int memberOnLineCount;
    @SerializedName("operator_type")
    private int operationType;
    @SerializedName("operator")
    long operator;
    @SerializedName("operator_str")
    String operatorStr;

    @SerializedName("removed_participant")
    private List<MemberInfo> removeList;

    public LeftInfo() {
    }

    public int getMemberOnLineCount() {
        return this.memberOnLineCount;
    }

    public OperationType getOperationType() {
        return OperationType.getType(this.operationType);
    }

    public long getOperator() {
        return this.operator;
    }

    public String getOperatorStr() {
        return this.operatorStr;
    }

    public List<MemberInfo> getRemoveList() {
        return this.removeList;
    }

    public void setMemberOnLineCount(int memberOnLineCount) {
        this.memberOnLineCount = memberOnLineCount;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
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

    public enum OperationType {
        KNOWN(-1),
        LEAVE(1),
        KICK(2);

        /**
         * This is the numeric code that matches the int stored in LeftInfo; getValue returns it,
         * so an enum constant can be turned back into the setter's int.
         */
        private int value;

        private OperationType(int value) {
            this.value = value;
        }

        // Falls back to KNOWN when no constant has the given value
        public static OperationType getType(int value) {
            // Scans the constants in declaration order and returns the first whose value matches.
            // For example, 2 gives KICK, while 0 matches nothing and returns KNOWN, the same
            // result as -1.
            for (OperationType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }

            return KNOWN;
        }

        public int getValue() {
            return this.value;
        }
    }
}
