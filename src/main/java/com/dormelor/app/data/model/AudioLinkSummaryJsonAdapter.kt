/*
 * Converts AudioLinkSummary to and from JSON with Moshi. fromJson reads the object key by key,
 * matches each name against options, and decodes the value with one of three delegate adapters
 * taken from the Moshi instance at construction. The seven non-null fields must be present with
 * non-null values. top1 may be absent; that is tracked in a bit mask and routed to the Kotlin
 * default-argument constructor. toJson writes all eight keys in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AudioLinkSummaryJsonAdapter(moshi: Moshi) :
    JsonAdapter<AudioLinkSummary>() {
  /**
   * Key order fixes the indices selectName returns in fromJson, from 0 for linkId to 7 for top1,
   * so renaming or reordering a key means changing the matching when branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "linkId", "luckyGift", "exclusiveGift", "duration", "fansIncrease", "giftUserCount",
      "rankUserCount", "top1")

  /**
   * One String delegate serves linkId, the only String field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "linkId")

  /**
   * Primitive long delegate shared by all six Long fields.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "luckyGift")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "top1")

  @Volatile
  private var constructorCache: Constructor<AudioLinkSummary>? = null

  public override fun fromJson(reader: JsonReader): AudioLinkSummary {
    var linkId: String? = null
    var luckyGift: Long? = null
    var exclusiveGift: Long? = null
    var duration: Long? = null
    var fansIncrease: Long? = null
    var giftUserCount: Long? = null
    var rankUserCount: Long? = null
    var top1: User? = null
    // A set bit i means field i was not seen and should take its Kotlin default. All bits start
    // set (-1), and only bit 7 (top1) is ever cleared, since top1 is the only field with a
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not listed in options are skipped along with their values, so extra fields do not
          // fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a required field throws at once, while a missing key is only caught
          // after the loop. A repeated key overwrites the earlier value.
          linkId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linkId", "linkId",
              reader)
        }
        1 -> {
          luckyGift = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("luckyGift", "luckyGift",
              reader)
        }
        2 -> {
          exclusiveGift = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exclusiveGift",
              "exclusiveGift", reader)
        }
        3 -> {
          duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration",
              reader)
        }
        4 -> {
          fansIncrease = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fansIncrease",
              "fansIncrease", reader)
        }
        5 -> {
          giftUserCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("giftUserCount",
              "giftUserCount", reader)
        }
        6 -> {
          rankUserCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rankUserCount",
              "rankUserCount", reader)
        }
        7 -> {
          top1 = userAdapter.fromJson(reader)
          // Bit 7 is cleared whenever the key is present, even if the decoded User is null.
          mask0 = mask0 and 0xffffff7f.toInt()
        }
      }
    }
    reader.endObject()
    // Example: with top1 present, -1 and 0xffffff7f gives 0xffffff7f, so the plain constructor
    // runs. Without it, mask0 stays -1 and the default-argument branch runs.
    return if (mask0 == 0xffffff7f.toInt()) {
      AudioLinkSummary(
          linkId = linkId ?: throw Util.missingProperty("linkId", "linkId", reader),
          luckyGift = luckyGift ?: throw Util.missingProperty("luckyGift", "luckyGift", reader),
          exclusiveGift = exclusiveGift ?: throw Util.missingProperty("exclusiveGift", "exclusiveGift",
              reader),
          duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
          fansIncrease = fansIncrease ?: throw Util.missingProperty("fansIncrease", "fansIncrease",
              reader),
          giftUserCount = giftUserCount ?: throw Util.missingProperty("giftUserCount", "giftUserCount",
              reader),
          rankUserCount = rankUserCount ?: throw Util.missingProperty("rankUserCount", "rankUserCount",
              reader),
          top1 = top1
      )
    } else {
      // The synthetic constructor takes the eight fields, then the mask, then a marker slot passed
      // as null. With bit 7 set, Kotlin substitutes top1's default of null.
      val localConstructor: Constructor<AudioLinkSummary> = this.constructorCache ?:
          AudioLinkSummary::class.java.getDeclaredConstructor(String::class.java, Long::class.javaPrimitiveType,
              Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
              Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, User::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
      // Required fields are still checked here, so a missing one throws before any instance is
      // built.
      localConstructor.newInstance(
          linkId ?: throw Util.missingProperty("linkId", "linkId", reader),
          luckyGift ?: throw Util.missingProperty("luckyGift", "luckyGift", reader),
          exclusiveGift ?: throw Util.missingProperty("exclusiveGift", "exclusiveGift", reader),
          duration ?: throw Util.missingProperty("duration", "duration", reader),
          fansIncrease ?: throw Util.missingProperty("fansIncrease", "fansIncrease", reader),
          giftUserCount ?: throw Util.missingProperty("giftUserCount", "giftUserCount", reader),
          rankUserCount ?: throw Util.missingProperty("rankUserCount", "rankUserCount", reader),
          top1,
          mask0,
          null
      )
    }
  }

  /**
   * A null value is rejected rather than written as JSON null. Every key, top1 included, is
   * written in the order of options.
   */
  public override fun toJson(writer: JsonWriter, value_: AudioLinkSummary?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("linkId")
    stringAdapter.toJson(writer, value_.linkId)
    writer.name("luckyGift")
    longAdapter.toJson(writer, value_.luckyGift)
    writer.name("exclusiveGift")
    longAdapter.toJson(writer, value_.exclusiveGift)
    writer.name("duration")
    longAdapter.toJson(writer, value_.duration)
    writer.name("fansIncrease")
    longAdapter.toJson(writer, value_.fansIncrease)
    writer.name("giftUserCount")
    longAdapter.toJson(writer, value_.giftUserCount)
    writer.name("rankUserCount")
    longAdapter.toJson(writer, value_.rankUserCount)
    writer.name("top1")
    userAdapter.toJson(writer, value_.top1)
    writer.endObject()
  }

  /**
   * Capacity 38 is exactly the length of the resulting text.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AudioLinkSummary").append(')')
  }
}
