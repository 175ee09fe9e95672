/*
 * Maps ReferrerTouchGooglePlay to and from a JSON object with one required string, "data". The
 * value is parsed with Moshi's String adapter, and other keys are skipped. Serialising writes that
 * one string under the same name.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReferrerTouchGooglePlayJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReferrerTouchGooglePlay>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "data")

  override fun fromJson(reader: JsonReader): ReferrerTouchGooglePlay {
    // The local variable is named data_, and error messages use that name as the property together
    // with "data" as the JSON key.
    var data_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is rejected, and a value of the wrong type fails inside the String adapter.
        0 -> data_ = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "data" is absent, construction is abandoned with a missing-property error.
    return ReferrerTouchGooglePlay(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReferrerTouchGooglePlay?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    stringAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * 45 = 21 for the prefix + 23 for the type name + 1 for ')'.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ReferrerTouchGooglePlay").append(')') }
}
