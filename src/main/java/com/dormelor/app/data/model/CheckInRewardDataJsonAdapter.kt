/*
 * Maps CheckInRewardData to a JSON object with expire, imageUrl, name, num and type via Moshi.
 * Unlike the other fields, expire is optional: it uses a boxed Long adapter, accepts an explicit
 * null and may be absent entirely. The String adapter is shared by imageUrl, name and type.
 * fromJson reads keys in any order into nullable locals and builds the object after the closing
 * brace, while toJson writes all five keys in declaration order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class CheckInRewardDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CheckInRewardData>() {
  val options: JsonReader.Options = JsonReader.Options.of("expire", "imageUrl", "name", "num", "type")

  /**
   * javaObjectType asks for the boxed Long adapter, so expire can hold JSON null instead of
   * forcing a primitive.
   */
  val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "expire")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "imageUrl")

  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "num")

  /**
   * Capacity 39 equals 21 prefix characters plus 17 for the class name plus one parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("CheckInRewardData").append(')') }

  override fun fromJson(reader: JsonReader): CheckInRewardData {
    var expire: Long? = null
    var imageUrl: String? = null
    var name: String? = null
    var num: Int? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check here: both a JSON null and a missing key leave expire null without error.
        0 -> expire = longAdapter.fromJson(reader)
        1 -> imageUrl = stringAdapter.fromJson(reader)
            ?: throw unexpectedNull("imageUrl", "imageUrl", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        3 -> num = intAdapter.fromJson(reader) ?: throw unexpectedNull("num", "num", reader)
        4 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only expire skips the missingProperty check; each of the other four keys must appear with a
    // non-null value.
    return CheckInRewardData(
        expire = expire,
        imageUrl = imageUrl ?: throw missingProperty("imageUrl", "imageUrl", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        num = num ?: throw missingProperty("num", "num", reader),
        type = type ?: throw missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value2: CheckInRewardData?) {
    if (value2 == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("expire")
    // A null expire is passed straight through, so the key is still written, with a null value.
    longAdapter.toJson(writer, value2.expire)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value2.imageUrl)
    writer.name("name")
    stringAdapter.toJson(writer, value2.name)
    writer.name("num")
    intAdapter.toJson(writer, value2.num)
    writer.name("type")
    stringAdapter.toJson(writer, value2.type)
    writer.endObject()
  }
}
