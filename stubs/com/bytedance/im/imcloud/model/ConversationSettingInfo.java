// Stand-in for the IM SDK class com.bytedance.im.imcloud.model.ConversationSettingInfo (vendor SDK not on any registry): per-user conversation settings (mute, stick-top)
package com.bytedance.im.imcloud.model;

import java.util.HashMap;
import java.util.Map;

public class ConversationSettingInfo {
    private int mute;
    private int stickTop;
    private Map<String, String> ext = new HashMap<>();

    public int getMute() { return mute; }
    public void setMute(int mute) { this.mute = mute; }
    public int getStickTop() { return stickTop; }
    public void setStickTop(int stickTop) { this.stickTop = stickTop; }
    public Map<String, String> getExt() { return ext; }
    public void setExt(Map<String, String> ext) { this.ext = ext; }
}
