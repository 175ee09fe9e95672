/*
 * Carries a conversation short id, a BlockAction and a list of member ids as an immutable protobuf
 * message, and converts it to and from the wire format with the Wire library. The Builder collects
 * values, and its build() requires the conversation id and the action. The adapter's decode fills
 * a Builder tag by tag. encode and encodedSize write the same three tags in order, followed by any
 * unknown fields kept from decoding. An action number that BlockAction has no constant for is kept
 * as an unknown field rather than mapped to a value.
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

public final class ConversationDelBlockMemberRequestBody extends Message<ConversationDelBlockMemberRequestBody, ConversationDelBlockMemberRequestBody.Builder> {
  public static final ProtoAdapter<ConversationDelBlockMemberRequestBody> ADAPTER = new ProtoAdapter_ConversationDelBlockMemberRequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * Defaults for the two required fields; nothing here applies them, so a Builder without those
   * fields still fails in build().
   */
  public static final Long DEFAULT_CONVERSATION_SHORT_ID = 0L;

  public static final BlockAction DEFAULT_BLOCK_ACTION = BlockAction.SILENT_MEMBER;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long conversation_short_id;

  @WireField(
      tag = 2,
      adapter = "com.bytedance.im.imcloud.proto.BlockAction#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final BlockAction block_action;

  /**
   * Repeated tag 3; each occurrence on the wire adds one id in arrival order, duplicates included.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> member_id;

  public ConversationDelBlockMemberRequestBody(Long conversation_short_id, BlockAction block_action, List<Long> member_id) {
    this(conversation_short_id, block_action, member_id, ByteString.EMPTY);
  }

  /**
   * Skips the required-field check that build() does; build() calls it with the unknown fields it
   * collected.
   */
  public ConversationDelBlockMemberRequestBody(Long conversation_short_id, BlockAction block_action, List<Long> member_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.conversation_short_id = conversation_short_id;
    this.block_action = block_action;
    this.member_id = Internal.immutableCopyOf("member_id", member_id);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.conversation_short_id = conversation_short_id;
    builder.block_action = block_action;
    builder.member_id = Internal.copyOf("member_id", member_id);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ConversationDelBlockMemberRequestBody)) return false;
    ConversationDelBlockMemberRequestBody o = (ConversationDelBlockMemberRequestBody) other;
    // Compares the required fields directly since build() always sets them. Unknown fields count
    // too, so an unrecognized action number kept there makes otherwise equal messages differ.
    return unknownFields().equals(o.unknownFields())
        && conversation_short_id.equals(o.conversation_short_id)
        && block_action.equals(o.block_action)
        && member_id.equals(o.member_id);
  }

  @Override
  public int hashCode() {
    // Cached in Message's hashCode field, with 0 meaning not yet computed. Fields are folded in
    // tag order, each step multiplying by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + conversation_short_id.hashCode();
      result = result * 37 + block_action.hashCode();
      result = result * 37 + member_id.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Parts start with ", ", which replace(0, 2, ...) swaps for the class name and brace. An empty
    // member_id list is left out, giving for example
    // ConversationDelBlockMemberRequestBody{conversation_short_id=5, block_action=SILENT_MEMBER}.
    StringBuilder builder = new StringBuilder();
    builder.append(", conversation_short_id=").append(conversation_short_id);
    builder.append(", block_action=").append(block_action);
    if (!member_id.isEmpty()) builder.append(", member_id=").append(member_id);
    return builder.replace(0, 2, "ConversationDelBlockMemberRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ConversationDelBlockMemberRequestBody, Builder> {
    public Long conversation_short_id;

    public BlockAction block_action;

    public List<Long> member_id;

    /**
     * Empty mutable list so decode can add ids one at a time.
     */
    public Builder() {
      member_id = Internal.newMutableList();
    }

    public Builder conversation_short_id(Long conversation_short_id) {
      this.conversation_short_id = conversation_short_id;
      return this;
    }

    public Builder block_action(BlockAction block_action) {
      this.block_action = block_action;
      return this;
    }

    /**
     * Rejects a list with a null element and keeps the caller's list itself, replacing any ids
     * already added.
     */
    public Builder member_id(List<Long> member_id) {
      Internal.checkElementsNotNull(member_id);
      this.member_id = member_id;
      return this;
    }

    @Override
    public ConversationDelBlockMemberRequestBody build() {
      // member_id may be empty; only the id and the action are required.
      if (conversation_short_id == null
          || block_action == null) {
        throw Internal.missingRequiredFields(conversation_short_id, "conversation_short_id",
            block_action, "block_action");
      }
      return new ConversationDelBlockMemberRequestBody(conversation_short_id, block_action, member_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ConversationDelBlockMemberRequestBody extends ProtoAdapter<ConversationDelBlockMemberRequestBody> {
    public ProtoAdapter_ConversationDelBlockMemberRequestBody() {
      super(FieldEncoding.LENGTH_DELIMITED, ConversationDelBlockMemberRequestBody.class);
    }

    @Override
    public int encodedSize(ConversationDelBlockMemberRequestBody value) {
      // Must match encode field for field so that a length prefix computed from it fits the bytes
      // written.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.conversation_short_id)
          + BlockAction.ADAPTER.encodedSizeWithTag(2, value.block_action)
          + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(3, value.member_id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ConversationDelBlockMemberRequestBody value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.conversation_short_id);
      BlockAction.ADAPTER.encodeWithTag(writer, 2, value.block_action);
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 3, value.member_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ConversationDelBlockMemberRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1 at the end of this message; a repeated tag 1 or 2
      // overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.conversation_short_id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: {
            try {
              // An action number with no BlockAction constant throws
              // EnumConstantNotFoundException. Its number is then stored under tag 2 as a VARINT
              // unknown field, so encode writes it back. block_action keeps any value set earlier,
              // or stays null, in which case build() fails.
              builder.block_action(BlockAction.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.member_id.add(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Unrecognized tags are read raw by their wire encoding and kept as unknown fields.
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
    public ConversationDelBlockMemberRequestBody redact(ConversationDelBlockMemberRequestBody value) {
      // No field is marked redacted here, so redaction only drops unknown fields, including an
      // unrecognized action kept there. build() then checks the required fields again.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
