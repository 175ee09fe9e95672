/*
 * Converts InteractiveItem to and from a JSON object through Moshi, using per-type adapters
 * fetched once from the given Moshi instance. Reading matches each key against a prebuilt options
 * table and stores its value. It then checks that every required field was seen before building
 * the record. Writing sends all seven keys in a fixed order. Reading throws on an explicit null or
 * a missing required field, and writing throws on a null item.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InteractiveItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InteractiveItem>() {
    /**
     * The key order here fixes the indices selectName returns: mid is 0, type is 1, and so on up
     * to commentInfo at 6. Reordering this list without changing the when branches would send
     * values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mid", "type",
        "thumbnail", "momentText", "createTime", "fromUser", "commentInfo")

    /**
     * Shared by both Int fields, mid and type, though it is requested under the mid name.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "mid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "thumbnail")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "momentText")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "createTime")

    private val userWithRelationAdapter: JsonAdapter<UserWithRelation> =
        moshi.adapter(UserWithRelation::class.java, emptySet(), "fromUser")

    private val commentAdapter: JsonAdapter<TypesMomentComment2?> =
        moshi.adapter(TypesMomentComment2::class.java, emptySet(), "commentInfo")

    override fun fromJson(reader: JsonReader): InteractiveItem {
        // Every slot starts null, so after the loop null means the key never appeared or, for the
        // two optional fields, appeared as null.
        var mid: Int? = null
        var type: Int? = null
        var thumbnail: String? = null
        var momentText: String? = null
        var createTime: Long? = null
        var fromUser: UserWithRelation? = null
        var commentInfo: TypesMomentComment2? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any name not listed. A
            // repeated key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    mid = intAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails at once with
                    // unexpectedNull, naming the field. The same pattern repeats for type,
                    // thumbnail, createTime and fromUser.
                    if (mid == null) {
                        throw Util.unexpectedNull(
                            "mid", "mid",
                            reader
                        )
                    }
                }
                1 -> {
                    type = intAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull(
                            "type", "type",
                            reader
                        )
                    }
                }
                2 -> {
                    thumbnail = stringAdapter.fromJson(reader)
                    if (thumbnail == null) {
                        throw Util.unexpectedNull(
                            "thumbnail", "thumbnail",
                            reader
                        )
                    }
                }
                3 -> {
                    // There is no null check here, because momentText is optional: a JSON null or
                    // an absent key both leave it null.
                    momentText = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    createTime = longAdapter.fromJson(reader)
                    if (createTime == null) {
                        throw Util.unexpectedNull(
                            "createTime", "createTime",
                            reader
                        )
                    }
                }
                5 -> {
                    fromUser = userWithRelationAdapter.fromJson(reader)
                    if (fromUser == null) {
                        throw Util.unexpectedNull(
                            "fromUser", "fromUser",
                            reader
                        )
                    }
                }
                6 -> {
                    // Like momentText, commentInfo is optional, so a null or missing value leaves
                    // it null.
                    commentInfo = commentAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A required slot that is still null here means its key was absent, because explicit nulls
        // already threw inside the loop. For input {"mid":1}, the first failure reported is type.
        if (mid == null) {
            throw Util.missingProperty("mid", "mid", reader)
        }
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (thumbnail == null) {
            throw Util.missingProperty("thumbnail", "thumbnail", reader)
        }
        if (createTime == null) {
            throw Util.missingProperty("createTime", "createTime", reader)
        }
        if (fromUser == null) {
            throw Util.missingProperty("fromUser", "fromUser", reader)
        }

        return InteractiveItem(mid, type, thumbnail, momentText, createTime, fromUser, commentInfo)
    }

    override fun toJson(writer: JsonWriter, value: InteractiveItem?) {
        // Callers that may hold a null item must wrap this adapter with nullSafe instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven names go to the writer in declaration order. Whether a null optional value
        // appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("mid")
        intAdapter.toJson(writer, value.mid)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("thumbnail")
        stringAdapter.toJson(writer, value.thumbnail)
        writer.name("momentText")
        nullableStringAdapter.toJson(writer, value.momentText)
        writer.name("createTime")
        longAdapter.toJson(writer, value.createTime)
        writer.name("fromUser")
        userWithRelationAdapter.toJson(writer, value.fromUser)
        writer.name("commentInfo")
        commentAdapter.toJson(writer, value.commentInfo)
        writer.endObject()
    }

    /**
     * Capacity 37 is exactly the result's length: 21 characters of prefix, 15 of InteractiveItem
     * and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("InteractiveItem")
        append(')')
    }
}
