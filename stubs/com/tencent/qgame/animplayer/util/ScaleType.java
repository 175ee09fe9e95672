// Stand-in for the VAP player's com.tencent.qgame.animplayer.util.ScaleType (library not served by Maven Central).
package com.tencent.qgame.animplayer.util;

public enum ScaleType { FIT_XY, FIT_CENTER, CENTER_CROP }
