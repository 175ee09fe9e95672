/*
 * Reads and writes `OpenMiniProgramData` as a JSON object with appId and launchParms keys, and
 * skips any other key. appId is required: an explicit null fails as soon as it is read, and a
 * missing key fails after the object closes. launchParms may be null or absent. Neither property
 * has a default, so the constructor is called directly with no mask or reflection.
 */
package com.dormelor.app.miniprogrom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OpenMiniProgramDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OpenMiniProgramData>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("appId", "launchParms")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "appId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "launchParms")

    override fun fromJson(reader: JsonReader): OpenMiniProgramData {
        var appId: String? = null
        var launchParms: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for appId throws unexpectedNull, naming the property
                    // and the reader path.
                    appId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("appId", "appId", reader)
                }

                1 -> {
                    // An absent key and a JSON null both leave launchParms null.
                    launchParms = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // For example, {"launchParms":"x"} throws missingProperty for appId.
        return OpenMiniProgramData(
            appId = appId ?: throw Util.missingProperty("appId", "appId", reader),
            launchParms = launchParms
        )
    }

    override fun toJson(writer: JsonWriter, value: OpenMiniProgramData?) {
        // A null top-level value throws; writing null needs the nullSafe() wrapper.
        val actualValue = value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("appId")
        stringAdapter.toJson(writer, actualValue.appId)

        writer.name("launchParms")
        nullableStringAdapter.toJson(writer, actualValue.launchParms)

        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("OpenMiniProgramData").append(')')
    }
}
