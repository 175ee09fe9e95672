// Stand-in for the IM SDK class com.bytedance.im.core.service.IMAccessor (vendor SDK not on any registry): SDK settings shared with services
package com.bytedance.im.core.service;

import com.bytedance.im.core.service.env.IMEnvService;
import com.bytedance.im.core.service.log.IMLogService;

public class IMAccessor {
    private int appId;
    private int env;
    private long uid;
    private String uidStr;
    private long versionCode;
    private String versionName;
    private String swimLean;
    private boolean enableALog;
    private boolean enableApm;
    private boolean uploadHttps;
    private IMEnvService envService;
    private IMLogService logService;

    public int getAppId() { return appId; }
    public void setAppId(int appId) { this.appId = appId; }
    public int getEnv() { return env; }
    public void setEnv(int env) { this.env = env; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getUidStr() { return uidStr; }
    public void setUidStr(String uidStr) { this.uidStr = uidStr; }
    public long getVersionCode() { return versionCode; }
    public void setVersionCode(long versionCode) { this.versionCode = versionCode; }
    public String getVersionName() { return versionName; }
    public void setVersionName(String versionName) { this.versionName = versionName; }
    public String getSwimLean() { return swimLean; }
    public void setSwimLean(String swimLean) { this.swimLean = swimLean; }
    public boolean isEnableALog() { return enableALog; }
    public void setEnableALog(boolean enableALog) { this.enableALog = enableALog; }
    public boolean isEnableApm() { return enableApm; }
    public void setEnableApm(boolean enableApm) { this.enableApm = enableApm; }
    public boolean isUploadHttps() { return uploadHttps; }
    public void setUploadHttps(boolean uploadHttps) { this.uploadHttps = uploadHttps; }
    public IMEnvService getEnvService() { return envService; }
    public void setEnvService(IMEnvService envService) { this.envService = envService; }
    public IMLogService getLogService() { return logService; }
    public void setLogService(IMLogService logService) { this.logService = logService; }
}
