// Stand-in for the IM SDK class com.bytedance.im.core.api.enums.BIMMessageNewPropertyModifyType (vendor SDK not on any registry): message property edit kinds
package com.bytedance.im.core.api.enums;

import com.bytedance.im.imcloud.proto.OPERATION_TYPE;

public enum BIMMessageNewPropertyModifyType {
    ADD, REMOVE;

    public static OPERATION_TYPE convert(BIMMessageNewPropertyModifyType type) {
        if (type == null) return null;
        return type == ADD ? OPERATION_TYPE.ADD : OPERATION_TYPE.REMOVE;
    }
}
