/*
 * Maps FanClubInfo.LevelInfo to and from a JSON object with five Int keys, all of them required. A
 * single intAdapter reads and writes every value. fromJson gathers the values by their index in
 * options and builds the object only after the closing brace. toJson writes the five keys back in
 * the options order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FanClubInfo_LevelInfoJsonAdapter(moshi: Moshi) : JsonAdapter<FanClubInfo.LevelInfo>() {
    /**
     * The fromJson branches 0 to 4 follow this order, so this list and those branches must change
     * together.
     */
    @JvmField val options: JsonReader.Options = JsonReader.Options.of("currExp", "currMax", "gradeMax", "level",
        "totalExp")

    @JvmField val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "currExp")

    override fun toString(): String {
        // Capacity 43 equals the result's length: 21 for the prefix, 21 for
        // "FanClubInfo.LevelInfo" and 1 for ")".
        return StringBuilder(43).append("GeneratedJsonAdapter(").append("FanClubInfo.LevelInfo").append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): FanClubInfo.LevelInfo {
        reader.beginObject()
        var currExp: Int? = null
        var currMax: Int? = null
        var gradeMax: Int? = null
        var level: Int? = null
        var totalExp: Int? = null

        while (reader.hasNext()) {
            // Unknown keys map to -1 and are skipped; if a key appears twice, its last value is
            // kept.
            when (reader.selectName(options)) {
                0 -> {
                    currExp = intAdapter.fromJson(reader)
                    if (currExp == null) {
                        // An explicit null fails immediately, which is a different error from a
                        // missing key; a missing key fails only when the object is built below.
                        throw Util.unexpectedNull("currExp", "currExp", reader)
                    }
                }
                1 -> {
                    currMax = intAdapter.fromJson(reader)
                    if (currMax == null) {
                        throw Util.unexpectedNull("currMax", "currMax", reader)
                    }
                }
                2 -> {
                    gradeMax = intAdapter.fromJson(reader)
                    if (gradeMax == null) {
                        throw Util.unexpectedNull("gradeMax", "gradeMax", reader)
                    }
                }
                3 -> {
                    level = intAdapter.fromJson(reader)
                    if (level == null) {
                        throw Util.unexpectedNull("level", "level", reader)
                    }
                }
                4 -> {
                    totalExp = intAdapter.fromJson(reader)
                    if (totalExp == null) {
                        throw Util.unexpectedNull("totalExp", "totalExp", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName must come before skipValue because an unmatched name has not yet
                    // been consumed.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any absent key throws a missing-property error here; for example, if only gradeMax is
        // missing, construction stops at gradeMax even though the other four values were read.
        return FanClubInfo.LevelInfo(
            currExp = currExp ?: throw Util.missingProperty("currExp", "currExp", reader),
            currMax = currMax ?: throw Util.missingProperty("currMax", "currMax", reader),
            gradeMax = gradeMax ?: throw Util.missingProperty("gradeMax", "gradeMax", reader),
            level = level ?: throw Util.missingProperty("level", "level", reader),
            totalExp = totalExp ?: throw Util.missingProperty("totalExp", "totalExp", reader)
        )
    }

    override fun toJson(writer: JsonWriter, info: FanClubInfo.LevelInfo?) {
        if (info == null) {
            // Null input is refused; wrap the adapter with nullSafe() to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currExp")
        intAdapter.toJson(writer, info.currExp)
        writer.name("currMax")
        intAdapter.toJson(writer, info.currMax)
        writer.name("gradeMax")
        intAdapter.toJson(writer, info.gradeMax)
        writer.name("level")
        intAdapter.toJson(writer, info.level)
        writer.name("totalExp")
        intAdapter.toJson(writer, info.totalExp)
        writer.endObject()
    }
}
