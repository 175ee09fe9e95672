/*
 * Holds a message-deletion payload from JSON, which names the message by a client string id and a
 * numeric id and also gives the operator. Gson fills each field from its key, and absent keys
 * leave null or 0.
 */
package com.bytedance.im.live.event.inner;

import com.google.gson.annotations.SerializedName;

public class MsgDelInfo {

    @SerializedName("client_message_id")
    String clientMessageId;
    @SerializedName("message_id")
    long messageId;
    @SerializedName("operator")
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
