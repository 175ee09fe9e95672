// Stand-in for the vendor analytics SDK (AppLog) class com.bytedance.applog.InitConfig (not on any registry): init options
package com.bytedance.applog;

/**
 * autoStart defaults to true; autoTrackEnabled, logEnable and uriConfig are stored but never read.
 */
public class InitConfig {
    private final String aid;
    private final String channel;
    private boolean autoStart = true;
    private boolean autoTrackEnabled;
    private boolean logEnable;
    private UriConfig uriConfig;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public String getAid() { return aid; }
    public String getChannel() { return channel; }
    public boolean isAutoStart() { return autoStart; }
    public void setAutoStart(boolean autoStart) { this.autoStart = autoStart; }
    public void setAutoTrackEnabled(boolean enabled) { this.autoTrackEnabled = enabled; }
    public void setLogEnable(boolean enabled) { this.logEnable = enabled; }
    public void setUriConfig(UriConfig uriConfig) { this.uriConfig = uriConfig; }
}
