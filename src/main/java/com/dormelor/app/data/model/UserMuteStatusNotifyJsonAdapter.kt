/*
 * Converts UserMuteStatusNotify to and from a three-key JSON object. fromJson accepts the keys in
 * any order, throws on an explicit null, and checks after endObject that none is missing. toJson
 * emits id, mute and roomId in that fixed order. The options order differs from UserMuteReq, with
 * mute at index 1, so branch numbers must be checked per file.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class UserMuteStatusNotifyJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserMuteStatusNotify>() {
  /**
   * Here "mute" is at index 1 and "roomId" at index 2, and the branches in fromJson follow this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "mute", "roomId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "mute")

  public open override fun fromJson(reader: JsonReader): UserMuteStatusNotify {
    var id: String? = null
    var mute: Boolean? = null
    var roomId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Any name not in options gives -1; a duplicate key overwrites the value read earlier.
      when (reader.selectName(this.options)) {
        0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> mute = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mute",
            "mute", reader)
        2 -> roomId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId",
            "roomId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their whole value, including any nested
          // structure.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A still-null local means the key never appeared, and the missing-property error names it.
    return UserMuteStatusNotify(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        mute = mute ?: throw Util.missingProperty("mute", "mute", reader),
        roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader)
    )
  }

  public open override fun toJson(writer: JsonWriter, value: UserMuteStatusNotify?) {
    // Writing null is refused; callers that need JSON null must wrap this adapter with nullSafe.
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("id")
    this.stringAdapter.toJson(writer, value.id)
    writer.name("mute")
    this.booleanAdapter.toJson(writer, value.mute)
    writer.name("roomId")
    this.stringAdapter.toJson(writer, value.roomId)
    writer.endObject()
  }

  /**
   * 42 matches the length of "GeneratedJsonAdapter(UserMuteStatusNotify)": 21 + 20 + 1.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UserMuteStatusNotify").append(')') }
}
