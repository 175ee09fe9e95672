// Stand-in for the ByteRTC SDK enum com.ss.bytertc.engine.type.ChannelProfile (vendor binary not on Maven Central).
package com.ss.bytertc.engine.type;

public enum ChannelProfile { CHANNEL_PROFILE_COMMUNICATION, CHANNEL_PROFILE_INTERACTIVE_PODCAST }
