/*
 * Reads and writes NetworkStatus as a JSON object holding a string networkType and a boolean
 * isConnected. fromJson sends each recognised key to the String or Boolean delegate by its index
 * in options, skips anything else, and builds the result only when both keys were found. toJson
 * writes networkType then isConnected.
 */
package com.dormelor.app.minigame.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class NetworkStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkStatus>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "networkType",
            "isConnected"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "networkType"
        )

    /**
     * Boolean::class.java is Kotlin's primitive boolean class, so Moshi supplies its built-in
     * boolean adapter, which reads only JSON true or false and not a string such as "true".
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "isConnected"
        )

    override fun fromJson(
        reader: JsonReader
    ): NetworkStatus {

        reader.beginObject()

        var networkType: String? = null
        // A boxed Boolean? lets an unseen key stay null; a primitive would default to false and
        // hide a missing isConnected.
        var isConnected: Boolean? = null

        while (reader.hasNext()) {

            when (reader.selectName(options)) {

                0 -> {

                    networkType =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "networkType",
                                "networkType",
                                reader
                            )

                }

                1 -> {

                    // Whatever the delegate does with a JSON null, the result never quietly
                    // becomes false: a null value or a missing key both end in an exception.
                    isConnected =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "isConnected",
                                "isConnected",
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

        if (networkType == null)
            throw Util.missingProperty(
                "networkType",
                "networkType",
                reader
            )

        // For example {"networkType":"x"} passes the first check and fails here, while {} fails at
        // the networkType check before this one is reached.
        if (isConnected == null)
            throw Util.missingProperty(
                "isConnected",
                "isConnected",
                reader
            )

        return NetworkStatus(
            networkType = networkType,
            isConnected = isConnected
        )

    }

    override fun toJson(
        writer: JsonWriter,
        value: NetworkStatus?
    ) {

        if (value == null) {

            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )

        }

        writer.beginObject()

        writer.name("networkType")
        stringAdapter.toJson(
            writer,
            value.networkType
        )

        writer.name("isConnected")
        booleanAdapter.toJson(
            writer,
            value.isConnected
        )

        writer.endObject()

    }

    override fun toString(): String =
        "GeneratedJsonAdapter(NetworkStatus)"

}
