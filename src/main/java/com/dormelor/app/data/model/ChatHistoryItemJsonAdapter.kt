/*
 * Converts ChatHistoryItem to and from JSON with Moshi, handing each property to a per-type
 * adapter built once in the constructor. fromJson accepts keys in any order and records in a
 * bitmask which defaulted properties were seen. It then builds the object through the primary
 * constructor when every defaulted property was present, or otherwise through Kotlin's synthetic
 * defaults constructor, found by reflection and cached. toJson writes all seven keys in a fixed
 * order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChatHistoryItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatHistoryItem>() {

    @Volatile
    private var cachedConstructor: Constructor<ChatHistoryItem>? = null

    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "at", "content", "sticker", "user", "quotes", "skinId")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val atAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "at")

    /**
     * Also reused for sticker, since both properties are nullable strings.
     */
    private val contentAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "content")

    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

    private val quotesAdapter: JsonAdapter<List<User>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, User::class.java),
        emptySet(), "quotes")

    private val skinIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "skinId")

    override fun fromJson(reader: JsonReader): ChatHistoryItem {
        var id: String? = null
        var at: Long? = null
        var content: String? = null
        var sticker: String? = null
        var user: User? = null
        var quotes: List<User>? = null
        var skinId: Int? = null
        // Each bit stands for a constructor parameter by position. Clearing bit 5 (0x20, quotes)
        // or bit 6 (0x40, skinId) marks that value as supplied, while bits left set tell the
        // synthetic constructor to use that parameter's default.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unknown name, so both the name and its value
                    // are skipped before moving on.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a non-null property fails here, whereas a missing key
                // is caught only after the loop, by missingProperty.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> at = atAdapter.fromJson(reader) ?: throw Util.unexpectedNull("at", "at", reader)
                2 -> content = contentAdapter.fromJson(reader)
                3 -> sticker = contentAdapter.fromJson(reader)
                4 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                5 -> {
                    quotes = quotesAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    skinId = skinIdAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
            }
        }
        reader.endObject()

        // -97 is -1 with 0x20 and 0x40 cleared, meaning both quotes and skinId were read. For
        // example, JSON with skinId but no quotes leaves -65, so the else branch runs and quotes
        // takes its default of null.
        if (mask == -97) {
            return ChatHistoryItem(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                at = at ?: throw Util.missingProperty("at", "at", reader),
                content = content,
                sticker = sticker,
                user = user ?: throw Util.missingProperty("user", "user", reader),
                quotes = quotes,
                skinId = skinId
            )
        } else {
            val localConstructor: Constructor<ChatHistoryItem>? = this.cachedConstructor
            // The types are the seven properties followed by the Int mask and the
            // DefaultConstructorMarker that Kotlin appends to the defaults constructor.
            val objectConstructor = localConstructor ?: ChatHistoryItem::class.java.getDeclaredConstructor(String::class.java, Long::class.javaPrimitiveType!!, String::class.java, String::class.java, User::class.java, List::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }

            return objectConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader), at ?: throw Util.missingProperty("at", "at", reader), content, sticker, user ?: throw Util.missingProperty("user", "user", reader), quotes, skinId, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ChatHistoryItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("at")
        atAdapter.toJson(writer, value.at)
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.name("sticker")
        contentAdapter.toJson(writer, value.sticker)
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.name("quotes")
        quotesAdapter.toJson(writer, value.quotes)
        writer.name("skinId")
        skinIdAdapter.toJson(writer, value.skinId)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 37 fits the result exactly: 21 characters of prefix, 15 for the class name
        // and 1 for the parenthesis.
        return StringBuilder(37).apply {
            append("GeneratedJsonAdapter(")
            append("ChatHistoryItem")
            append(')')
        }.toString()
    }
}
