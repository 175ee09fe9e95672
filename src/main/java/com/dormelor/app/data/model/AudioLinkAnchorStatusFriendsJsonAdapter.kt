/*
 * Converts AudioLinkAnchorStatusFriends to and from JSON with Moshi. The boolean goes through a
 * primitive adapter and the list through a User list adapter, both taken from the given Moshi
 * instance. Reading walks the object key by key against a fixed options table and builds the
 * object only after both keys were seen. Writing emits both keys in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AudioLinkAnchorStatusFriendsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AudioLinkAnchorStatusFriends>() {
    /**
     * The index order here is what fromJson's when cases match: 0 is hasMore and 1 is list, so
     * reordering these names breaks parsing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hasMore", "list")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasMore")

    private val userListAdapter: JsonAdapter<List<User>> = moshi.adapter(Types.newParameterizedType(List::class.java, User::class.java), emptySet(), "list")

    /**
     * Capacity 50 is the exact length of the result: 21 chars for GeneratedJsonAdapter(, 28 for
     * the class name and 1 for the closing paren.
     */
    override fun toString(): String =
        buildString(50) {
            append("GeneratedJsonAdapter(").append("AudioLinkAnchorStatusFriends").append(')')
        }

    override fun fromJson(reader: JsonReader): AudioLinkAnchorStatusFriends {
        var hasMore: Boolean? = null
        var list: List<User>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, and that key and its value are
            // skipped, so unknown fields are ignored. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 ->
                    hasMore =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "hasMore",
                            "hasMore",
                            reader,
                        )
                1 ->
                    list =
                        userListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "list",
                            "list",
                            reader,
                        )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return AudioLinkAnchorStatusFriends(
            hasMore = hasMore ?: throw Util.missingProperty("hasMore", "hasMore", reader),
            list = list ?: throw Util.missingProperty("list", "list", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        friends: AudioLinkAnchorStatusFriends?,
    ) {
        if (friends == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("hasMore")
        booleanAdapter.toJson(writer, friends.hasMore)
        writer.name("list")
        userListAdapter.toJson(writer, friends.list)
        writer.endObject()
    }
}
