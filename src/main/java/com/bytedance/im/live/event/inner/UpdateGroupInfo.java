package com.bytedance.im.live.event.inner;

import v9.c_2;

public class UpdateGroupInfo {
    /**
     * coreInfo stays null unless set, so check it before reading any of its fields.
     */
    @c_2("core_info")
    CoreInfo coreInfo;
    @c_2("group_version")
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
