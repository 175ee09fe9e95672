/*
 * Reads and writes ShortenResolveData as a JSON object with a required url string and a required
 * external boolean. It skips unknown keys on read and writes both keys on output.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShortenResolveDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShortenResolveData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("url", "external")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "url")
    /**
     * Uses the primitive boolean type; fromJson still checks the result for null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
            emptySet(), "external")

    /**
     * 40 is the length of GeneratedJsonAdapter(ShortenResolveData): 21 + 18 + 1.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ShortenResolveData").append(')')
    }

    override fun fromJson(reader: JsonReader): ShortenResolveData {
      var url: String? = null
      var external: Boolean? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            url = stringAdapter.fromJson(reader)
            if (url == null) {
              throw Util.unexpectedNull("url", "url", reader)
            }
          }
          1 -> {
            external = booleanAdapter.fromJson(reader)
            if (external == null) {
              // Error messages name the property external_ and the JSON key external, here and in
              // missingProperty below.
              throw Util.unexpectedNull("external_", "external", reader)
            }
          }
        }
      }
      reader.endObject()
      // Both keys are required. {"url":"x"} alone throws for external, while
      // {"url":"x","external":false} builds an instance with external set to false.
      return ShortenResolveData(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        external = external ?: throw Util.missingProperty("external_", "external", reader)
      )
    }

    override fun toJson(writer: JsonWriter, value: ShortenResolveData?) {
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("url")
      stringAdapter.toJson(writer, value.url)
      writer.name("external")
      booleanAdapter.toJson(writer, value.external)
      writer.endObject()
    }
}
