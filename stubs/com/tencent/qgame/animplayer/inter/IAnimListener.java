// Stand-in for the VAP player's com.tencent.qgame.animplayer.inter.IAnimListener (library not served by Maven Central).
package com.tencent.qgame.animplayer.inter;

import com.tencent.qgame.animplayer.AnimConfig;

public interface IAnimListener {
    default boolean onVideoConfigReady(AnimConfig config) { return true; }
    void onVideoStart();
    void onVideoRender(int frameIndex, AnimConfig config);
    void onVideoComplete();
    void onVideoDestroy();
    void onFailed(int errorType, String errorMsg);
}
