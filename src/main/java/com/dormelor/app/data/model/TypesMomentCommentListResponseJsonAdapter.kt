/*
 * Converts TypesMomentCommentListResponse to and from a JSON object that holds "comments", a
 * nullable list of comments, and the required "cursor" number. fromJson skips unknown keys and
 * records in bit 0 of mask0 whether "comments" appeared. It then picks the direct constructor or a
 * cached reflected defaults constructor according to that bit, and a missing cursor fails on
 * either path.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class TypesMomentCommentListResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TypesMomentCommentListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("comments", "cursor")

  private val commentsAdapter: JsonAdapter<List<TypesMomentComment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TypesMomentComment::class.java),
      emptySet(), "comments")

  private val cursorAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "cursor")

  @Volatile
  private var constructorRef: Constructor<TypesMomentCommentListResponse>? = null

  override fun fromJson(reader: JsonReader): TypesMomentCommentListResponse {
    var comments: List<TypesMomentComment>? = null
    var cursor: Int? = null
    // Only bit 0 (comments) is ever cleared; cursor has no default and owns no bit.
    var mask0 = 0xffffffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          comments = commentsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> cursor = cursorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cursor", "cursor",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means "comments" was present, even as null, so the direct call passes it on; if
    // the key is absent, mask0 stays 0xffffffff and the declared default of null applies.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TypesMomentCommentListResponse(
          comments = comments,
          cursor = cursor ?: throw Util.missingProperty("cursor", "cursor", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          TypesMomentCommentListResponse::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The signature is the two parameter types, an Int mask and the marker type; it is
          // cached after the first lookup.
          this.constructorRef = it
        }
      return localConstructor.newInstance(
          comments,
          cursor ?: throw Util.missingProperty("cursor", "cursor", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TypesMomentCommentListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comments")
    commentsAdapter.toJson(writer, value_.comments)
    writer.name("cursor")
    cursorAdapter.toJson(writer, value_.cursor)
    writer.endObject()
  }

  /**
   * The capacity 52 is the exact length of the resulting string.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("TypesMomentCommentListResponse").append(')') }
}
