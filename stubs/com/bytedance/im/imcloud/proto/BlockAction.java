// Stand-in for the IM SDK class com.bytedance.im.imcloud.proto.BlockAction (vendor SDK not on any registry): wire member block action
package com.bytedance.im.imcloud.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BlockAction implements WireEnum {
    BLOCK_MEMBER(0),
    SILENT_MEMBER(1);

    public static final ProtoAdapter<BlockAction> ADAPTER = ProtoAdapter.newEnumAdapter(BlockAction.class);

    private final int value;

    BlockAction(int value) { this.value = value; }

    @Override
    public int getValue() { return value; }

    public static BlockAction fromValue(int value) {
        for (BlockAction e : values()) if (e.value == value) return e;
        return null;
    }
}
