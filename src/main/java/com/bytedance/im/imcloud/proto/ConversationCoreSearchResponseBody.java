/*
 * Holds one page of a conversation search result as an immutable protobuf message and converts it
 * to and from the wire format with the Wire library. Values are collected in the nested Builder,
 * whose build() checks that has_more and scroll_id are set before creating the message. The
 * adapter's decode fills such a Builder tag by tag, and newBuilder goes the other way so a message
 * can be copied and changed. encode and encodedSize walk the same four tags in the same order and
 * then add any unknown fields kept from decoding, so bytes the class does not understand are
 * written back out.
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

public final class ConversationCoreSearchResponseBody extends Message<ConversationCoreSearchResponseBody, ConversationCoreSearchResponseBody.Builder> {
  /**
   * Shared codec instance; the constructors pass it to Message, so every instance encodes and
   * decodes through it.
   */
  public static final ProtoAdapter<ConversationCoreSearchResponseBody> ADAPTER = new ProtoAdapter_ConversationCoreSearchResponseBody();

  private static final long serialVersionUID = 0L;

  /**
   * Defaults for the scalar fields. Nothing in this class applies them: an absent total_count
   * stays null rather than becoming 0, and has_more and scroll_id get no fallback because build()
   * rejects them when null.
   */
  public static final Boolean DEFAULT_HAS_MORE = false;

  public static final String DEFAULT_SCROLL_ID = "";

  public static final Long DEFAULT_TOTAL_COUNT = 0L;

  /**
   * Tag 1 may occur any number of times on the wire; each occurrence decodes one
   * ConversationCoreInfo and appends it in arrival order.
   */
  @WireField(
      tag = 1,
      adapter = "com.bytedance.im.imcloud.proto.ConversationCoreInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ConversationCoreInfo> conversations;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean has_more;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String scroll_id;

  /**
   * Optional tag 4 is the only scalar field allowed to be null in a built message, which is why
   * equals, hashCode and toString each test it for null.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long total_count;

  public ConversationCoreSearchResponseBody(List<ConversationCoreInfo> conversations, Boolean has_more, String scroll_id, Long total_count) {
    this(conversations, has_more, scroll_id, total_count, ByteString.EMPTY);
  }

  /**
   * Both constructors skip the required-field check that Builder.build() performs, so a direct
   * caller must supply has_more and scroll_id itself.
   */
  public ConversationCoreSearchResponseBody(List<ConversationCoreInfo> conversations, Boolean has_more, String scroll_id, Long total_count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversations = Internal.immutableCopyOf("conversations", conversations);
    this.has_more = has_more;
    this.scroll_id = scroll_id;
    this.total_count = total_count;
  }

  @Override
  public Builder newBuilder() {
    // Seeds a Builder with this message's values and unknown fields, so newBuilder().build()
    // yields an equal message.
    Builder builder = new Builder();
    builder.conversations = Internal.copyOf("conversations", conversations);
    builder.has_more = has_more;
    builder.scroll_id = scroll_id;
    builder.total_count = total_count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ConversationCoreSearchResponseBody)) return false;
    ConversationCoreSearchResponseBody o = (ConversationCoreSearchResponseBody) other;
    // Unknown fields count toward equality, so two messages with identical known fields but
    // different extra bytes are not equal. has_more and scroll_id are compared directly because
    // build() never leaves them null, while total_count goes through Internal.equals to allow
    // null.
    return unknownFields().equals(o.unknownFields())
        && conversations.equals(o.conversations)
        && has_more.equals(o.has_more)
        && scroll_id.equals(o.scroll_id)
        && Internal.equals(total_count, o.total_count);
  }

  @Override
  public int hashCode() {
    // hashCode is a field inherited from Message that caches the result, and zero means not yet
    // computed, so a value that really hashes to zero is recomputed on each call. Each step
    // multiplies by 37 before adding the next field, and a null total_count adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + conversations.hashCode();
      result = result * 37 + has_more.hashCode();
      result = result * 37 + scroll_id.hashCode();
      result = result * 37 + (total_count != null ? total_count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each part is written with a leading ", " and the first two characters are then replaced by
    // the class name and brace. For example, has_more=true, scroll_id=a and no conversations gives
    // ConversationCoreSearchResponseBody{has_more=true, scroll_id=a}. has_more is appended
    // unconditionally, so that prefix is always there to replace.
    StringBuilder builder = new StringBuilder();
    if (!conversations.isEmpty()) builder.append(", conversations=").append(conversations);
    builder.append(", has_more=").append(has_more);
    builder.append(", scroll_id=").append(scroll_id);
    if (total_count != null) builder.append(", total_count=").append(total_count);
    return builder.replace(0, 2, "ConversationCoreSearchResponseBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ConversationCoreSearchResponseBody, Builder> {
    public List<ConversationCoreInfo> conversations;

    public Boolean has_more;

    public String scroll_id;

    public Long total_count;

    /**
     * Starts with an empty mutable list so decode can append conversations one at a time.
     */
    public Builder() {
      conversations = Internal.newMutableList();
    }

    /**
     * Rejects a list holding a null element and keeps the caller's list object itself, replacing
     * anything collected before.
     */
    public Builder conversations(List<ConversationCoreInfo> conversations) {
      Internal.checkElementsNotNull(conversations);
      this.conversations = conversations;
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

    public Builder total_count(Long total_count) {
      this.total_count = total_count;
      return this;
    }

    @Override
    public ConversationCoreSearchResponseBody build() {
      // Only the two REQUIRED fields are checked; an empty conversations list and a null
      // total_count are accepted.
      if (has_more == null
          || scroll_id == null) {
        throw Internal.missingRequiredFields(has_more, "has_more",
            scroll_id, "scroll_id");
      }
      return new ConversationCoreSearchResponseBody(conversations, has_more, scroll_id, total_count, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ConversationCoreSearchResponseBody extends ProtoAdapter<ConversationCoreSearchResponseBody> {
    public ProtoAdapter_ConversationCoreSearchResponseBody() {
      super(FieldEncoding.LENGTH_DELIMITED, ConversationCoreSearchResponseBody.class);
    }

    @Override
    public int encodedSize(ConversationCoreSearchResponseBody value) {
      // Must count exactly the bytes encode writes, tag for tag; unknown fields add their raw
      // length unchanged.
      return ConversationCoreInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.conversations)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_more)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.scroll_id)
          + ProtoAdapter.INT64.encodedSizeWithTag(4, value.total_count)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ConversationCoreSearchResponseBody value) throws IOException {
      // Fields go out in tag order 1 to 4, followed by the kept unknown-field bytes.
      ConversationCoreInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.conversations);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_more);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.scroll_id);
      ProtoAdapter.INT64.encodeWithTag(writer, 4, value.total_count);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ConversationCoreSearchResponseBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message opened by beginMessage. For single-valued
      // tags, a later occurrence overwrites an earlier one through its setter, while tag 1
      // appends.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.conversations.add(ConversationCoreInfo.ADAPTER.decode(reader)); break;
          case 2: builder.has_more(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.scroll_id(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.total_count(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Any other tag is read as raw data of its wire encoding and stored, so encode can
            // write it back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() runs after endMessage, so input lacking tag 2 or tag 3 fails here with a
      // missing-required-fields error.
      return builder.build();
    }

    @Override
    public ConversationCoreSearchResponseBody redact(ConversationCoreSearchResponseBody value) {
      // Redacts each conversation with ConversationCoreInfo's adapter and drops unknown fields;
      // the scalar fields are kept as they are.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.conversations, ConversationCoreInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
