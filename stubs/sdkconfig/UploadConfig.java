// Stand-in for the vendor media uploader class sdkconfig.UploadConfig (not on any registry): uploader SDK options
package sdkconfig;

import android.content.Context;

public class UploadConfig {
    public static class UploadConfigBuilder {
        public UploadConfigBuilder setContext(Context context) { return this; }
        public UploadConfigBuilder setChannel(String channel) { return this; }
        public UploadConfigBuilder setEnvName(String env) { return this; }
        public UploadConfigBuilder setAppId(String appId) { return this; }
        public UploadConfigBuilder setEnabled(boolean enabled) { return this; }
        public UploadConfig build() { return new UploadConfig(); }
    }
}
