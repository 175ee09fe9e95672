/*
 * Reads and writes GuildDataAnchor as a JSON object with twelve known keys and skips any others.
 * fromJson fills one local per key and clears one mask bit for each defaulted key it reads. It
 * requires "user" on both construction paths. When all eleven defaulted keys were seen, it calls
 * the constructor directly. Otherwise it calls the Kotlin default-arguments constructor through
 * cached reflection, so missing keys take the class's defaults. toJson writes all twelve keys in
 * the options order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class GuildDataAnchorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GuildDataAnchor>() {
  /**
   * This order fixes the selectName indices: 0-7 are the eight Long counters, 8 is user, 9 is
   * isNewAnchor, 10 is time and 11 is _dateNum. Inserting a name shifts every later branch and
   * mask bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("agencyIncome",
      "anchorAmount", "luckDiamond", "giftDiamond", "anchorIncome", "liveDayCount",
      "validDuration", "validDayCount", "user", "isNewAnchor", "time", "_dateNum")

  /**
   * One primitive Long adapter serves all nine Long fields, time included; the name passed is only
   * that of the first.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "agencyIncome")

  private val userAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "user")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
     emptySet(), "isNewAnchor")

  /**
   * This is the boxed Int adapter, so a JSON null for _dateNum is accepted and kept, unlike the
   * primitive Long and Boolean fields.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "_dateNum")

  @Volatile
  private var constructorRef: Constructor<GuildDataAnchor>? = null

  override fun fromJson(reader: JsonReader): GuildDataAnchor {
    // The locals are nullable only to hold adapter results; on the reflective path their seed
    // values are passed but ignored, because the matching mask bit is still set.
    var agencyIncome: Long? = 0L
    var anchorAmount: Long? = 0L
    var luckDiamond: Long? = 0L
    var giftDiamond: Long? = 0L
    var anchorIncome: Long? = 0L
    var liveDayCount: Long? = 0L
    var validDuration: Long? = 0L
    var validDayCount: Long? = 0L
    var user: User? = null
    var isNewAnchor: Boolean? = false
    var time: Long? = 0L
    var dateNum: Int? = null
    reader.beginObject()
    // Bit n stands for the n-th constructor parameter and is cleared when its key is read; user is
    // handled outside the mask, so bit 8 stays set.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for any non-null field fails the read with a JsonDataException instead of
          // falling back to a default.
          agencyIncome = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agencyIncome", "agencyIncome",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          anchorAmount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("anchorAmount", "anchorAmount",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          luckDiamond = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("luckDiamond", "luckDiamond",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          giftDiamond = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("giftDiamond", "giftDiamond",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          anchorIncome = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("anchorIncome", "anchorIncome",
              reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          liveDayCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("liveDayCount", "liveDayCount",
              reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          validDuration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validDuration", "validDuration",
              reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          validDayCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validDayCount", "validDayCount",
              reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        // user gets no mask bit: an explicit null throws here, and an absent key throws
        // missingProperty when the object is built.
        8 -> // user
        user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)

        9 -> {
          isNewAnchor = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNewAnchor", "isNewAnchor",
              reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          // An explicit null clears bit 11 and passes null, while an absent key leaves the bit
          // set, so the constructor default applies.
          dateNum = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffff100 has bits 0-7 and 9-11 cleared and bit 8 set, meaning every defaulted key was
    // read. Example: JSON lacking only "time" leaves bit 10 set, giving 0xfffff500, so the
    // reflective path runs with time defaulted.
    return if (mask0 == 0xfffff100.toInt()) {
      GuildDataAnchor(
          agencyIncome = agencyIncome!!,
          anchorAmount = anchorAmount!!,
          luckDiamond = luckDiamond!!,
          giftDiamond = giftDiamond!!,
          anchorIncome = anchorIncome!!,
          liveDayCount = liveDayCount!!,
          validDuration = validDuration!!,
          validDayCount = validDayCount!!,
          user = user ?: throw Util.missingProperty("user", "user", reader),
          isNewAnchor = isNewAnchor!!,
          time = time!!,
          _dateNum = dateNum
      )
    } else {
      // The parameter types here must match GuildDataAnchor's primary constructor in order,
      // followed by the mask Int and Util.DEFAULT_CONSTRUCTOR_MARKER.
      val localConstructor: Constructor<GuildDataAnchor> = this.constructorRef ?:
          GuildDataAnchor::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, User::class.java, Boolean::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Set bits in mask0 tell this constructor which arguments to replace with defaults, and the
      // final null fills the marker slot.
      localConstructor.newInstance(
          agencyIncome,
          anchorAmount,
          luckDiamond,
          giftDiamond,
          anchorIncome,
          liveDayCount,
          validDuration,
          validDayCount,
          user ?: throw Util.missingProperty("user", "user", reader),
          isNewAnchor,
          time,
          dateNum,
          mask0,
          null
      )
    }
  }

  /**
   * Every key, user and _dateNum included, is written in the same order as options; a null object
   * is rejected instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: GuildDataAnchor?) {
     if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
     }
    writer.beginObject()
    writer.name("agencyIncome")
    longAdapter.toJson(writer, value.agencyIncome)

    writer.name("anchorAmount")
    longAdapter.toJson(writer, value.anchorAmount)

    writer.name("luckDiamond")
    longAdapter.toJson(writer, value.luckDiamond)

    writer.name("giftDiamond")
    longAdapter.toJson(writer, value.giftDiamond)

    writer.name("anchorIncome")
    longAdapter.toJson(writer, value.anchorIncome)

    writer.name("liveDayCount")
    longAdapter.toJson(writer, value.liveDayCount)

    writer.name("validDuration")
    longAdapter.toJson(writer, value.validDuration)

    writer.name("validDayCount")
    longAdapter.toJson(writer, value.validDayCount)

    writer.name("user")
    userAdapter.toJson(writer, value.user)

    writer.name("isNewAnchor")
    booleanAdapter.toJson(writer, value.isNewAnchor)

    writer.name("time")
    longAdapter.toJson(writer, value.time)

    writer.name("_dateNum")
    integerAdapter.toJson(writer, value._dateNum)

    writer.endObject()
  }

  /**
   * The capacity 37 equals the exact length of the resulting string, so the builder never grows.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("GuildDataAnchor").append(')')
  }
}
