/*
 * Turns a JSON object into a GiftIntroduction and back with Moshi. fromJson matches names through
 * options, reads each value with the one shared string adapter and records in a bit mask which
 * fields appeared. If all six appeared it calls the constructor directly. Otherwise it calls the
 * Kotlin defaults constructor, which is found once by reflection and cached in constructorRef.
 * toJson writes the six fields in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GiftIntroductionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GiftIntroduction>() {
  /**
   * The index that selectName returns is the position of the name in this list, so this order and
   * the when branches in fromJson must stay aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("backgroundIcon",
      "backgroundUrl", "borderColor", "headline", "linkUrl", "subhead")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "backgroundIcon")

  /**
   * Volatile so that a constructor looked up by one thread is seen by the others. If two threads
   * race, each may look it up, and the last write stays.
   */
  @Volatile
  private var constructorRef: Constructor<GiftIntroduction>? = null

  override fun fromJson(reader: JsonReader): GiftIntroduction {
    var backgroundIcon: String? = null
    var backgroundUrl: String? = null
    var borderColor: String? = null
    var headline: String? = null
    var linkUrl: String? = null
    var subhead: String? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          backgroundIcon = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          backgroundUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          borderColor = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          headline = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          linkUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          subhead = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // mask0 starts as -1 and each present field clears its bit (0 to 5), so 0xffffffc0 means all
    // six appeared. For example, JSON with only headline leaves mask0 at 0xfffffff7, which takes
    // the reflective branch.
    if (mask0 == 0xffffffc0.toInt()) {
      // All defaulted parameters were present, so invoke the constructor directly.
      return GiftIntroduction(
          backgroundIcon = backgroundIcon,
          backgroundUrl = backgroundUrl,
          borderColor = borderColor,
          headline = headline,
          linkUrl = linkUrl,
          subhead = subhead
      )
    } else {
      // Let the synthetic defaults constructor fill in the missing parameters.
      val localConstructor: Constructor<GiftIntroduction> = this.constructorRef
          ?: GiftIntroduction::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // A set bit in the mask tells the defaults constructor to use that parameter's default
      // instead of the value passed, and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          backgroundIcon,
          backgroundUrl,
          borderColor,
          headline,
          linkUrl,
          subhead,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: GiftIntroduction?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("backgroundIcon")
    stringAdapter.toJson(writer, value.backgroundIcon)
    writer.name("backgroundUrl")
    stringAdapter.toJson(writer, value.backgroundUrl)
    writer.name("borderColor")
    stringAdapter.toJson(writer, value.borderColor)
    writer.name("headline")
    stringAdapter.toJson(writer, value.headline)
    writer.name("linkUrl")
    stringAdapter.toJson(writer, value.linkUrl)
    writer.name("subhead")
    stringAdapter.toJson(writer, value.subhead)
    writer.endObject()
  }

  /**
   * Capacity 38 is the exact length of the finished string.
   */
  override fun toString(): String = StringBuilder(38)
      .append("GeneratedJsonAdapter(").append("GiftIntroduction").append(')')
      .toString()
}
