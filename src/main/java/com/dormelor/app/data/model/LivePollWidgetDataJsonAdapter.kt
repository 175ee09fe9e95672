/*
 * Converts LivePollWidgetData to and from JSON with Moshi. The constructor gets its delegate
 * adapters from the given Moshi once. fromJson streams one object, matches each key by its index
 * in options and hands the value to the matching delegate. toJson writes all five keys in a fixed
 * order. Reading requires no key: a missing or null key leaves that property null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LivePollWidgetDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LivePollWidgetData>() {
    /**
     * Indexes 0 to 4 here are the cases in fromJson's when. Reordering these names without
     * reordering the cases would fill the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "count", "text", "pd", "countDownTime")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "icon")

    /**
     * The boxed Integer type lets this adapter return null, and it serves both count and
     * countDownTime.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "count")

    private val livePollWidgetProgressDataAdapter: JsonAdapter<LivePollWidgetProgressData?> =
        moshi.adapter<LivePollWidgetProgressData?>(LivePollWidgetProgressData::class.java, emptySet(), "pd")

    override fun fromJson(reader: JsonReader): LivePollWidgetData {
        var icon: String? = null
        var count: Int? = null
        var text: String? = null
        var pd: LivePollWidgetProgressData? = null
        var countDownTime: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> icon = stringAdapter.fromJson(reader)
                1 -> count = intAdapter.fromJson(reader)
                2 -> text = stringAdapter.fromJson(reader)
                3 -> pd = livePollWidgetProgressDataAdapter.fromJson(reader)
                4 -> countDownTime = intAdapter.fromJson(reader)
                -1 -> {
                    // An unknown name and its value must both be consumed to keep the reader
                    // aligned; for example {"x":1,"count":3} yields count 3 and every other
                    // property null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LivePollWidgetData(
            icon = icon,
            count = count,
            text = text,
            pd = pd,
            countDownTime = countDownTime,
        )
    }

    override fun toJson(writer: JsonWriter, value_: LivePollWidgetData?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("pd")
        livePollWidgetProgressDataAdapter.toJson(writer, value_.pd)
        writer.name("countDownTime")
        intAdapter.toJson(writer, value_.countDownTime)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(").append("LivePollWidgetData").append(')')
        }
}
