package com.dormelor.app.data.model

import bi.JsonAdapter
import bi.JsonReader
import bi.JsonWriter
import bi.Moshi
import ci.Util
import fk.t0_2

/**
 * Reads and writes FansClub. Both fields are required, so a missing key or a JSON null throws
 * instead of defaulting.
 */
public class FansClubJsonAdapter(moshi: Moshi): JsonAdapter<FansClub>() {
    private val options: JsonReader.Options = JsonReader.Options.of("inactive", "level")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!, t0_2.d(), "inactive")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType!!, t0_2.d(), "level")

    override fun fromJson(reader: JsonReader): FansClub {
        reader.d()

        var inactive: Boolean? = null
        var level: Int? = null
        // If a key appears twice, the last value read wins, because each branch overwrites its
        // variable.
        while (reader.p()) {
            // Branch numbers follow the order of names in options. Reordering one means reordering
            // the other.
            when (reader.l0(options)) {
                -1 -> {
                    reader.x0()
                    reader.y0()
                }
                0 -> inactive = booleanAdapter.fromJson(reader)
                        ?: throw Util.v("inactive", "inactive", reader)
                1 -> level = intAdapter.fromJson(reader) ?: throw Util.v("level", "level",
                        reader)
            }
        }
        reader.f()
        return FansClub(
                inactive = inactive ?: throw Util.n("inactive", "inactive", reader),
                level = level ?: throw Util.n("level", "level", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FansClub?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.r("inactive")
        booleanAdapter.toJson(writer, value_.inactive)
        writer.r("level")
        intAdapter.toJson(writer, value_.level)
        writer.g()
    }

    /**
     * Capacity 30 = 21 for the prefix + 8 for FansClub + 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(30)
            .append("GeneratedJsonAdapter(").append("FansClub").append(')')
            .toString()
}
