/*
 * Converts MedalsViewRespData to and from a JSON object with eight keys. One child adapter per
 * value type is built from the given Moshi instance, and the string and int adapters are each
 * shared by several keys. Reading collects values into nullable locals, skips unknown keys and
 * rejects JSON nulls, then checks that every required key was present. A mask tracks whether
 * levels was read, since it is the only defaulted property. That mask chooses between the primary
 * constructor and a cached reflective one that fills in the empty list.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class MedalsViewRespDataJsonAdapter(moshi: Moshi) : JsonAdapter<MedalsViewRespData>() {
  /**
   * selectName returns the index in this list, matching branches 0 to 7 below; levels sits at
   * index 4, which is also its constructor parameter position.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("exp",
      "iconUrl", "id", "level", "levels", "name", "type", "viewed")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "exp")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "iconUrl")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "level")

  private val listOfLevelAdapter: JsonAdapter<List<MedalsViewRespLevelsData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      MedalsViewRespLevelsData::class.java), emptySet(), "levels")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "viewed")

  // Synthetic constructor taking the default-argument mask, looked up on first use
  @Volatile
  private var cachedConstructor: Constructor<MedalsViewRespData>? = null

  override fun fromJson(reader: JsonReader): MedalsViewRespData {
    var exp: Long? = null
    var iconUrl: String? = null
    var id: String? = null
    var level: Int? = null
    var levels: List<MedalsViewRespLevelsData>? = null
    var name: String? = null
    var type: Int? = null
    var viewed: Boolean? = null
    // The mask starts with every bit set, meaning all defaulted parameters use their defaults.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws here right away, whereas a missing key is only reported after the
          // object ends.
          exp = longAdapter.fromJson(reader) ?: throw unexpectedNull("exp", "exp", reader)
        }

        1 -> {
          iconUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("iconUrl",
              "iconUrl", reader)
        }

        2 -> {
          id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }

        3 -> {
          level = intAdapter.fromJson(reader) ?: throw unexpectedNull("level", "level", reader)
        }

        4 -> {
          levels = listOfLevelAdapter.fromJson(reader) ?: throw unexpectedNull("levels",
              "levels", reader)
          // Clear the default bit of "levels"
          mask = mask and 0xffffffef.toInt()
        }

        5 -> {
          name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        }

        6 -> {
          type = intAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        }

        7 -> {
          viewed = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("viewed",
              "viewed", reader)
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Every defaulted property was read, so the primary constructor can be used
    if (mask == 0xffffffef.toInt()) {
      // levels is cast rather than null-checked because the mask shows it was read, and a read
      // value is never null.
      return MedalsViewRespData(exp = exp ?: throw missingProperty("exp", "exp",
          reader), iconUrl = iconUrl ?: throw missingProperty("iconUrl", "iconUrl",
          reader), id = id ?: throw missingProperty("id", "id", reader), level = level ?:
              throw missingProperty("level", "level", reader), levels = levels as
          List<MedalsViewRespLevelsData>, name =
          name ?: throw missingProperty("name", "name", reader), type = type ?:
              throw missingProperty("type", "type", reader), viewed = viewed ?: throw missingProperty(
          "viewed", "viewed", reader))
    } else {
      // When levels was absent, the synthetic constructor receives the eight values, the mask and
      // a null marker. With bit 4 still set it uses emptyList() in place of the null levels passed
      // here. The first lookup is stored for later calls.
      val localConstructor = cachedConstructor ?:
      MedalsViewRespData::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          List::class.java, String::class.java, Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }

      // Missing required keys throw before the constructor runs; for example, JSON without viewed
      // fails with missingProperty even when levels is also absent.
      val result = localConstructor.newInstance(exp ?: throw missingProperty("exp", "exp",
          reader), iconUrl ?: throw missingProperty("iconUrl", "iconUrl", reader), id ?:
          throw missingProperty("id", "id", reader), level ?: throw missingProperty("level",
          "level", reader), levels, name ?: throw missingProperty("name", "name", reader),
          type ?: throw missingProperty("type", "type", reader), viewed ?: throw missingProperty("viewed",
          "viewed", reader), mask, null)

      return result
    }
  }

  override fun toJson(writer: JsonWriter, value: MedalsViewRespData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the options order, and levels is written even when empty, so reading the
    // output back takes the primary-constructor path.
    writer.beginObject()
    writer.name("exp")
    longAdapter.toJson(writer, value.exp)
    writer.name("iconUrl")
    stringAdapter.toJson(writer, value.iconUrl)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("level")
    intAdapter.toJson(writer, value.level)
    writer.name("levels")
    listOfLevelAdapter.toJson(writer, value.levels)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.name("viewed")
    booleanAdapter.toJson(writer, value.viewed)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(" + "MedalsViewRespData" + ")"
  }
}
