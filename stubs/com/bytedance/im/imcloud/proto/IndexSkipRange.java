// Stand-in for the IM SDK class com.bytedance.im.imcloud.proto.IndexSkipRange (vendor SDK not on any registry): wire range of message indexes to skip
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

public final class IndexSkipRange extends Message<IndexSkipRange, IndexSkipRange.Builder> {
    public static final ProtoAdapter<IndexSkipRange> ADAPTER = new Adapter();

    public final Long start;
    public final Long end;

    public IndexSkipRange(Long start, Long end) {
        this(start, end, ByteString.EMPTY);
    }

    public IndexSkipRange(Long start, Long end, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.start = start;
        this.end = end;
    }

    @Override
    public Builder newBuilder() {
        Builder b = new Builder();
        b.start = start;
        b.end = end;
        b.addUnknownFields(unknownFields());
        return b;
    }

    public static final class Builder extends Message.Builder<IndexSkipRange, Builder> {
        public Long start;
        public Long end;

        public Builder start(Long start) { this.start = start; return this; }
        public Builder end(Long end) { this.end = end; return this; }

        @Override
        public IndexSkipRange build() { return new IndexSkipRange(start, end, super.buildUnknownFields()); }
    }

    private static final class Adapter extends ProtoAdapter<IndexSkipRange> {
        Adapter() { super(FieldEncoding.LENGTH_DELIMITED, IndexSkipRange.class); }

        @Override
        public int encodedSize(IndexSkipRange v) { return ProtoAdapter.INT64.encodedSizeWithTag(1, v.start) + ProtoAdapter.INT64.encodedSizeWithTag(2, v.end) + v.unknownFields().size(); }

        @Override
        public void encode(ProtoWriter w, IndexSkipRange v) throws IOException {
            ProtoAdapter.INT64.encodeWithTag(w, 1, v.start);
            ProtoAdapter.INT64.encodeWithTag(w, 2, v.end);
            w.writeBytes(v.unknownFields());
        }

        @Override
        public IndexSkipRange decode(ProtoReader r) throws IOException {
            Builder b = new Builder();
            long token = r.beginMessage();
            for (int tag; (tag = r.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: b.start(ProtoAdapter.INT64.decode(r)); break;
                    case 2: b.end(ProtoAdapter.INT64.decode(r)); break;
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
        public IndexSkipRange redact(IndexSkipRange v) {
            Builder b = v.newBuilder();
            b.clearUnknownFields();
            return b.build();
        }
    }
}
