/*
 * Maps FollowListItem to and from a JSON object with six keys, all required and non-null. fromJson
 * collects each value into a nullable local and throws unexpectedNull when a present key holds
 * null. After the object closes, it throws missingProperty for the first field still unset,
 * checking in constructor order from chummy to user. Unknown keys are skipped, a repeated key
 * keeps its last value, and toJson writes all six keys in declaration order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FollowListItemJsonAdapter(moshi: Moshi) : JsonAdapter<FollowListItem>() {

  /**
   * The position of each name is the index selectName returns, matched by the cases in fromJson,
   * so the two lists must change together.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("chummy", "focus", "followed", "follower", "remark", "user")

  /**
   * One adapter is shared by all four flag fields, so a change to how one flag is parsed affects
   * all of them.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "chummy")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "remark")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

  override fun fromJson(reader: JsonReader): FollowListItem? {
    reader.beginObject()

    // These nullable locals mark which keys have been seen; a local that is still null after the
    // loop means its key never appeared.
    var chummy: Boolean? = null
    var focus: Boolean? = null
    var followed: Boolean? = null
    var follower: Boolean? = null
    var remark: String? = null
    var user: User? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> chummy = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chummy", "chummy",
            reader)

        1 -> focus = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("focus", "focus", reader)

        2 -> followed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followed", "followed",
            reader)

        3 -> follower = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("follower", "follower",
            reader)

        4 -> remark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remark", "remark", reader)

        5 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)

      }
    }
    reader.endObject()
    // Missing-key checks run in argument order, so with both focus and user absent the error names
    // focus.
    return FollowListItem(
        chummy = chummy ?: throw Util.missingProperty("chummy", "chummy", reader),
        focus = focus ?: throw Util.missingProperty("focus", "focus", reader),
        followed = followed ?: throw Util.missingProperty("followed", "followed", reader),
        follower = follower ?: throw Util.missingProperty("follower", "follower", reader),
        remark = remark ?: throw Util.missingProperty("remark", "remark", reader),
        user = user ?: throw Util.missingProperty("user", "user", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FollowListItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chummy")
    booleanAdapter.toJson(writer, value_.chummy)
    writer.name("focus")
    booleanAdapter.toJson(writer, value_.focus)
    writer.name("followed")
    booleanAdapter.toJson(writer, value_.followed)
    writer.name("follower")
    booleanAdapter.toJson(writer, value_.follower)
    writer.name("remark")
    stringAdapter.toJson(writer, value_.remark)
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("FollowListItem").append(')')
  }
}
