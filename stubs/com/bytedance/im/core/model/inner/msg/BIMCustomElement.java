// Stand-in for the IM SDK class com.bytedance.im.core.model.inner.msg.BIMCustomElement (vendor SDK not on any registry): custom (app JSON) message body
package com.bytedance.im.core.model.inner.msg;

public class BIMCustomElement extends BIMBaseElement {
    public BIMCustomElement() {}
    public BIMCustomElement(String data) { setData(data); }
    @Override public String getMsgHint() { return "[custom]"; }
}
