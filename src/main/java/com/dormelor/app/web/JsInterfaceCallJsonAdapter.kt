/*
 * Converts JsInterfaceCall objects to and from JSON objects with the keys "seq" and "data", where
 * the adapter for data is built from the single type passed in at construction. Reading walks the
 * object's keys once and keeps the last value seen for each key. Unknown keys are skipped, and seq
 * is required. Writing puts seq first, then data.
 */
package com.dormelor.app.web

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class JsInterfaceCallJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>,
) : JsonAdapter<JsInterfaceCall<T>>() {
    init {
        // Exactly one type is needed because types[0] is the only source for the data adapter
        // below. Any other count fails construction with IllegalArgumentException.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of(
        "seq",
        "data",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "seq",
    )

    private val dataAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")

    @Suppress("ComplexMethod", "CyclomaticComplexMethod")
    override fun fromJson(reader: JsonReader): JsInterfaceCall<T> {
        var seq: Int? = null
        var data: T? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for seq is rejected here instead of being stored, so after the loop
                // seq is non-null only if a number was read.
                0 -> seq = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "seq",
                    "seq",
                    reader,
                )
                // data gets no such check: a JSON null or an absent "data" key leaves it null
                // before the cast to T.
                1 -> data = dataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Reached only when no "seq" key appeared, because a null value has already thrown inside
        // the loop.
        if (seq == null) {
            throw Util.missingProperty("seq", "seq", reader)
        }

        return JsInterfaceCall<T>(
            seq = seq,
            data = data as T,
        )
    }

    override fun toJson(writer: JsonWriter, call: JsInterfaceCall<T>?) {
        if (call == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("seq")
        intAdapter.toJson(writer, call.seq)
        writer.name("data")
        dataAdapter.toJson(writer, call.data)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 37 is the exact length of the result: 21 characters of
        // "GeneratedJsonAdapter(", 15 of "JsInterfaceCall" and 1 for ")".
        return StringBuilder(37)
            .append("GeneratedJsonAdapter(")
            .append("JsInterfaceCall")
            .append(')')
            .toString()
    }
}
