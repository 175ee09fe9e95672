/*
 * Holds a block event decoded by Gson: a status code and a type code, the operator as both a
 * number and a string, and the affected members. The fields are plain storage behind getters and
 * setters, with no checks or conversion.
 */
package com.bytedance.im.live.event.inner;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BlockInfo {
    @SerializedName("block_status")
    private int blockStatus;
    /**
     * The JSON key here is "blockMembers" exactly as written, and Gson matches keys by exact name,
     * so editing this annotation changes which payload field fills the list.
     */
    @SerializedName("blockMembers")
    private List<MemberInfo> memberInfoList;
    @SerializedName("operator")
    private long operator;
    @SerializedName("operator_str")
    private String operatorStr;
    @SerializedName("type")
    private int type;

    public BlockInfo() {
    }

    public int getBlockStatus() {
        return this.blockStatus;
    }

    public List<MemberInfo> getMemberInfoList() {
        return this.memberInfoList;
    }

    public long getOperator() {
        return this.operator;
    }

    public String getOperatorStr() {
        return this.operatorStr;
    }

    public int getType() {
        return this.type;
    }

    public void setBlockStatus(int blockStatus) {
        this.blockStatus = blockStatus;
    }

    public void setMemberInfoList(List<MemberInfo> memberInfoList) {
        this.memberInfoList = memberInfoList;
    }

    public void setOperator(long operator) {
        this.operator = operator;
    }

    public void setOperatorStr(String operatorStr) {
        this.operatorStr = operatorStr;
    }

    public void setType(int type) {
        this.type = type;
    }

}
