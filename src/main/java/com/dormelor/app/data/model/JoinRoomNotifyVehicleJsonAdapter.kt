/*
 * Converts JoinRoomNotifyVehicle objects to and from JSON with Moshi, and
 * JoinRoomNotifyJsonAdapter uses it for its vehicle field. fromJson fills local variables key by
 * key, skips unknown names, and after endObject requires templateId and data while leaving
 * effectId optional. toJson writes the three keys in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class JoinRoomNotifyVehicleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JoinRoomNotifyVehicle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("templateId", "data", "effectId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "templateId")

  /**
   * Built from a parameterized map-of-maps type, so Moshi supplies an adapter for objects whose
   * values are themselves objects of string values.
   */
  private val mapAdapter: JsonAdapter<Map<String, Map<String, String>>> = moshi.adapter(Types.newParameterizedType(
      MutableMap::class.java, String::class.java, Types.newParameterizedType(MutableMap::class.java,
      String::class.java, String::class.java)), emptySet(), "data")

  /**
   * javaObjectType requests the boxed Integer, so this adapter can return null. Int::class.java,
   * which the other adapters use, maps to the primitive int instead.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "effectId")

  override fun fromJson(reader: JsonReader): JoinRoomNotifyVehicle {
    var templateId: String? = null
    var data: Map<String, Map<String, String>>? = null
    var effectId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> templateId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("templateId", "templateId",
            reader)
        1 -> data = mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        // No null check here, so an explicit null and an absent key both leave effectId null.
        2 -> effectId = intAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Validation happens only here, after the whole object has been read.
    return JoinRoomNotifyVehicle(
        templateId = templateId ?: throw Util.missingProperty("templateId", "templateId", reader),
        data = data ?: throw Util.missingProperty("data_", "data", reader),
        effectId = effectId
    )
  }

  override fun toJson(writer: JsonWriter, value: JoinRoomNotifyVehicle?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("templateId")
    stringAdapter.toJson(writer, value.templateId)
    writer.name("data")
    mapAdapter.toJson(writer, value.data)
    writer.name("effectId")
    intAdapter.toJson(writer, value.effectId)
    writer.endObject()
  }

  /**
   * The capacity 43 is 21 characters for "GeneratedJsonAdapter(", 21 for "JoinRoomNotifyVehicle"
   * and 1 for ")".
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("JoinRoomNotifyVehicle").append(')') }
}
