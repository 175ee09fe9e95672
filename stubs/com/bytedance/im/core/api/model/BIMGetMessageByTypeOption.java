// Stand-in for the IM SDK class com.bytedance.im.core.api.model.BIMGetMessageByTypeOption (vendor SDK not on any registry): message paging option filtered by type
package com.bytedance.im.core.api.model;

import java.util.List;
import com.bytedance.im.core.api.enums.BIMMessageType;

public class BIMGetMessageByTypeOption extends BIMGetMessageOption {
    private List<BIMMessageType> messageTypeList;

    public List<BIMMessageType> getMessageTypeList() { return messageTypeList; }
    public void setMessageTypeList(List<BIMMessageType> list) { this.messageTypeList = list; }
}
