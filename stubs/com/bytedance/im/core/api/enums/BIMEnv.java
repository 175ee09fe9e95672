// Stand-in for the IM SDK class com.bytedance.im.core.api.enums.BIMEnv (vendor SDK not on any registry): server environments
package com.bytedance.im.core.api.enums;

public enum BIMEnv {
    DEFAULT_ZH(0), I18N(2);
    private final int env;
    BIMEnv(int env) { this.env = env; }
    public int getEnv() { return env; }
}
