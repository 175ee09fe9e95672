/*
 * Wraps a MuteWLInfo model as the whitelist settings for an all-member mute, meaning the message
 * types and user ids still allowed to send; each getter and setter passes straight through to the
 * wrapped object.
 */
package com.bytedance.im.core.api.enums;

import com.bytedance.im.imcloud.model.MuteWLInfo;

import java.util.List;

/* 
  * 全员禁言的白名单配置参数
*/
public class BIMMuteWLInfo {
    private MuteWLInfo wlInfo;

    public BIMMuteWLInfo(){
        wlInfo = new MuteWLInfo();
    }

    /**
     * Keeps the passed model itself rather than a copy, so later setters change that same object;
     * a null argument makes every accessor throw NullPointerException.
     */
    public BIMMuteWLInfo(MuteWLInfo muteWLInfo){
        wlInfo = muteWLInfo;
    }

    /**
     * 消息类型的白名单列表
     */
    public List<Integer> getWhiteMsgTypeList() {
        return wlInfo.getWhiteMsgTypeList();
    }

    /**
     * 白名单人员列表
     * 例如 1,2，表示这2个uid可以发消息。
     */
    public List<Long> getWhiteUidList() {
        return wlInfo.getWhiteUidList();
    }

    public MuteWLInfo getWlInfo() {
        return wlInfo;
    }

    public void setWhiteMsgTypeList(List<Integer> whiteMsgTypeList) {
        wlInfo.setWhiteMsgTypeList(whiteMsgTypeList);
    }

    public void setWhiteUidList(List<Long> whiteUidList) {
        wlInfo.setWhiteUidList(whiteUidList);
    }
}
