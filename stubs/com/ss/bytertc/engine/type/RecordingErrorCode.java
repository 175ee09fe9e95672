// Stand-in for the ByteRTC SDK enum com.ss.bytertc.engine.type.RecordingErrorCode (vendor binary not on Maven Central).
package com.ss.bytertc.engine.type;

public enum RecordingErrorCode { RECORDING_ERROR_CODE_OK, RECORDING_ERROR_CODE_NO_PERMISSION, RECORDING_ERROR_CODE_NOT_SUPPORT, RECORDING_ERROR_CODE_OTHER }
