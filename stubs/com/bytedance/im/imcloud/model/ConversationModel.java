// Stand-in for the IM SDK class com.bytedance.im.imcloud.model.ConversationModel (vendor SDK not on any registry): conversation id helpers
package com.bytedance.im.imcloud.model;

import com.bytedance.im.core.api.BIMClient;

public class ConversationModel {
    /** Id of the 1:1 conversation between the logged-in user and uid: "inbox:1:lowUid:highUid". */
    public static String findConversationIdByUid(int inboxType, long uid) {
        long self = BIMClient.getInstance().getCurrentUserID();
        long a = Math.min(self, uid), b = Math.max(self, uid);
        return inboxType + ":1:" + a + ":" + b;
    }

    /** The peer uid of a 1:1 conversation id, or -1. */
    public static long getUidFromConversationId(String conversationId) {
        if (conversationId == null) return -1;
        String[] parts = conversationId.split(":");
        if (parts.length < 4) return -1;
        long self = BIMClient.getInstance().getCurrentUserID();
        try {
            long a = Long.parseLong(parts[2]), b = Long.parseLong(parts[3]);
            return a == self ? b : a;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
