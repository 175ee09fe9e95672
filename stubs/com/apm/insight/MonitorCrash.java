// Stand-in for the vendor APM SDK class com.apm.insight.MonitorCrash (not on any registry): crash monitor; crashes are not reported anywhere
package com.apm.insight;

import android.app.Application;

public class MonitorCrash {
    public static class Config {
        private String deviceId;

        public static Builder sdk(String aid) { return new Builder(); }
        public void setDeviceId(String deviceId) { this.deviceId = deviceId; }

        public static class Builder {
            public Builder token(String token) { return this; }
            public Builder versionCode(long code) { return this; }
            public Builder versionName(String name) { return this; }
            public Builder keyWords(String... words) { return this; }
            public Builder soList(String... libs) { return this; }
            public Config build() { return new Config(); }
        }
    }

    public static void initSDK(Application application, Config config) {}
}
