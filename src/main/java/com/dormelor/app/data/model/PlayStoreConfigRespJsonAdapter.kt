/*
 * Parses and writes PlayStoreConfigResp, whose only field, products, has a default value. fromJson
 * records in a bit mask whether the key was seen. If it was seen, the primary constructor runs
 * directly. Otherwise a Kotlin default-argument constructor that takes the mask is looked up once
 * by reflection, cached, and used so that the class's own default applies.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlayStoreConfigRespJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlayStoreConfigResp>() {
  private val options: JsonReader.Options = JsonReader.Options.of("products")

  private val productsAdapter: JsonAdapter<List<PlayStoreConfigProductItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PlayStoreConfigProductItem::class.java),
      emptySet(), "products")

  /**
   * Volatile so a constructor cached by one thread is visible to others; two threads may both look
   * it up and store it.
   */
  @Volatile
  private var constructorRef: Constructor<PlayStoreConfigResp>? = null

  override fun fromJson(reader: JsonReader): PlayStoreConfigResp {
    var products: List<PlayStoreConfigProductItem>? = null
    // Bit 0 stands for products, and a set bit means the default is used. -1 starts with every bit
    // set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          products = productsAdapter.fromJson(reader)
          // Clearing bit 0 marks products as supplied even when its JSON value is null, so an
          // explicit null is kept rather than replaced by the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With products present, mask0 is -2 (0xfffffffe) and the direct call runs. When products is
    // absent, mask0 stays -1 and the reflective path passes it on so the default applies.
    return if (mask0 == 0xfffffffe.toInt()) {
      PlayStoreConfigResp(
          products = products
      )
    } else {
      val localConstructorRef = this.constructorRef
      val constructor: Constructor<PlayStoreConfigResp> = localConstructorRef ?:
          PlayStoreConfigResp::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The trailing null fills the marker parameter that the looked-up constructor signature
      // requires.
      constructor.newInstance(products, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PlayStoreConfigResp?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("products")
    productsAdapter.toJson(writer, value_.products)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("PlayStoreConfigResp").append(')')
  }
}
