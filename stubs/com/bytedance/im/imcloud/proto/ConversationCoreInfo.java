// Stand-in for the IM SDK class com.bytedance.im.imcloud.proto.ConversationCoreInfo (vendor SDK not on any registry): wire conversation core info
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

/**
 * Unlike Wire-generated messages, this stub does not override equals or hashCode, so two instances
 * with the same field values are not equal to each other.
 */
public final class ConversationCoreInfo extends Message<ConversationCoreInfo, ConversationCoreInfo.Builder> {
    public static final ProtoAdapter<ConversationCoreInfo> ADAPTER = new Adapter();

    public final String conversation_id;
    public final Long conversation_short_id;
    public final Integer conversation_type;
    public final Long info_version;
    public final String name;
    public final String desc;
    public final String icon;
    public final Integer inbox_type;
    public final String notice;
    public final Map<String, String> ext;
    public final Long owner;
    public final String sec_owner;

    public ConversationCoreInfo(String conversation_id, Long conversation_short_id, Integer conversation_type, Long info_version, String name, String desc, String icon, Integer inbox_type, String notice, Map<String, String> ext, Long owner, String sec_owner, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.conversation_id = conversation_id;
        this.conversation_short_id = conversation_short_id;
        this.conversation_type = conversation_type;
        this.info_version = info_version;
        this.name = name;
        this.desc = desc;
        this.icon = icon;
        this.inbox_type = inbox_type;
        this.notice = notice;
        this.ext = Internal.immutableCopyOf("ext", ext);
        this.owner = owner;
        this.sec_owner = sec_owner;
    }

    @Override
    public Builder newBuilder() {
        Builder b = new Builder();
        b.conversation_id = conversation_id;
        b.conversation_short_id = conversation_short_id;
        b.conversation_type = conversation_type;
        b.info_version = info_version;
        b.name = name;
        b.desc = desc;
        b.icon = icon;
        b.inbox_type = inbox_type;
        b.notice = notice;
        b.ext = Internal.copyOf("ext", ext);
        b.owner = owner;
        b.sec_owner = sec_owner;
        b.addUnknownFields(unknownFields());
        return b;
    }

    public static final class Builder extends Message.Builder<ConversationCoreInfo, Builder> {
        public String conversation_id;
        public Long conversation_short_id;
        public Integer conversation_type;
        public Long info_version;
        public String name;
        public String desc;
        public String icon;
        public Integer inbox_type;
        public String notice;
        public Map<String, String> ext = Internal.newMutableMap();
        public Long owner;
        public String sec_owner;

        public Builder conversation_id(String conversation_id) { this.conversation_id = conversation_id; return this; }
        public Builder conversation_short_id(Long conversation_short_id) { this.conversation_short_id = conversation_short_id; return this; }
        public Builder conversation_type(Integer conversation_type) { this.conversation_type = conversation_type; return this; }
        public Builder info_version(Long info_version) { this.info_version = info_version; return this; }
        public Builder name(String name) { this.name = name; return this; }
        public Builder desc(String desc) { this.desc = desc; return this; }
        public Builder icon(String icon) { this.icon = icon; return this; }
        public Builder inbox_type(Integer inbox_type) { this.inbox_type = inbox_type; return this; }
        public Builder notice(String notice) { this.notice = notice; return this; }
        /**
         * Unlike a Wire-generated builder, this setter does not check the map for null keys or
         * values before storing it.
         */
        public Builder ext(Map<String, String> ext) { this.ext = ext; return this; }
        public Builder owner(Long owner) { this.owner = owner; return this; }
        public Builder sec_owner(String sec_owner) { this.sec_owner = sec_owner; return this; }

        @Override
        public ConversationCoreInfo build() { return new ConversationCoreInfo(conversation_id, conversation_short_id, conversation_type, info_version, name, desc, icon, inbox_type, notice, ext, owner, sec_owner, super.buildUnknownFields()); }
    }

    private static final class Adapter extends ProtoAdapter<ConversationCoreInfo> {
        Adapter() { super(FieldEncoding.LENGTH_DELIMITED, ConversationCoreInfo.class); }

        @Override
        public int encodedSize(ConversationCoreInfo v) { return ProtoAdapter.STRING.encodedSizeWithTag(1, v.conversation_id) + ProtoAdapter.INT64.encodedSizeWithTag(2, v.conversation_short_id) + ProtoAdapter.INT32.encodedSizeWithTag(3, v.conversation_type) + ProtoAdapter.INT64.encodedSizeWithTag(4, v.info_version) + ProtoAdapter.STRING.encodedSizeWithTag(5, v.name) + ProtoAdapter.STRING.encodedSizeWithTag(6, v.desc) + ProtoAdapter.STRING.encodedSizeWithTag(7, v.icon) + ProtoAdapter.INT32.encodedSizeWithTag(8, v.inbox_type) + ProtoAdapter.STRING.encodedSizeWithTag(9, v.notice) + ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING).encodedSizeWithTag(10, v.ext) + ProtoAdapter.INT64.encodedSizeWithTag(11, v.owner) + ProtoAdapter.STRING.encodedSizeWithTag(12, v.sec_owner) + v.unknownFields().size(); }

        @Override
        public void encode(ProtoWriter w, ConversationCoreInfo v) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(w, 1, v.conversation_id);
            ProtoAdapter.INT64.encodeWithTag(w, 2, v.conversation_short_id);
            ProtoAdapter.INT32.encodeWithTag(w, 3, v.conversation_type);
            ProtoAdapter.INT64.encodeWithTag(w, 4, v.info_version);
            ProtoAdapter.STRING.encodeWithTag(w, 5, v.name);
            ProtoAdapter.STRING.encodeWithTag(w, 6, v.desc);
            ProtoAdapter.STRING.encodeWithTag(w, 7, v.icon);
            ProtoAdapter.INT32.encodeWithTag(w, 8, v.inbox_type);
            ProtoAdapter.STRING.encodeWithTag(w, 9, v.notice);
            ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING).encodeWithTag(w, 10, v.ext);
            ProtoAdapter.INT64.encodeWithTag(w, 11, v.owner);
            ProtoAdapter.STRING.encodeWithTag(w, 12, v.sec_owner);
            w.writeBytes(v.unknownFields());
        }

        @Override
        public ConversationCoreInfo decode(ProtoReader r) throws IOException {
            Builder b = new Builder();
            long token = r.beginMessage();
            for (int tag; (tag = r.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: b.conversation_id(ProtoAdapter.STRING.decode(r)); break;
                    case 2: b.conversation_short_id(ProtoAdapter.INT64.decode(r)); break;
                    case 3: b.conversation_type(ProtoAdapter.INT32.decode(r)); break;
                    case 4: b.info_version(ProtoAdapter.INT64.decode(r)); break;
                    case 5: b.name(ProtoAdapter.STRING.decode(r)); break;
                    case 6: b.desc(ProtoAdapter.STRING.decode(r)); break;
                    case 7: b.icon(ProtoAdapter.STRING.decode(r)); break;
                    case 8: b.inbox_type(ProtoAdapter.INT32.decode(r)); break;
                    case 9: b.notice(ProtoAdapter.STRING.decode(r)); break;
                    case 10: b.ext.putAll(ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING).decode(r)); break;
                    case 11: b.owner(ProtoAdapter.INT64.decode(r)); break;
                    case 12: b.sec_owner(ProtoAdapter.STRING.decode(r)); break;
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
        public ConversationCoreInfo redact(ConversationCoreInfo v) {
            Builder b = v.newBuilder();
            b.clearUnknownFields();
            return b.build();
        }
    }
}
