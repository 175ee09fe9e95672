/*
 * Converts AdmCenterAgencyListReq to and from a JSON object keyed filter, page and pageSize, with
 * one String adapter and one Int adapter shared by both page fields. No property has a default, so
 * fromJson needs no bit mask or reflective constructor: it collects the values in any order and
 * calls the constructor directly.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class AdmCenterAgencyListReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdmCenterAgencyListReq>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "filter",
        "page",
        "pageSize"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "filter")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "page")

    override fun fromJson(reader: JsonReader): AdmCenterAgencyListReq {
        var filter: String? = null
        var page: Int? = null
        var pageSize: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names outside options are skipped together with their value.
                    reader.skipName()
                    reader.skipValue()
                }
                // JSON null throws unexpectedNull; a repeated key keeps its last value.
                0 -> filter =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("filter", "filter", reader)
                1 -> page =
                    intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("page", "page", reader)
                2 -> pageSize =
                    intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pageSize", "pageSize", reader)
            }
        }

        reader.endObject()

        // An absent key throws missingProperty only after the whole object is read, checked in the
        // order filter, page, pageSize.
        return AdmCenterAgencyListReq(
            filter = filter ?: throw Util.missingProperty("filter", "filter", reader),
            page = page ?: throw Util.missingProperty("page", "page", reader),
            pageSize = pageSize ?: throw Util.missingProperty("pageSize", "pageSize", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdmCenterAgencyListReq?) {
        if (value_ == null) {
            // Null objects are refused; wrapping with nullSafe() is needed to write JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("filter")
        stringAdapter.toJson(writer, value_.filter)

        writer.name("page")
        intAdapter.toJson(writer, value_.page)

        writer.name("pageSize")
        intAdapter.toJson(writer, value_.pageSize)

        writer.endObject()
    }

    /**
     * 44 is 21 for "GeneratedJsonAdapter(", 22 for the class name and 1 for ")".
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("AdmCenterAgencyListReq").append(')')
    }
}
