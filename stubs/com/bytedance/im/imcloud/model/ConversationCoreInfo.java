// Stand-in for the IM SDK class com.bytedance.im.imcloud.model.ConversationCoreInfo (vendor SDK not on any registry): group core info (name, icon, notice)
package com.bytedance.im.imcloud.model;

import java.util.HashMap;
import java.util.Map;

public class ConversationCoreInfo {
    private String conversationId;
    private String name;
    private String icon;
    private String notice;
    private String desc;
    private long owner;
    private Map<String, String> ext = new HashMap<>();

    public String getConversationId() { return conversationId; }
    public void setConversationId(String conversationId) { this.conversationId = conversationId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getNotice() { return notice; }
    public void setNotice(String notice) { this.notice = notice; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public long getOwner() { return owner; }
    public void setOwner(long owner) { this.owner = owner; }
    public Map<String, String> getExt() { return ext; }
    public void setExt(Map<String, String> ext) { this.ext = ext; }
}
