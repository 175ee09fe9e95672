/*
 * Converts JSON objects to and from JsInterfaceResp<T>, where the payload type T is supplied at
 * construction as the single entry of types. fromJson reads seq, code, msg and data in any order
 * and skips other keys. No field has a default, so it builds the object directly without a mask.
 * toJson writes the four keys in a fixed order.
 */
package com.dormelor.app.web

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class JsInterfaceRespJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<JsInterfaceResp<T>>() {
  init {
    // Exactly one type argument is required because JsInterfaceResp has one type parameter, T.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("seq", "code", "msg", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "seq")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "msg")

  /**
   * The payload adapter is resolved from types[0], so data is read and written as whatever type
   * the caller supplied.
   */
  private val dataAdapter: JsonAdapter<T> = moshi.adapter<T>(types[0], emptySet(), "data")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("JsInterfaceResp").append(')') }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): JsInterfaceResp<T> {
    var seq: Int? = null
    var code: Int? = null
    var msg: String? = null
    var data: T? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> seq = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seq", "seq", reader)
        1 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        // msg accepts a JSON null and also stays null when the key is absent.
        2 -> msg = stringAdapter.fromJson(reader)
        3 -> data = dataAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // seq and code must be present. A missing data key leaves data null, which is then cast to T
    // unchecked.
    return JsInterfaceResp(
        seq = seq ?: throw Util.missingProperty("seq", "seq", reader),
        code = code ?: throw Util.missingProperty("code", "code", reader),
        msg = msg,
        data = data as T
    )
  }

  override fun toJson(writer: JsonWriter, value: JsInterfaceResp<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("seq")
    intAdapter.toJson(writer, value.seq)
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.name("msg")
    stringAdapter.toJson(writer, value.msg)
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
