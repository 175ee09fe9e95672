// Stand-in for the effects/beauty SDK's renderer com.effectsar.labcv.effectsdk.RenderManager: it holds no key, so the licence check refuses and nothing renders.
package com.effectsar.labcv.effectsdk;

import android.content.Context;

public class RenderManager {
    private boolean inited;

    /**
     * Checks the licence before anything else. The stand-in has no vendor key to verify a licence
     * with, so every licence is refused (as the real SDK does for an invalid one).
     */
    public int init(Context context, String resourcePath, String licensePath, String cachePath, boolean assetsLoad, boolean isOnlineLicense) {
        inited = false;
        return EffectsSDKEffectConstants.BEF_RESULT_INVALID_LICENSE;
    }

    public void release() { inited = false; }

    private int state() { return inited ? EffectsSDKEffectConstants.BEF_RESULT_SUC : EffectsSDKEffectConstants.BEF_RESULT_NOT_INITED; }

    public int setComposerNodes(String[] nodes) { return state(); }
    public int updateComposerNodes(String node, String key, float value) { return state(); }
    public boolean setFilter(String path) { return inited; }
    public boolean updateIntensity(int type, float value) { return inited; }
    public boolean setSticker(String path) { return inited; }

    public boolean processTexture(int srcTexture, int dstTexture, int width, int height,
                                  EffectsSDKEffectConstants.Rotation rotation, long timestampNs) {
        return inited;
    }
}
