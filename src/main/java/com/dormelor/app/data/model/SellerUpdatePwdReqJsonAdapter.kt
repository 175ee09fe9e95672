/*
 * Reads and writes SellerUpdatePwdReq as a JSON object with the string keys "new" and "old", in
 * the same shape as Moshi's generated adapters. fromJson collects each key into a local nullable
 * and builds the request only after the object closes, so key order does not matter. toJson always
 * writes "new" and then "old".
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SellerUpdatePwdReqJsonAdapter(moshi: Moshi) :
    JsonAdapter<SellerUpdatePwdReq>() {
    /**
     * selectName returns a key's position in this list, and those indices 0 and 1 drive the when
     * in fromJson, so reordering these names would swap the fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("new", "old")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "new")

    override fun fromJson(reader: JsonReader): SellerUpdatePwdReq {
        reader.beginObject()
        var newPassword: String? = null
        var oldPassword: String? = null
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped along with its value; a JSON null for a known
            // key throws instead of setting the field.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> newPassword = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("new", "new", reader)
                1 -> oldPassword = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("old", "old", reader)
                else -> {
                }
            }
        }
        reader.endObject()
        // A key missing from the object throws missingProperty; a key that appears twice keeps its
        // last value.
        return SellerUpdatePwdReq(
            newPassword = newPassword
                ?: throw Util.missingProperty("new", "new", reader),
            oldPassword = oldPassword
                ?: throw Util.missingProperty("old", "old", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SellerUpdatePwdReq?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("new")
        stringAdapter.toJson(writer, value.newPassword)

        writer.name("old")
        stringAdapter.toJson(writer, value.oldPassword)

        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(40)
            .append("GeneratedJsonAdapter(")
            .append("SellerUpdatePwdReq")
            .append(')')
            .toString()
}
