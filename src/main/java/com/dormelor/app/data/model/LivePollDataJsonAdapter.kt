/*
 * Converts LivePollData to and from JSON with the keys redpacket2, serverMs, roomWidget and
 * lWidget. Reading sends each key to an adapter fetched from Moshi when this adapter is built.
 * These are a ListData<AnchorRedPacket> adapter, a primitive Long adapter and two Map adapters
 * with String keys. The first two fields are required and throw on JSON null or absence, while the
 * maps may be null or missing. No property has a default, so the plain constructor is always used
 * and no bitmask is kept.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LivePollDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LivePollData>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("redpacket2", "serverMs", "roomWidget", "lWidget")

    /**
     * Resolves the parameterized ListData<AnchorRedPacket> type so the nested adapter knows its
     * element type. Moshi looks it up once, here.
     */
    private val redpacket2Adapter: JsonAdapter<ListData<AnchorRedPacket>> =
        moshi.adapter(
            Types.newParameterizedType(ListData::class.java, AnchorRedPacket::class.java),
            emptySet(),
            "redpacket2",
        )

    private val serverMsAdapter: JsonAdapter<Long> =
        moshi.adapter(

            Long::class.javaPrimitiveType,
            emptySet(),
            "serverMs",
        )

    private val roomWidgetAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(),
            "roomWidget",
        )

    /**
     * Map values are decoded by the adapter Moshi supplies for LivePollWidgetData, so each widget
     * entry must match that type's shape.
     */
    private val lWidgetAdapter: JsonAdapter<Map<String, LivePollWidgetData>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                LivePollWidgetData::class.java,
            ),
            emptySet(),
            "lWidget",
        )

    override fun fromJson(reader: JsonReader): LivePollData {
        var redpacket2: ListData<AnchorRedPacket>? = null
        var serverMs: Long? = null
        var roomWidget: Map<String, String>? = null
        var lWidget: Map<String, LivePollWidgetData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    redpacket2 =
                        this.redpacket2Adapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("redpacket2", "redpacket2", reader)
                }
                1 -> {
                    serverMs =
                        this.serverMsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("serverMs", "serverMs", reader)
                }
                2 -> {
                    // roomWidget and lWidget are assigned without null checks. A JSON null and a
                    // missing key both leave them null.
                    roomWidget = this.roomWidgetAdapter.fromJson(reader)
                }
                3 -> {
                    lWidget = this.lWidgetAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in declaration order, so if both are missing the error names
        // redpacket2.
        val redpacket2NonNull =
            redpacket2 ?: throw Util.missingProperty("redpacket2", "redpacket2", reader)
        val serverMsNonNull =
            serverMs ?: throw Util.missingProperty("serverMs", "serverMs", reader)
        return LivePollData(
            redpacket2NonNull,
            serverMsNonNull,
            roomWidget,
            lWidget,
        )
    }

    override fun toJson(writer: JsonWriter, value: LivePollData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("redpacket2")
            this.redpacket2Adapter.toJson(writer, value.redpacket2)
            writer.name("serverMs")
            // serverMs is a non-null Long here, so it is always written as a number.
            this.serverMsAdapter.toJson(writer, value.serverMs)
            writer.name("roomWidget")
            this.roomWidgetAdapter.toJson(writer, value.roomWidget)
            writer.name("lWidget")
            this.lWidgetAdapter.toJson(writer, value.lWidget)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LivePollData)"
    }
}
