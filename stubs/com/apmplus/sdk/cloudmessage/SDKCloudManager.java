// Stand-in for the vendor APM SDK class com.apmplus.sdk.cloudmessage.SDKCloudManager (not on any registry): remote commands; none are fetched
package com.apmplus.sdk.cloudmessage;

import com.monitor.cloudmessage.config.SDKCloudInitConfig;

public class SDKCloudManager {
    private static final SDKCloudManager INSTANCE = new SDKCloudManager();
    public static SDKCloudManager getInstance() { return INSTANCE; }
    public void init(SDKCloudInitConfig config) {}
}
