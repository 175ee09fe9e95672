// Stand-in for the IM SDK class com.bytedance.im.imcloud.proto.OnlineStatus (vendor SDK not on any registry): wire online status of a user
package com.bytedance.im.imcloud.proto;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;
import okio.ByteString;

public final class OnlineStatus extends Message<OnlineStatus, OnlineStatus.Builder> {
    public static final ProtoAdapter<OnlineStatus> ADAPTER = new Adapter();

    public final Long user_id;
    public final Boolean is_online;
    public final Long last_active_time;

    public OnlineStatus(Long user_id, Boolean is_online, Long last_active_time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.user_id = user_id;
        this.is_online = is_online;
        this.last_active_time = last_active_time;
    }

    @Override
    public Builder newBuilder() {
        Builder b = new Builder();
        b.user_id = user_id;
        b.is_online = is_online;
        b.last_active_time = last_active_time;
        b.addUnknownFields(unknownFields());
        return b;
    }

    public static final class Builder extends Message.Builder<OnlineStatus, Builder> {
        public Long user_id;
        public Boolean is_online;
        public Long last_active_time;

        public Builder user_id(Long user_id) { this.user_id = user_id; return this; }
        public Builder is_online(Boolean is_online) { this.is_online = is_online; return this; }
        public Builder last_active_time(Long last_active_time) { this.last_active_time = last_active_time; return this; }

        @Override
        public OnlineStatus build() { return new OnlineStatus(user_id, is_online, last_active_time, super.buildUnknownFields()); }
    }

    private static final class Adapter extends ProtoAdapter<OnlineStatus> {
        Adapter() { super(FieldEncoding.LENGTH_DELIMITED, OnlineStatus.class); }

        @Override
        public int encodedSize(OnlineStatus v) { return ProtoAdapter.INT64.encodedSizeWithTag(1, v.user_id) + ProtoAdapter.BOOL.encodedSizeWithTag(2, v.is_online) + ProtoAdapter.INT64.encodedSizeWithTag(3, v.last_active_time) + v.unknownFields().size(); }

        @Override
        public void encode(ProtoWriter w, OnlineStatus v) throws IOException {
            ProtoAdapter.INT64.encodeWithTag(w, 1, v.user_id);
            ProtoAdapter.BOOL.encodeWithTag(w, 2, v.is_online);
            ProtoAdapter.INT64.encodeWithTag(w, 3, v.last_active_time);
            w.writeBytes(v.unknownFields());
        }

        @Override
        public OnlineStatus decode(ProtoReader r) throws IOException {
            Builder b = new Builder();
            long token = r.beginMessage();
            for (int tag; (tag = r.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: b.user_id(ProtoAdapter.INT64.decode(r)); break;
                    case 2: b.is_online(ProtoAdapter.BOOL.decode(r)); break;
                    case 3: b.last_active_time(ProtoAdapter.INT64.decode(r)); break;
                    default: {
                        FieldEncoding e = r.peekFieldEncoding();
                        b.addUnknownField(tag, e, e.rawProtoAdapter().decode(r));
                    }
                }
            }
            r.endMessage(token);
            return b.build();
        }

        @Override
        public OnlineStatus redact(OnlineStatus v) {
            Builder b = v.newBuilder();
            b.clearUnknownFields();
            return b.build();
        }
    }
}
