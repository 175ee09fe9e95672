// Stand-in for the IM SDK class com.bytedance.im.core.model.inner.msg.BIMTextElement (vendor SDK not on any registry): text message body
package com.bytedance.im.core.model.inner.msg;

import java.util.List;

public class BIMTextElement extends BIMBaseElement {
    private String text;
    private List<Long> mentionedUsers;

    public BIMTextElement() {}
    public BIMTextElement(String text) { this.text = text; }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public List<Long> getMentionedUsers() { return mentionedUsers; }
    public void setMentionedUsers(List<Long> uids) { this.mentionedUsers = uids; }
    @Override public String getMsgHint() { return text; }
}
