/*
 * Reads and writes ReportOption JSON objects with Moshi, where all four properties are required.
 * fromJson maps keys to branches by their options index and skips unknown keys. Because no
 * property has a default, it calls the constructor directly. toJson writes the same four names in
 * a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class ReportOptionJsonAdapter(moshi: Moshi) : JsonAdapter<ReportOption>() {
    /**
     * Each name's position here is the branch number selectName yields in fromJson, so the two
     * must be kept in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "desc",
            "reportTarget")

    private val idAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
            "id")

    /**
     * Also used for desc, since name and desc are both non-null Strings.
     */
    private val nameAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "name")

    private val reportTargetAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "reportTarget")

    public override fun fromJson(reader: JsonReader): ReportOption {
        reader.beginObject()
        var id: Long? = null
        var name: String? = null
        var desc: String? = null
        var reportTarget: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null fails immediately with unexpectedNull, while a key missing
                // altogether fails only after the whole object has been read.
                0 -> id = this.idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id",
                        reader)
                1 -> name = this.nameAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name",
                        reader)
                2 -> desc = this.nameAdapter.fromJson(reader) ?: throw unexpectedNull("desc",
                        "desc", reader)
                3 -> reportTarget = this.reportTargetAdapter.fromJson(reader) ?: throw
                        unexpectedNull("reportTarget", "reportTarget", reader)
            }
        }
        reader.endObject()
        // A required local still null here means its key never arrived; missingProperty is thrown
        // for the first such field in this argument order.
        return ReportOption(
            id = id ?: throw missingProperty("id", "id", reader),
            name = name ?: throw missingProperty("name", "name", reader),
            desc = desc ?: throw missingProperty("desc", "desc", reader),
            reportTarget = reportTarget ?: throw missingProperty("reportTarget", "reportTarget", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ReportOption?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.idAdapter.toJson(writer, value_.id)
        writer.name("name")
        this.nameAdapter.toJson(writer, value_.name)
        writer.name("desc")
        this.nameAdapter.toJson(writer, value_.desc)
        writer.name("reportTarget")
        this.reportTargetAdapter.toJson(writer, value_.reportTarget)
        writer.endObject()
    }

    /**
     * 34 = 21 for the prefix, 12 for ReportOption and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ReportOption").append(')')
    }
}
