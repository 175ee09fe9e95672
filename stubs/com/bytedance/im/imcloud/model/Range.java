// Stand-in for the IM SDK class com.bytedance.im.imcloud.model.Range (vendor SDK not on any registry): closed range of message indexes
package com.bytedance.im.imcloud.model;

public class Range {
    private final long start;
    private final long end;

    public Range(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long getStart() { return start; }
    public long getEnd() { return end; }
    public boolean contains(long index) { return index >= start && index <= end; }
}
