// Stand-in for the IM SDK class com.bytedance.im.imcloud.model.Conversation (vendor SDK not on any registry): conversation record kept by the local store
package com.bytedance.im.imcloud.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Conversation {
    private String conversationId;
    private long conversationShortId;
    private int conversationType;
    private List<Long> memberIds = new ArrayList<>();
    private List<Member> singleChatMembers = new ArrayList<>();
    private ConversationSettingInfo settingInfo = new ConversationSettingInfo();
    private ConversationCoreInfo coreInfo = new ConversationCoreInfo();
    private Map<String, String> localExt = new HashMap<>();
    private Map<String, String> myExt = new HashMap<>();
    private Message lastMessage;
    private long unreadCount;
    private long readIndex;
    private long updatedTime;
    private String draftContent;
    private boolean waitingInfo;

    public String getConversationId() { return conversationId; }
    public void setConversationId(String conversationId) { this.conversationId = conversationId; }
    public long getConversationShortID() { return conversationShortId; }
    public long getConversationShortId() { return conversationShortId; }
    public void setConversationShortId(long id) { this.conversationShortId = id; }
    public int getConversationType() { return conversationType; }
    public void setConversationType(int conversationType) { this.conversationType = conversationType; }
    public List<Long> getMemberIds() { return memberIds; }
    public void setMemberIds(List<Long> memberIds) { this.memberIds = memberIds; }
    public List<Member> getSingleChatMembers() { return singleChatMembers; }
    public void setSingleChatMembers(List<Member> members) { this.singleChatMembers = members; }
    public ConversationSettingInfo getSettingInfo() { return settingInfo; }
    public void setSettingInfo(ConversationSettingInfo settingInfo) { this.settingInfo = settingInfo; }
    public ConversationCoreInfo getCoreInfo() { return coreInfo; }
    public void setCoreInfo(ConversationCoreInfo coreInfo) { this.coreInfo = coreInfo; }
    public Map<String, String> getLocalExt() { return localExt; }
    public void setLocalExt(Map<String, String> localExt) { this.localExt = localExt; }
    public Map<String, String> getMyExt() { return myExt; }
    public void setMyExt(Map<String, String> myExt) { this.myExt = myExt; }
    public Message getLastMessage() { return lastMessage; }
    public void setLastMessage(Message lastMessage) { this.lastMessage = lastMessage; }
    public long getUnreadCount() { return unreadCount; }
    public void setUnreadCount(long unreadCount) { this.unreadCount = unreadCount; }
    public long getReadIndex() { return readIndex; }
    public void setReadIndex(long readIndex) { this.readIndex = readIndex; }
    public long getUpdatedTime() { return updatedTime; }
    public void setUpdatedTime(long updatedTime) { this.updatedTime = updatedTime; }
    public String getDraftContent() { return draftContent; }
    public void setDraftContent(String draftContent) { this.draftContent = draftContent; }
    public boolean isWaitingInfo() { return waitingInfo; }
    public void setWaitingInfo(boolean waitingInfo) { this.waitingInfo = waitingInfo; }
    /** A copy as the SDK hands out (the caller's edits of its settings don't reach the store). */
    public Conversation snapshot() {
        Conversation c = new Conversation();
        c.conversationId = conversationId; c.conversationShortId = conversationShortId; c.conversationType = conversationType;
        c.memberIds = new ArrayList<>(memberIds); c.singleChatMembers = new ArrayList<>(singleChatMembers);
        c.settingInfo = new ConversationSettingInfo();
        c.settingInfo.setMute(settingInfo.getMute()); c.settingInfo.setStickTop(settingInfo.getStickTop()); c.settingInfo.getExt().putAll(settingInfo.getExt());
        c.coreInfo = coreInfo; c.localExt = new HashMap<>(localExt); c.myExt = new HashMap<>(myExt); c.lastMessage = lastMessage;
        c.unreadCount = unreadCount; c.readIndex = readIndex; c.updatedTime = updatedTime; c.draftContent = draftContent; c.waitingInfo = waitingInfo;
        return c;
    }

    public boolean isMute() { return settingInfo != null && settingInfo.getMute() == 1; }
    public boolean isStickTop() { return settingInfo != null && settingInfo.getStickTop() == 1; }
}
