/*
 * Maps LiveWarningOptionsResponse to and from a JSON object with two required arrays, banOptions
 * and warnOptions. Two list adapters, built from parameterized List types, hand each element to
 * whatever adapter Moshi supplies for LiveBanOption or LiveWarnOption. fromJson fills two locals
 * in any key order and checks that both are present only after the object closes.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class LiveWarningOptionsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LiveWarningOptionsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("banOptions", "warnOptions")

    /**
     * Types.newParameterizedType keeps the element type, which a bare List class would lose.
     */
    private val banOptionsAdapter = moshi.adapter<List<LiveBanOption>>(
        Types.newParameterizedType(List::class.java, LiveBanOption::class.java), emptySet(), "banOptions")
    private val warnOptionsAdapter = moshi.adapter<List<LiveWarnOption>>(
        Types.newParameterizedType(List::class.java, LiveWarnOption::class.java), emptySet(), "warnOptions")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LiveWarningOptionsResponse {
        var ban: List<LiveBanOption>? = null
        var warn: List<LiveWarnOption>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and gives an empty list. Only a null value or a
                // missing key is rejected.
                0 -> ban = banOptionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("banOptions", "banOptions", reader)
                1 -> warn = warnOptionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("warnOptions", "warnOptions", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // If both keys are missing, the banOptions error is the one thrown, because arguments are
        // evaluated left to right.
        return LiveWarningOptionsResponse(
            ban ?: throw Util.missingProperty("banOptions", "banOptions", reader),
            warn ?: throw Util.missingProperty("warnOptions", "warnOptions", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(w: JsonWriter, v: LiveWarningOptionsResponse?) {
        if (v == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        w.beginObject()
        w.name("banOptions"); banOptionsAdapter.toJson(w, v.banOptions)
        w.name("warnOptions"); warnOptionsAdapter.toJson(w, v.warnOptions)
        w.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(LiveWarningOptionsResponse)"
}
