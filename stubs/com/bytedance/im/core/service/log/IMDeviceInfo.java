// Stand-in for the IM SDK class com.bytedance.im.core.service.log.IMDeviceInfo (vendor SDK not on any registry): device ids
package com.bytedance.im.core.service.log;

public class IMDeviceInfo {
    private String did;
    private String iid;

    public IMDeviceInfo() {}
    public IMDeviceInfo(String did, String iid) { this.did = did; this.iid = iid; }

    public String getDid() { return did; }
    public void setDid(String did) { this.did = did; }
    public String getIid() { return iid; }
    public void setIid(String iid) { this.iid = iid; }

    @Override public String toString() { return "IMDeviceInfo{did=" + did + ", iid=" + iid + "}"; }
}
