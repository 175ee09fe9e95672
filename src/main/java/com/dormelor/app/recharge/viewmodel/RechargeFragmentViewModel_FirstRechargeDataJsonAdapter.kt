/*
 * Reads and writes RechargeFragmentViewModel.FirstRechargeData as a JSON object with the keys
 * "identifier" and "jsParams", passing each value to an adapter taken from the given Moshi
 * instance. fromJson scans the keys in any order into local variables and builds the object once
 * the object ends, while toJson writes both keys in a fixed order.
 */
package com.dormelor.app.recharge.viewmodel

import com.dormelor.app.web.JsInterfaceRechargeCall
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RechargeFragmentViewModel_FirstRechargeDataJsonAdapter(moshi: Moshi) : JsonAdapter<RechargeFragmentViewModel.FirstRechargeData>() {
    /**
     * selectName returns the index in this list, so 0 means "identifier", 1 means "jsParams" and
     * -1 means any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("identifier", "jsParams")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "identifier")

    private val nullableJsInterfaceRechargeCallAdapter: JsonAdapter<JsInterfaceRechargeCall?> = moshi.adapter(JsInterfaceRechargeCall::class.java, emptySet(), "jsParams")

    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("RechargeFragmentViewModel.FirstRechargeData")
        append(')')
    }

    override fun fromJson(reader: JsonReader): RechargeFragmentViewModel.FirstRechargeData {
        var identifier: String? = null
        var jsParams: JsInterfaceRechargeCall? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for identifier fails here, before the missing-property
                // check below is reached.
                0 -> identifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identifier",
                "identifier", reader)
                // jsParams stays null whether it is absent or null in the JSON; if a key repeats,
                // the last value read wins.
                1 -> jsParams = nullableJsInterfaceRechargeCallAdapter.fromJson(reader)
                -1 ->  {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There is no default for identifier, so a document without it raises an error instead of
        // producing an object.
        return RechargeFragmentViewModel.FirstRechargeData(
            identifier = identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
            jsParams = jsParams
        )
    }

    override fun toJson(writer: JsonWriter, value: RechargeFragmentViewModel.FirstRechargeData?) {
        // Null values are rejected here; the adapter must be wrapped with nullSafe to accept them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identifier")
        stringAdapter.toJson(writer, value.identifier)
        writer.name("jsParams")
        nullableJsInterfaceRechargeCallAdapter.toJson(writer, value.jsParams)
        writer.endObject()
    }
}
