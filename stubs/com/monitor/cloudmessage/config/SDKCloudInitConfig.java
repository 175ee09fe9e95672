// Stand-in for the vendor APM SDK class com.monitor.cloudmessage.config.SDKCloudInitConfig (not on any registry): remote-command options
package com.monitor.cloudmessage.config;

import android.content.Context;

public class SDKCloudInitConfig {
    public static Builder builder() { return new Builder(); }

    public static class Builder {
        public Builder aid(String aid) { return this; }
        public Builder token(String token) { return this; }
        public Builder context(Context context) { return this; }
        public Builder debugMode(boolean debug) { return this; }
        public Builder channel(String channel) { return this; }
        public Builder defaultReportDomain(String domain) { return this; }
        public Builder updateVersionCode(String version) { return this; }
        public Builder setDynamicParams(SDKIDynamicParams params) { return this; }
        public SDKCloudInitConfig build() { return new SDKCloudInitConfig(); }
    }
}
