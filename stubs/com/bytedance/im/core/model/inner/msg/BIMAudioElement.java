// Stand-in for the IM SDK class com.bytedance.im.core.model.inner.msg.BIMAudioElement (vendor SDK not on any registry): audio message body
package com.bytedance.im.core.model.inner.msg;

import java.util.List;
import com.bytedance.im.imcloud.model.BIMAttachment;
import com.bytedance.im.imcloud.model.Message;

public class BIMAudioElement extends BIMMediaElement {
    public BIMAudioElement(Message message, List<BIMAttachment> attachments) { super(message, attachments); }
    @Override public String getMsgHint() { return "[audio]"; }
}
