/*
 * Converts PhoneRebindReq to and from JSON, using one string adapter for phone, code and state.
 * All three fields are required. fromJson throws on an explicit null as soon as it is read, and on
 * an absent name once the object ends. The constructor is called directly because no field has a
 * default, and toJson writes the three names in the same order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PhoneRebindReqJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PhoneRebindReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("phone", "code", "state")

  private val phoneAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "phone")

  /**
   * 36 is the exact length: 21 for the prefix, 14 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = StringBuilder(36).apply {
      append("GeneratedJsonAdapter(").append("PhoneRebindReq").append(')')
      }.toString()

  public override fun fromJson(reader: JsonReader): PhoneRebindReq {
    var phone: String? = null
    var code: String? = null
    var state: String? = null
    reader.beginObject()
    // Unknown names are skipped together with their values. A repeated name keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip
          reader.skipName()
          reader.skipValue()
        }
        0 -> phone = phoneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone", reader)
        1 -> code = phoneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        2 -> state = phoneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
      }
    }
    reader.endObject()
    // Missing checks run in the order phone, code, state, so the first absent field is the one
    // reported.
    return PhoneRebindReq(
        phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
        code = code ?: throw Util.missingProperty("code", "code", reader),
        state = state ?: throw Util.missingProperty("state", "state", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: PhoneRebindReq?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone")
    phoneAdapter.toJson(writer, value.phone)
    writer.name("code")
    phoneAdapter.toJson(writer, value.code)
    writer.name("state")
    phoneAdapter.toJson(writer, value.state)
    writer.endObject()
  }
}
