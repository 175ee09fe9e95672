/*
 * Converts GuildDataSummaryHead to and from JSON objects keyed time and incomes, reading both
 * through one shared Long adapter. fromJson records which keys arrived in a bit mask. If both keys
 * arrived it calls the primary constructor. Otherwise it calls the Kotlin default-argument
 * constructor by reflection, so that the data class supplies its own defaults.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class GuildDataSummaryHeadJsonAdapter(moshi: Moshi) : JsonAdapter<GuildDataSummaryHead>() {
    /**
     * The order of the names sets the indexes that selectName returns: 0 is time and 1 is incomes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("time","incomes")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "time")

    @Volatile
    private var constructorRef: Constructor<GuildDataSummaryHead>? = null

    override fun fromJson(reader: JsonReader): GuildDataSummaryHead {
        var time: Long? = 0L
        var incomes: Long? = 0L
        // All bits start set, which means every parameter uses its default. Reading time clears
        // bit 0, and reading incomes clears bit 1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    time = longAdapter.fromJson(reader)
                    // A JSON null throws here instead of being stored, because the property is a
                    // non-null Long.
                    if (time == null) {
                        throw Util.unexpectedNull("time", "time", reader)
                    }
                    mask0 = mask0 and -2
                }
                1 -> {
                    incomes = longAdapter.fromJson(reader)
                    if (incomes == null) {
                        throw Util.unexpectedNull("incomes", "incomes", reader)
                    }
                    mask0 = mask0 and -3
                }
            }
        }
        reader.endObject()
        // When both keys are seen, -1 with its two low bits cleared is 0xFFFFFFFC, which is -4.
        // When only time is seen, the mask is -2 and bit 1 stays set, so incomes takes its
        // default.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            GuildDataSummaryHead(
                time = time!!,
                incomes = incomes!!
            )
        } else {
            // The default-argument constructor takes both values, the mask and a trailing marker.
            // It is looked up once and then reused from the field.
            val localConstructor: Constructor<GuildDataSummaryHead> = this.constructorRef ?:
            GuildDataSummaryHead::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                time,
                incomes,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GuildDataSummaryHead?) {
        // A null value throws. To write null, wrap the adapter with nullSafe.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("time")
        longAdapter.toJson(writer, value.time)
        writer.name("incomes")
        longAdapter.toJson(writer, value.incomes)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("GuildDataSummaryHead").append(')')
    }
}
