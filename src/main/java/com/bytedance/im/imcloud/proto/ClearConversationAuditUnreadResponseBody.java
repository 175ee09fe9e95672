/*
 * Wraps a message body that declares no fields of its own, so everything it holds is the
 * unknown-field bytes kept from decoding. ADAPTER reads every tag into the builder's unknown
 * fields, and build() turns them into an immutable instance. encode writes those bytes back
 * unchanged, so a decode followed by an encode round-trips data this class does not interpret.
 * equals, hashCode and redact all work only on that byte string.
 */
package com.bytedance.im.imcloud.proto;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

public final class ClearConversationAuditUnreadResponseBody extends Message<ClearConversationAuditUnreadResponseBody, ClearConversationAuditUnreadResponseBody.Builder> {
    public static final ProtoAdapter<ClearConversationAuditUnreadResponseBody> ADAPTER = new ProtoAdapter_ClearConversationAuditUnreadResponseBody();

    private static final long serialVersionUID = 0L;

    public ClearConversationAuditUnreadResponseBody() {
        // An empty byte string gives an instance that encodes to zero bytes.
        this(ByteString.EMPTY);
    }

    public ClearConversationAuditUnreadResponseBody(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public boolean equals(Object other) {
        // Two instances compare equal when they carry the same unknown fields.
        if (other == this) return true;
        if (!(other instanceof ClearConversationAuditUnreadResponseBody)) return false;
        return unknownFields().equals(((ClearConversationAuditUnreadResponseBody) other).unknownFields());
    }

    @Override
    public int hashCode() {
        // Agrees with equals, since the unknown fields are the only state.
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The builder is empty, so replacing the first two characters only inserts the prefix
        // (StringBuilder.replace clamps the end to the length), giving
        // "ClearConversationAuditUnreadResponseBody{}".
        return builder.replace(0, 2, "ClearConversationAuditUnreadResponseBody{").append('}').toString();
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Copying the unknown fields lets build() reproduce an equal instance.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<ClearConversationAuditUnreadResponseBody, Builder> {
        @Override
        public ClearConversationAuditUnreadResponseBody build() {
            return new ClearConversationAuditUnreadResponseBody(super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_ClearConversationAuditUnreadResponseBody extends ProtoAdapter<ClearConversationAuditUnreadResponseBody> {
        public ProtoAdapter_ClearConversationAuditUnreadResponseBody() {
            super(FieldEncoding.LENGTH_DELIMITED, ClearConversationAuditUnreadResponseBody.class);
        }

        @Override
        public int encodedSize(ClearConversationAuditUnreadResponseBody value) {
            // With no declared fields, the encoded size is the length of the retained bytes, which
            // must match what encode writes.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer,
                           ClearConversationAuditUnreadResponseBody value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ClearConversationAuditUnreadResponseBody decode(
                ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Every tag falls to the default branch. Its wire encoding is peeked, the raw value is
            // read with the matching adapter, and the result is stored so it is re-emitted on
            // encode; nextTag returns -1 at the end of this message.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must be paired with the token from beginMessage so the reader leaves the nested
            // message at the right position.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ClearConversationAuditUnreadResponseBody redact(
                ClearConversationAuditUnreadResponseBody value) {
            Builder builder = value.newBuilder();
            // Dropping the unknown fields leaves an empty body, since there is nothing else to
            // keep.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
