/*
 * Models the search response as an immutable Wire protobuf message: repeated lists of matching
 * conversations (tag 1) and messages (tag 2), a required more-results flag (tag 3) and a required
 * scroll id (tag 4). When decoding, the nested adapter appends each occurrence of tags 1 and 2 to
 * the builder's lists and sets the two scalars; build() rejects the result unless both scalars
 * were seen. Encoding writes each list element as its own tagged record, followed by the scalars
 * and then any unrecognised bytes that were preserved.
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
import java.util.List;

public final class GlobalMessageSearchResponseBody extends Message<GlobalMessageSearchResponseBody, GlobalMessageSearchResponseBody.Builder> {
    public static final ProtoAdapter<GlobalMessageSearchResponseBody> ADAPTER = new ProtoAdapter_GlobalMessageSearchResponseBody();

    private static final long serialVersionUID = 0L;

    /**
     * Not applied during decoding: build() requires both of these fields to be set explicitly, so
     * these constants serve only as named reference values.
     */
    public static final Boolean DEFAULT_HAS_MORE = false;

    public static final String DEFAULT_SCROLL_ID = "";

    /**
     * Repeated: each element is a separate tag-1 record on the wire. After construction the list
     * may be empty but is never null.
     */
    @WireField(
            tag = 1,
            adapter = "com.bytedance.im.imcloud.proto.ConversationCoreInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<ConversationCoreInfo> conv_result;

    @WireField(
            tag = 2,
            adapter = "com.bytedance.im.imcloud.proto.MessageBody#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<MessageBody> message_result;

    /**
     * Required together with scroll_id; build() throws if either is null.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.REQUIRED
    )
    public final Boolean has_more;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String scroll_id;

    public GlobalMessageSearchResponseBody(List<ConversationCoreInfo> conv_result, List<MessageBody> message_result, Boolean has_more, String scroll_id) {
        this(conv_result, message_result, has_more, scroll_id, ByteString.EMPTY);
    }

    public GlobalMessageSearchResponseBody(List<ConversationCoreInfo> conv_result, List<MessageBody> message_result, Boolean has_more, String scroll_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Internal.immutableCopyOf stores the lists for the message, so later changes to a
        // builder's list are not meant to show through here.
        this.conv_result = Internal.immutableCopyOf("conv_result", conv_result);
        this.message_result = Internal.immutableCopyOf("message_result", message_result);
        this.has_more = has_more;
        this.scroll_id = scroll_id;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GlobalMessageSearchResponseBody)) {
            return false;
        }
        GlobalMessageSearchResponseBody o = (GlobalMessageSearchResponseBody)other;
        // No null guards are needed, because build() guarantees both scalars and the constructor
        // always produces non-null lists.
        return this.unknownFields().equals(o.unknownFields())
                && this.conv_result.equals(o.conv_result)
                && this.message_result.equals(o.message_result)
                && this.has_more.equals(o.has_more)
                && this.scroll_id.equals(o.scroll_id);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.conv_result.hashCode();
            result = result * 37 + this.message_result.hashCode();
            result = result * 37 + this.has_more.hashCode();
            result = result * 37 + this.scroll_id.hashCode();
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Internal.copyOf produces mutable lists, so the builder can add to them without touching
        // this message's lists.
        builder.conv_result = Internal.copyOf("conv_result", this.conv_result);
        builder.message_result = Internal.copyOf("message_result", this.message_result);
        builder.has_more = this.has_more;
        builder.scroll_id = this.scroll_id;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Empty lists are left out of the text. has_more is always appended, so the buffer starts
        // with ", " when it is replaced below.
        if (!this.conv_result.isEmpty()) {
            builder.append(", conv_result=");
            builder.append(this.conv_result);
        }
        if (!this.message_result.isEmpty()) {
            builder.append(", message_result=");
            builder.append(this.message_result);
        }
        builder.append(", has_more=");
        builder.append(this.has_more);
        builder.append(", scroll_id=");
        builder.append(this.scroll_id);
        // Example: with no results, ", has_more=false, scroll_id=x" becomes
        // "GlobalMessageSearchResponseBody{has_more=false, scroll_id=x}".
        return builder.replace(0, 2, "GlobalMessageSearchResponseBody{").append('}').toString();
    }

    public static final class ProtoAdapter_GlobalMessageSearchResponseBody extends ProtoAdapter<GlobalMessageSearchResponseBody> {
        public ProtoAdapter_GlobalMessageSearchResponseBody() {
            super(FieldEncoding.LENGTH_DELIMITED, GlobalMessageSearchResponseBody.class);
        }

        @Override
        public int encodedSize(GlobalMessageSearchResponseBody value) {
            // asRepeated sizes each element with its own tag and length prefix; an empty list
            // contributes 0 bytes.
            return ConversationCoreInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.conv_result)
                    + MessageBody.ADAPTER.asRepeated().encodedSizeWithTag(2, value.message_result)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.has_more)
                    + ProtoAdapter.STRING.encodedSizeWithTag(4, value.scroll_id)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GlobalMessageSearchResponseBody value) throws IOException {
            // The lists are written first, element by element in list order, so decode rebuilds
            // each list in the same order.
            ConversationCoreInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.conv_result);
            MessageBody.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.message_result);
            ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.has_more);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.scroll_id);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GlobalMessageSearchResponseBody decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    // Each tag-1 or tag-2 record adds one element. Records of the two kinds may be
                    // interleaved on the wire, and each list still keeps its own order.
                    case 1: builder.conv_result.add(ConversationCoreInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.message_result.add(MessageBody.ADAPTER.decode(reader)); break;
                    case 3: builder.has_more(ProtoAdapter.BOOL.decode(reader)); break;
                    case 4: builder.scroll_id(ProtoAdapter.STRING.decode(reader)); break;
                    // An unknown tag is decoded raw and kept on the builder, so re-encoding
                    // preserves it.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Throws if tag 3 or tag 4 was absent, even when the lists were filled.
            return builder.build();
        }

        @Override
        public GlobalMessageSearchResponseBody redact(GlobalMessageSearchResponseBody value) {
            Builder builder = value.newBuilder();
            // The nested conversation and message elements are redacted through their own adapters
            // before this message's unknown fields are cleared.
            Internal.redactElements(builder.conv_result, ConversationCoreInfo.ADAPTER);
            Internal.redactElements(builder.message_result, MessageBody.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<GlobalMessageSearchResponseBody, Builder> {
        public List<ConversationCoreInfo> conv_result;
        public List<MessageBody> message_result;
        public Boolean has_more;
        public String scroll_id;

        public Builder() {
            // The lists start empty and mutable so the decoder can append to them directly.
            this.conv_result = Internal.newMutableList();
            this.message_result = Internal.newMutableList();
        }

        /**
         * The builder uses the caller's list itself rather than a copy;
         * Internal.checkElementsNotNull rejects any null element before the list is assigned.
         */
        public Builder conv_result(List<ConversationCoreInfo> conv_result) {
            Internal.checkElementsNotNull(conv_result);
            this.conv_result = conv_result;
            return this;
        }

        public Builder message_result(List<MessageBody> message_result) {
            Internal.checkElementsNotNull(message_result);
            this.message_result = message_result;
            return this;
        }

        public Builder has_more(Boolean has_more) {
            this.has_more = has_more;
            return this;
        }

        public Builder scroll_id(String scroll_id) {
            this.scroll_id = scroll_id;
            return this;
        }

        @Override
        public GlobalMessageSearchResponseBody build() {
            // The lists need no check here: they start empty, and the list setters reject null
            // elements.
            if (this.has_more == null
                    || this.scroll_id == null) {
                throw Internal.missingRequiredFields(this.has_more, "has_more",
                        this.scroll_id, "scroll_id");
            }
            return new GlobalMessageSearchResponseBody(
                    this.conv_result, this.message_result, this.has_more, this.scroll_id, super.buildUnknownFields()
            );
        }
    }
}
