/*
 * Converts JoinRoomResp objects to and from JSON with Moshi. Reading and writing of the payload
 * are delegated to an adapter for JoinRoomData. fromJson accepts the keys in any order and skips
 * unknown ones. It then demands all three fields once the object is closed. toJson writes code,
 * msg and data in that order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JoinRoomRespJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JoinRoomResp>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "msg", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "msg")

  /**
   * The nested payload is parsed entirely by this adapter, so its own rules for required fields
   * apply inside data.
   */
  private val dataAdapter: JsonAdapter<JoinRoomData> = moshi.adapter(JoinRoomData::class.java,
      emptySet(), "data")

  /**
   * Presence is tracked through null rather than through the value itself, so a code of 0 counts
   * as present. For example, {"code":0,"msg":"ok"} reads both fields and then throws
   * missingProperty for data after endObject. {"code":0,"msg":"ok","data":null} throws
   * unexpectedNull as soon as the null is read.
   */
  override fun fromJson(reader: JsonReader): JoinRoomResp {
    var code: Int? = null
    var msg: String? = null
    var data: JoinRoomData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg", reader)
        2 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return JoinRoomResp(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        msg = msg ?: throw Util.missingProperty("msg", "msg", reader),
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  /**
   * Rejects a null response instead of writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value: JoinRoomResp?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.name("msg")
    stringAdapter.toJson(writer, value.msg)
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  /**
   * The capacity 34 is 21 characters for "GeneratedJsonAdapter(", 12 for "JoinRoomResp" and 1 for
   * ")".
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("JoinRoomResp").append(')') }
}
