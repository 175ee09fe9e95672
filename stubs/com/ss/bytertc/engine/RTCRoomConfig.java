// Stand-in for the ByteRTC SDK class com.ss.bytertc.engine.RTCRoomConfig (room profile and auto publish/subscribe flags).
package com.ss.bytertc.engine;

import com.ss.bytertc.engine.type.ChannelProfile;

public class RTCRoomConfig {
    public ChannelProfile profile;
    public boolean isAutoPublish, isAutoSubscribeAudio, isAutoSubscribeVideo, isPublishOnJoin;

    public RTCRoomConfig(ChannelProfile profile, boolean isAutoPublish, boolean isAutoSubscribeAudio,
                         boolean isAutoSubscribeVideo, boolean isPublishOnJoin) {
        this.profile = profile;
        this.isAutoPublish = isAutoPublish;
        this.isAutoSubscribeAudio = isAutoSubscribeAudio;
        this.isAutoSubscribeVideo = isAutoSubscribeVideo;
        this.isPublishOnJoin = isPublishOnJoin;
    }
}
