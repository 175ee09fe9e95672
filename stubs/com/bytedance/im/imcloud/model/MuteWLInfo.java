// Stand-in for the IM SDK class com.bytedance.im.imcloud.model.MuteWLInfo (vendor SDK not on any registry): mute white list
package com.bytedance.im.imcloud.model;

import java.util.List;

public class MuteWLInfo {
    private List<Integer> whiteMsgTypeList;
    private List<Long> whiteUidList;

    public List<Integer> getWhiteMsgTypeList() { return whiteMsgTypeList; }
    public void setWhiteMsgTypeList(List<Integer> list) { this.whiteMsgTypeList = list; }
    public List<Long> getWhiteUidList() { return whiteUidList; }
    public void setWhiteUidList(List<Long> list) { this.whiteUidList = list; }
}
