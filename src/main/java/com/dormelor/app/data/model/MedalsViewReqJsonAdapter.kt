/*
 * Converts MedalsViewReq to and from a JSON object holding one string key, id. Reading skips any
 * other key, rejects a JSON null for id, and throws if id never appears. Writing emits just that
 * key.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class MedalsViewReqJsonAdapter(moshi: Moshi) : JsonAdapter<MedalsViewReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun fromJson(reader: JsonReader): MedalsViewReq {
    reader.beginObject()
    var id: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If id repeats, the last value wins.
          id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // missingProperty is raised only after endObject, so the whole object has been consumed before
    // the failure.
    return MedalsViewReq(id ?: throw missingProperty("id", "id", reader))
  }

  override fun toJson(writer: JsonWriter, value: MedalsViewReq?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(" + "MedalsViewReq" + ")"
  }
}
