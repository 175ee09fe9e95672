/*
 * Converts FeedHotData to and from a JSON object with the keys banner, rec, rocket and latest, and
 * each list goes through its own Moshi adapter. fromJson gathers values in any order and uses a
 * bit mask to track which optional fields appeared. If both appeared, it calls the primary
 * constructor. Otherwise it calls the Kotlin default-argument constructor, which it finds by
 * reflection and caches in constructorRef. banner and latest are required, while rec and rocket
 * may be missing or null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FeedHotDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FeedHotData>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("banner", "rec", "rocket", "latest")

  private val bannerAdapter: JsonAdapter<List<BannerItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BannerItem::class.java),
      emptySet(), "banner")

  private val recAdapter: JsonAdapter<List<FeedItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FeedItem::class.java),
      emptySet(), "rec")

  private val rocketAdapter: JsonAdapter<List<RocketFeed>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RocketFeed::class.java),
      emptySet(), "rocket")

  private val latestAdapter: JsonAdapter<List<FeedItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FeedItem::class.java),
      emptySet(), "latest")

  /**
   * Caches the default-argument constructor. The field is volatile so other threads see a stored
   * lookup, and a race between threads only stores the same constructor twice.
   */
  @Volatile
  private var constructorRef: Constructor<FeedHotData>? = null

  public override fun fromJson(reader: JsonReader): FeedHotData {
    var banner: List<BannerItem>? = null
    var rec: List<FeedItem>? = null
    var rocket: List<RocketFeed>? = null
    var latest: List<FeedItem>? = null
    // All bits start set, which means "use the default". Reading rec clears bit 1 (value 2) and
    // reading rocket clears bit 2 (value 4), even when the JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> banner = bannerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("banner",
            "banner", reader)

        1 -> {
          rec = recAdapter.fromJson(reader)
          // $mask is inverted
          mask0 = mask0 and (2.inv())
        }

        2 -> {
          rocket = rocketAdapter.fromJson(reader)
          // $mask is inverted
          mask0 = mask0 and (4.inv())
        }

        3 -> latest = latestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latest",
            "latest", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -7 is -1 with bits 1 and 2 cleared, so both optional keys were present and the plain
    // constructor is enough. For example, if only rec is present, the mask is -1 and ~2 = -3, and
    // the reflective path is taken.
    if (mask0 == -7) {
      return FeedHotData(
          banner = banner ?: throw Util.missingProperty("banner", "banner", reader),
          rec = rec,
          rocket = rocket,
          latest = latest ?: throw Util.missingProperty("latest", "latest", reader)
      )
    }
    @Suppress("UNCHECKED_CAST", "UNCHECKED_CAST")
    var localConstructor = constructorRef
    if (localConstructor == null) {
      // The parameter types match the synthetic constructor: the four lists, then the int mask,
      // then the marker type.
      localConstructor = FeedHotData::class.java.getDeclaredConstructor(
          List::class.java,
          List::class.java,
          List::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      )
      constructorRef = localConstructor
    }
    // Each set bit makes the constructor use the default for rec or rocket. The required fields
    // are still checked first, and the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        banner ?: throw Util.missingProperty("banner", "banner", reader),
        rec,
        rocket,
        latest ?: throw Util.missingProperty("latest", "latest", reader),
        mask0,
        null
        
    )
  }

  public override fun toJson(writer: JsonWriter, value: FeedHotData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("banner")
    bannerAdapter.toJson(writer, value.banner)
    writer.name("rec")
    recAdapter.toJson(writer, value.rec)
    writer.name("rocket")
    rocketAdapter.toJson(writer, value.rocket)
    writer.name("latest")
    latestAdapter.toJson(writer, value.latest)
    writer.endObject()
  }

  /**
   * The capacity of 33 equals the 21 + 11 + 1 characters of the resulting text.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("FeedHotData").append(')') }
}
