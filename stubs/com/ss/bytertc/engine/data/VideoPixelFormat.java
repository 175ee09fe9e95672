// Stand-in for the ByteRTC SDK enum com.ss.bytertc.engine.data.VideoPixelFormat (vendor binary not on Maven Central).
package com.ss.bytertc.engine.data;

public enum VideoPixelFormat { UNKNOWN, I420, TEXTURE_2D, TEXTURE_OES }
