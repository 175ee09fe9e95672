/*
 * Reads and writes NotifyUserLogUpdate as a JSON object that holds one required string, deviceId.
 * fromJson ignores any other keys and fails on a null or absent deviceId; toJson refuses a null
 * model.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotifyUserLogUpdateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotifyUserLogUpdate>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceId")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "deviceId")

    override fun fromJson(reader: JsonReader): NotifyUserLogUpdate {
        reader.beginObject()
        
        // This stays null until deviceId is read, so an object such as {"other":1} reaches the
        // missing-property check after the loop.
        var deviceId: String? = null
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deviceId = stringAdapter.fromJson(reader) 
                    ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
                -1 -> {
                    // Unknown keys need both calls because selectName returns -1 without consuming
                    // the name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        return NotifyUserLogUpdate(
            deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NotifyUserLogUpdate?) {
        // Writing null requires wrapping this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotifyUserLogUpdate)"
}
