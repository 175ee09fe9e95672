/*
 * Converts between a JSON object with discoverList, tabList and zoneList and a FeedDiscoverData
 * value. Each list is read by a list adapter that Moshi builds from a parameterized type, which in
 * turn uses the adapter for the element type. discoverList is required, while tabList and zoneList
 * may be absent or null. Unknown keys are skipped, and the result is built after endObject.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class FeedDiscoverDataJsonAdapter(moshi: Moshi): JsonAdapter<FeedDiscoverData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("discoverList", "tabList",
            "zoneList")

    /**
     * Types.newParameterizedType supplies the element type, so Moshi can choose an adapter for
     * each FeedV2Item, which a raw List class could not give it.
     */
    private val discoverListAdapter: JsonAdapter<List<FeedV2Item>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FeedV2Item::class.java), emptySet(),
                    "discoverList")

    private val tabListAdapter: JsonAdapter<List<FeedDiscoverTabOption>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FeedDiscoverTabOption::class.java),
                    emptySet(), "tabList")

    private val zoneListAdapter: JsonAdapter<List<FeedDiscoverZoneOption>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FeedDiscoverZoneOption::class.java),
                    emptySet(), "zoneList")

    override fun fromJson(reader: JsonReader): FeedDiscoverData {
        reader.beginObject()

        var discoverList: List<FeedV2Item>? = null
        var tabList: List<FeedDiscoverTabOption>? = null
        var zoneList: List<FeedDiscoverZoneOption>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for discoverList is rejected here; an absent key is caught
                // after the loop by missingProperty.
                0 -> discoverList = discoverListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("discoverList", "discoverList", reader)
                // No null check here: a JSON null and an absent key both leave tabList null, which
                // the constructor accepts; zoneList below works the same way.
                1 -> tabList = tabListAdapter.fromJson(reader)
                2 -> zoneList = zoneListAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return FeedDiscoverData(
                discoverList = discoverList ?: throw Util.missingProperty("discoverList", "discoverList",
                        reader),
                tabList = tabList,
                zoneList = zoneList
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeedDiscoverData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable lists are passed to their adapters unchanged, so how a null list appears in the
        // output depends on those adapters.
        writer.beginObject()
        writer.name("discoverList")
        discoverListAdapter.toJson(writer, value_.discoverList)
        writer.name("tabList")
        tabListAdapter.toJson(writer, value_.tabList)
        writer.name("zoneList")
        zoneListAdapter.toJson(writer, value_.zoneList)
        writer.endObject()
    }

    /**
     * Capacity 38 is 21 for the prefix, 16 for FeedDiscoverData and 1 for the paren.
     */
    override fun toString(): String = StringBuilder(38)
            .append("GeneratedJsonAdapter(").append("FeedDiscoverData").append(')').toString()
}
