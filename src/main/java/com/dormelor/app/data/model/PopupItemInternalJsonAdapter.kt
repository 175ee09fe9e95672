/*
 * Converts a generic PopupItemInternal<T> to and from a JSON object with the keys type, id,
 * interval and content. The content value is read and written by an adapter for the single type
 * argument passed in at construction. fromJson gathers each known key into a local variable, skips
 * any other key, and builds the object only after the JSON object is closed. toJson writes all
 * four keys in a fixed order. The child adapters are built once in the constructor and reused by
 * both directions.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

internal class PopupItemInternalJsonAdapter<T>(
    moshi: Moshi,
    types: Array<out Type>
) : JsonAdapter<PopupItemInternal<T>>() {
    /**
     * This check runs before the adapter fields below are set, because contentAdapter reads
     * types[0] to supply T. Any count other than one throws IllegalArgumentException, and no
     * adapter is built.
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * The index of each name is its position here: type is 0, id is 1, interval is 2 and content
     * is 3. These indices must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "interval", "content")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "interval")

    /**
     * The type comes from the caller's type argument. For example, types = [String] gives an
     * adapter that reads content as a string.
     */
    private val contentAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "content")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PopupItemInternal").append(')')
    }

    public override fun fromJson(reader: JsonReader): PopupItemInternal<T> {
        var type: Int? = null
        var id: String? = null
        var interval: Long? = null
        var content: T? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options, so unknown keys are skipped without
            // failing.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for any of the four keys throws unexpectedNull at once. A
                // repeated key overwrites the earlier value, so the last one wins.
                0 -> type = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> interval = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("interval", "interval", reader)
                3 -> content = contentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content", "content", reader)
                else -> continue
            }
        }
        reader.endObject()

        // A key absent from the input leaves its local null, and that makes missingProperty throw
        // here. All four keys are therefore required.
        return PopupItemInternal(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            interval = interval ?: throw Util.missingProperty("interval", "interval", reader),
            content = content ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: PopupItemInternal<T>?) {
        // Null is rejected here; callers that need to write null must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value.type)

        writer.name("id")
        stringAdapter.toJson(writer, value.id)

        writer.name("interval")
        longAdapter.toJson(writer, value.interval)

        writer.name("content")
        contentAdapter.toJson(writer, value.content)

        writer.endObject()
    }
}
