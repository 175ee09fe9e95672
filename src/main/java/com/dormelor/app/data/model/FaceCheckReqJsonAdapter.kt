/*
 * Maps a JSON object with required "scene" and "token" strings to FaceCheckReq and back. Both keys
 * share one String adapter. fromJson reads them in any order and skips extra keys. A null value
 * fails with unexpectedNull as it is read, and an absent key fails with missingProperty after
 * endObject. toJson writes scene first and then token.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FaceCheckReqJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FaceCheckReq>() {
    private val options: JsonReader.Options = JsonReader.Options.of("scene", "token")

    /**
     * Serves both keys, since both are plain String. The "scene" label only comes from the lookup,
     * not from which key this adapter may decode.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "scene",
        )

    override fun fromJson(reader: JsonReader): FaceCheckReq {
        var scene: String? = null
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> scene =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scene", "scene", reader)
                // Uses the same adapter as scene but names token in the error, so a null is
                // reported against the right key.
                1 -> token =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Neither property has a default, so no mask or reflective constructor is needed and the
        // primary constructor is always used.
        return FaceCheckReq(
            scene =
                scene ?: throw Util.missingProperty("scene", "scene", reader),
            token =
                token ?: throw Util.missingProperty("token", "token", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        req: FaceCheckReq?,
    ) {
        if (req == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("scene")
        stringAdapter.toJson(writer, req.scene)

        writer.name("token")
        stringAdapter.toJson(writer, req.token)

        writer.endObject()
    }

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(").append("FaceCheckReq").append(')') }
}
