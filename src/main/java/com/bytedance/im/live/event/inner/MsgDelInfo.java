package com.bytedance.im.live.event.inner;

import v9.c_2;

/**
 * A message is identified by both a client string id and a numeric id. Either one may be unset
 * (null or 0), so do not assume both are present.
 */
public class MsgDelInfo {

    @c_2("client_message_id")
    String clientMessageId;
    @c_2("message_id")
    long messageId;
    @c_2("operator")
    long operator;

    public MsgDelInfo() {
    }

    public String getClientMessageId() {
        return this.clientMessageId;
    }

    public long getMessageId() {
        return this.messageId;
    }

    public long getOperator() {
        return this.operator;
    }

    public void setClientMessageId(String clientMessageId) {
        this.clientMessageId = clientMessageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setOperator(long operator) {
        this.operator = operator;
    }

}
