/*
 * Reads and writes ShortenResolveReq as a JSON object with one required string key, id; unknown
 * keys are skipped.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShortenResolveReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShortenResolveReq>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * 39 equals the length of GeneratedJsonAdapter(ShortenResolveReq): 21 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ShortenResolveReq").append(')')
    }

    override fun fromJson(reader: JsonReader): ShortenResolveReq {
      var id: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            id = stringAdapter.fromJson(reader)
            // An explicit null id throws here, while a missing id reaches missingProperty after
            // the loop.
            if (id == null) {
              throw Util.unexpectedNull("id", "id", reader)
            }
          }
        }
      }
      reader.endObject()
      // {} and {"other":1} both end with id still null and throw missingProperty.
      return ShortenResolveReq(
        id = id ?: throw Util.missingProperty("id", "id", reader)
      )
    }

    override fun toJson(writer: JsonWriter, value: ShortenResolveReq?) {
      if (value == null) {
        // Null values must be wrapped with nullSafe() to be written.
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("id")
      stringAdapter.toJson(writer, value.id)
      writer.endObject()
    }
}
