/*
 * Converts Prop to and from a JSON object with the keys count, id, diamond, gift, iconUrl, name
 * and expireAt. fromJson reads each value with the adapter for its type and records in mask0
 * whether gift was seen. When gift was seen, it calls Prop's normal constructor. Otherwise it
 * calls a defaults constructor found by reflection and cached in constructorRef. toJson writes all
 * seven keys in the same order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PropJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Prop>() {
  /**
   * The key order fixes the indexes that selectName returns, from 0 for count to 6 for expireAt,
   * and the branches in fromJson depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "id", "diamond", "gift",
      "iconUrl", "name", "expireAt")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "count")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val giftAdapter: JsonAdapter<PropGift> = moshi.adapter(PropGift::class.java, emptySet(),
      "gift")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "expireAt")

  @Volatile
  private var constructorRef: Constructor<Prop>? = null

  public override fun fromJson(reader: JsonReader): Prop {
    var count: Int? = null
    var id: String? = null
    var diamond: Int? = null
    var gift: PropGift? = null
    var iconUrl: String? = null
    var name: String? = null
    var expireAt: Long? = null
    // Bit 3 is cleared once "gift" has been read, so its default value is not needed
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Drops an unknown key and its whole value, however deeply nested.
          reader.skipName()
          reader.skipValue()
        }
        // A repeated key keeps its last value. A JSON null for a non-nullable field throws at
        // once, before the rest of the object is read.
        0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> diamond = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("diamond", "diamond", reader)
        3 -> {
          // This value has no null check, because gift is the only field here that accepts null.
          gift = giftAdapter.fromJson(reader)
          // 0xfffffff7 is -1 with only bit 3 cleared, and gift is the fourth constructor
          // parameter, index 3. Because of this, "gift": null still clears the bit, and Prop
          // receives an explicit null rather than its default.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl", "iconUrl",
            reader)
        5 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        6 -> expireAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expireAt", "expireAt", reader)
      }
    }
    reader.endObject()
    // The values are equal only when gift was read, so this branch needs no reflection.
    if (mask0 == 0xfffffff7.toInt()) {
      if (count == null) throw Util.missingProperty("count", "count", reader)
      if (id == null) throw Util.missingProperty("id", "id", reader)
      if (diamond == null) throw Util.missingProperty("diamond", "diamond", reader)
      if (iconUrl == null) throw Util.missingProperty("iconUrl", "iconUrl", reader)
      if (name == null) throw Util.missingProperty("name", "name", reader)
      if (expireAt == null) throw Util.missingProperty("expireAt", "expireAt", reader)
      return Prop(
          count = count,
          id = id,
          diamond = diamond,
          gift = gift,
          iconUrl = iconUrl,
          name = name,
          expireAt = expireAt
      )
    } else {
      // A missing optional value is filled in by the synthetic defaults constructor
      val localConstructor: Constructor<Prop> = this.constructorRef
          ?: Prop::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
              Int::class.javaPrimitiveType, PropGift::class.java, String::class.java, String::class.java,
              Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // The reference is stored only after a successful lookup. The parameter types are
            // Prop's seven fields, then the int mask, then the marker.
            this.constructorRef = it
          }
      if (count == null) throw Util.missingProperty("count", "count", reader)
      if (id == null) throw Util.missingProperty("id", "id", reader)
      if (diamond == null) throw Util.missingProperty("diamond", "diamond", reader)
      if (iconUrl == null) throw Util.missingProperty("iconUrl", "iconUrl", reader)
      if (name == null) throw Util.missingProperty("name", "name", reader)
      if (expireAt == null) throw Util.missingProperty("expireAt", "expireAt", reader)
      // mask0 is still -1 here, so bit 3 tells the constructor to use gift's default. The trailing
      // null fills the marker parameter.
      return localConstructor.newInstance(
          count,
          id,
          diamond,
          gift,
          iconUrl,
          name,
          expireAt,
          mask0,
          null
      )
    }
  }

  /**
   * A null Prop throws here instead of being written as a JSON null.
   */
  public override fun toJson(writer: JsonWriter, `value`: Prop?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, `value`.count)
    writer.name("id")
    stringAdapter.toJson(writer, `value`.id)
    writer.name("diamond")
    intAdapter.toJson(writer, `value`.diamond)
    writer.name("gift")
    giftAdapter.toJson(writer, `value`.gift)
    writer.name("iconUrl")
    stringAdapter.toJson(writer, `value`.iconUrl)
    writer.name("name")
    stringAdapter.toJson(writer, `value`.name)
    writer.name("expireAt")
    longAdapter.toJson(writer, `value`.expireAt)
    writer.endObject()
  }

  /**
   * 26 is the exact length: 21 characters for GeneratedJsonAdapter(, 4 for Prop and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Prop").append(')') }
}
