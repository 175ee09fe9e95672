// Stand-in for the IM SDK class com.bytedance.im.imcloud.proto.MessageBody (vendor SDK not on any registry): wire message body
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

public final class MessageBody extends Message<MessageBody, MessageBody.Builder> {
    public static final ProtoAdapter<MessageBody> ADAPTER = new Adapter();

    public final String conversation_id;
    public final Integer conversation_type;
    public final Long conversation_short_id;
    public final Long server_message_id;
    public final Long index_in_conversation;
    public final String content;
    public final Map<String, String> ext;
    public final Integer message_type;
    public final Long sender;
    public final Long create_time;
    public final Integer status;
    public final String client_message_id;
    public final Long index_in_conversation_v2;
    public final String sec_sender;

    public MessageBody(String conversation_id, Integer conversation_type, Long conversation_short_id, Long server_message_id, Long index_in_conversation, String content, Map<String, String> ext, Integer message_type, Long sender, Long create_time, Integer status, String client_message_id, Long index_in_conversation_v2, String sec_sender, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.conversation_id = conversation_id;
        this.conversation_type = conversation_type;
        this.conversation_short_id = conversation_short_id;
        this.server_message_id = server_message_id;
        this.index_in_conversation = index_in_conversation;
        this.content = content;
        this.ext = Internal.immutableCopyOf("ext", ext);
        this.message_type = message_type;
        this.sender = sender;
        this.create_time = create_time;
        this.status = status;
        this.client_message_id = client_message_id;
        this.index_in_conversation_v2 = index_in_conversation_v2;
        this.sec_sender = sec_sender;
    }

    @Override
    public Builder newBuilder() {
        Builder b = new Builder();
        b.conversation_id = conversation_id;
        b.conversation_type = conversation_type;
        b.conversation_short_id = conversation_short_id;
        b.server_message_id = server_message_id;
        b.index_in_conversation = index_in_conversation;
        b.content = content;
        b.ext = Internal.copyOf("ext", ext);
        b.message_type = message_type;
        b.sender = sender;
        b.create_time = create_time;
        b.status = status;
        b.client_message_id = client_message_id;
        b.index_in_conversation_v2 = index_in_conversation_v2;
        b.sec_sender = sec_sender;
        b.addUnknownFields(unknownFields());
        return b;
    }

    public static final class Builder extends Message.Builder<MessageBody, Builder> {
        public String conversation_id;
        public Integer conversation_type;
        public Long conversation_short_id;
        public Long server_message_id;
        public Long index_in_conversation;
        public String content;
        public Map<String, String> ext = Internal.newMutableMap();
        public Integer message_type;
        public Long sender;
        public Long create_time;
        public Integer status;
        public String client_message_id;
        public Long index_in_conversation_v2;
        public String sec_sender;

        public Builder conversation_id(String conversation_id) { this.conversation_id = conversation_id; return this; }
        public Builder conversation_type(Integer conversation_type) { this.conversation_type = conversation_type; return this; }
        public Builder conversation_short_id(Long conversation_short_id) { this.conversation_short_id = conversation_short_id; return this; }
        public Builder server_message_id(Long server_message_id) { this.server_message_id = server_message_id; return this; }
        public Builder index_in_conversation(Long index_in_conversation) { this.index_in_conversation = index_in_conversation; return this; }
        public Builder content(String content) { this.content = content; return this; }
        public Builder ext(Map<String, String> ext) { this.ext = ext; return this; }
        public Builder message_type(Integer message_type) { this.message_type = message_type; return this; }
        public Builder sender(Long sender) { this.sender = sender; return this; }
        public Builder create_time(Long create_time) { this.create_time = create_time; return this; }
        public Builder status(Integer status) { this.status = status; return this; }
        public Builder client_message_id(String client_message_id) { this.client_message_id = client_message_id; return this; }
        public Builder index_in_conversation_v2(Long index_in_conversation_v2) { this.index_in_conversation_v2 = index_in_conversation_v2; return this; }
        public Builder sec_sender(String sec_sender) { this.sec_sender = sec_sender; return this; }

        @Override
        public MessageBody build() { return new MessageBody(conversation_id, conversation_type, conversation_short_id, server_message_id, index_in_conversation, content, ext, message_type, sender, create_time, status, client_message_id, index_in_conversation_v2, sec_sender, super.buildUnknownFields()); }
    }

