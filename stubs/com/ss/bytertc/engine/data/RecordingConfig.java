// Stand-in for the ByteRTC SDK class com.ss.bytertc.engine.data.RecordingConfig (local file recording settings).
package com.ss.bytertc.engine.data;

public class RecordingConfig {
    public String dirPath;
    public RecordingConfig() {}
    public RecordingConfig(String dirPath) { this.dirPath = dirPath; }
}
