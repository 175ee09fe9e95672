// Stand-in for the IM SDK class com.bytedance.im.core.api.model.BIMGroupInfo (vendor SDK not on any registry): group info
package com.bytedance.im.core.api.model;

import java.util.HashMap;
import java.util.Map;

public class BIMGroupInfo {
    private String name;
    private String avatarUrl;
    private String notice;
    private String desc;
    /**
     * Starts empty; getMap returns this same map, so edits to it change the info.
     */
    private Map<String, String> map = new HashMap<>();

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAvatarUrl() { return avatarUrl; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
    public String getNotice() { return notice; }
    public void setNotice(String notice) { this.notice = notice; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public Map<String, String> getMap() { return map; }
    public void setMap(Map<String, String> map) { this.map = map; }
}
