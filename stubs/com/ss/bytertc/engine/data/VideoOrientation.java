// Stand-in for the ByteRTC SDK enum com.ss.bytertc.engine.data.VideoOrientation (vendor binary not on Maven Central).
package com.ss.bytertc.engine.data;

public enum VideoOrientation { ADAPTIVE, PORTRAIT, LANDSCAPE }
