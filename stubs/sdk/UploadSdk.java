// Stand-in for the vendor media uploader class sdk.UploadSdk (not on any registry): uploader SDK switch
package sdk;

import sdkconfig.UploadConfig;

public class UploadSdk {
    private static UploadConfig config;
    private static boolean enabled;

    public static void init(UploadConfig c) { config = c; }
    public static UploadConfig getConfig() { return config; }
    public static void applyConfig(UploadConfig c) { config = c; }
    public static void setEnabled(boolean e) { enabled = e; }
}
