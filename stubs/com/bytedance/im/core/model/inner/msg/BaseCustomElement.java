// Stand-in for the IM SDK class com.bytedance.im.core.model.inner.msg.BaseCustomElement (vendor SDK not on any registry): base of app-registered custom bodies
package com.bytedance.im.core.model.inner.msg;

public class BaseCustomElement extends BIMCustomElement {
}