    private static final class Adapter extends ProtoAdapter<MessageBody> {
        Adapter() { super(FieldEncoding.LENGTH_DELIMITED, MessageBody.class); }

        @Override
        public int encodedSize(MessageBody v) { return ProtoAdapter.STRING.encodedSizeWithTag(1, v.conversation_id) + ProtoAdapter.INT32.encodedSizeWithTag(2, v.conversation_type) + ProtoAdapter.INT64.encodedSizeWithTag(3, v.conversation_short_id) + ProtoAdapter.INT64.encodedSizeWithTag(4, v.server_message_id) + ProtoAdapter.INT64.encodedSizeWithTag(5, v.index_in_conversation) + ProtoAdapter.STRING.encodedSizeWithTag(6, v.content) + ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING).encodedSizeWithTag(7, v.ext) + ProtoAdapter.INT32.encodedSizeWithTag(8, v.message_type) + ProtoAdapter.INT64.encodedSizeWithTag(9, v.sender) + ProtoAdapter.INT64.encodedSizeWithTag(10, v.create_time) + ProtoAdapter.INT32.encodedSizeWithTag(11, v.status) + ProtoAdapter.STRING.encodedSizeWithTag(12, v.client_message_id) + ProtoAdapter.INT64.encodedSizeWithTag(13, v.index_in_conversation_v2) + ProtoAdapter.STRING.encodedSizeWithTag(14, v.sec_sender) + v.unknownFields().size(); }

        @Override
        public void encode(ProtoWriter w, MessageBody v) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(w, 1, v.conversation_id);
            ProtoAdapter.INT32.encodeWithTag(w, 2, v.conversation_type);
            ProtoAdapter.INT64.encodeWithTag(w, 3, v.conversation_short_id);
            ProtoAdapter.INT64.encodeWithTag(w, 4, v.server_message_id);
            ProtoAdapter.INT64.encodeWithTag(w, 5, v.index_in_conversation);
            ProtoAdapter.STRING.encodeWithTag(w, 6, v.content);
            ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING).encodeWithTag(w, 7, v.ext);
            ProtoAdapter.INT32.encodeWithTag(w, 8, v.message_type);
            ProtoAdapter.INT64.encodeWithTag(w, 9, v.sender);
            ProtoAdapter.INT64.encodeWithTag(w, 10, v.create_time);
            ProtoAdapter.INT32.encodeWithTag(w, 11, v.status);
            ProtoAdapter.STRING.encodeWithTag(w, 12, v.client_message_id);
            ProtoAdapter.INT64.encodeWithTag(w, 13, v.index_in_conversation_v2);
            ProtoAdapter.STRING.encodeWithTag(w, 14, v.sec_sender);
            w.writeBytes(v.unknownFields());
        }

        @Override
        public MessageBody decode(ProtoReader r) throws IOException {
            Builder b = new Builder();
            long token = r.beginMessage();
            for (int tag; (tag = r.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: b.conversation_id(ProtoAdapter.STRING.decode(r)); break;
                    case 2: b.conversation_type(ProtoAdapter.INT32.decode(r)); break;
                    case 3: b.conversation_short_id(ProtoAdapter.INT64.decode(r)); break;
                    case 4: b.server_message_id(ProtoAdapter.INT64.decode(r)); break;
                    case 5: b.index_in_conversation(ProtoAdapter.INT64.decode(r)); break;
                    case 6: b.content(ProtoAdapter.STRING.decode(r)); break;
                    case 7: b.ext.putAll(ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING).decode(r)); break;
                    case 8: b.message_type(ProtoAdapter.INT32.decode(r)); break;
                    case 9: b.sender(ProtoAdapter.INT64.decode(r)); break;
                    case 10: b.create_time(ProtoAdapter.INT64.decode(r)); break;
                    case 11: b.status(ProtoAdapter.INT32.decode(r)); break;
                    case 12: b.client_message_id(ProtoAdapter.STRING.decode(r)); break;
                    case 13: b.index_in_conversation_v2(ProtoAdapter.INT64.decode(r)); break;
                    case 14: b.sec_sender(ProtoAdapter.STRING.decode(r)); break;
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
        public MessageBody redact(MessageBody v) {
            Builder b = v.newBuilder();
            b.clearUnknownFields();
            return b.build();
        }
    }
}
