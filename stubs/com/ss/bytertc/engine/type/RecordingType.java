// Stand-in for the ByteRTC SDK enum com.ss.bytertc.engine.type.RecordingType (vendor binary not on Maven Central).
package com.ss.bytertc.engine.type;

public enum RecordingType { RECORD_AUDIO_ONLY, RECORD_VIDEO_ONLY, RECORD_VIDEO_AND_AUDIO }
