/*
 * Holds a message body with no declared fields, whose only content is the unknown-field bytes
 * collected while decoding. ADAPTER decodes every tag into those bytes through the Builder, and
 * build() freezes them into an instance. encode writes the bytes back verbatim, so tags this class
 * does not declare pass through unchanged. Equality, hashing and redaction depend on those bytes
 * alone.
 */
package com.bytedance.im.imcloud.proto;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

public final class ClearConversationMessageResponseBody extends Message<ClearConversationMessageResponseBody, ClearConversationMessageResponseBody.Builder> {
    public static final ProtoAdapter<ClearConversationMessageResponseBody> ADAPTER = new ProtoAdapter_ClearConversationMessageResponseBody();

    private static final long serialVersionUID = 0L;

    public ClearConversationMessageResponseBody() {
        // Empty unknown fields give an instance that encodes to no bytes.
        this(ByteString.EMPTY);
    }

    public ClearConversationMessageResponseBody(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public boolean equals(Object other) {
        // Instances are equal when their unknown fields are equal.
        return other instanceof ClearConversationMessageResponseBody
                && unknownFields().equals(((ClearConversationMessageResponseBody) other).unknownFields());
    }

    @Override
    public int hashCode() {
        // Matches equals, because the unknown fields are the sole state.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // With an empty builder, the two-character replace only inserts the prefix, producing
        // "ClearConversationMessageResponseBody{}".
        return builder.replace(0, 2, "ClearConversationMessageResponseBody{").append('}').toString();
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Carrying the unknown fields over keeps the result of build() equal to this instance.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<ClearConversationMessageResponseBody, Builder> {
        @Override
        public ClearConversationMessageResponseBody build() {
            return new ClearConversationMessageResponseBody(super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_ClearConversationMessageResponseBody extends ProtoAdapter<ClearConversationMessageResponseBody> {
        public ProtoAdapter_ClearConversationMessageResponseBody() {
            super(FieldEncoding.LENGTH_DELIMITED, ClearConversationMessageResponseBody.class);
        }

        @Override
        public int encodedSize(ClearConversationMessageResponseBody value) {
            // Equals the byte length that encode writes, since only the unknown fields are
            // written.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer,
                           ClearConversationMessageResponseBody value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ClearConversationMessageResponseBody decode(
                ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are consumed, and every tag goes to the
            // default branch.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    default: {
                        // Peeks the field's wire type to pick the raw adapter, then records the
                        // tag, encoding and value so they are re-emitted on encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Pairs with the token from beginMessage to return the reader to the enclosing
            // message's position.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ClearConversationMessageResponseBody redact(
                ClearConversationMessageResponseBody value) {
            Builder builder = value.newBuilder();
            // Removing the unknown fields leaves an empty body.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
