// Stand-in for the ByteRTC SDK enum com.ss.bytertc.engine.type.AudioSceneType (vendor binary not on Maven Central).
package com.ss.bytertc.engine.type;

public enum AudioSceneType { AUDIO_SCENE_MEDIA, AUDIO_SCENE_HIGH_QUALITY_CHATROOM }
