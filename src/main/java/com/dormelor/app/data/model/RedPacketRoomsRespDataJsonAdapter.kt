/*
 * Reads and writes RedPacketRoomsRespData as a JSON object holding the single required list
 * "exist". Any other keys are skipped on input, and output always contains just that one key. Both
 * directions share one list-of-strings adapter, which Moshi resolves once when this class is
 * built.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RedPacketRoomsRespDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RedPacketRoomsRespData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("exist")

  private val stringListAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "exist")

  override fun fromJson(reader: JsonReader): RedPacketRoomsRespData {
    var exist: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null element list is refused here, so a decoded instance never carries a null exist.
        0 -> exist = stringListAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("exist", "exist", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the object closes without an "exist" key, missingProperty reports the property and the
    // JSON name.
    return RedPacketRoomsRespData(
        exist = exist ?: throw Util.missingProperty("exist", "exist", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RedPacketRoomsRespData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("exist")
    stringListAdapter.toJson(writer, value_.exist)
    writer.endObject()
  }

  /**
   * The capacity is 21 + 22 + 1 = 44, the full length of the built string.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RedPacketRoomsRespData").append(')') }
}
