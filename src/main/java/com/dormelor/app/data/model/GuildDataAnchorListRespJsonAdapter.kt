/*
 * Converts JSON objects with "aggs", "cursor" and "list" keys to and from GuildDataAnchorListResp;
 * all three are optional and nullable. The two list fields use adapters for parameterized List
 * types, so each element goes through the GuildDataSummary or GuildDataAnchor adapter that Moshi
 * resolves. fromJson marks the keys it read in a bit mask. It builds the object directly when all
 * three keys were read, and otherwise through the cached default-arguments constructor. toJson
 * writes the three keys in order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class GuildDataAnchorListRespJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GuildDataAnchorListResp>() {
  private val options: JsonReader.Options = JsonReader.Options.of("aggs",
      "cursor", "list")

  /**
   * newParameterizedType keeps the element type, so Moshi picks an element adapter for each list.
   */
  private val aggsAdapter: JsonAdapter<List<GuildDataSummary>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GuildDataSummary::class.java),
     emptySet(), "aggs")

  private val cursorAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cursor")

  private val listAdapter: JsonAdapter<List<GuildDataAnchor>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GuildDataAnchor::class.java),
     emptySet(), "list")

  @Volatile
  private var constructorRef: Constructor<GuildDataAnchorListResp>? = null

  override fun fromJson(reader: JsonReader): GuildDataAnchorListResp {
    var aggs: List<GuildDataSummary>? = null
    var cursor: String? = null
    var list: List<GuildDataAnchor>? = null
    reader.beginObject()
    // Example: JSON with only "cursor" clears bit 1, giving 0xfffffffd; that differs from
    // 0xfffffff8, so aggs and list are left to their defaults.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null is accepted and still clears the bit, as it is for cursor and list.
          aggs = aggsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          cursor = cursorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          list = listAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffff8.toInt()) {
      GuildDataAnchorListResp(
          aggs = aggs,
          cursor = cursor,
          list = list
      )
    } else {
      // The parameter types must follow the class's constructor order, then the mask Int and
      // marker; the erased List type covers both list fields.
      val localConstructor: Constructor<GuildDataAnchorListResp> = this.constructorRef ?:
          GuildDataAnchorListResp::class.java.getDeclaredConstructor(List::class.java,
          String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          aggs,
          cursor,
          list,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: GuildDataAnchorListResp?) {
     if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
     }
    writer.beginObject()
    writer.name("aggs")
    aggsAdapter.toJson(writer, value.aggs)

    writer.name("cursor")
    cursorAdapter.toJson(writer, value.cursor)

    writer.name("list")
    listAdapter.toJson(writer, value.list)

    writer.endObject()
  }

  /**
   * The capacity 45 is the exact length of the resulting string.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GuildDataAnchorListResp").append(')')
  }
}
