/*
 * Converts TypesMomentCommentReplyResponse to and from JSON with the keys comments and cursor.
 * fromJson skips unknown keys and uses a mask to note whether comments was read. It then picks the
 * plain constructor or the cached reflective defaults constructor to match. toJson writes both
 * keys in that order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TypesMomentCommentReplyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TypesMomentCommentReplyResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("comments", "cursor")
    private val commentsAdapter: JsonAdapter<List<TypesMomentComment>?> = moshi.adapter(Types.newParameterizedType(List::class.java, TypesMomentComment::class.java), emptySet(), "comments")
    /**
     * cursor uses the primitive Int adapter, so a JSON null for it throws unexpectedNull instead
     * of being stored.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "cursor")
    @Volatile
    private var constructorRef: Constructor<TypesMomentCommentReplyResponse>? = null

    override fun fromJson(reader: JsonReader): TypesMomentCommentReplyResponse {
        reader.beginObject()
        var comments: List<TypesMomentComment>? = null
        var cursor: Int? = null
        // Bit 0 stands for comments. It stays set while comments is unread, which tells the
        // defaults constructor to use its default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Setting the mask to -2 directly is the same as clearing bit 0 from -1, because
                // comments is the only defaulted property.
                0 -> { comments = commentsAdapter.fromJson(reader); mask = -2 }
                1 -> cursor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cursor", "cursor", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // "comments" was present, so no default value is needed.
        if (mask == -2) {
            return TypesMomentCommentReplyResponse(comments, cursor ?: throw Util.missingProperty("cursor", "cursor", reader))
        }
        // The constructor is looked up by the parameter types List, int, the int mask and the
        // marker, then cached in constructorRef.
        val ctor = constructorRef ?: TypesMomentCommentReplyResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply { constructorRef = this }
        // On this path comments was absent, so the mask stays -1. cursor must still be present, or
        // missingProperty is thrown.
        return ctor.newInstance(comments, cursor ?: throw Util.missingProperty("cursor", "cursor", reader), mask, null)
    }

    override fun toJson(writer: JsonWriter, response: TypesMomentCommentReplyResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comments")
        commentsAdapter.toJson(writer, response.comments)
        writer.name("cursor")
        intAdapter.toJson(writer, response.cursor)
        writer.endObject()
    }

    override fun toString(): String = buildString(53) { append("GeneratedJsonAdapter("); append("TypesMomentCommentReplyResponse"); append(')') }
}
