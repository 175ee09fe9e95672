// Stand-in for the IM SDK class com.bytedance.im.core.model.inner.msg.BIMFileElement (vendor SDK not on any registry): file message body
package com.bytedance.im.core.model.inner.msg;

import java.util.List;
import com.bytedance.im.imcloud.model.BIMAttachment;
import com.bytedance.im.imcloud.model.Message;

public class BIMFileElement extends BIMMediaElement {
    public BIMFileElement(Message message, List<BIMAttachment> attachments) { super(message, attachments); }
    @Override public String getMsgHint() { return "[file]"; }
}
