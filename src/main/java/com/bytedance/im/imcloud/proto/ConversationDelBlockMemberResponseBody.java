/*
 * Holds one repeated list of 64-bit member ids as an immutable protobuf message and converts it to
 * and from the wire format. With no required fields, build() never rejects a message, and an empty
 * list is a valid message that encodes to its unknown fields alone. decode collects ids into a
 * Builder, newBuilder turns a message back into one, and encode and encodedSize cover the same tag
 * followed by the kept unknown bytes.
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

public final class ConversationDelBlockMemberResponseBody extends Message<ConversationDelBlockMemberResponseBody, ConversationDelBlockMemberResponseBody.Builder> {
  public static final ProtoAdapter<ConversationDelBlockMemberResponseBody> ADAPTER = new ProtoAdapter_ConversationDelBlockMemberResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * Each tag-1 occurrence appends one id in arrival order; duplicates are kept.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> failed_member_id;

  public ConversationDelBlockMemberResponseBody(List<Long> failed_member_id) {
    this(failed_member_id, ByteString.EMPTY);
  }

  /**
   * Both constructors end here; this one also restores unknown fields captured during decoding.
   */
  public ConversationDelBlockMemberResponseBody(List<Long> failed_member_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.failed_member_id = Internal.immutableCopyOf("failed_member_id", failed_member_id);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.failed_member_id = Internal.copyOf("failed_member_id", failed_member_id);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ConversationDelBlockMemberResponseBody)) return false;
    ConversationDelBlockMemberResponseBody o = (ConversationDelBlockMemberResponseBody) other;
    // Unknown fields count toward equality, so two messages with the same ids but different extra
    // bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && failed_member_id.equals(o.failed_member_id);
  }

  @Override
  public int hashCode() {
    // Cached in Message's hashCode field; 0 means not yet computed, so a true hash of 0 is
    // recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + failed_member_id.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // With an empty list nothing is appended, and replace(0, 2, ...) on the empty builder just
    // inserts the prefix, giving ConversationDelBlockMemberResponseBody{}. With ids [7, 9] it
    // gives ConversationDelBlockMemberResponseBody{failed_member_id=[7, 9]}.
    StringBuilder builder = new StringBuilder();
    if (!failed_member_id.isEmpty()) builder.append(", failed_member_id=").append(failed_member_id);
    return builder.replace(0, 2, "ConversationDelBlockMemberResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ConversationDelBlockMemberResponseBody, Builder> {
    public List<Long> failed_member_id;

    public Builder() {
      failed_member_id = Internal.newMutableList();
    }

    /**
     * Rejects a list with a null element and keeps the caller's list object in place of the one
     * collected so far.
     */
    public Builder failed_member_id(List<Long> failed_member_id) {
      Internal.checkElementsNotNull(failed_member_id);
      this.failed_member_id = failed_member_id;
      return this;
    }

    @Override
    public ConversationDelBlockMemberResponseBody build() {
      // No required-field check is needed, so any list, including an empty one, builds.
      return new ConversationDelBlockMemberResponseBody(failed_member_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ConversationDelBlockMemberResponseBody extends ProtoAdapter<ConversationDelBlockMemberResponseBody> {
    public ProtoAdapter_ConversationDelBlockMemberResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, ConversationDelBlockMemberResponseBody.class);
    }

    @Override
    public int encodedSize(ConversationDelBlockMemberResponseBody value) {
      // Size of the repeated tag plus the raw unknown bytes; must stay in step with encode.
      return ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(1, value.failed_member_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ConversationDelBlockMemberResponseBody value) throws IOException {
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 1, value.failed_member_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ConversationDelBlockMemberResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1; tag 1 adds to the list, and any other tag is kept as an
      // unknown field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.failed_member_id.add(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ConversationDelBlockMemberResponseBody redact(ConversationDelBlockMemberResponseBody value) {
      // Redaction only strips unknown fields; the ids are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
