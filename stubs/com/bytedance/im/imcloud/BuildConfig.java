// Stand-in for the IM SDK class com.bytedance.im.imcloud.BuildConfig (vendor SDK not on any registry): SDK build constants
package com.bytedance.im.imcloud;

public final class BuildConfig {
    public static final Integer VERSION_CODE = 12501;
    public static final String VERSION_NAME = "1.25.1";
}
