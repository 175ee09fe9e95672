/*
 * Reads and writes GiftPageIds as a JSON object with pageId and gifts, where gifts is a list of
 * integers. fromJson requires pageId, skips unknown keys and tracks in a bit mask whether gifts
 * appeared. If it did, the normal constructor is called; otherwise a cached reflective constructor
 * lets the Kotlin default for gifts apply. toJson always writes both keys.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class GiftPageIdsJsonAdapter(moshi: Moshi) : JsonAdapter<GiftPageIds>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pageId", "gifts")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "pageId")

  private val listAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "gifts")

  @Volatile
  private var constructorCache: Constructor<GiftPageIds>? = null

  override fun fromJson(reader: JsonReader): GiftPageIds {
    var pageId: Int? = null
    var gifts: List<Int>? = null
    // Bit 1 stands for gifts; for example, {"pageId":5} leaves mask0 at -1 and takes the
    // reflective branch, which gives gifts its default.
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
          pageId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageId", "pageId",
              reader)
        }
        1 -> {
          gifts = listAdapter.fromJson(reader)
          // The bit is cleared even for JSON null, so {"pageId":5,"gifts":null} calls the direct
          // constructor with gifts set to null.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return GiftPageIds(
          pageId = pageId ?: throw Util.missingProperty("pageId", "pageId", reader),
          gifts = gifts
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GiftPageIds> = this.constructorCache ?:
          GiftPageIds::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The constructor is stored so later reads reuse it instead of looking it up again.
        this.constructorCache = it
      }
      return localConstructor.newInstance(
          pageId ?: throw Util.missingProperty("pageId", "pageId", reader),
          gifts,
          mask0,
          /*DefaultConstructorMarker*/null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GiftPageIds?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pageId")
    intAdapter.toJson(writer, value_.pageId)
    writer.name("gifts")
    listAdapter.toJson(writer, value_.gifts)
    writer.endObject()
  }

  /**
   * 33 is the length of GeneratedJsonAdapter(GiftPageIds): 21 + 11 + 1.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("GiftPageIds").append(')') }
}
