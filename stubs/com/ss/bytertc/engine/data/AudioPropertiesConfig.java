// Stand-in for the ByteRTC SDK class com.ss.bytertc.engine.data.AudioPropertiesConfig (volume report settings).
package com.ss.bytertc.engine.data;

public class AudioPropertiesConfig {
    public int interval;
    public float smooth = 1f;
    public AudioPropertiesConfig(int interval) { this.interval = interval; }
}
