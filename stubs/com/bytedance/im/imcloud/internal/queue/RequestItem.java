// Stand-in for the IM SDK class com.bytedance.im.imcloud.internal.queue.RequestItem (vendor SDK not on any registry): one engine request and its response
package com.bytedance.im.imcloud.internal.queue;

public class RequestItem {
    private int code;
    private int status;
    private String statusMsg;
    private Object[] params;
    private Object response;
    private String conversationId;

    public RequestItem() {}
    public RequestItem(int code, String statusMsg) { this.code = code; this.statusMsg = statusMsg; }

    public int getCode() { return code; }
    public int getStatus() { return status; }
    public String getStatusMsg() { return statusMsg; }
    public String getMsg() { return statusMsg; }
    public Object[] getParams() { return params; }
    public void setParams(Object... params) { this.params = params; }
    public Object getResponse() { return response; }
    public void setResponse(Object response) { this.response = response; }
    public String getConversationId() { return conversationId; }
    public void setConversationId(String conversationId) { this.conversationId = conversationId; }
    public boolean isSuccess() { return code == 0 && response != null; }
}
