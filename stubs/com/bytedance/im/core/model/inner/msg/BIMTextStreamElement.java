// Stand-in for the IM SDK class com.bytedance.im.core.model.inner.msg.BIMTextStreamElement (vendor SDK not on any registry): streamed text message body
package com.bytedance.im.core.model.inner.msg;

public class BIMTextStreamElement extends BIMTextElement {
}
