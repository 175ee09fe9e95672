/*
 * Describes a conversation's core attributes as Gson decodes them from JSON: ids, type codes, text
 * fields, owner and creator, and a version number. UpdateGroupInfo nests it under the "core_info"
 * key, so Gson builds one whenever that key is present in the decoded object. The fields are
 * package-private and are read and written only through plain getters and setters; nothing is
 * validated or derived.
 */
package com.bytedance.im.live.event.inner;

import com.google.gson.annotations.SerializedName;

public class CoreInfo {

    /**
     * The conversation is identified in two ways, conversationId as a string and
     * conversationShortId as a number; each is copied from its own JSON key, and nothing here
     * keeps the two consistent.
     */
    @SerializedName("conversation_id")
    String conversationId;
    @SerializedName("conversation_short_id")
    long conversationShortId;
    @SerializedName("conversation_type")
    int conversationType;
    /**
     * createTime and creatorUid are kept as strings, so the JSON text is stored without being
     * parsed.
     */
    @SerializedName("create_time")
    String createTime;
    @SerializedName("creator_uid")
    String creatorUid;
    @SerializedName("desc")
    String desc;
    @SerializedName("icon")
    String icon;
    @SerializedName("inbox_type")
    int inboxType;
    /**
     * infoVersion is 0 when its key is missing, as are the other numeric fields in this class.
     */
    @SerializedName("info_version")
    long infoVersion;
    @SerializedName("name")
    String name;
    @SerializedName("notice")
    String notice;
    @SerializedName("owner")
    String owner;

    public CoreInfo() {
    }

    public String getConversationId() {
        return conversationId;
    }

    public long getConversationShortId() {
        return conversationShortId;
    }

    public int getConversationType() {
        return conversationType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreatorUid() {
        return creatorUid;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public int getInboxType() {
        return inboxType;
    }

    public long getInfoVersion() {
        return infoVersion;
    }

    public String getName() {
        return name;
    }

    public String getNotice() {
        return notice;
    }

    public String getOwner() {
        return owner;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setConversationShortId(long conversationShortId) {
        this.conversationShortId = conversationShortId;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreatorUid(String creatorUid) {
        this.creatorUid = creatorUid;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setInboxType(int inboxType) {
        this.inboxType = inboxType;
    }

    public void setInfoVersion(long infoVersion) {
        this.infoVersion = infoVersion;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

}
