/*
 * Converts AudioLinkConfirmReq to and from a JSON object whose roomId, token and accept keys are
 * all required. fromJson reads the keys in any order into nullable locals and builds the object
 * only after the closing brace. toJson writes the keys in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.io.IOException

class AudioLinkConfirmReqJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AudioLinkConfirmReq>() {
    /**
     * This key order sets the indexes that selectName returns: roomId is 0, token 1 and accept 2.
     */
    val options: JsonReader.Options = JsonReader.Options.of("roomId", "token", "accept")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "roomId")

    val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "accept",
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AudioLinkConfirmReq {
        reader.beginObject()
        // Each local stays null until its key is read, which is how an absent key is detected
        // after the loop; a repeated key overwrites the earlier value.
        var roomId: String? = null
        var token: String? = null
        var accept: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    roomId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("roomId", "roomId", reader)

                1 ->
                    token =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("token", "token", reader)

                2 ->
                    accept =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("accept", "accept", reader)

                -1 -> {
                    // Unknown keys are skipped together with their values, nested objects
                    // included, so extra fields do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A JSON null fails inside the loop through unexpectedNull, while a key that never appears
        // fails here through missingProperty; for example, {"roomId":"r","token":"t"} throws for
        // accept.
        return AudioLinkConfirmReq(
            roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader),
            accept = accept ?: throw Util.missingProperty("accept", "accept", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        req: AudioLinkConfirmReq?,
    ) {
        // A null request is refused rather than written as JSON null.
        if (req == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("roomId")
        stringAdapter.toJson(writer, req.roomId)
        writer.name("token")
        stringAdapter.toJson(writer, req.token)
        writer.name("accept")
        booleanAdapter.toJson(writer, req.accept)
        writer.endObject()
    }

    /**
     * The capacity of 41 is the exact length of the returned text.
     */
    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(").append("AudioLinkConfirmReq").append(')')
        }
}
