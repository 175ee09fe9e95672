/*
 * Converts RoomPKStatusNotify to and from a JSON object with six required fields. Moshi supplies
 * four adapters, and each one serves every field of its type: strings, the anchor list, ints and
 * longs. fromJson collects the fields into nullable locals while it walks the object, then builds
 * the data class only after endObject. toJson writes all six fields in the same order as the
 * options list.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RoomPKStatusNotifyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RoomPKStatusNotify>() {
    /**
     * selectName returns a position in this list: 0 sessionId, 1 anchors, 2 ongoingCountdown, 3
     * publishCountdown, 4 winner and 5 linkedAt. The when branches in fromJson are keyed to these
     * indices, so reordering this list means changing those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sessionId",
        "anchors",
        "ongoingCountdown",
        "publishCountdown",
        "winner",
        "linkedAt",
    )

    /**
     * This one adapter reads and writes both sessionId and winner.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "sessionId")

    /**
     * The list type is built with Types.newParameterizedType so that Moshi resolves an adapter for
     * PKAnchor elements, not a raw List.
     */
    private val anchorsAdapter: JsonAdapter<List<PKAnchor>> =
		moshi.adapter<List<PKAnchor>>(Types.newParameterizedType(List::class.java, PKAnchor::class.java),
			emptySet(), "anchors")

    /**
     * Integer.TYPE is the primitive int class, and this adapter serves both ongoingCountdown and
     * publishCountdown.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Integer.TYPE,
        emptySet(), "ongoingCountdown")

    /**
     * In Kotlin, Long::class.java is the primitive long class, so this lookup matches the
     * Integer.TYPE lookup above.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
        emptySet(), "linkedAt")

    /**
     * Each field goes into its own nullable local. A later duplicate of a field replaces the
     * earlier value. A JSON null for any field throws at once. For example, {"winner":null} fails
     * on winner even before the missing fields are checked.
     */
    override fun fromJson(reader: JsonReader): RoomPKStatusNotify {
        reader.beginObject()
        var sessionId: String? = null
        var anchors: List<PKAnchor>? = null
		var ongoingCountdown: Int? = null
        var publishCountdown: Int? = null
        var winner: String? = null
        var linkedAt: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
                    "sessionId", reader)
                1 -> anchors = anchorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("anchors",
					"anchors", reader)
                2 -> ongoingCountdown = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
					"ongoingCountdown", "ongoingCountdown", reader)
                3 -> publishCountdown = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "publishCountdown", "publishCountdown", reader)
                4 -> winner = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("winner",
                    "winner", reader)
                5 -> linkedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linkedAt",
                    "linkedAt", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each field is checked here in declaration order, so when several fields are missing the
        // error names the first one, sessionId before anchors.
        return RoomPKStatusNotify(
            sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
			anchors = anchors ?: throw Util.missingProperty("anchors", "anchors", reader),
			ongoingCountdown = ongoingCountdown ?: throw Util.missingProperty("ongoingCountdown",
                "ongoingCountdown", reader),
            publishCountdown = publishCountdown ?: throw Util.missingProperty("publishCountdown",
                "publishCountdown", reader),
            winner = winner ?: throw Util.missingProperty("winner", "winner", reader),
            linkedAt = linkedAt ?: throw Util.missingProperty("linkedAt", "linkedAt", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RoomPKStatusNotify?) {
        // A null value cannot be written, so the adapter must be wrapped with nullSafe() for
        // nullable use.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sessionId")
        stringAdapter.toJson(writer, value.sessionId)
        writer.name("anchors")
        anchorsAdapter.toJson(writer, value.anchors)
        writer.name("ongoingCountdown")
        intAdapter.toJson(writer, value.ongoingCountdown)
        writer.name("publishCountdown")
        intAdapter.toJson(writer, value.publishCountdown)
        writer.name("winner")
        stringAdapter.toJson(writer, value.winner)
        writer.name("linkedAt")
        longAdapter.toJson(writer, value.linkedAt)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("RoomPKStatusNotify").append(')') }
}
