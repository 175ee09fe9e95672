// Stand-in for the IM SDK class com.bytedance.im.core.service.cs.ContactServer (vendor SDK not on any registry): contact source for the search module
package com.bytedance.im.core.service.cs;

import java.util.List;

public interface ContactServer {
    void getAllFriendList(InnerFriendCallback<List<InnerFriendSearchInfo>> callback);
    void getContactInfoList(List<Long> uids, InnerFriendCallback<List<InnerFriendSearchInfo>> callback);
    void setOnFriendChangedListener(OnFriendChangedListener listener);
}
