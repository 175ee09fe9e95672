/*
 * Reads and writes UserMuteReq as a flat JSON object with three required keys. fromJson matches
 * names against options, skips unknown keys and throws on an explicit null or a missing key.
 * toJson writes userId, roomId and mute in that order. The two delegate adapters are shared across
 * fields of the same type.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class UserMuteReqJsonAdapter(moshi: Moshi) : JsonAdapter<UserMuteReq>() {
  /**
   * The order here sets the branch numbers in fromJson: userId is 0, roomId is 1 and mute is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "roomId", "mute")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "userId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "mute")

  public open override fun fromJson(reader: JsonReader): UserMuteReq {
    var userId: String? = null
    var roomId: String? = null
    var mute: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value replaces the earlier one; -1 covers every name that is
      // not listed in options.
      when (reader.selectName(this.options)) {
        0 -> userId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "userId", reader)
        1 -> roomId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId",
            "roomId", reader)
        2 -> mute = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mute",
            "mute", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader aligned for the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body such as {"userId":"a","roomId":"b"} reaches this point with mute still null and
    // throws a missing-property error for mute.
    return UserMuteReq(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
        mute = mute ?: throw Util.missingProperty("mute", "mute", reader)
    )
  }

  public open override fun toJson(writer: JsonWriter, value: UserMuteReq?) {
    // A null value is refused here rather than written as JSON null.
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("userId")
    this.stringAdapter.toJson(writer, value.userId)
    writer.name("roomId")
    this.stringAdapter.toJson(writer, value.roomId)
    writer.name("mute")
    this.booleanAdapter.toJson(writer, value.mute)
    writer.endObject()
  }

  /**
   * 33 equals the length of "GeneratedJsonAdapter(UserMuteReq)": 21 + 11 + 1.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("UserMuteReq").append(')') }
}
