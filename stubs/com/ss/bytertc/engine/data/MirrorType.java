// Stand-in for the ByteRTC SDK enum com.ss.bytertc.engine.data.MirrorType (vendor binary not on Maven Central).
package com.ss.bytertc.engine.data;

public enum MirrorType { MIRROR_TYPE_NONE, MIRROR_TYPE_RENDER, MIRROR_TYPE_RENDER_AND_ENCODER }
