/*
 * Reads and writes LiveStreamWarning as a JSON object. fromJson matches each name to its index in
 * a fixed options table and decodes it through a Moshi adapter, skipping unknown names. Required
 * fields are only checked after endObject, so their order in the JSON does not matter. toJson
 * writes all four fields in a fixed order.
 */
package com.dormelor.app.live.stream.notice

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LiveStreamWarningJsonAdapter(moshi: Moshi) : JsonAdapter<LiveStreamWarning>() {
  /**
   * Indices 0 to 3 in this list map to the branches of the when below, so reordering it would send
   * values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "content",
      "liveEndTime")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * The boxed Long type lets a JSON null decode to null instead of failing.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "liveEndTime")

  public override fun fromJson(reader: JsonReader): LiveStreamWarning {
    var id: String? = null
    var title: String? = null
    var content: String? = null
    var liveEndTime: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        3 -> liveEndTime = longAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"id":"a","title":"t","content":"c","x":1} yields liveEndTime null and ignores
    // x, while leaving out content throws missingProperty.
    return LiveStreamWarning(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader),
        liveEndTime = liveEndTime
    )
  }

  public override fun toJson(writer: JsonWriter, value: LiveStreamWarning?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    // The name is written even when liveEndTime is null; whether it then appears depends on the
    // writer's serializeNulls setting.
    writer.name("liveEndTime")
    longAdapter.toJson(writer, value.liveEndTime)
    writer.endObject()
  }

  /**
   * 39 is the exact length of the resulting string.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("LiveStreamWarning").append(')')
    }
}
