/*
 * Converts TypesMomentCommentBaseRequest to and from a JSON object holding a single "cid" number.
 * fromJson reads names through the prebuilt options, skips any other key along with its value, and
 * fails with a missing-property error if the object ends without "cid"; toJson writes exactly that
 * one key.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TypesMomentCommentBaseRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TypesMomentCommentBaseRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cid")

  private val cidAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "cid")

  override fun fromJson(reader: JsonReader): TypesMomentCommentBaseRequest {
    var cid: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is "cid", the only name in options; a null value cannot be stored in the
        // non-null Int and ends parsing with an error.
        0 -> cid = cidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cid", "cid", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TypesMomentCommentBaseRequest(
        cid = cid ?: throw Util.missingProperty("cid", "cid", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TypesMomentCommentBaseRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cid")
    cidAdapter.toJson(writer, value_.cid)
    writer.endObject()
  }

  /**
   * The capacity 51 is the exact length of "GeneratedJsonAdapter(TypesMomentCommentBaseRequest)".
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("TypesMomentCommentBaseRequest").append(')') }
}
