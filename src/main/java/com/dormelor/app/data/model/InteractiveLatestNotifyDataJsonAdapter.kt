/*
 * Converts InteractiveLatestNotifyData to and from a JSON object through Moshi. All three fields
 * are required. Reading throws unexpectedNull on an explicit null and missingProperty when a key
 * never appears. Unknown keys are skipped. Writing emits item, lastTime and newCount in that order
 * and refuses a null item.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InteractiveLatestNotifyDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InteractiveLatestNotifyData>() {
    /**
     * Indices follow this order: item is 0, lastTime is 1 and newCount is 2, matching the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("item", "lastTime",
        "newCount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "item")

    /**
     * A single Long adapter serves both lastTime and newCount.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "lastTime")

    override fun fromJson(reader: JsonReader): InteractiveLatestNotifyData {
        var item: String? = null
        var lastTime: Long? = null
        var newCount: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
        0 ->
          {
            // The elvis form behaves the same as the explicit null checks in the other branches: a
            // JSON null throws before any assignment.
            item = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("item", "item",
                reader)
          }
                1 -> {
                    lastTime = longAdapter.fromJson(reader)
                    if (lastTime == null) {
                        throw Util.unexpectedNull(
                            "lastTime", "lastTime",
                            reader
                        )
                    }
                }
                2 -> {
                    newCount = longAdapter.fromJson(reader)
                    if (newCount == null) {
                        throw Util.unexpectedNull(
                            "newCount", "newCount",
                            reader
                        )
                    }
                }
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks only catch absent keys, since nulls already threw in the loop. For
        // {"item":"a","lastTime":5}, newCount is reported missing.
        if (item == null) {
            throw Util.missingProperty("item", "item", reader)
        }
        if (lastTime == null) {
            throw Util.missingProperty("lastTime", "lastTime", reader)
        }
        if (newCount == null) {
            throw Util.missingProperty("newCount", "newCount", reader)
        }

        return InteractiveLatestNotifyData(item, lastTime, newCount)
    }

    override fun toJson(writer: JsonWriter, value: InteractiveLatestNotifyData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("item")
        stringAdapter.toJson(writer, value.item)
        writer.name("lastTime")
        longAdapter.toJson(writer, value.lastTime)
        writer.name("newCount")
        longAdapter.toJson(writer, value.newCount)
        writer.endObject()
    }

    /**
     * Capacity 49 equals 21 prefix characters, plus 27 for InteractiveLatestNotifyData, plus 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("InteractiveLatestNotifyData")
        append(')')
    }
}
