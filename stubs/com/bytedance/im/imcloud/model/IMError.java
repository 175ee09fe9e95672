// Stand-in for the IM SDK class com.bytedance.im.imcloud.model.IMError (vendor SDK not on any registry): request error record
package com.bytedance.im.imcloud.model;

import com.bytedance.im.imcloud.internal.queue.RequestItem;

public class IMError {
    private int code;
    private int status;
    private String statusMsg;

    public int getCode() { return code; }
    public int getStatus() { return status; }
    public String getStatusMsg() { return statusMsg; }
    public String getMessage() { return statusMsg; }

    public static IMError from(RequestItem item) {
        Builder b = newBuilder();
        if (item != null) b.code(item.getCode()).status(item.getStatus()).statusMsg(item.getStatusMsg());
        return b.build();
    }

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private final IMError e = new IMError();
        public Builder code(int code) { e.code = code; return this; }
        public Builder status(int status) { e.status = status; return this; }
        public Builder statusMsg(String msg) { e.statusMsg = msg; return this; }
        public IMError build() { return e; }
    }

    @Override
    public String toString() { return "IMError{code=" + code + ", status=" + status + ", msg=" + statusMsg + "}"; }
}
