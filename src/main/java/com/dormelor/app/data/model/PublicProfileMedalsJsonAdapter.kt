/*
 * Reads and writes PublicProfileMedals as an object with count and list keys, with list elements
 * going through whichever adapter Moshi supplies for PublicProfileMedalItem. fromJson records in a
 * two-bit mask which keys were read. With both present it calls the primary constructor. Otherwise
 * the reflective defaults constructor, cached in constructorRef, fills in the missing ones.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PublicProfileMedalsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PublicProfileMedals>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count", "list")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  /**
   * Types.newParameterizedType builds List<PublicProfileMedalItem> at runtime, since a class
   * literal cannot carry the element type.
   */
  private val listAdapter: JsonAdapter<List<PublicProfileMedalItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PublicProfileMedalItem::class.java),
      emptySet(), "list")

  @Volatile
  private var constructorRef: Constructor<PublicProfileMedals>? = null

  override fun fromJson(reader: JsonReader): PublicProfileMedals {
    // Bit 0 tracks count and bit 1 tracks list. Each bit is cleared only after a non-null value is
    // read.
    var mask = -1
    reader.beginObject()

    var count = 0
    var list: List<PublicProfileMedalItem>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
          mask = mask and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bits are cleared, which also guarantees list is non-null for the cast
    // below. Given only "count": 3, mask stays 0xfffffffe with bit 1 set, so the constructor
    // ignores the null list argument and uses emptyList.
    if (mask == 0xfffffffc.toInt()) {
      // Both parameters were read, so the primary constructor can be used.
      @Suppress("UNCHECKED_CAST")
      return PublicProfileMedals(
        count = count,
        list = list as List<PublicProfileMedalItem>
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      // Some defaults are needed: use the synthetic defaults constructor, cached after the first lookup
      val localConstructor: Constructor<PublicProfileMedals> = this.constructorRef ?:
          PublicProfileMedals::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Stored so later inputs missing a key skip the reflective lookup.
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          count,
          list,
          mask,
          null
      )
    }
  }

  /**
   * Always writes both keys, since neither property can be null.
   */
  override fun toJson(writer: JsonWriter, value: PublicProfileMedals?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.name("list")
    listAdapter.toJson(writer, value.list)
    writer.endObject()
  }

  /**
   * 41 is the exact length of GeneratedJsonAdapter(PublicProfileMedals).
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("PublicProfileMedals").append(')')
  }
}
