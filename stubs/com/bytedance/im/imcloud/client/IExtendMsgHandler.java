// Stand-in for the IM SDK class com.bytedance.im.imcloud.client.IExtendMsgHandler (vendor SDK not on any registry): hooks on incoming wire messages
package com.bytedance.im.imcloud.client;

import com.bytedance.im.imcloud.model.Message;
import com.bytedance.im.imcloud.proto.MessageBody;

public interface IExtendMsgHandler {
    int genMsgSvrStatus(Message message);
    boolean isMsgUnread(Message message);
    MessageBody hackMessage(MessageBody messageBody, int env);
    void notifyMessageDropped(MessageBody messageBody);
}
