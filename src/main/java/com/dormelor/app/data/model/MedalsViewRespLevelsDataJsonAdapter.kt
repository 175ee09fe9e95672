/*
 * Converts MedalsViewRespLevelsData to and from a six-field JSON object. fromJson matches each key
 * against the options table and hands its value to a shared string, long or int adapter. The
 * object is built only after the whole JSON object has been read. toJson writes all six fields in
 * a fixed order. Every field is required and non-null in both directions, and keys it does not
 * know are dropped when reading.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MedalsViewRespLevelsDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MedalsViewRespLevelsData>() {
    /**
     * The index of each name here is the branch number in fromJson: 0 is desc and 5 is
     * unlockedUsers. Reordering these names without renumbering the branches would store values in
     * the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("desc", "earnedAt", "exp",
            "iconUrl", "level", "unlockedUsers")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "desc")

    /**
     * This one long adapter reads and writes earnedAt, exp and unlockedUsers. The "earnedAt"
     * argument only names the first of those fields.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "earnedAt")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "level")

    override fun fromJson(reader: JsonReader): MedalsViewRespLevelsData {
        // The locals start as null so that a key missing from the JSON can be told apart from one
        // that is present. A present key holding JSON null fails at once through unexpectedNull,
        // while an absent key fails only after the object ends, through missingProperty.
        var desc: String? = null
        var earnedAt: Long? = null
        var exp: Long? = null
        var iconUrl: String? = null
        var level: Int? = null
        var unlockedUsers: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // For {"desc": null} this throws right away and does not wait for the
                    // remaining keys. If a key repeats, the later value overwrites the earlier
                    // one.
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc",
                            "desc", reader)
                }
                1 -> {
                    earnedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("earnedAt",
                            "earnedAt", reader)
                }
                2 -> {
                    exp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exp",
                            "exp", reader)
                }
                3 -> {
                    iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl",
                            "iconUrl", reader)
                }
                4 -> {
                    level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level",
                            "level", reader)
                }
                5 -> {
                    unlockedUsers = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("unlockedUsers", "unlockedUsers",
                                    reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue must follow skipName so the reader lands on the next name. For
                    // example, an extra "rank": {"a": 1} is consumed whole and ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in the order written, so if both desc and level are missing, the
        // error names desc.
        return MedalsViewRespLevelsData(
                desc = desc ?: throw Util.missingProperty("desc", "desc", reader),
                earnedAt = earnedAt ?: throw Util.missingProperty("earnedAt", "earnedAt", reader),
                exp = exp ?: throw Util.missingProperty("exp", "exp", reader),
                iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "iconUrl", reader),
                level = level ?: throw Util.missingProperty("level", "level", reader),
                unlockedUsers = unlockedUsers ?: throw Util.missingProperty("unlockedUsers",
                    "unlockedUsers", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MedalsViewRespLevelsData?) {
        if (value == null) {
            // A null value is rejected here. Callers that need to write null must use the
            // nullSafe() wrapper of this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("earnedAt")
        longAdapter.toJson(writer, value.earnedAt)
        writer.name("exp")
        longAdapter.toJson(writer, value.exp)
        writer.name("iconUrl")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("level")
        intAdapter.toJson(writer, value.level)
        writer.name("unlockedUsers")
        longAdapter.toJson(writer, value.unlockedUsers)
        writer.endObject()
    }

    /**
     * The capacity 46 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 24 for
     * the type name and 1 for ")".
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("MedalsViewRespLevelsData").append(')') }
}
