package com.bytedance.im.core.service.config;

import v9.c_2;

/**
 * Holds the device and install ids exactly as passed to the constructor.
 */
public class DeviceInfo {
    @c_2("deviceId")
    private String deviceId;
    @c_2("installId")
    private String installId;

    public DeviceInfo(final String deviceId, final String installId) {
        this.deviceId = deviceId;
        this.installId = installId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getInstallId() {
        return installId;
    }

    @Override
    public String toString() {
        return "DeviceInfo{"
                + "deviceId='" + deviceId + '\''
                + ", installId='" + installId + '\''
                + '}';
    }
}
