// Stand-in for the ByteRTC SDK class com.ss.bytertc.engine.data.RemoteAudioPropertiesInfo (remote volume report entry).
package com.ss.bytertc.engine.data;

public class RemoteAudioPropertiesInfo {
    public RemoteStreamKey streamKey;
    public AudioPropertiesInfo audioPropertiesInfo = new AudioPropertiesInfo();
}
