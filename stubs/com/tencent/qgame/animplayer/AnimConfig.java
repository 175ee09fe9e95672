// Stand-in for the VAP player's com.tencent.qgame.animplayer.AnimConfig (library not served by Maven Central).
package com.tencent.qgame.animplayer;

public class AnimConfig {
    public int width, height, fps, totalFrames;
}
