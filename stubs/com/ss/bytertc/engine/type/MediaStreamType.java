// Stand-in for the ByteRTC SDK enum com.ss.bytertc.engine.type.MediaStreamType (vendor binary not on Maven Central).
package com.ss.bytertc.engine.type;

public enum MediaStreamType { RTC_MEDIA_STREAM_TYPE_AUDIO, RTC_MEDIA_STREAM_TYPE_VIDEO, RTC_MEDIA_STREAM_TYPE_BOTH }
