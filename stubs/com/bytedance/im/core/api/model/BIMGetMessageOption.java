// Stand-in for the IM SDK class com.bytedance.im.core.api.model.BIMGetMessageOption (vendor SDK not on any registry): message paging option
package com.bytedance.im.core.api.model;

public class BIMGetMessageOption {
    private BIMMessage anchor;
    private int count = 20;

    public BIMMessage getAnchor() { return anchor; }
    public void setAnchor(BIMMessage anchor) { this.anchor = anchor; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
}
