/*
 * Converts GuildCreateConfig to and from a JSON object with one boolean field, hideInviteCode.
 * When reading, the key must be present and non-null, and any other keys are skipped. When
 * writing, only that field is emitted.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GuildCreateConfigJsonAdapter(moshi: Moshi) : JsonAdapter<GuildCreateConfig>() {
    private val options = JsonReader.Options.of("hideInviteCode")
    /**
     * Uses the primitive boolean type, matching the non-null property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "hideInviteCode")

    override fun fromJson(reader: JsonReader): GuildCreateConfig {
        var hideInviteCode: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A null value throws unexpectedNull at once; if the key repeats, the last value
                // read wins.
                0 -> hideInviteCode = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideInviteCode", "hideInviteCode", reader)
            }
        }
        reader.endObject()
        // The field has no default, so an object without hideInviteCode, even {}, fails here.
        return GuildCreateConfig(hideInviteCode ?: throw Util.missingProperty("hideInviteCode", "hideInviteCode", reader))
    }

    override fun toJson(writer: JsonWriter, value_: GuildCreateConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hideInviteCode"); booleanAdapter.toJson(writer, value_.hideInviteCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "GuildCreateConfig" + ')'
}
