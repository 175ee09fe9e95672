// Stand-in for the IM SDK class com.bytedance.im.core.service.cs.InnerFriendSearchInfo (vendor SDK not on any registry): a contact as the search module sees it
package com.bytedance.im.core.service.cs;

public class InnerFriendSearchInfo {
    private final long uid;
    private final String nickName;
    private final String alias;
    private final String portraitUrl;

    public InnerFriendSearchInfo(long uid, String nickName, String alias, String portraitUrl) {
        this.uid = uid;
        this.nickName = nickName;
        this.alias = alias;
        this.portraitUrl = portraitUrl;
    }

    public long getUid() { return uid; }
    public String getNickName() { return nickName; }
    public String getAlias() { return alias; }
    public String getPortraitUrl() { return portraitUrl; }
}
