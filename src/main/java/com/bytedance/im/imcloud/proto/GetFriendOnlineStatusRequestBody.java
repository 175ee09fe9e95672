/*
 * Immutable Wire protobuf message carrying an INT32 inbox type under tag 1 and a repeated INT64
 * list of friend user ids under tag 2, plus any unknown fields read off the wire. The constructors
 * freeze the id list, and newBuilder copies the state back into a mutable Builder for edits. The
 * nested adapter is the codec: decode fills a fresh Builder tag by tag and then calls build, while
 * encodedSize and encode walk the same fields in the same tag order, so the reported size matches
 * the bytes written.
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

public final class GetFriendOnlineStatusRequestBody extends Message<GetFriendOnlineStatusRequestBody, GetFriendOnlineStatusRequestBody.Builder> {
    public static final ProtoAdapter<GetFriendOnlineStatusRequestBody> ADAPTER = new ProtoAdapter_GetFriendOnlineStatusRequestBody();

    private static final long serialVersionUID = 0;

    public static final Integer DEFAULT_INBOX_TYPE = 0;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer inbox_type;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            label = WireField.Label.REPEATED
    )
    public final List<Long> friend_user_ids;

    public GetFriendOnlineStatusRequestBody(Integer inbox_type, List<Long> friend_user_ids) {
        this(inbox_type, friend_user_ids, ByteString.EMPTY);
    }

    public GetFriendOnlineStatusRequestBody(Integer inbox_type, List<Long> friend_user_ids, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.inbox_type = inbox_type;
        // Stored as an immutable copy, so later changes to the caller's list, such as a Builder
        // still being filled, cannot alter this message.
        this.friend_user_ids = Internal.immutableCopyOf("friend_user_ids", friend_user_ids);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.inbox_type = this.inbox_type;
        // Copies the list into a mutable one so the returned Builder can be edited without
        // touching this message.
        builder.friend_user_ids = Internal.copyOf("friend_user_ids", this.friend_user_ids);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof GetFriendOnlineStatusRequestBody)) {
            return false;
        } else {
            GetFriendOnlineStatusRequestBody o = (GetFriendOnlineStatusRequestBody)other;
            // Unknown fields take part in equality, so two bodies with the same known fields but
            // different unrecognised tags are not equal.
            return Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.inbox_type, o.inbox_type) && Internal.equals(this.friend_user_ids, o.friend_user_ids);
        }
    }

    public int hashCode() {
        // The hash is cached in the superclass field, and 0 means not yet computed, so a body
        // whose hash really is 0 recomputes it on each call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.inbox_type != null ? this.inbox_type.hashCode() : 0);
            result = result * 37 + this.friend_user_ids.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.inbox_type != null) {
            builder.append(", inbox_type=").append(this.inbox_type);
        }

        if (!this.friend_user_ids.isEmpty()) {
            builder.append(", friend_user_ids=").append(this.friend_user_ids);
        }

        // Each part starts with a two-character separator, and replacing the first two characters
        // swaps it for the class name. For example, inbox_type 3 and ids [7, 9] give
        // GetFriendOnlineStatusRequestBody{inbox_type=3, friend_user_ids=[7, 9]}, and with neither
        // set only the name and braces remain.
        return builder.replace(0, 2, "GetFriendOnlineStatusRequestBody{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<GetFriendOnlineStatusRequestBody, GetFriendOnlineStatusRequestBody.Builder> {
        public Integer inbox_type;

        public List<Long> friend_user_ids;

        public Builder() {
            // Starts with an empty mutable list so decode can append ids one at a time without a
            // setter call.
            this.friend_user_ids = Internal.newMutableList();
        }

        public GetFriendOnlineStatusRequestBody.Builder inbox_type(Integer inbox_type) {
            this.inbox_type = inbox_type;
            return this;
        }

        public GetFriendOnlineStatusRequestBody.Builder friend_user_ids(List<Long> friend_user_ids) {
            // Null elements are rejected here, but the list itself is kept by reference and only
            // copied when build runs the constructor.
            Internal.checkElementsNotNull(friend_user_ids);
            this.friend_user_ids = friend_user_ids;
            return this;
        }

        public GetFriendOnlineStatusRequestBody build() {
            return new GetFriendOnlineStatusRequestBody(this.inbox_type, this.friend_user_ids, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_GetFriendOnlineStatusRequestBody extends ProtoAdapter<GetFriendOnlineStatusRequestBody> {
        public ProtoAdapter_GetFriendOnlineStatusRequestBody() {
            super(FieldEncoding.LENGTH_DELIMITED, GetFriendOnlineStatusRequestBody.class);
        }

        public int encodedSize(GetFriendOnlineStatusRequestBody value) {
            // Sums the tagged size of each field plus the raw unknown bytes, mirroring encode; a
            // null inbox_type adds nothing for its tag.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.inbox_type) + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(2, value.friend_user_ids) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, GetFriendOnlineStatusRequestBody value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.inbox_type);
            ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 2, value.friend_user_ids);
            // Unknown fields are written back as raw bytes after the known ones, so a
            // decode-then-encode round trip keeps tags this class does not recognise.
            writer.writeBytes(value.unknownFields());
        }

        public GetFriendOnlineStatusRequestBody decode(ProtoReader reader) throws IOException {
            GetFriendOnlineStatusRequestBody.Builder builder = new GetFriendOnlineStatusRequestBody.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag;
                // nextTag returns -1 at the end of this message, so the outer loop body runs once,
                // closing the message and building the result.
                while((tag = reader.nextTag()) != -1) {
                    switch (tag) {
                        case 1:
                            builder.inbox_type(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 2:
                            // Each occurrence of tag 2 appends one id, so ids keep their wire
                            // order and duplicates are kept.
                            builder.friend_user_ids.add(ProtoAdapter.INT64.decode(reader));
                            break;
                        default:
                            // Any other tag is read with the raw adapter for its wire encoding and
                            // kept as an unknown field rather than dropped.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }

                reader.endMessage(token);
                return builder.build();
            }
        }

        public GetFriendOnlineStatusRequestBody redact(GetFriendOnlineStatusRequestBody value) {
            GetFriendOnlineStatusRequestBody.Builder builder = value.newBuilder();
            // Redaction only drops unknown fields; the inbox type and friend ids are left as they
            // are.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
