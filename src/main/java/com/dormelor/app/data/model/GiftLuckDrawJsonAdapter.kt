/*
 * Converts GiftLuckDraw objects to and from JSON objects with the keys giftCount, giftId and
 * prizes, using adapters obtained once from the given Moshi. fromJson reads the keys in any order
 * and skips unknown ones. It then builds the object through the plain constructor, or, when prizes
 * was absent, through a cached reflective constructor that applies the Kotlin default. toJson
 * writes the three keys in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GiftLuckDrawJsonAdapter(moshi: Moshi) : JsonAdapter<GiftLuckDraw>() {
  private val options: JsonReader.Options = JsonReader.Options.of("giftCount", "giftId", "prizes")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "giftCount")

  private val prizesAdapter: JsonAdapter<List<LuckDrawPrize>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LuckDrawPrize::class.java),
      emptySet(), "prizes")

  @Volatile
  private var constructorCache: Constructor<GiftLuckDraw>? = null

  override fun fromJson(reader: JsonReader): GiftLuckDraw {
    var giftCount: Int? = null
    var giftId: Int? = null
    var prizes: List<LuckDrawPrize>? = null
    // Each set bit marks a parameter that should still take its default; only bit 2 (prizes) is
    // ever cleared, so a value of -1 means prizes never appeared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for an Int field fails immediately, while a missing key fails
          // only after the whole object has been read.
          giftCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("giftCount",
              "giftCount", reader)
        }
        1 -> {
          giftId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("giftId", "giftId",
              reader)
        }
        2 -> {
          prizes = prizesAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so {"prizes":null} passes null to
          // the constructor rather than the default.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return GiftLuckDraw(
          giftCount = giftCount ?: throw Util.missingProperty("giftCount", "giftCount", reader),
          giftId = giftId ?: throw Util.missingProperty("giftId", "giftId", reader),
          prizes = prizes
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GiftLuckDraw> = this.constructorCache ?:
          GiftLuckDraw::class.java.getDeclaredConstructor(Int::class.java, Int::class.java,
          List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The constructor is stored so later reads skip the reflective lookup; the volatile field
        // makes the stored value visible to other threads.
        this.constructorCache = it
      }
      return localConstructor.newInstance(
          giftCount ?: throw Util.missingProperty("giftCount", "giftCount", reader),
          giftId ?: throw Util.missingProperty("giftId", "giftId", reader),
          prizes,
          mask0,
          /*DefaultConstructorMarker*/null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GiftLuckDraw?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("giftCount")
    intAdapter.toJson(writer, value_.giftCount)
    writer.name("giftId")
    intAdapter.toJson(writer, value_.giftId)
    writer.name("prizes")
    prizesAdapter.toJson(writer, value_.prizes)
    writer.endObject()
  }

  /**
   * The capacity 34 is the exact length of GeneratedJsonAdapter(GiftLuckDraw): 21 + 12 + 1.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("GiftLuckDraw").append(')') }
}
