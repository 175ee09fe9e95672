/*
 * Converts between IdsReq and a JSON object whose "ids" field is an array of strings. The list
 * adapter is built once from a parameterized List<String> type, and Moshi resolves its element
 * adapter. fromJson ignores other keys and requires "ids" once the object is closed. toJson writes
 * the list back under the same name.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class IdsReqJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IdsReq>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ids")

    /**
     * The runtime type List<String> must be built with Types because a class literal loses the
     * element type.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "ids",
        )

    override fun fromJson(reader: JsonReader): IdsReq {
        var ids: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "ids" throws, while an empty array is passed on as a list for
                // IdsReq.
                0 ->
                    ids =
                        listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "ids",
                                "ids",
                                reader,
                            )

                -1 -> {
                    // An unknown member is dropped whole, name and value, so parsing resumes at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With no "ids" key at all, construction fails with a missing-property error instead of an
        // empty list.
        return IdsReq(
            ids = ids ?: throw Util.missingProperty("ids", "ids", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: IdsReq?,
    ) {
        // This adapter refuses null and must be wrapped with nullSafe() to emit JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        listOfStringAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IdsReq)"
}
