/*
 * Converts UserUpdateNotify to and from a JSON object with the required keys id and user. fromJson
 * reads keys in any order, skips unknown ones, and checks for missing keys only after the object
 * closes. toJson writes id and then user.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class UserUpdateNotifyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserUpdateNotify>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "user")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

  public override fun fromJson(reader: JsonReader): UserUpdateNotify {
    var id: String? = null
    var user: User? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            // An id that is present but null throws here at once, while an absent id is caught by
            // the check after endObject.
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          user = userAdapter.fromJson(reader)
          if (user == null) {
            throw Util.unexpectedNull("user", "user", reader)
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    if (user == null) {
      throw Util.missingProperty("user", "user", reader)
    }
    return UserUpdateNotify(
      id = id,
      user = user,
    )
  }

  public override fun toJson(writer: JsonWriter, value: UserUpdateNotify?) {
    // Throws instead of writing JSON null; wrapping the adapter with nullSafe() handles null
    // values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("user")
    userAdapter.toJson(writer, value.user)
    writer.endObject()
  }

  /**
   * Capacity 38 is 21 for the prefix, 16 for the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UserUpdateNotify").append(')')
  }
}
