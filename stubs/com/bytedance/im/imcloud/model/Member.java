// Stand-in for the IM SDK class com.bytedance.im.imcloud.model.Member (vendor SDK not on any registry): conversation member record
package com.bytedance.im.imcloud.model;

public class Member {
    private String conversationId;
    private long uid;
    private String secUid;
    private int role;
    private String alias;
    private String avatarUrl;
    private long sortOrder;

    public Member() {}
    public Member(String conversationId, long uid) { this.conversationId = conversationId; this.uid = uid; }

    public String getConversationId() { return conversationId; }
    public void setConversationId(String conversationId) { this.conversationId = conversationId; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getSecUid() { return secUid; }
    public void setSecUid(String secUid) { this.secUid = secUid; }
    public int getRole() { return role; }
    public void setRole(int role) { this.role = role; }
    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
    public String getAvatarUrl() { return avatarUrl; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
    public long getSortOrder() { return sortOrder; }
    public void setSortOrder(long sortOrder) { this.sortOrder = sortOrder; }
}
