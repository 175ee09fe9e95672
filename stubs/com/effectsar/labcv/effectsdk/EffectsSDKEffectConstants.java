// Stand-in for the effects/beauty SDK's constants class com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants (vendor binary).
package com.effectsar.labcv.effectsdk;

public class EffectsSDKEffectConstants {
    public static final int BEF_RESULT_SUC = 0;
    public static final int BEF_RESULT_FAIL = -1;
    public static final int BEF_RESULT_INVALID_LICENSE = -114;
    public static final int BEF_RESULT_NOT_INITED = -106;

    public static final int BEF_INTENSITY_TYPE_GLOBAL_FILTER_V2 = 12;

    public enum TextureFormat { Texure2D, Texture_Oes }

    public enum Rotation {
        CLOCKWISE_ROTATE_0(0), CLOCKWISE_ROTATE_90(1), CLOCKWISE_ROTATE_180(2), CLOCKWISE_ROTATE_270(3);
        public final int id;
        Rotation(int id) { this.id = id; }
    }
}
