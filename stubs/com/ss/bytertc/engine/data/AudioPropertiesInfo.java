// Stand-in for the ByteRTC SDK class com.ss.bytertc.engine.data.AudioPropertiesInfo (one volume sample).
package com.ss.bytertc.engine.data;

public class AudioPropertiesInfo {
    public int linearVolume;
    public int nonlinearVolume;
}
