// Stand-in for the IM SDK class com.bytedance.im.core.model.inner.msg.BIMBaseElement (vendor SDK not on any registry): base of typed message bodies
package com.bytedance.im.core.model.inner.msg;

public class BIMBaseElement {
    private transient String data;

    public String getMsgHint() { return ""; }
    public void setData(String data) { this.data = data; }
    public String getData() { return data; }
}
