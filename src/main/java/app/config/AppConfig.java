/*
 * Holds one app's settings for an event-reporting client as public mutable fields. The two
 * constructors set the app id and device key, and the three-argument one also sets a secondary
 * key. Every other value is set afterwards in one of three ways: fluent setters that return the
 * same instance for chaining, plain void setters, or direct field assignment. The getters mostly
 * return fields as stored. The session and stats names are built from the app id when no name has
 * been assigned. The extras, device info and event handler getters always return null.
 */
package app.config;

import android.text.TextUtils;

import java.util.Map;

import events.EventHandler;
import network.NetworkFactory;
import text.StringBuilders;
import transport.DefaultNetworkFactory;

public class AppConfig {
    /**
     * Marker interface with no members; getExtras in this class returns null rather than an
     * instance of it.
     */
    public interface Extras {
    }

    public String sessionName;
    public HeaderProvider headerProvider;
    public Map<String, String> headers;
    public String domain;
    public String region;
    public String statsName;
    public boolean enabled;
    /**
     * autoStart, sessionTracking, collectEnabled and logEnabled start true, while every other flag
     * starts false, either by explicit initializer or by Java's default.
     */
    public boolean autoStart = true;
    public boolean sessionTracking = true;
    public boolean collectEnabled = true;
    public boolean crashEnabled;
    public boolean logEnabled = true;
    public boolean debug;
    public boolean testMode = false;
    public boolean registered;
    public boolean allowed;
    public boolean ready;
    public String appName;
    public String appId;
    public String deviceKey;
    public String secondaryKey;
    public String packageName;
    public String versionName;
    public int versionCode;
    public int appType;
    public String requestTag;
    public String channel;
    public String userAgent;
    public String osVersion;
    public String sdkVersion;
    public int updateVersion;
    /**
     * Starts at 0, and setRetryCount stores any int, including negatives, without a range check.
     */
    public int retryCount = 0;
    public String extraParams;
    public String deviceId;
    public boolean autoTrack;
    public boolean pendingFlush;
    /**
     * Each instance creates its own DefaultNetworkFactory when constructed; there is no setter, so
     * a different factory must be assigned to the field directly.
     */
    public NetworkFactory networkFactory = new DefaultNetworkFactory();
    public boolean sendImmediately;
    public boolean useHttps = false;
    public boolean sendOnlyWifi = false;
    public boolean forceSync = false;
    public boolean skipNetwork = false;
    public boolean strictMode = false;
    public boolean monitor = false;
    public boolean batchMode = false;
    public boolean compressed = false;

    /**
     * appId is stored without any check, yet getSessionName and getStatsName both derive their
     * fallback names from it, so it should be set before either is called.
     */
    public AppConfig(String appId, String deviceKey) {
        this.appId = appId;
        this.deviceKey = deviceKey;
        if (TextUtils.isEmpty(deviceKey)) {
            // 允许为空，可稍后通过 setDeviceKey 设置
        }
    }

    /**
     * Chains to the two-argument constructor first, so appId and deviceKey are set before
     * secondaryKey; a null or empty secondary key is kept unchanged.
     */
    public AppConfig(String appId, String secondaryKey, String deviceKey) {
        this(appId, deviceKey);
        this.secondaryKey = secondaryKey;
        if (TextUtils.isEmpty(secondaryKey)) {
            // 没有SECONDARY KEY的情况
        }
    }

    public String getExtraParams() {
        return extraParams;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public boolean isCrashEnabled() {
        return crashEnabled;
    }

    public boolean isRegistered() {
        return registered;
    }

    public boolean isSessionTracking() {
        return sessionTracking;
    }

    public boolean isPendingFlush() {
        return pendingFlush;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isSendImmediately() {
        return sendImmediately;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * Stores the caller's map reference itself, so later changes to that map show through
     * getHeaders.
     */
    public AppConfig setHeaders(Map<String, String> map) {
        headers = map;
        return this;
    }

    /**
     * Returns void unlike the fluent setters, so it cannot be chained; the same holds for
     * setPendingFlush and setSendImmediately.
     */
    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setPendingFlush(boolean pendingFlush) {
        this.pendingFlush = pendingFlush;
    }

    public AppConfig setRequestTag(String requestTag) {
        this.requestTag = requestTag;
        return this;
    }

    public void setSendImmediately(boolean sendImmediately) {
        this.sendImmediately = sendImmediately;
    }

    public AppConfig setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    public AppConfig setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public AppConfig setUpdateVersion(int updateVersion) {
        this.updateVersion = updateVersion;
        return this;
    }

    public AppConfig setHeaderProvider(HeaderProvider headerProvider) {
        this.headerProvider = headerProvider;
        return this;
    }

    public AppConfig setExtraParams(String extraParams) {
        this.extraParams = extraParams;
        return this;
    }

    public AppConfig setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public AppConfig setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public boolean isCollectEnabled() {
        return collectEnabled;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getAppName() {
        return appName;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Uses the assigned name when present, otherwise joins a fixed prefix with getAppId(); for
     * appId "1234" this gives "bd_tea_agent_1234". The fallback is rebuilt on every call and never
     * stored back into sessionName.
     */
    public String getSessionName() {
        return sessionName != null ? sessionName : StringBuilders.builder("bd_tea_agent_").append(getAppId()).toString();
    }

    public String getRequestTag() {
        return requestTag;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Always null here, so callers must handle a missing extras object.
     */
    public Extras getExtras() {
        return null;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isTestMode() {
        return testMode;
    }

    /**
     * Always null here; callers get no device info from this class.
     */
    public StreamViewModel getDeviceInfo() {
        return null;
    }

    public int getAppType() {
        return appType;
    }

    public boolean isAutoTrack() {
        return autoTrack;
    }

    /**
     * Always null here, so no event handler is supplied through this config.
     */
    public EventHandler getEventHandler() {
        return null;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getDomain() {
        return domain;
    }

    public String getRegion() {
        return region;
    }

    /**
     * Same fallback pattern as getSessionName, but it reads the appId field directly instead of
     * calling getAppId, so a subclass overriding getAppId changes the session name but not the
     * stats name.
     */
    public String getStatsName() {
        return statsName != null ? statsName : StringBuilders.builder("applog_stats_").append(appId).toString();
    }

    public String getSecondaryKey() {
        return secondaryKey;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getUpdateVersion() {
        return updateVersion;
    }

    public HeaderProvider getHeaderProvider() {
        return headerProvider;
    }
}
