// Stand-in for the ByteRTC SDK enum com.ss.bytertc.engine.data.CameraId (vendor binary not on Maven Central).
package com.ss.bytertc.engine.data;

public enum CameraId { CAMERA_ID_FRONT, CAMERA_ID_BACK }
