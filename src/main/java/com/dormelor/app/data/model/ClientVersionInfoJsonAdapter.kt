/*
 * Maps ClientVersionInfo to and from a JSON object with seven keys. Reading loops over the
 * object's names, decodes each known key with one of three shared adapters and skips unknown ones.
 * After the closing brace it checks that every property except md5 was supplied. Writing emits all
 * seven keys in declaration order through the same adapters.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClientVersionInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ClientVersionInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("version", "downloadUrl",
      "md5", "forceUpdate", "silentUpdate", "title", "updateContent")

  /**
   * Shared by version, downloadUrl, title and updateContent, since all four are non-null Strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "version")

  private val md5Adapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "md5")

  /**
   * Shared by forceUpdate and silentUpdate.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "forceUpdate")

  override fun fromJson(reader: JsonReader): ClientVersionInfo {
    reader.beginObject()
    var version: String? = null
    var downloadUrl: String? = null
    var md5: String? = null
    var forceUpdate: Boolean? = null
    var silentUpdate: Boolean? = null
    var title: String? = null
    var updateContent: String? = null
    while (reader.hasNext()) {
      // Each known key maps to its position in the names given to Options.of, so that order must
      // match these branches; -1 means an unrecognised key.
      when (reader.selectName(options)) {
        // A null value for a required key throws at once via unexpectedNull, separately from the
        // missing-key check after the loop.
        0 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        1 -> downloadUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("downloadUrl",
            "downloadUrl", reader)
        // md5 is the only property that accepts a null value or an absent key, and it stays null
        // in either case.
        2 -> md5 = md5Adapter.fromJson(reader)
        3 -> forceUpdate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forceUpdate",
            "forceUpdate", reader)
        4 -> silentUpdate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("silentUpdate",
            "silentUpdate", reader)
        5 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        6 -> updateContent = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("updateContent", "updateContent", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required property that is still null here never appeared in the JSON. missingProperty then
    // throws, naming the first such property in this order.
    return ClientVersionInfo(
        version = version ?: throw Util.missingProperty("version", "version", reader),
        downloadUrl = downloadUrl ?: throw Util.missingProperty("downloadUrl", "downloadUrl", reader),
        md5 = md5,
        forceUpdate = forceUpdate ?: throw Util.missingProperty("forceUpdate", "forceUpdate",
            reader),
        silentUpdate = silentUpdate ?: throw Util.missingProperty("silentUpdate", "silentUpdate",
            reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        updateContent = updateContent ?: throw Util.missingProperty("updateContent", "updateContent",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ClientVersionInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    stringAdapter.toJson(writer, value.version)
    writer.name("downloadUrl")
    stringAdapter.toJson(writer, value.downloadUrl)
    writer.name("md5")
    // A null md5 is passed to the writer, whose null-serialization setting decides whether the key
    // is written.
    md5Adapter.toJson(writer, value.md5)
    writer.name("forceUpdate")
    booleanAdapter.toJson(writer, value.forceUpdate)
    writer.name("silentUpdate")
    booleanAdapter.toJson(writer, value.silentUpdate)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("updateContent")
    stringAdapter.toJson(writer, value.updateContent)
    writer.endObject()
  }

  /**
   * 39 is the exact length of "GeneratedJsonAdapter(ClientVersionInfo)".
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ClientVersionInfo").append(')') }
}
