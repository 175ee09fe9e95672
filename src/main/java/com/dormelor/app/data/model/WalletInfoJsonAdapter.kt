/*
 * Converts WalletInfo to and from JSON while keeping its defaults of 0 for diamond and fruit.
 * fromJson clears one bit of mask0 for each key it sees. If both keys appear it calls the
 * constructor directly. Otherwise it calls Kotlin's defaults constructor through reflection with
 * the mask, so the missing value falls back to 0. A JSON null for either key throws, and toJson
 * always writes both keys.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WalletInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WalletInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("diamond", "fruit")

  /**
   * Shared by diamond and fruit.
   */
  private val diamondAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet<Annotation>(),
      "diamond")

  @Volatile
  private var constructorRef: Constructor<WalletInfo>? = null

  override fun fromJson(reader: JsonReader): WalletInfo {
    // These 0L starting values are only placeholders. When a key is absent, the defaults
    // constructor ignores the passed argument because that key's mask bit is still set.
    var diamond: Long? = 0L
    var fruit: Long? = 0L
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          diamond = diamondAdapter.fromJson(reader)
          if (diamond == null) {
            throw Util.unexpectedNull("diamond", "diamond", reader)
          }
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          fruit = diamondAdapter.fromJson(reader)
          if (fruit == null) {
            throw Util.unexpectedNull("fruit", "fruit", reader)
          }
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading both keys clears bits 0 and 1, leaving 0xfffffffc. Example: {"fruit":5} leaves
    // 0xfffffffd with bit 0 still set, so diamond gets its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      // Every property was present in the JSON, call the primary constructor directly
      WalletInfo(
          diamond = diamond as Long,
          fruit = fruit as Long
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: WalletInfo::class.java.getDeclaredConstructor(
          Long::class.java, Long::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it }
      // Arguments are the two values, then the mask, then null for the marker parameter.
      localConstructor.newInstance(
          diamond,
          fruit,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: WalletInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("diamond")
    diamondAdapter.toJson(writer, value_.diamond)
    writer.name("fruit")
    diamondAdapter.toJson(writer, value_.fruit)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "WalletInfo" + ")"
}
