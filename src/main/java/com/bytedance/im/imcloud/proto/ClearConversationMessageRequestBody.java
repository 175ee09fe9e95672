/*
 * Carries four optional values naming a conversation and a message index, and converts them to and
 * from protocol buffer bytes under tags 1 to 4. Callers fill a Builder through its chained
 * setters, call build() to get an immutable instance, and pass that instance to ADAPTER to encode.
 * Decoding runs the reverse path: each known tag goes into a fresh Builder, and any other tag is
 * kept as unknown fields so it survives re-encoding. equals, hashCode and toString cover all four
 * values plus the unknown fields, and hashCode caches its result in the inherited hashCode field.
 */
package com.bytedance.im.imcloud.proto;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

public final class ClearConversationMessageRequestBody extends Message<ClearConversationMessageRequestBody, ClearConversationMessageRequestBody.Builder> {
    public static final ProtoAdapter<ClearConversationMessageRequestBody> ADAPTER = new ProtoAdapter_ClearConversationMessageRequestBody();

    private static final long serialVersionUID = 0L;

    /**
     * Public defaults for the four fields. The Builder does not apply them, so a field absent from
     * the input stays null rather than taking these values.
     */
    public static final String DEFAULT_CONVERSATION_ID = "";

    public static final Long DEFAULT_CONVERSATION_SHORT_ID = 0L;

    public static final Integer DEFAULT_CONVERSATION_TYPE = 0;

    public static final Long DEFAULT_LAST_MESSAGE_INDEX = 0L;

    /**
     * Tag 1, a string; null when not set.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String conversation_id;

    /**
     * Tag 2, a signed 64-bit varint; null when not set.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long conversation_short_id;

    /**
     * Tag 3, a signed 32-bit varint; null when not set.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer conversation_type;

    /**
     * Tag 4, a signed 64-bit varint; null when not set.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long last_message_index;

    /**
     * Shortcut for the full constructor with no unknown fields.
     */
    public ClearConversationMessageRequestBody(String conversation_id, Long conversation_short_id,
                                               Integer conversation_type, Long last_message_index) {
        this(conversation_id, conversation_short_id, conversation_type, last_message_index, ByteString.EMPTY);
    }

    public ClearConversationMessageRequestBody(String conversation_id, Long conversation_short_id,
                                               Integer conversation_type, Long last_message_index, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.conversation_id = conversation_id;
        this.conversation_short_id = conversation_short_id;
        this.conversation_type = conversation_type;
        this.last_message_index = last_message_index;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ClearConversationMessageRequestBody)) return false;
        ClearConversationMessageRequestBody o = (ClearConversationMessageRequestBody) other;
        // Internal.equals compares with nulls in mind, so two nulls match and null against a value
        // does not.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(conversation_id, o.conversation_id)
                && Internal.equals(conversation_short_id, o.conversation_short_id)
                && Internal.equals(conversation_type, o.conversation_type)
                && Internal.equals(last_message_index, o.last_message_index);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero means the hash is not yet computed. If the mixed value itself comes out as 0, it is
        // recomputed on each call, which still returns the same value.
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 before adding the next field's hash, with null counting
            // as 0, so the order of the fields affects the result.
            result = result * 37 + (conversation_id != null ? conversation_id.hashCode() : 0);
            result = result * 37 + (conversation_short_id != null ? conversation_short_id.hashCode() : 0);
            result = result * 37 + (conversation_type != null ? conversation_type.hashCode() : 0);
            result = result * 37 + (last_message_index != null ? last_message_index.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field adds a leading ", " and null fields are left out.
        if (conversation_id != null) builder.append(", conversation_id=").append(conversation_id);
        if (conversation_short_id != null) builder.append(", conversation_short_id=").append(conversation_short_id);
        if (conversation_type != null) builder.append(", conversation_type=").append(conversation_type);
        if (last_message_index != null) builder.append(", last_message_index=").append(last_message_index);
        // The first two characters, which are the leading ", " of the first present field, are
        // replaced by the class-name prefix. With only conversation_id "a" set, the result is
        // "ClearConversationMessageRequestBody{conversation_id=a}"; with all fields null it is
        // "ClearConversationMessageRequestBody{}".
        return builder.replace(0, 2, "ClearConversationMessageRequestBody{").append('}').toString();
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copies every value and the unknown fields, so build() with no changes yields an equal
        // instance.
        builder.conversation_id = conversation_id;
        builder.conversation_short_id = conversation_short_id;
        builder.conversation_type = conversation_type;
        builder.last_message_index = last_message_index;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Mutable holder whose fields may be set directly or through the setters, which return this
     * for chaining.
     */
    public static final class Builder extends Message.Builder<ClearConversationMessageRequestBody, Builder> {
        public String conversation_id;

        public Long conversation_short_id;

        public Integer conversation_type;

        public Long last_message_index;

        public Builder() {
        }

        public Builder conversation_id(String conversation_id) {
            this.conversation_id = conversation_id;
            return this;
        }

        public Builder conversation_short_id(Long conversation_short_id) {
            this.conversation_short_id = conversation_short_id;
            return this;
        }

        public Builder conversation_type(Integer conversation_type) {
            this.conversation_type = conversation_type;
            return this;
        }

        public Builder last_message_index(Long last_message_index) {
            this.last_message_index = last_message_index;
            return this;
        }

        @Override
        public ClearConversationMessageRequestBody build() {
            // Passes the fields exactly as set, nulls included, together with the collected
            // unknown fields.
            return new ClearConversationMessageRequestBody(conversation_id, conversation_short_id, conversation_type, last_message_index, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_ClearConversationMessageRequestBody extends ProtoAdapter<ClearConversationMessageRequestBody> {
        public ProtoAdapter_ClearConversationMessageRequestBody() {
            super(FieldEncoding.LENGTH_DELIMITED, ClearConversationMessageRequestBody.class);
        }

        @Override
        public int encodedSize(ClearConversationMessageRequestBody value) {
            // Must agree with encode byte for byte. Each tag helper counts the tag plus the value
            // and gives 0 for a null field, and the retained unknown bytes are added at the end.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.conversation_id)
                    + ProtoAdapter.INT64.encodedSizeWithTag(2, value.conversation_short_id)
                    + ProtoAdapter.INT32.encodedSizeWithTag(3, value.conversation_type)
                    + ProtoAdapter.INT64.encodedSizeWithTag(4, value.last_message_index)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ClearConversationMessageRequestBody value)
                throws IOException {
            // Fields are written in tag order, followed by the unknown bytes; Wire's tag helpers
            // write nothing for a null value.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.conversation_id);
            ProtoAdapter.INT64.encodeWithTag(writer, 2, value.conversation_short_id);
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.conversation_type);
            ProtoAdapter.INT64.encodeWithTag(writer, 4, value.last_message_index);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ClearConversationMessageRequestBody decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // A repeated known tag overwrites the earlier value, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.conversation_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
                    case 3: builder.conversation_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.last_message_index(ProtoAdapter.INT64.decode(reader)); break;
                    // Tags other than 1 to 4 are read with the adapter for their wire encoding and
                    // kept as unknown fields, so they are written back on encode.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the nested message begun above, so the reader resumes at the correct position
            // in the enclosing data.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ClearConversationMessageRequestBody redact(ClearConversationMessageRequestBody value) {
            Builder builder = value.newBuilder();
            // None of the four fields is marked for redaction, so only the unknown fields are
            // removed.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
