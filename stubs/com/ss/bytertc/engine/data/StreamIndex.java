// Stand-in for the ByteRTC SDK enum com.ss.bytertc.engine.data.StreamIndex (vendor binary not on Maven Central).
package com.ss.bytertc.engine.data;

public enum StreamIndex { STREAM_INDEX_MAIN, STREAM_INDEX_SCREEN }
