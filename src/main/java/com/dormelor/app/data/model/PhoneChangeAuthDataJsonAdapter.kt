/*
 * Reads and writes PhoneChangeAuthData as a JSON object holding one required string, state.
 * Unknown keys are skipped while reading, a null or absent state raises an error, and writing
 * emits state alone.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PhoneChangeAuthDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PhoneChangeAuthData>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("state")

    /**
     * The last argument names the property in error messages; it does not choose the JSON key,
     * which comes from options.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "state")

    override fun fromJson(reader: JsonReader): PhoneChangeAuthData {
        reader.beginObject()

        // Null here means "not seen yet"; a JSON null for state never reaches this local because
        // the branch throws unexpectedNull first.
        var state: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    state =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated state key leaves the last value read. Absence throws missingProperty once the
        // object is closed.
        return PhoneChangeAuthData(
            state = state ?: throw Util.missingProperty("state", "state", reader),
        )
    }

    /**
     * Passing null throws NullPointerException; nullSafe() must wrap this adapter to encode null.
     */
    override fun toJson(writer: JsonWriter, value: PhoneChangeAuthData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.endObject()
    }

    /**
     * 41 = 21 for "GeneratedJsonAdapter(" + 19 for "PhoneChangeAuthData" + 1 for ")".
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PhoneChangeAuthData").append(')')
    }
}
