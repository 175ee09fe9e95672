/*
 * Converts ChatSendData to and from JSON with Moshi, using one adapter per property type, built at
 * construction. fromJson reads keys in any order, rejects explicit nulls for roomId, level and
 * useFree, and uses a bitmask to note whether quotes and useFree appeared. If both appeared it
 * calls the primary constructor; otherwise it calls the reflected defaults constructor, which is
 * cached across calls. toJson writes the six keys in declaration order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChatSendDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatSendData>() {

    @Volatile
    private var cachedConstructor: Constructor<ChatSendData>? = null

    /**
     * Order must match the when indices in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "roomId", "content", "sticker", "quotes", "level", "useFree")

    private val roomIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "roomId")
    private val contentAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "content")
    private val quotesAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "quotes")
    private val levelAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "level")
    private val useFreeAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "useFree")

    override fun fromJson(reader: JsonReader): ChatSendData {
        var roomId: String? = null
        var content: String? = null
        var sticker: String? = null
        var quotes: List<String>? = null
        var level: Int? = null
        // Starts at false, which is the property's default, so the local holds a usable value even
        // when the key is absent.
        var useFree: Boolean = false
        // Bit 3 (8) tracks quotes and bit 5 (0x20) tracks useFree, matching their parameter
        // positions. A bit that is still set makes the defaults constructor substitute that
        // parameter's default.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> roomId = roomIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId", "roomId", reader)
                1 -> content = contentAdapter.fromJson(reader)
                2 -> sticker = contentAdapter.fromJson(reader)
                3 -> {
                    quotes = quotesAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                // level has no default, so it is required: a null here or an absent key both end
                // in an exception.
                4 -> level = levelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level", reader)
                5 -> {
                    // let returns Unit, never null, so the throw is reached only when the adapter
                    // returns null for an explicit JSON null.
                    useFreeAdapter.fromJson(reader)?.let { useFree = it } ?: throw Util.unexpectedNull("useFree", "useFree", reader)
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()

        // -41 is -1 with 8 and 32 cleared, so both quotes and useFree were present. JSON with only
        // roomId and level leaves the mask at -1, which takes the reflective branch.
        if (mask == -41) {
            return ChatSendData(
                roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
                content = content,
                sticker = sticker,
                quotes = quotes,
                level = level ?: throw Util.missingProperty("level", "level", reader),
                useFree = useFree
            )
        } else {
            val localConstructor: Constructor<ChatSendData>? = this.cachedConstructor
            // The six property types are followed by the Int mask and DefaultConstructorMarker,
            // the extra parameters of Kotlin's defaults constructor. The marker is passed as null.
            val objectConstructor = localConstructor ?: ChatSendData::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }

            return objectConstructor.newInstance(roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
                                                content,
                                                sticker,
                                                quotes,
                   level ?: throw Util.missingProperty("level", "level", reader),
                   useFree, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ChatSendData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("roomId")
        roomIdAdapter.toJson(writer, value.roomId)
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.name("sticker")
        contentAdapter.toJson(writer, value.sticker)
        writer.name("quotes")
        quotesAdapter.toJson(writer, value.quotes)
        writer.name("level")
        levelAdapter.toJson(writer, value.level)
        writer.name("useFree")
        useFreeAdapter.toJson(writer, value.useFree)
        writer.endObject()
    }

    override fun toString(): String {
        // 34 = 21 characters of prefix + 12 for the class name + 1 for the parenthesis.
        return StringBuilder(34).apply {
            append("GeneratedJsonAdapter(")
            append("ChatSendData")
            append(')')
        }.toString()
    }
}
