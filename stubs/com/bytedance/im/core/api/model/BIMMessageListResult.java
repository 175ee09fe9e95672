// Stand-in for the IM SDK class com.bytedance.im.core.api.model.BIMMessageListResult (vendor SDK not on any registry): a page of messages
package com.bytedance.im.core.api.model;

import java.util.List;

public class BIMMessageListResult {
    private final List<BIMMessage> messageList;
    private final BIMMessage anchorMessage;
    private final boolean hasMore;

    public BIMMessageListResult(List<BIMMessage> list, BIMMessage anchorMessage, boolean hasMore) {
        this.messageList = list;
        this.anchorMessage = anchorMessage;
        this.hasMore = hasMore;
    }

    public List<BIMMessage> getMessageList() { return messageList; }
    public BIMMessage getAnchorMessage() { return anchorMessage; }
    public boolean isHasMore() { return hasMore; }
}
