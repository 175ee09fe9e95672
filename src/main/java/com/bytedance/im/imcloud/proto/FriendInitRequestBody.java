/*
 * An immutable protobuf message carrying four optional settings: two 64-bit limits and two boolean
 * flags. Values are built through the nested Builder, turned into wire bytes by the nested adapter
 * and read back by its decode method, which fills a Builder tag by tag. Any field left null is
 * treated as absent and is not written. Field numbers the code does not know are kept as unknown
 * fields, so they survive a decode, rebuild and encode round trip.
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

public final class FriendInitRequestBody extends Message<FriendInitRequestBody, FriendInitRequestBody.Builder> {
  /**
   * Shared adapter instance, passed to the base class by every constructor call and used for
   * encoding, decoding and redaction.
   */
  public static final ProtoAdapter<FriendInitRequestBody> ADAPTER = new ProtoAdapter_FriendInitRequestBody();

  private static final long serialVersionUID = 0L;

  /**
   * None of the shown code (constructor, builder or decode) substitutes these defaults. An unset
   * field stays null.
   */
  public static final Long DEFAULT_FRIEND_APPLY_LIMIT = 0L;

  public static final Long DEFAULT_FRIEND_LIMIT = 0L;

  public static final Boolean DEFAULT_WITH_USER_PROFILE = false;

  public static final Boolean DEFAULT_WITH_ONLINE_STATUS = false;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long friend_apply_limit;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long friend_limit;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean with_user_profile;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean with_online_status;

  public FriendInitRequestBody(Long friend_apply_limit, Long friend_limit, Boolean with_user_profile, Boolean with_online_status) {
    this(friend_apply_limit, friend_limit, with_user_profile, with_online_status, ByteString.EMPTY);
  }

  /**
   * Stores the references exactly as given, so a null argument means that field is absent.
   */
  public FriendInitRequestBody(Long friend_apply_limit, Long friend_limit, Boolean with_user_profile, Boolean with_online_status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.friend_apply_limit = friend_apply_limit;
    this.friend_limit = friend_limit;
    this.with_user_profile = with_user_profile;
    this.with_online_status = with_online_status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.friend_apply_limit = friend_apply_limit;
    builder.friend_limit = friend_limit;
    builder.with_user_profile = with_user_profile;
    builder.with_online_status = with_online_status;
    // Copying the unknown fields lets a modified copy still re-encode tags that this class does
    // not define.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FriendInitRequestBody)) return false;
    FriendInitRequestBody o = (FriendInitRequestBody) other;
    // Unknown fields take part in equality, so two messages with identical known fields but
    // different unknown bytes are not equal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(friend_apply_limit, o.friend_apply_limit)
        && Internal.equals(friend_limit, o.friend_limit)
        && Internal.equals(with_user_profile, o.with_user_profile)
        && Internal.equals(with_online_status, o.with_online_status);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base class field, with 0 meaning "not yet computed". A hash that
    // really comes out as 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field folds in as result*37 plus its hash, with null counting as 0. The order of the
      // steps therefore changes the result.
      result = result * 37 + (friend_apply_limit != null ? friend_apply_limit.hashCode() : 0);
      result = result * 37 + (friend_limit != null ? friend_limit.hashCode() : 0);
      result = result * 37 + (with_user_profile != null ? with_user_profile.hashCode() : 0);
      result = result * 37 + (with_online_status != null ? with_online_status.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (friend_apply_limit != null) builder.append(", friend_apply_limit=").append(friend_apply_limit);
    if (friend_limit != null) builder.append(", friend_limit=").append(friend_limit);
    if (with_user_profile != null) builder.append(", with_user_profile=").append(with_user_profile);
    if (with_online_status != null) builder.append(", with_online_status=").append(with_online_status);
    // Each present field adds a leading ", ", and the first two characters are swapped for the
    // prefix. Only friend_limit=5 gives "FriendInitRequestBody{friend_limit=5}", and all fields
    // null gives "FriendInitRequestBody{}".
    return builder.replace(0, 2, "FriendInitRequestBody{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<FriendInitRequestBody, Builder> {
    public Long friend_apply_limit;

    public Long friend_limit;

    public Boolean with_user_profile;

    public Boolean with_online_status;

    public Builder() {
    }

    public Builder friend_apply_limit(Long friend_apply_limit) {
      this.friend_apply_limit = friend_apply_limit;
      return this;
    }

    public Builder friend_limit(Long friend_limit) {
      this.friend_limit = friend_limit;
      return this;
    }

    public Builder with_user_profile(Boolean with_user_profile) {
      this.with_user_profile = with_user_profile;
      return this;
    }

    public Builder with_online_status(Boolean with_online_status) {
      this.with_online_status = with_online_status;
      return this;
    }

    @Override
    public FriendInitRequestBody build() {
      // Unknown fields gathered by addUnknownField during decode, or copied in by newBuilder, are
      // attached to the new message here.
      return new FriendInitRequestBody(friend_apply_limit, friend_limit, with_user_profile, with_online_status, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_FriendInitRequestBody extends ProtoAdapter<FriendInitRequestBody> {
    public ProtoAdapter_FriendInitRequestBody() {
      // Messages are length-delimited, so an enclosing message writes this one as a length prefix
      // followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, FriendInitRequestBody.class);
    }

    @Override
    public int encodedSize(FriendInitRequestBody value) {
      // Null fields add 0 bytes, while a non-null value of 0 or false is still counted. This sum
      // must match what encode writes.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.friend_apply_limit)
          + ProtoAdapter.INT64.encodedSizeWithTag(2, value.friend_limit)
          + ProtoAdapter.BOOL.encodedSizeWithTag(3, value.with_user_profile)
          + ProtoAdapter.BOOL.encodedSizeWithTag(4, value.with_online_status)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FriendInitRequestBody value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.friend_apply_limit);
      ProtoAdapter.INT64.encodeWithTag(writer, 2, value.friend_limit);
      ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.with_user_profile);
      ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.with_online_status);
      // Unknown fields are appended raw after the known ones, so their original bytes are kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FriendInitRequestBody decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage, which closes this message's
      // length-limited scope.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.friend_apply_limit(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.friend_limit(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.with_user_profile(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.with_online_status(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Any unrecognised tag is decoded with its raw wire type and kept, rather than causing
            // a failure.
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
    public FriendInitRequestBody redact(FriendInitRequestBody value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are dropped. All four known fields are copied through unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
