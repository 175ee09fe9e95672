// Stand-in for the IM SDK class com.bytedance.im.core.service.interfaces.IMCommonListener (vendor SDK not on any registry): generic change listener
package com.bytedance.im.core.service.interfaces;

public interface IMCommonListener<T> {
    void onChanged(T value);
}
