/*
 * Mutable set of upload tuning values with defaults, extended by per-type subclasses; the setters
 * store any value as given, with no range checks. BIMImageUploader keeps one instance per subclass
 * and copies five of these into each new uploader: the read/write timeout, transfer timeout unit,
 * max fail time, HTTPS flag and BOE flag. The retry counts, slice size, socket count, cookie and
 * network types are not read there; that uploader sets its own fixed retry, slice and socket
 * values.
 */
package com.bytedance.im.uploader.config;

public abstract class AbsUploadConfig {

    private int fileRetryCount = 1;

    private int sliceRetryCount = 2;

    /**
     * Defaults to -1.
     */
    private int sliceSize = -1;

    private int socketNum = 1;

    private int sliceTimeout = 40;

    private int rwTimeout = 40;

    private int tranTimeOutUnit = 10;

    /**
     * Empty rather than null by default; a setter call can still store null.
     */
    private String cookie = "";

    private int maxFailTime = 70;

    /**
     * An int flag, 0 by default, passed straight to the uploader's setEnableHttps.
     */
    private int enableHttps = 0;

    /**
     * BIMImageUploader's constructor sets this on both of its configs, true when the env value is
     * 3 or 4.
     */
    private boolean openBoe = false;

    private int mainNetworkType = 1;

    /**
     * Defaults to -1, where mainNetworkType defaults to 1.
     */
    private int backupNetworkType = -1;

    public int getFileRetryCount() {
        return fileRetryCount;
    }

    public void setFileRetryCount(int fileRetryCount) {
        this.fileRetryCount = fileRetryCount;
    }

    public int getSliceRetryCount() {
        return sliceRetryCount;
    }

    public void setSliceRetryCount(int sliceRetryCount) {
        this.sliceRetryCount = sliceRetryCount;
    }

    public int getSliceSize() {
        return sliceSize;
    }

    public void setSliceSize(int sliceSize) {
        this.sliceSize = sliceSize;
    }

    public int getSocketNum() {
        return socketNum;
    }

    public void setSocketNum(int socketNum) {
        this.socketNum = socketNum;
    }

    public int getSliceTimeout() {
        return sliceTimeout;
    }

    public void setSliceTimeout(int sliceTimeout) {
        this.sliceTimeout = sliceTimeout;
    }

    public int getRwTimeout() {
        return rwTimeout;
    }

    public void setRwTimeout(int rwTimeout) {
        this.rwTimeout = rwTimeout;
    }

    public int getTranTimeOutUnit() {
        return tranTimeOutUnit;
    }

    public void setTranTimeOutUnit(int tranTimeOutUnit) {
        this.tranTimeOutUnit = tranTimeOutUnit;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public int getMaxFailTime() {
        return maxFailTime;
    }

    public void setMaxFailTime(int maxFailTime) {
        this.maxFailTime = maxFailTime;
    }

    public int getEnableHttps() {
        return enableHttps;
    }

    public void setEnableHttps(int enableHttps) {
        this.enableHttps = enableHttps;
    }

    public boolean isOpenBoe() {
        return openBoe;
    }

    public void setOpenBoe(boolean openBoe) {
        this.openBoe = openBoe;
    }

    public int getMainNetworkType() {
        return mainNetworkType;
    }

    public void setMainNetworkType(int mainNetworkType) {
        this.mainNetworkType = mainNetworkType;
    }

    public int getBackupNetworkType() {
        return backupNetworkType;
    }

    public void setBackupNetworkType(int backupNetworkType) {
        this.backupNetworkType = backupNetworkType;
    }
}
