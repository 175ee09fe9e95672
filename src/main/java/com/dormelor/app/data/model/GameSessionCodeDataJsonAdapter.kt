/*
 * Converts GameSessionCodeData to and from a JSON object that holds a single required string under
 * code. fromJson skips any other key, rejects an explicit null with unexpectedNull and rejects a
 * missing code with missingProperty. toJson writes only code.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException

class GameSessionCodeDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GameSessionCodeData>() {
    private val options = JsonReader.Options.of("code")

    private val codeAdapter = moshi.adapter<String>(String::class.java, emptySet(), "code")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GameSessionCodeData {
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // With one option, selectName gives 0 for code and -1 for every other key.
            when (reader.selectName(options)) {
                0 -> code = codeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"other": 1} the loop skips the pair, code stays null and this call fails with
        // missingProperty.
        return GameSessionCodeData(
            code = code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: GameSessionCodeData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    /**
     * 41 is the exact length of the text built.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("GameSessionCodeData").append(')')
    }
}
