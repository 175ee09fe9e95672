/*
 * Models a search request as an immutable protobuf message that Wire can serialize, and converts
 * it to and from the wire format. Tag 1, the query text, is required. Tags 2–5 (start time, end
 * time, fragment size, scroll id) are optional and hold null when absent. The nested adapter reads
 * each tagged field into a Builder, and Builder.build() creates the message; encoding goes the
 * other way, from the message's fields to a ProtoWriter. Tags the adapter does not recognise are
 * kept as unknown-field bytes, so a decode followed by an encode carries them through unchanged.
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

public final class GlobalMessageSearchRequestBody extends Message<GlobalMessageSearchRequestBody, GlobalMessageSearchRequestBody.Builder> {
    public static final ProtoAdapter<GlobalMessageSearchRequestBody> ADAPTER = new ProtoAdapter_GlobalMessageSearchRequestBody();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are not applied by any code here: an absent optional field decodes as null,
     * so a caller that wants the default must substitute it.
     */
    public static final String DEFAULT_SEARCH_QUERY = "";

    public static final Long DEFAULT_START_TIME = 0L;

    public static final Long DEFAULT_END_TIME = 0L;

    public static final Integer DEFAULT_FRAG_SIZE = 0;

    public static final String DEFAULT_SCROLL_ID = "";

    /**
     * Builder.build() refuses a null query, so every instance built by the builder or the decoder
     * has one; equals and hashCode call methods on it without a null check.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String search_query;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long start_time;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long end_time;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer frag_size;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String scroll_id;

    /**
     * Convenience form for new messages, which have no unknown fields to carry.
     */
    public GlobalMessageSearchRequestBody(String search_query, Long start_time, Long end_time,
                                          Integer frag_size, String scroll_id) {
        this(search_query, start_time, end_time, frag_size, scroll_id, ByteString.EMPTY);
    }

    public GlobalMessageSearchRequestBody(String search_query, Long start_time, Long end_time,
                                          Integer frag_size, String scroll_id, ByteString unknownFields) {
        // The superclass holds the unknown-field bytes; encode writes them after the known fields,
        // and equals and hashCode include them.
        super(ADAPTER, unknownFields);
        this.search_query = search_query;
        this.start_time = start_time;
        this.end_time = end_time;
        this.frag_size = frag_size;
        this.scroll_id = scroll_id;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GlobalMessageSearchRequestBody)) {
            return false;
        }
        GlobalMessageSearchRequestBody o = (GlobalMessageSearchRequestBody)other;
        // Two messages that differ only in unrecognised tags are not equal. Internal.equals treats
        // two nulls as equal, which the optional fields need.
        return this.unknownFields().equals(o.unknownFields())
                && this.search_query.equals(o.search_query)
                && Internal.equals(this.start_time, o.start_time)
                && Internal.equals(this.end_time, o.end_time)
                && Internal.equals(this.frag_size, o.frag_size)
                && Internal.equals(this.scroll_id, o.scroll_id);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means "not computed yet";
        // a message whose real hash is 0 just recomputes it on each call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // The multiply-by-37 chain mixes in the fields one by one, and a null optional field
            // adds 0.
            result = result * 37 + this.search_query.hashCode();
            result = result * 37 + (this.start_time != null ? this.start_time.hashCode() : 0);
            result = result * 37 + (this.end_time != null ? this.end_time.hashCode() : 0);
            result = result * 37 + (this.frag_size != null ? this.frag_size.hashCode() : 0);
            result = result * 37 + (this.scroll_id != null ? this.scroll_id.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.search_query = this.search_query;
        builder.start_time = this.start_time;
        builder.end_time = this.end_time;
        builder.frag_size = this.frag_size;
        builder.scroll_id = this.scroll_id;
        // The unknown fields are carried into the builder, so a message rebuilt from it re-encodes
        // the unrecognised tags.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each part starts with ", ". The query is always appended, so the buffer is never empty
        // when its first two characters are replaced below.
        builder.append(", search_query=");
        builder.append(this.search_query);
        if (this.start_time != null) {
            builder.append(", start_time=");
            builder.append(this.start_time);
        }
        if (this.end_time != null) {
            builder.append(", end_time=");
            builder.append(this.end_time);
        }
        if (this.frag_size != null) {
            builder.append(", frag_size=");
            builder.append(this.frag_size);
        }
        if (this.scroll_id != null) {
            builder.append(", scroll_id=");
            builder.append(this.scroll_id);
        }
        // Example: ", search_query=abc, frag_size=20" becomes
        // "GlobalMessageSearchRequestBody{search_query=abc, frag_size=20}".
        return builder.replace(0, 2, "GlobalMessageSearchRequestBody{").append('}').toString();
    }

    public static final class ProtoAdapter_GlobalMessageSearchRequestBody extends ProtoAdapter<GlobalMessageSearchRequestBody> {
        public ProtoAdapter_GlobalMessageSearchRequestBody() {
            // LENGTH_DELIMITED means that when this message is nested in another, it is written as
            // a length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, GlobalMessageSearchRequestBody.class);
        }

        @Override
        public int encodedSize(GlobalMessageSearchRequestBody value) {
            // Must equal the byte count encode produces. A null optional field contributes 0, and
            // the unknown bytes count at their raw size because they are copied verbatim.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.search_query)
                    + ProtoAdapter.INT64.encodedSizeWithTag(2, value.start_time)
                    + ProtoAdapter.INT64.encodedSizeWithTag(3, value.end_time)
                    + ProtoAdapter.INT32.encodedSizeWithTag(4, value.frag_size)
                    + ProtoAdapter.STRING.encodedSizeWithTag(5, value.scroll_id)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GlobalMessageSearchRequestBody value) throws IOException {
            // Fields go out in tag order; Wire's encodeWithTag writes nothing for a null value, so
            // absent optional fields take no space.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.search_query);
            ProtoAdapter.INT64.encodeWithTag(writer, 2, value.start_time);
            ProtoAdapter.INT64.encodeWithTag(writer, 3, value.end_time);
            ProtoAdapter.INT32.encodeWithTag(writer, 4, value.frag_size);
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.scroll_id);
            // Unrecognised tags are appended after the known fields, exactly as they were read.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GlobalMessageSearchRequestBody decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage after the loop, which makes
            // the reader finish at this message's boundary.
            long token = reader.beginMessage();
            int tag;
            // nextTag returns -1 at the end of this message. If a tag appears twice, the setter is
            // called again and the later value wins.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: builder.search_query(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.start_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 3: builder.end_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 4: builder.frag_size(ProtoAdapter.INT32.decode(reader)); break;
                    case 5: builder.scroll_id(ProtoAdapter.STRING.decode(reader)); break;
                    // An unknown tag is read with the raw adapter for its wire encoding and
                    // stored, so nothing is lost for newer senders.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Throws if tag 1 never appeared in the input.
            return builder.build();
        }

        @Override
        public GlobalMessageSearchRequestBody redact(GlobalMessageSearchRequestBody value) {
            // Only the unknown fields are dropped; every declared field is kept as it was.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * The fields are public and mutable, and none is checked until build(), so a builder may be
     * filled in any order.
     */
    public static final class Builder extends Message.Builder<GlobalMessageSearchRequestBody, Builder> {
        public String search_query;
        public Long start_time;
        public Long end_time;
        public Integer frag_size;
        public String scroll_id;

        public Builder() {
        }

        public Builder search_query(String search_query) {
            this.search_query = search_query;
            return this;
        }

        public Builder start_time(Long start_time) {
            this.start_time = start_time;
            return this;
        }

        public Builder end_time(Long end_time) {
            this.end_time = end_time;
            return this;
        }

        public Builder frag_size(Integer frag_size) {
            this.frag_size = frag_size;
            return this;
        }

        public Builder scroll_id(String scroll_id) {
            this.scroll_id = scroll_id;
            return this;
        }

        @Override
        public GlobalMessageSearchRequestBody build() {
            // Only the query is checked; null optional fields are passed through as null.
            if (this.search_query == null) {
                throw Internal.missingRequiredFields(this.search_query, "search_query");
            }
            return new GlobalMessageSearchRequestBody(
                    this.search_query, this.start_time, this.end_time, this.frag_size, this.scroll_id, super.buildUnknownFields()
            );
        }
    }
}
