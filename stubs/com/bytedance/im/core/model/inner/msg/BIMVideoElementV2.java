// Stand-in for the IM SDK class com.bytedance.im.core.model.inner.msg.BIMVideoElementV2 (vendor SDK not on any registry): video message body
package com.bytedance.im.core.model.inner.msg;

import java.util.List;
import com.bytedance.im.imcloud.model.BIMAttachment;
import com.bytedance.im.imcloud.model.Message;

public class BIMVideoElementV2 extends BIMMediaElement {
    public BIMVideoElementV2(Message message, List<BIMAttachment> attachments) { super(message, attachments); }
    @Override public String getMsgHint() { return "[video]"; }
}
