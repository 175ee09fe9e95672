/*
 * Reads and writes JsInterfaceInteractionGiftCall as a JSON object with a required string "key"
 * and an optional integer "giftId". fromJson uses a bit mask to record whether giftId was present,
 * so that an absent giftId still gets the class's default. The reflective default-argument
 * constructor this needs is looked up once and cached in a volatile field.
 */
package com.dormelor.app.web

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JsInterfaceInteractionGiftCallJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<JsInterfaceInteractionGiftCall>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "key",
        "giftId",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "key",
    )

    private val giftIdAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "giftId",
    )

    @Volatile
    private var constructor: Constructor<JsInterfaceInteractionGiftCall>? = null

    override fun fromJson(reader: JsonReader): JsInterfaceInteractionGiftCall {
        var key: String? = null
        var giftId: Int? = null
        // Every bit starts set, which means "use the default". Only bit 1, for giftId, is ever
        // cleared, since key has no default and is required.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "key",
                    "key",
                    reader,
                )
                1 -> {
                    giftId = giftIdAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so
                    // {"key":"a","giftId":null} takes the direct path below with giftId null.
                    mask = mask and 0x00000002.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // 0xFFFFFFFD is -1 with only bit 1 cleared, meaning giftId was seen, so the primary
        // constructor can be called with every argument.
        if (mask == 0xFFFFFFFD.toInt()) {
            return JsInterfaceInteractionGiftCall(
                key = key ?: throw Util.missingProperty("key", "key", reader),
                giftId = giftId,
            )
        }

        // Otherwise Kotlin's synthetic constructor is used, which takes the arguments plus an int
        // mask and a marker, and a set bit makes it substitute the declared default. Concurrent
        // first calls may each look it up and store an equal constructor.
        val ctor = constructor ?: JsInterfaceInteractionGiftCall::class.java
            .getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            .also { constructor = it }

        // For {"key":"a"} the mask stays -1, so giftId comes from its default. A missing key
        // throws here before the constructor runs.
        return ctor.newInstance(
            key ?: throw Util.missingProperty("key", "key", reader),
            giftId,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, call: JsInterfaceInteractionGiftCall?) {
        if (call == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, call.key)
        writer.name("giftId")
        giftIdAdapter.toJson(writer, call.giftId)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 52 is the exact length of the result: 21 + 30 + 1 characters.
        return StringBuilder(52)
            .append("GeneratedJsonAdapter(")
            .append("JsInterfaceInteractionGiftCall")
            .append(')')
            .toString()
    }
}
