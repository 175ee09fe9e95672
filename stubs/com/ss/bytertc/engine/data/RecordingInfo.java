// Stand-in for the ByteRTC SDK class com.ss.bytertc.engine.data.RecordingInfo (result of a local file recording).
package com.ss.bytertc.engine.data;

public class RecordingInfo {
    public String filePath;
    public int width;
    public int height;
    public RecordingInfo(String filePath) { this.filePath = filePath; }
}
