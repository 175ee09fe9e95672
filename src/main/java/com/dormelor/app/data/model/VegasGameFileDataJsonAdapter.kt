/*
 * Converts VegasGameFileData to and from a JSON object whose four string keys, url, version, md5
 * and launch_params, are all required. One string adapter handles every field. fromJson refuses a
 * JSON null for any key as soon as it reads it and skips unknown keys. After endObject it throws
 * for the first of the four keys still unset, in declaration order. toJson writes the keys in that
 * same order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VegasGameFileDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VegasGameFileData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "version", "md5",
      "launch_params")

  /**
   * Used for all four fields, not only url.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(),
      "url")

  override fun fromJson(reader: JsonReader): VegasGameFileData {
    var url: String? = null
    var version: String? = null
    var md5: String? = null
    var launchParams: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow options: 0 url, 1 version, 2 md5, 3 launch_params, and -1 is any other key,
      // whose whole value is skipped.
      when (reader.selectName(options)) {
        0 -> {
          url = stringAdapter.fromJson(reader)
          if (url == null) {
            throw Util.unexpectedNull("url", "url", reader)
          }
        }
        1 -> {
          version = stringAdapter.fromJson(reader)
          if (version == null) {
            throw Util.unexpectedNull("version", "version", reader)
          }
        }
        2 -> {
          md5 = stringAdapter.fromJson(reader)
          if (md5 == null) {
            throw Util.unexpectedNull("md5", "md5", reader)
          }
        }
        3 -> {
          launchParams = stringAdapter.fromJson(reader)
          if (launchParams == null) {
            throw Util.unexpectedNull("launch_params", "launch_params", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with {"url":"u","version":"1"} the loop ends cleanly, and md5 raises the
    // missing-property error here.
    return VegasGameFileData(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader),
        md5 = md5 ?: throw Util.missingProperty("md5", "md5", reader),
        launch_params = launchParams ?: throw Util.missingProperty("launch_params", "launch_params", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VegasGameFileData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.name("md5")
    stringAdapter.toJson(writer, value_.md5)
    writer.name("launch_params")
    stringAdapter.toJson(writer, value_.launch_params)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "VegasGameFileData" + ")"
}
