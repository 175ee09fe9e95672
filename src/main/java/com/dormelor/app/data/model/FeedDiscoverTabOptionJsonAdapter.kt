package com.dormelor.app.data.model

import bi.JsonAdapter
import bi.JsonReader
import bi.JsonWriter
import bi.Moshi
import ci.Util
import fk.t0_2

/**
 * All three fields are required. A missing key or a JSON null throws.
 */
public class FeedDiscoverTabOptionJsonAdapter(moshi: Moshi): JsonAdapter<FeedDiscoverTabOption>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "name", "selected")

    /**
     * Shared by key and name. The name passed here is only the first user.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, t0_2.d(), "key")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!, t0_2.d(), "selected")

    override fun fromJson(reader: JsonReader): FeedDiscoverTabOption {
        reader.d()

        var key: String? = null
        var name: String? = null
        var selected: Boolean? = null
        while (reader.p()) {
            // Indices 0 to 2 follow the option order key, name, selected. A repeated key
            // overwrites the earlier value.
            when (reader.l0(options)) {
                -1 -> {
                    reader.x0()
                    reader.y0()
                }
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.v("key", "key",
                        reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.v("name", "name",
                        reader)
                2 -> selected = booleanAdapter.fromJson(reader)
                        ?: throw Util.v("selected", "selected", reader)
            }
        }
        reader.f()
        return FeedDiscoverTabOption(
                key = key ?: throw Util.n("key", "key", reader),
                name = name ?: throw Util.n("name", "name", reader),
                selected = selected ?: throw Util.n("selected", "selected", reader)
        )
    }

    /**
     * Throws on a null value instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: FeedDiscoverTabOption?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.d()
        writer.r("key")
        stringAdapter.toJson(writer, value_.key)
        writer.r("name")
        stringAdapter.toJson(writer, value_.name)
        writer.r("selected")
        booleanAdapter.toJson(writer, value_.selected)
        writer.g()
    }

    /**
     * Capacity 43 = 21 + 21 for FeedDiscoverTabOption + 1.
     */
    override fun toString(): String = StringBuilder(43)
            .append("GeneratedJsonAdapter(").append("FeedDiscoverTabOption").append(')').toString()
}
