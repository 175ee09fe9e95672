/*
 * Converts UserRelation to and from a JSON object with the required boolean keys follower and
 * followed, with one boolean adapter shared by both. fromJson fills nullable locals in any key
 * order and throws for a missing or null key. toJson writes both keys through the FollowState
 * properties.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class UserRelationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserRelation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("follower", "followed")

  /**
   * One adapter serves both flags, since both are primitive booleans.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "follower")

  public override fun fromJson(reader: JsonReader): UserRelation {
    var follower: Boolean? = null
    var followed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          follower = booleanAdapter.fromJson(reader)
          if (follower == null) {
            throw Util.unexpectedNull("follower", "follower", reader)
          }
        }
        1 -> {
          followed = booleanAdapter.fromJson(reader)
          if (followed == null) {
            throw Util.unexpectedNull("followed", "followed", reader)
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (follower == null) {
      throw Util.missingProperty("follower", "follower", reader)
    }
    if (followed == null) {
      throw Util.missingProperty("followed", "followed", reader)
    }
    return UserRelation(
      follower = follower,
      followed = followed,
    )
  }

  public override fun toJson(writer: JsonWriter, value: UserRelation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("follower")
    // isFollower returns follower and isFollowing returns followed, so each key round-trips to the
    // field it was read into.
    booleanAdapter.toJson(writer, value.isFollower)
    writer.name("followed")
    booleanAdapter.toJson(writer, value.isFollowing)
    writer.endObject()
  }

  /**
   * Capacity 34 is 21 for the prefix, 12 for the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("UserRelation").append(')')
  }
}
