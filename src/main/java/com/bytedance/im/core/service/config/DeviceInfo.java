/*
 * Immutable holder of a device id and an install id, both set once by the constructor. The
 * SerializedName keys fix the JSON names to "deviceId" and "installId" whatever the fields are
 * called. toString prints both values in quotes, so a null shows as 'null'.
 */
package com.bytedance.im.core.service.config;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("installId")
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
