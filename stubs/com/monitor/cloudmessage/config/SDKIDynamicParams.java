// Stand-in for the vendor APM SDK class com.monitor.cloudmessage.config.SDKIDynamicParams (not on any registry): dynamic ids for remote commands
package com.monitor.cloudmessage.config;

public interface SDKIDynamicParams {
    String getDid();
    String getUserId();
}
