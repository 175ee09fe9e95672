// Stand-in for the ByteRTC SDK class com.ss.bytertc.engine.data.LocalAudioPropertiesInfo (local volume report entry).
package com.ss.bytertc.engine.data;

public class LocalAudioPropertiesInfo {
    public StreamIndex streamIndex = StreamIndex.STREAM_INDEX_MAIN;
    public AudioPropertiesInfo audioPropertiesInfo = new AudioPropertiesInfo();
}
