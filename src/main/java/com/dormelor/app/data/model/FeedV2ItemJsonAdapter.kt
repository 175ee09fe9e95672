/*
 * Converts FeedV2Item to and from a JSON object with the keys banner, room and bannerIcon. Every
 * field accepts null, and a missing banner or room key leaves that field null. Only bannerIcon has
 * a Kotlin default, so fromJson records in mask0 whether that key appeared. It then calls either
 * the plain constructor or the reflective defaults constructor, which is cached in constructorRef
 * after the first lookup.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedV2ItemJsonAdapter(moshi: Moshi) : JsonAdapter<FeedV2Item>() {

  private val options: JsonReader.Options = JsonReader.Options.of("banner", "room", "bannerIcon")

  private val bannerAdapter: JsonAdapter<List<BannerItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BannerItem::class.java), emptySet(), "banner")

  private val roomAdapter: JsonAdapter<FeedItem?> = moshi.adapter(FeedItem::class.java, emptySet(),
      "room")

  private val bannerIconAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "bannerIcon")

  @Volatile
  private var constructorRef: Constructor<FeedV2Item>? = null

  override fun fromJson(reader: JsonReader): FeedV2Item? {
    reader.beginObject()

    var banner: List<BannerItem>? = null
    var room: FeedItem? = null
    var bannerIcon: String? = null
    // Starts with every bit set; a set bit tells the defaults constructor to use that parameter's
    // default, and bit 2 stands for bannerIcon, the third parameter.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          banner = bannerAdapter.fromJson(reader)
        }
        1 -> {
          room = roomAdapter.fromJson(reader)
        }
        2 -> {
          bannerIcon = bannerIconAdapter.fromJson(reader)
          // Clears bit 2 even when the value is JSON null, so an explicit null is kept as given
          // rather than replaced by the default. Example: -1 and 0xfffffffb gives 0xfffffffb.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return FeedV2Item(
          banner = banner,
          room = room,
          bannerIcon = bannerIcon
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<FeedV2Item> = this.constructorRef ?:
        FeedV2Item::class.java.getDeclaredConstructor(List::class.java, FeedItem::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // Passes mask0 with bit 2 still set, so bannerIcon takes its default; the trailing null fills
    // the marker parameter.
    return localConstructor.newInstance(
        banner,
        room,
        bannerIcon,
        mask0,
        null
    )!!
  }

  override fun toJson(writer: JsonWriter, value_: FeedV2Item?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("banner")
    bannerAdapter.toJson(writer, value_.banner)
    writer.name("room")
    roomAdapter.toJson(writer, value_.room)
    writer.name("bannerIcon")
    bannerIconAdapter.toJson(writer, value_.bannerIcon)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("FeedV2Item").append(')')
  }
}
