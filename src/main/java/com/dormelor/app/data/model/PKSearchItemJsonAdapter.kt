/*
 * Converts PKSearchItem to and from a JSON object with the keys liveStatus, user and invited. Each
 * value goes through an adapter taken from the Moshi instance at construction. fromJson reads keys
 * in any order, skips unknown ones and records in mask whether invited appeared. That mask picks
 * either the direct constructor or a defaults-aware constructor found by reflection and cached in
 * cachedConstructor. toJson writes the three keys back in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class PKSearchItemJsonAdapter(moshi: Moshi) : JsonAdapter<PKSearchItem>() {
    /**
     * The order of this list sets the indices that selectName returns: 0 is liveStatus, 1 is user
     * and 2 is invited.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("liveStatus", "user", "invited")

    private val liveStatusAdapter: JsonAdapter<LiveStatus> = moshi.adapter(
        LiveStatus::class.java,
        emptySet(), "liveStatus",
    )

    private val userAdapter: JsonAdapter<PKSearchUser> = moshi.adapter(
        PKSearchUser::class.java,
        emptySet(), "user",
    )

    private val invitedAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "invited",
    )

    @Volatile
    private var cachedConstructor: Constructor<PKSearchItem>? = null

    override fun fromJson(reader: JsonReader): PKSearchItem {
        var liveStatus: LiveStatus? = null
        var user: PKSearchUser? = null
        var invited: Boolean = false
        // A set bit in mask tells the synthetic constructor to use that parameter's default
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> liveStatus = liveStatusAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "liveStatus", "liveStatus",
                        reader,
                    )
                1 -> user = userAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "user", "user",
                        reader,
                    )
                2 -> {
                    invited = invitedAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "invited", "invited",
                            reader,
                        )
                    // This clears bit 2, the position of invited among the constructor parameters,
                    // so a mask of -1 means the key was absent and 0xFFFFFFFB means it was
                    // present.
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                -1 -> {
                    // When a name matches nothing, selectName leaves it unread, so the name is
                    // skipped first and then its whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only invited has a mask bit, so this test means it was supplied and the ordinary
        // constructor is enough. A missing liveStatus or user still throws missingProperty.
        if (mask == 0xFFFFFFFB.toInt()) {
            return PKSearchItem(
                liveStatus = liveStatus ?: throw Util.missingProperty(
                    "liveStatus",
                    "liveStatus", reader,
                ),
                user = user ?: throw Util.missingProperty("user", "user", reader),
                invited = invited,
            )
        }
        @Suppress("UNCHECKED_CAST")
        val localConstructor = cachedConstructor ?: PKSearchItem::class.java.getDeclaredConstructor(
            LiveStatus::class.java,
            PKSearchUser::class.java,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { cachedConstructor = it }
        // For example, JSON without invited leaves mask at -1. The bit for invited stays set, so
        // the constructor uses its default instead of the false passed here, and null fills the
        // marker slot.
        return localConstructor.newInstance(
            liveStatus ?: throw Util.missingProperty("liveStatus", "liveStatus", reader),
            user ?: throw Util.missingProperty("user", "user", reader),
            invited,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: PKSearchItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("liveStatus")
        liveStatusAdapter.toJson(writer, value.liveStatus)
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.name("invited")
        invitedAdapter.toJson(writer, value.invited)
        writer.endObject()
    }

    /**
     * The capacity of 34 is exactly 21 characters of prefix, 12 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("PKSearchItem")
        append(')')
    }
}
