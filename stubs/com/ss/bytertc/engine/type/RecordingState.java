// Stand-in for the ByteRTC SDK enum com.ss.bytertc.engine.type.RecordingState (vendor binary not on Maven Central).
package com.ss.bytertc.engine.type;

public enum RecordingState { RECORDING_STATE_ERROE, RECORDING_STATE_PROCESSING, RECORDING_STATE_SUCCESS }
