/*
 * Converts MomentMomentDescExtraItem to and from a JSON object with six optional keys. fromJson
 * matches each key to its index in options, stores the value in a local and clears that index's
 * bit in mask0. After the object closes, fully cleared low six bits select the ordinary
 * constructor. Otherwise a cached reflective constructor receives the mask, so missing keys take
 * their null defaults. toJson writes all six keys in declaration order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util


import java.io.IOException
import java.lang.reflect.Constructor

class MomentMomentDescExtraItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MomentMomentDescExtraItem>() {
  /**
   * This order fixes the indices 0–5 that selectName returns, and with them the when branches and
   * the bit each branch clears; changing one means changing all three together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "end",
    "hashtagId",
    "hashtagName",
    "start",
    "type",
    "userId"
  )

  /**
   * One instance serves end, start and type.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "end")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "hashtagId")

  @Volatile
  private var constructorRef: Constructor<MomentMomentDescExtraItem>? = null

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): MomentMomentDescExtraItem {
    var end: Int? = null
    var hashtagId: String? = null
    var hashtagName: String? = null
    var start: Int? = null
    var type: Int? = null
    var userId: String? = null
    // All bits start set, and bit i is cleared when key i is read. A repeated key overwrites the
    // earlier value and clears the same bit again.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {0 -> {
          end = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          hashtagId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          hashtagName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
          start = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }

        4 -> {
          type = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }

        5 -> {
          userId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with bits 0–5 cleared, meaning all six keys appeared, even if some held
    // JSON null. If only "end" and "userId" arrive, the mask is 0xffffffde: bits 1–4 stay set, so
    // hashtagId, hashtagName, start and type take their defaults.
    if (mask0 == 0xffffffc0.toInt()) {
      return MomentMomentDescExtraItem(
        end = end,
        hashtagId = hashtagId,
        hashtagName = hashtagName,
        start = start,
        type = type,
        userId = userId
      )
    } else {
      // The lookup lists the six parameter types, then Int for the mask and the marker type.
      // Concurrent first calls may each perform the lookup, and whichever result is stored is used
      // afterwards.
      val localConstructor: Constructor<MomentMomentDescExtraItem> = this.constructorRef ?:
          MomentMomentDescExtraItem::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
        end,
        hashtagId,
        hashtagName,
        start,
        type,
        userId,
        mask0,
        null
      )
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: MomentMomentDescExtraItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("end")
    nullableIntAdapter.toJson(writer, value_.end)
    writer.name("hashtagId")
    nullableStringAdapter.toJson(writer, value_.hashtagId)
    writer.name("hashtagName")
    nullableStringAdapter.toJson(writer, value_.hashtagName)
    writer.name("start")
    nullableIntAdapter.toJson(writer, value_.start)
    writer.name("type")
    nullableIntAdapter.toJson(writer, value_.type)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }

  /**
   * 47 is 21 for the prefix, 25 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("MomentMomentDescExtraItem").append(')')
  }
}
