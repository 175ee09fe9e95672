/*
 * Converts PhoneChangeAuthReq to and from {"code": ...}, a JSON object with a single required
 * string. fromJson skips unrelated keys and fails on a null or missing code. toJson writes only
 * that key.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PhoneChangeAuthReqJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PhoneChangeAuthReq>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): PhoneChangeAuthReq {
        reader.beginObject()

        // This stays null until a code key is read. A JSON null value throws in the branch below
        // instead of being stored.
        var code: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    code =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The check runs after endObject, so it applies even when code is the last key, or when
        // the object holds only unknown keys.
        return PhoneChangeAuthReq(
            code = code ?: throw Util.missingProperty("code", "code", reader),
        )
    }

    /**
     * A null value is an error here rather than JSON null; nullSafe() adds that handling.
     */
    override fun toJson(writer: JsonWriter, value: PhoneChangeAuthReq?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    /**
     * 40 = 21 for "GeneratedJsonAdapter(" + 18 for "PhoneChangeAuthReq" + 1 for ")".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PhoneChangeAuthReq").append(')')
    }
}
