/*
 * Converts GiftPage to and from a JSON object with the keys gifts, pageId, pageName and key.
 * fromJson reads the keys in any order and skips unknown ones. pageId, pageName and key must be
 * present and non-null, while gifts may be omitted. A bit mask records whether gifts was read: if
 * so, the plain constructor runs; otherwise a cached reflective constructor lets gifts take its
 * default. toJson writes all four keys in a fixed order.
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
class GiftPageJsonAdapter(moshi: Moshi) : JsonAdapter<GiftPage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("gifts", "pageId", "pageName",
      "key")

  private val giftsAdapter: JsonAdapter<List<Gift>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Gift::class.java), emptySet(),
      "gifts")

  private val pageIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "pageId")

  /**
   * One String adapter serves both pageName and key, since they share a type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pageName")

  @Volatile
  private var constructorCache: Constructor<GiftPage>? = null

  override fun fromJson(reader: JsonReader): GiftPage {
    var gifts: List<Gift>? = null
    var pageId: Int? = null
    var pageName: String? = null
    var key: String? = null
    // Bit 0 stands for gifts, the only parameter with a default.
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
          // Unlike an omitted key, an explicit null for gifts is rejected rather than replaced by
          // the default.
          gifts = giftsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gifts", "gifts",
              reader)
          // Bit 0 is cleared only after a non-null list is assigned, so mask0 equal to 0xfffffffe
          // guarantees that gifts is non-null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          pageId = pageIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageId", "pageId",
              reader)
        }
        2 -> {
          pageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageName",
              "pageName", reader)
        }
        3 -> {
          key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        }
      }
    }
    reader.endObject()
    // For example, {"pageId":1,"pageName":"a","key":"b"} leaves mask0 at -1, so the else branch
    // runs and gifts becomes the empty default list.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return GiftPage(
          gifts = gifts as List<Gift>,
          pageId = pageId ?: throw Util.missingProperty("pageId", "pageId", reader),
          pageName = pageName ?: throw Util.missingProperty("pageName", "pageName", reader),
          key = key ?: throw Util.missingProperty("key", "key", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GiftPage> = this.constructorCache ?:
          GiftPage::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorCache = it
      }
      // gifts is passed as null here; the set bit 0 in mask0 makes the constructor substitute its
      // default.
      return localConstructor.newInstance(
          gifts,
          pageId ?: throw Util.missingProperty("pageId", "pageId", reader),
          pageName ?: throw Util.missingProperty("pageName", "pageName", reader),
          key ?: throw Util.missingProperty("key", "key", reader),
          mask0,
          /*DefaultConstructorMarker*/null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GiftPage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gifts")
    giftsAdapter.toJson(writer, value_.gifts)
    writer.name("pageId")
    pageIdAdapter.toJson(writer, value_.pageId)
    writer.name("pageName")
    stringAdapter.toJson(writer, value_.pageName)
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.endObject()
  }

  /**
   * 30 is the length of GeneratedJsonAdapter(GiftPage): 21 + 8 + 1.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("GiftPage").append(')') }
}
