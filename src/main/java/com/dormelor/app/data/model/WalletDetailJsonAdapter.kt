/*
 * Converts WalletDetail to and from JSON while keeping its constructor defaults. fromJson records
 * which of the four keys appeared in mask0, one bit per property. It calls the plain constructor
 * only when all four were seen. Otherwise it calls Kotlin's defaults constructor through
 * reflection, passing the mask so that absent keys take their declared defaults. diamond and fruit
 * refuse a JSON null, while freezeFruit and visibleFruit accept it. toJson writes all four keys in
 * fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WalletDetailJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WalletDetail>() {
  private val options: JsonReader.Options = JsonReader.Options.of("diamond", "fruit",
      "freezeFruit", "visibleFruit")

  private val diamondAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet<Annotation>(),
      "diamond")

  /**
   * Uses the boxed Long type so it can return null. It serves both freezeFruit and visibleFruit.
   */
  private val freezeFruitAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet<Annotation>(), "freezeFruit")

  /**
   * Defaults constructor, looked up once and then cached. It is volatile so a lookup by one thread
   * is seen by others; a race only causes a repeated lookup.
   */
  @Volatile
  private var constructorRef: Constructor<WalletDetail>? = null

  override fun fromJson(reader: JsonReader): WalletDetail {
    var diamond: Long? = 0L
    var fruit: Long? = 0L
    var freezeFruit: Long? = null
    var visibleFruit: Long? = null
    // All bits start set, and each key read clears its own bit (bit 0 diamond through bit 3
    // visibleFruit). A bit still set tells the defaults constructor to use that parameter's
    // default.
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
        2 -> {
          freezeFruit = freezeFruitAdapter.fromJson(reader)
          // A JSON null still counts as present, so the explicit null is kept.
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          visibleFruit = freezeFruitAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffff0.toInt()) {
      // Every property was present in the JSON, call the primary constructor directly
      WalletDetail(
          diamond = diamond as Long,
          fruit = fruit as Long,
          freezeFruit = freezeFruit,
          visibleFruit = visibleFruit
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: WalletDetail::class.java.getDeclaredConstructor(
          Long::class.java, Long::class.java, Long::class.javaObjectType, Long::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Arguments are the four values, then the mask, then null for the marker parameter.
      localConstructor.newInstance(
          diamond,
          fruit,
          freezeFruit,
          visibleFruit,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: WalletDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("diamond")
    diamondAdapter.toJson(writer, value_.diamond)
    writer.name("fruit")
    diamondAdapter.toJson(writer, value_.fruit)
    writer.name("freezeFruit")
    freezeFruitAdapter.toJson(writer, value_.freezeFruit)
    writer.name("visibleFruit")
    freezeFruitAdapter.toJson(writer, value_.visibleFruit)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "WalletDetail" + ")"
}
