/*
 * Turns MedalsListItemData into a JSON object and back, covering six keys that are all required
 * and non-null. fromJson matches each incoming key against the options table, routes it by
 * position to the String, Int or Boolean adapter, and stores it in a nullable local. After
 * endObject it checks that every local was filled and constructs the item. toJson writes the six
 * keys in the table's order. The table, the branch indices and the constructor arguments must stay
 * aligned whenever a field is added or moved.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MedalsListItemDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MedalsListItemData>() {
  /**
   * Positions: iconUrl 0, id 1, level 2, name 3, type 4, viewed 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("iconUrl", "id", "level", "name",
      "type", "viewed")

  /**
   * Shared by iconUrl, id and name; intAdapter below serves level and type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "iconUrl")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "level")

  /**
   * viewed is required, so a JSON null or a missing viewed fails instead of defaulting to false.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "viewed")

  public override fun fromJson(reader: JsonReader): MedalsListItemData {
    var iconUrl: String? = null
    var id: String? = null
    var level: Int? = null
    var name: String? = null
    var type: Int? = null
    var viewed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl",
              "iconUrl", reader)
        }
        1 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        2 -> {
          level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level", reader)
        }
        3 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        4 -> {
          type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        5 -> {
          viewed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("viewed", "viewed",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading {"id":"a","level":1} fails on iconUrl, the first property checked, even though
    // several are missing, because the arguments are evaluated top to bottom.
    return MedalsListItemData(
        iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "iconUrl", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        level = level ?: throw Util.missingProperty("level", "level", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        viewed = viewed ?: throw Util.missingProperty("viewed", "viewed", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MedalsListItemData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("iconUrl")
    stringAdapter.toJson(writer, value_.iconUrl)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("level")
    intAdapter.toJson(writer, value_.level)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("viewed")
    booleanAdapter.toJson(writer, value_.viewed)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("MedalsListItemData").append(')')
    }
}
