/*
 * Reads and writes LaunchOptions as a JSON object with the keys env and lang, both required and
 * non-null. fromJson collects each value into a nullable local and skips unknown keys. After
 * endObject it throws for whichever key is absent, checking env first, and toJson always writes
 * env then lang.
 */
package com.dormelor.app.minigame.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LaunchOptionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LaunchOptions>() {

    private val options = JsonReader.Options.of(
        "env",
        "lang"
    )

    /**
     * One String delegate serves both fields because neither has a qualifier annotation; the "env"
     * label does not restrict it to that key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "env"
    )

    override fun fromJson(reader: JsonReader): LaunchOptions {

        reader.beginObject()

        var env: String? = null
        var lang: String? = null

        while (reader.hasNext()) {

            // Index 0 is env and 1 is lang, following the order in options, and -1 marks any other
            // key.
            when (reader.selectName(options)) {

                0 -> {

                    env = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "env",
                            "env",
                            reader
                        )

                }

                1 -> {

                    // A repeated lang key overwrites the earlier one, and an explicit null throws
                    // instead of counting as absent.
                    lang = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "lang",
                            "lang",
                            reader
                        )

                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

            }

        }

        reader.endObject()

        if (env == null)
            throw Util.missingProperty(
                "env",
                "env",
                reader
            )

        if (lang == null)
            throw Util.missingProperty(
                "lang",
                "lang",
                reader
            )

        return LaunchOptions(
            env = env,
            lang = lang
        )

    }

    override fun toJson(
        writer: JsonWriter,
        value: LaunchOptions?
    ) {

        if (value == null)
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )

        writer.beginObject()

        writer.name("env")
        stringAdapter.toJson(writer, value.env)

        writer.name("lang")
        stringAdapter.toJson(writer, value.lang)

        writer.endObject()

    }

    override fun toString(): String =
        "GeneratedJsonAdapter(LaunchOptions)"

}
