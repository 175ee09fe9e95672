/*
 * Converts UserKickedNotify to and from a JSON object using Moshi's streaming reader and writer.
 * fromJson reads keys in any order into nullable locals, matching each name to its index in
 * options, so the when branches must stay in step with the order of names in options. An explicit
 * JSON null for a known key fails at once, while a key that never appears fails only after the
 * whole object is read. toJson writes all six keys in a fixed order through three delegate
 * adapters that are built once in the constructor.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class UserKickedNotifyJsonAdapter(moshi: Moshi) : JsonAdapter<UserKickedNotify>() {
  /**
   * The index order here is the contract with fromJson: "id" is 0 and "forceExit" is 5, so
   * inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "roomId", "user", "streamer",
      "msg", "forceExit")

  /**
   * One String adapter serves id, roomId and msg, and booleanAdapter likewise serves both streamer
   * and forceExit.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val userAdapter: JsonAdapter<User> = moshi.adapter<User>(User::class.java, emptySet(),
      "user")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "streamer")

  public open override fun fromJson(reader: JsonReader): UserKickedNotify {
    var id: String? = null
    var roomId: String? = null
    var user: User? = null
    var streamer: Boolean? = null
    var msg: String? = null
    var forceExit: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives a known key's position in options, or -1 for any other key; a repeated
      // key simply overwrites the value read earlier.
      when (reader.selectName(this.options)) {
        0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> roomId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId",
            "roomId", reader)
        2 -> user = this.userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user",
            reader)
        3 -> streamer = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streamer",
            "streamer", reader)
        4 -> msg = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg",
            reader)
        5 -> forceExit = this.booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("forceExit", "forceExit", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value lets unknown or extra fields pass without
          // breaking the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local that is still null means its key never appeared; for example, a body without "msg"
    // reaches this point and throws a missing-property error that names msg.
    return UserKickedNotify(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
        user = user ?: throw Util.missingProperty("user", "user", reader),
        streamer = streamer ?: throw Util.missingProperty("streamer", "streamer", reader),
        msg = msg ?: throw Util.missingProperty("msg", "msg", reader),
        forceExit = forceExit ?: throw Util.missingProperty("forceExit", "forceExit", reader)
    )
  }

  public open override fun toJson(writer: JsonWriter, value: UserKickedNotify?) {
    // Null is rejected rather than written as JSON null, so a caller that needs null output must
    // wrap this adapter with nullSafe.
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id")
    this.stringAdapter.toJson(writer, value.id)
    writer.name("roomId")
    this.stringAdapter.toJson(writer, value.roomId)
    writer.name("user")
    this.userAdapter.toJson(writer, value.user)
    writer.name("streamer")
    this.booleanAdapter.toJson(writer, value.streamer)
    writer.name("msg")
    this.stringAdapter.toJson(writer, value.msg)
    writer.name("forceExit")
    this.booleanAdapter.toJson(writer, value.forceExit)
    writer.endObject()
  }

  /**
   * The capacity of 38 is exactly the length of "GeneratedJsonAdapter(UserKickedNotify)": 21 + 16
   * + 1.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UserKickedNotify").append(')') }
}
