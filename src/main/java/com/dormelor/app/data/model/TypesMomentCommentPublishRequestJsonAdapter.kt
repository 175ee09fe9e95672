/*
 * Converts TypesMomentCommentPublishRequest to and from a JSON object with six keys. fromJson
 * reads the keys in any order through the options table and records in a bit mask which defaulted
 * properties were seen. If all of them were seen, it uses the plain constructor; otherwise it uses
 * a constructor found by reflection that takes the mask, and that constructor is looked up once
 * and cached. toJson writes all six keys in a fixed order with the same child adapters.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TypesMomentCommentPublishRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TypesMomentCommentPublishRequest>() {
    /**
     * The key order here fixes the index that selectName returns, and the when branches in
     * fromJson depend on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imageList", "mid", "parentId", "targetId", "text", "textExtra")
    private val imageListAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "imageList")
    /**
     * mid and targetId share this adapter, so a JSON null for either one throws at once instead of
     * being stored.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "mid")
    private val parentIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "parentId")
    private val textAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")
    private val textExtraAdapter: JsonAdapter<List<MomentMomentDescExtraItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, MomentMomentDescExtraItem::class.java), emptySet(), "textExtra")
    @Volatile
    private var constructorRef: Constructor<TypesMomentCommentPublishRequest>? = null

    override fun fromJson(reader: JsonReader): TypesMomentCommentPublishRequest {
        reader.beginObject()
        var imageList: List<String>? = null
        var mid: Int? = null
        var parentId: Int? = null
        var targetId: Int? = null
        var text: String? = null
        var textExtra: List<MomentMomentDescExtraItem>? = null
        // Bit n matches constructor parameter n. Each optional key that is read clears its bit (1,
        // 4, 16 or 32), and the bits for mid and targetId are never cleared.
        var doneFlags = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { imageList = imageListAdapter.fromJson(reader); doneFlags = doneFlags and 1.inv() }
                1 -> mid = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mid", "mid", reader)
                2 -> { parentId = parentIdAdapter.fromJson(reader); doneFlags = doneFlags and 4.inv() }
                3 -> targetId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetId", "targetId", reader)
                4 -> { text = textAdapter.fromJson(reader); doneFlags = doneFlags and 16.inv() }
                5 -> { textExtra = textExtraAdapter.fromJson(reader); doneFlags = doneFlags and 32.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Every property with a default value was present, so the primary constructor can be used.
        if (doneFlags == -54) {
            return TypesMomentCommentPublishRequest(imageList, mid ?: throw Util.missingProperty("mid", "mid", reader), parentId, targetId ?: throw Util.missingProperty("targetId", "targetId", reader), text, textExtra)
        }
        // Otherwise the synthetic defaults constructor fills in the missing values.
        val ctor = constructorRef ?: TypesMomentCommentPublishRequest::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaPrimitiveType, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply { constructorRef = this }
        // If mid or targetId is absent, missingProperty is still thrown here, after the whole
        // object has been read.
        return ctor.newInstance(imageList, mid ?: throw Util.missingProperty("mid", "mid", reader), parentId, targetId ?: throw Util.missingProperty("targetId", "targetId", reader), text, textExtra, doneFlags, null)
    }

    override fun toJson(writer: JsonWriter, value_: TypesMomentCommentPublishRequest?) {
        if (value_ == null) {
            // A null value is rejected here, so nullable values must go through an adapter wrapped
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageList")
        imageListAdapter.toJson(writer, value_.imageList)
        writer.name("mid")
        intAdapter.toJson(writer, value_.mid)
        writer.name("parentId")
        parentIdAdapter.toJson(writer, value_.parentId)
        writer.name("targetId")
        intAdapter.toJson(writer, value_.targetId)
        writer.name("text")
        textAdapter.toJson(writer, value_.text)
        writer.name("textExtra")
        textExtraAdapter.toJson(writer, value_.textExtra)
        writer.endObject()
    }

    /**
     * A capacity of 54 equals the 21 + 32 + 1 characters that are appended.
     */
    override fun toString(): String = buildString(54) { append("GeneratedJsonAdapter("); append("TypesMomentCommentPublishRequest"); append(')') }
}
