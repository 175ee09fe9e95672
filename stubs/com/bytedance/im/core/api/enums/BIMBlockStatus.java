// Stand-in for the IM SDK class com.bytedance.im.core.api.enums.BIMBlockStatus (vendor SDK not on any registry): whether a live group's members are silenced
package com.bytedance.im.core.api.enums;

public enum BIMBlockStatus {
    BIM_BLOCK_STATUS_UNBLOCK, BIM_BLOCK_STATUS_BLOCK
}
