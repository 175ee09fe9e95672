/*
 * Reads and writes MiniGameInfo as a JSON object. All seven string fields go through one string
 * adapter, and msgs goes through a List<String> adapter. fromJson collects the values into
 * nullable locals and drops unknown keys. It then builds the object, requiring every string field
 * but letting msgs stay null. toJson always writes all eight names in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MiniGameInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MiniGameInfo>() {
    /**
     * The index of each name here must match the numbered branches in fromJson, from 0 for name to
     * 7 for msgs.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "desc",
            "icon", "tag", "version", "url", "env", "msgs")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * The adapter is built for the parameterized type List<String>, so Moshi returns an adapter
     * for that element type rather than for a raw List.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "msgs")

    override fun fromJson(reader: JsonReader): MiniGameInfo {
        var name: String? = null
        var desc: String? = null
        var icon: String? = null
        var tag: String? = null
        var version: String? = null
        var url: String? = null
        var env: String? = null
        var msgs: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with JSON null fails here, while a key that is absent fails later,
                // in the constructor call.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                1 -> desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc",
                        "desc", reader)
                2 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon",
                        "icon", reader)
                3 -> tag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag",
                        "tag", reader)
                4 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                        "version", reader)
                5 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
                6 -> env = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("env",
                        "env", reader)
                // msgs has no null check, so a JSON null and an absent key both leave it null. No
                // missingProperty check applies to it either.
                7 -> msgs = listOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and then skipValue together discard an unknown pair such as
                    // "extra": [1, 2].
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required fields are checked in the order written. For example, an object with only
        // "icon" reports name as the missing property.
        return MiniGameInfo(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                desc = desc ?: throw Util.missingProperty("desc", "desc", reader),
                icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
                tag = tag ?: throw Util.missingProperty("tag", "tag", reader),
                version = version ?: throw Util.missingProperty("version", "version", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                env = env ?: throw Util.missingProperty("env", "env", reader),
                msgs = msgs
        )
    }

    override fun toJson(writer: JsonWriter, value: MiniGameInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("tag")
        stringAdapter.toJson(writer, value.tag)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("env")
        stringAdapter.toJson(writer, value.env)
        // The msgs name is written even when value.msgs is null, and the list adapter then decides
        // how that null is written.
        writer.name("msgs")
        listOfStringAdapter.toJson(writer, value.msgs)
        writer.endObject()
    }

    /**
     * The capacity 34 is the exact length: 21 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("MiniGameInfo").append(')') }
}
