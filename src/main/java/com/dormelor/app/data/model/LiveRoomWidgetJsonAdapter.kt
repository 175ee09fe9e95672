/*
 * Maps LiveRoomWidget to a JSON object whose keys are id, collapseIcon and webviewUrl, all of them
 * non-null strings. Reading loops over the object's keys, and each one is matched by index against
 * a prepared name table. Unknown keys are skipped, and the result is built only after the object
 * closes. Writing emits the keys in table order through the one String adapter that the
 * constructor takes from moshi.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveRoomWidgetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LiveRoomWidget>() {
    /**
     * selectName returns index 0, 1 or 2 by position in this list, and the when branches below are
     * keyed to those exact numbers. Reordering the list without the branches would put values into
     * the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "collapseIcon", "webviewUrl")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "id",
        )

    override fun fromJson(reader: JsonReader): LiveRoomWidget {
        reader.beginObject()
        var id: String? = null
        var collapseIcon: String? = null
        var webviewUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(
                options
            )) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A present key whose value is JSON null is rejected at once through
                // unexpectedNull, with the reader's path included in the error.
                0 ->
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                1 ->
                    collapseIcon =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("collapseIcon", "collapseIcon", reader)
                2 ->
                    webviewUrl =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("webviewUrl", "webviewUrl", reader)
            }
        }
        reader.endObject()
        // Each local still null at this point means its key was absent, and missingProperty names
        // that key. So the input {"id":"a","collapseIcon":"b"} fails on webviewUrl.
        return LiveRoomWidget(
            id =
                id ?: throw Util.missingProperty("id", "id", reader),
            collapseIcon =
                collapseIcon ?: throw Util.missingProperty("collapseIcon", "collapseIcon", reader),
            webviewUrl =
                webviewUrl ?: throw Util.missingProperty("webviewUrl", "webviewUrl", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: LiveRoomWidget?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("collapseIcon")
        stringAdapter.toJson(writer, value.collapseIcon)
        writer.name("webviewUrl")
        stringAdapter.toJson(writer, value.webviewUrl)
        writer.endObject()
    }

    /**
     * 36 is the exact length of the result: 21 characters of prefix, 14 of the type name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(").append("LiveRoomWidget").append(')')
        }
}
