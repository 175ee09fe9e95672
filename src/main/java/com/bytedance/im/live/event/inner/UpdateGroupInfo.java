/*
 * Wraps a group update from JSON: Gson decodes the nested "core_info" object into a CoreInfo and
 * reads "group_version" as a long. When "core_info" is missing, getCoreInfo returns null.
 */
package com.bytedance.im.live.event.inner;

import com.google.gson.annotations.SerializedName;

public class UpdateGroupInfo {
    @SerializedName("core_info")
    CoreInfo coreInfo;
    @SerializedName("group_version")
    long groupVersion;

    public UpdateGroupInfo() {
    }

    public CoreInfo getCoreInfo() {
        return this.coreInfo;
    }

    public long getGroupVersion() {
        return this.groupVersion;
    }

    public void setCoreInfo(CoreInfo coreInfo) {
        this.coreInfo = coreInfo;
    }

    public void setGroupVersion(long groupVersion) {
        this.groupVersion = groupVersion;
    }

}
