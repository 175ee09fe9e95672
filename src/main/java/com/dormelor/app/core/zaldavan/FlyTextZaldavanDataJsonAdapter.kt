/*
 * Reads and writes FlyTextZaldavanData as a JSON object with the keys templateId and data. Reading
 * matches each member name against a fixed options table, keeps the recognized values and skips
 * the rest. Only after the object closes does it check that both values arrived. Writing emits the
 * same two keys in a fixed order through the same adapters, so the output reads back to an equal
 * object.
 */
package com.dormelor.app.core.zaldavan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class FlyTextZaldavanDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FlyTextZaldavanData>() {
  /**
   * selectName returns 0 for templateId, 1 for data and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("templateId", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "templateId")

  private val dataAdapter: JsonAdapter<Map<String, Map<String, String>>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java)), emptySet(), "data")

  @Suppress("")
  override fun fromJson(reader: JsonReader): FlyTextZaldavanData {
    reader.beginObject()
    var templateId: String? = null
    var `data`: Map<String, Map<String, String>>? = null
    // Keys may come in any order, and a repeated key overwrites the earlier value, so the last one
    // wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          templateId = stringAdapter.fromJson(reader)
          // An explicit JSON null fails here at once, while a key that never appears is caught
          // only after endObject.
          if (templateId == null) {
            throw Util.unexpectedNull("templateId", "templateId", reader)
          }
        }
        1 -> {
          data = dataAdapter.fromJson(reader)
          if (data == null) {
            throw Util.unexpectedNull("data_", "data", reader)
          }
        }
      }
    }
    reader.endObject()
    if (templateId == null) {
      throw Util.missingProperty("templateId", "templateId", reader)
    }
    if (data == null) {
      throw Util.missingProperty("data_", "data", reader)
    }
    return FlyTextZaldavanData(
        templateId = templateId,
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, `value_`: FlyTextZaldavanData?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("templateId")
    stringAdapter.toJson(writer, `value_`.templateId)
    writer.name("data")
    dataAdapter.toJson(writer, `value_`.`data`)
    writer.endObject()
  }

  /**
   * The capacity passed to buildString is only a starting size, and the builder grows if the label
   * is longer.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("FlyTextZaldavanData").append(')') }
}
