/*
 * Converts FeedItemMeExtendedData to and from JSON as an object with one required key, "me". The
 * nested conversion is left to the Moshi adapter for FeedItemMeExtended.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class FeedItemMeExtendedDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedItemMeExtendedData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("me")

    private val meAdapter: JsonAdapter<FeedItemMeExtended> = moshi.adapter<FeedItemMeExtended>(FeedItemMeExtended::class.java, emptySet(), "me")

    override fun toJson(writer: JsonWriter, value: FeedItemMeExtendedData?) {
        // A null root value is rejected. Writing null requires the nullSafe() wrapper.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("me")
        this.meAdapter.toJson(writer, value.me)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): FeedItemMeExtendedData {
        reader.beginObject()

        var me_: FeedItemMeExtended? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    me_ = this.meAdapter.fromJson(reader)
                    // An explicit "me": null fails here at once.
                    if (me_ == null) throw Util.unexpectedNull("me", "me", reader)
                }
                -1 -> {
                    reader.skipName()
                    // Unknown keys and their values are discarded, so extra fields in the JSON do
                    // not cause errors.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // If the "me" key never appeared, me_ is still null, and this throws Util's
        // missing-property exception.
        return FeedItemMeExtendedData(
            me = me_ ?: throw Util.missingProperty("me", "me", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeedItemMeExtendedData)"
}
