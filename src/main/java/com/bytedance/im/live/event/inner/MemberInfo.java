/*
 * Describes one member as Gson decodes it. It is the element type of the added, removed, blocked
 * and updated member lists in the other payloads here. It stores alias, avatar, role, marks,
 * blocked state and two block times, each behind a plain getter and setter with no conversion.
 */
package com.bytedance.im.live.event.inner;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MemberInfo {

    @SerializedName("alias")
    String alias;
    @SerializedName("avatar_url")
    String avatarUrl;
    /**
     * blockTime and leftBlockTime are stored as raw longs from JSON and are 0 when absent; nothing
     * here relates them to each other or to blocked.
     */
    @SerializedName("block_time")
    long blockTime;
    @SerializedName("blocked")
    int blocked;
    @SerializedName("left_block_time")
    long leftBlockTime;
    @SerializedName("marks")
    List<String> marks;
    @SerializedName("role")
    int role;
    /**
     * The user is carried both as a number and as a string, and each is filled from its own key.
     */
    @SerializedName("user_id")
    long userId;
    @SerializedName("user_id_str")
    String userIdStr;

    public MemberInfo() {
    }

    public String getAlias() {
        return alias;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public long getBlockTime() {
        return blockTime;
    }

    public int getBlocked() {
        return blocked;
    }

    public long getLeftBlockTime() {
        return leftBlockTime;
    }

    public List<String> getMarks() {
        return marks;
    }

    public int getRole() {
        return role;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserIdStr() {
        return userIdStr;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBlockTime(long blockTime) {
        this.blockTime = blockTime;
    }

    public void setBlocked(int blocked) {
        this.blocked = blocked;
    }

    public void setLeftBlockTime(long leftBlockTime) {
        this.leftBlockTime = leftBlockTime;
    }

    public void setMarks(List<String> marks) {
        this.marks = marks;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserIdStr(String userIdStr) {
        this.userIdStr = userIdStr;
    }

}
