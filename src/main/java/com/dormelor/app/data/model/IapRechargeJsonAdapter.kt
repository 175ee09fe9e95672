/*
 * Converts between IapRecharge values and JSON objects with string fields "id" and "sku". fromJson
 * reads the object in one pass and sends every matched value through one shared String adapter. It
 * builds IapRecharge only after the object is closed. toJson writes both fields in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IapRechargeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IapRecharge>() {
    /**
     * selectName returns the index in this table: 0 for "id", 1 for "sku", -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "sku")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    override fun fromJson(reader: JsonReader): IapRecharge {
        var id: String? = null
        var sku: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and a JSON null for either key throws
            // instead of being stored.
            when (reader.selectName(options)) {
                0 ->
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "id",
                                "id",
                                reader,
                            )

                1 ->
                    sku =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "sku",
                                "sku",
                                reader,
                            )

                -1 -> {
                    // Both the name and its value must be skipped, or the next hasNext/selectName
                    // would land inside the unknown value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are only detected here, after the whole object is read, so {"id":"a"} fails
        // on "sku".
        return IapRecharge(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            sku = sku ?: throw Util.missingProperty("sku", "sku", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: IapRecharge?,
    ) {
        // The adapter is not null-tolerant on its own and needs nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("sku")
        stringAdapter.toJson(writer, value_.sku)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IapRecharge)"
}
