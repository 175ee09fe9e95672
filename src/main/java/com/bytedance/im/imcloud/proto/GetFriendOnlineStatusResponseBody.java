/*
 * Immutable Wire protobuf message holding a map from INT64 friend ids to OnlineStatus messages
 * under tag 1, plus any unknown fields. The constructors freeze the map, and newBuilder copies it
 * back into a mutable Builder. The nested adapter sizes, encodes and decodes the message, reusing
 * one map adapter built from the INT64 key codec and OnlineStatus.ADAPTER for every entry.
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
import java.util.Map;

public final class GetFriendOnlineStatusResponseBody extends Message<GetFriendOnlineStatusResponseBody, GetFriendOnlineStatusResponseBody.Builder> {
    public static final ProtoAdapter<GetFriendOnlineStatusResponseBody> ADAPTER = new ProtoAdapter_GetFriendOnlineStatusResponseBody();

    private static final long serialVersionUID = 0;

    @WireField(
            tag = 1,
            adapter = "com.bytedance.im.imcloud.proto.OnlineStatus#ADAPTER",
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Map<Long, OnlineStatus> friend_online_status;

    public GetFriendOnlineStatusResponseBody(Map<Long, OnlineStatus> friend_online_status) {
        this(friend_online_status, ByteString.EMPTY);
    }

    public GetFriendOnlineStatusResponseBody(Map<Long, OnlineStatus> friend_online_status, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Stores an immutable copy, so edits to the source map after construction do not show
        // through.
        this.friend_online_status = Internal.immutableCopyOf("friend_online_status", friend_online_status);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.friend_online_status = Internal.copyOf("friend_online_status", this.friend_online_status);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof GetFriendOnlineStatusResponseBody)) {
            return false;
        } else {
            GetFriendOnlineStatusResponseBody o = (GetFriendOnlineStatusResponseBody)other;
            // Map equality compares entries regardless of order, and the unknown fields must match
            // too.
            return Internal.equals(this.unknownFields(), o.unknownFields()) && Internal.equals(this.friend_online_status, o.friend_online_status);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + this.friend_online_status.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!this.friend_online_status.isEmpty()) {
            builder.append(", friend_online_status=").append(this.friend_online_status);
        }

        // An empty map prints as just GetFriendOnlineStatusResponseBody{}; otherwise the leading
        // comma and space are overwritten by the class name.
        return builder.replace(0, 2, "GetFriendOnlineStatusResponseBody{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<GetFriendOnlineStatusResponseBody, GetFriendOnlineStatusResponseBody.Builder> {
        public Map<Long, OnlineStatus> friend_online_status;

        public Builder() {
            // Begins empty so decode can merge entries into it directly.
            this.friend_online_status = Internal.newMutableMap();
        }

        public GetFriendOnlineStatusResponseBody.Builder friend_online_status(Map<Long, OnlineStatus> friend_online_status) {
            // Rejects null keys or values, but the map is kept by reference until build copies it.
            Internal.checkElementsNotNull(friend_online_status);
            this.friend_online_status = friend_online_status;
            return this;
        }

        public GetFriendOnlineStatusResponseBody build() {
            return new GetFriendOnlineStatusResponseBody(this.friend_online_status, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_GetFriendOnlineStatusResponseBody extends ProtoAdapter<GetFriendOnlineStatusResponseBody> {
        /**
         * One map adapter is reused by size, encode and decode, and each map entry goes on the
         * wire as its own tag-1 record holding the key and the value.
         */
        private final ProtoAdapter<Map<Long, OnlineStatus>> friend_online_status = ProtoAdapter.newMapAdapter(ProtoAdapter.INT64, OnlineStatus.ADAPTER);

        public ProtoAdapter_GetFriendOnlineStatusResponseBody() {
            super(FieldEncoding.LENGTH_DELIMITED, GetFriendOnlineStatusResponseBody.class);
        }

        public int encodedSize(GetFriendOnlineStatusResponseBody value) {
            // Sums every entry's tagged size with the raw unknown bytes, matching what encode
            // writes.
            return this.friend_online_status.encodedSizeWithTag(1, value.friend_online_status) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, GetFriendOnlineStatusResponseBody value) throws IOException {
            this.friend_online_status.encodeWithTag(writer, 1, value.friend_online_status);
            writer.writeBytes(value.unknownFields());
        }

        public GetFriendOnlineStatusResponseBody decode(ProtoReader reader) throws IOException {
            GetFriendOnlineStatusResponseBody.Builder builder = new GetFriendOnlineStatusResponseBody.Builder();
            long token = reader.beginMessage();

            while(true) {
                int tag;
                while((tag = reader.nextTag()) != -1) {
                    switch (tag) {
                        case 1:
                            // Each tag-1 record decodes to a one-entry map that is merged in, so
                            // if a friend id appears twice, the later entry's status wins.
                            builder.friend_online_status.putAll(this.friend_online_status.decode(reader));
                            break;
                        default:
                            // Unrecognised tags are kept as unknown fields so encode can write
                            // them back.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }

                // The outer loop body runs once: after nextTag reports -1, the message is closed
                // with its begin token and the Builder is built, which copies the map.
                reader.endMessage(token);
                return builder.build();
            }
        }

        public GetFriendOnlineStatusResponseBody redact(GetFriendOnlineStatusResponseBody value) {
            GetFriendOnlineStatusResponseBody.Builder builder = value.newBuilder();
            // Redacts each OnlineStatus value with its own adapter while keeping the friend id
            // keys, then drops the unknown fields.
            Internal.redactElements(builder.friend_online_status, OnlineStatus.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
