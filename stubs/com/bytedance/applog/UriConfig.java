// Stand-in for the vendor analytics SDK (AppLog) class com.bytedance.applog.UriConfig (not on any registry): report endpoints
package com.bytedance.applog;

public class UriConfig {
    private final String domain;
    private UriConfig(String domain) { this.domain = domain; }
    public static UriConfig createByDomain(String domain, String[] extra) { return new UriConfig(domain); }
    public String getDomain() { return domain; }
}
