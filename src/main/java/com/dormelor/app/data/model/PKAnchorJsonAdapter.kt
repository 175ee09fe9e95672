/*
 * Moshi adapter that reads and writes PKAnchor as a JSON object with the keys user, roomId, score,
 * top, winning and paused. fromJson walks the object once, matches each key against options by
 * index and parses its value with the typed adapter built in the constructor. After the object
 * ends, it builds PKAnchor and throws if a required key was absent. toJson writes the six keys in
 * the same fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PKAnchorJsonAdapter(moshi: Moshi) : JsonAdapter<PKAnchor>() {
    /**
     * The key order fixes selectName's indices, from user at 0 to paused at 5, matching the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user", "roomId", "score", "top", "winning", "paused")

    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "roomId")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "score")
    /**
     * Only top is nullable, so a null result from the list adapter is kept instead of rejected.
     */
    private val nullableListPkTopUserAdapter: JsonAdapter<List<PkTopUser>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PkTopUser::class.java), emptySet(), "top")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "winning")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "paused")

    /**
     * Capacity 30 fits the label exactly: 21 characters of prefix, 8 for PKAnchor and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(").append("PKAnchor").append(')') }

    override fun fromJson(reader: JsonReader): PKAnchor {
        var user: User? = null
        var roomId: String? = null
        var score: Long? = null
        var top: List<PkTopUser>? = null
        var winning: Int? = null
        var paused: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of a known key, or -1 for any other key.
            when (reader.selectName(options)) {
                // A key present with an explicit null throws for every field except top.
                0 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                1 -> roomId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId", "roomId", reader)
                2 -> score = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score", reader)
                3 -> top = nullableListPkTopUserAdapter.fromJson(reader)
                4 -> winning = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("winning", "winning", reader)
                5 -> paused = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paused", "paused", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared throws here; an absent top becomes null.
        return PKAnchor(
            user = user ?: throw Util.missingProperty("user", "user", reader),
            roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
            score = score ?: throw Util.missingProperty("score", "score", reader),
            top = top,
            winning = winning ?: throw Util.missingProperty("winning", "winning", reader),
            paused = paused ?: throw Util.missingProperty("paused", "paused", reader)
        )
    }

    /**
     * A null value throws; callers must wrap the adapter in nullSafe to write nulls.
     */
    override fun toJson(writer: JsonWriter, value_: PKAnchor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("roomId")
        stringAdapter.toJson(writer, value_.roomId)
        writer.name("score")
        longAdapter.toJson(writer, value_.score)
        // top is passed to its adapter as is, even when it is null.
        writer.name("top")
        nullableListPkTopUserAdapter.toJson(writer, value_.top)
        writer.name("winning")
        intAdapter.toJson(writer, value_.winning)
        writer.name("paused")
        booleanAdapter.toJson(writer, value_.paused)
        writer.endObject()
    }
}
