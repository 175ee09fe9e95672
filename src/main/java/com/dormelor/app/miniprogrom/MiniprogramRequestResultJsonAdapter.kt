/*
 * Converts `MiniprogramRequestResult` to and from a JSON object with optional `response`, `code`
 * and `message` keys. Reading stores each recognised value in a local and clears one bit of a mask
 * per key seen. When all three keys appear, it calls the ordinary constructor. Otherwise it looks
 * up the defaults constructor by reflection once, caches it, and passes the mask so that absent
 * properties take their declared defaults. Writing emits the three keys in a fixed order.
 */
package com.dormelor.app.miniprogrom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Codegen adapter for `MiniprogramRequestResult`.
 */
class MiniprogramRequestResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MiniprogramRequestResult>() {

    /**
     * selectName returns the index into this list (0 response, 1 code, 2 message), or -1 for any
     * other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("response", "code", "message")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "response")

    /**
     * Uses the boxed Integer class, so a JSON null yields a null code rather than failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(java.lang.Integer::class.java, emptySet(), "code")

    @Volatile
    private var constructorRef: Constructor<MiniprogramRequestResult>? = null

    override fun fromJson(reader: JsonReader): MiniprogramRequestResult {
        var response: String? = null
        var code: Int? = null
        var message: String? = null
        // A cleared bit marks a property read from the JSON; set bits fall back to constructor defaults.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    response = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    code = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // -8 is -1 with bits 0, 1 and 2 cleared, so it means all three keys were present. If only
        // "code" appeared, mask is -3 and the reflective path runs instead.
        if (mask == -8) {
            return MiniprogramRequestResult(
                response = response,
                code = code,
                message = message
            )
        }
        // The parameter list is the three properties, then an int mask, then the marker type that
        // keeps this constructor apart from the public one.
        val localConstructor = constructorRef
            ?: MiniprogramRequestResult::class.java.getDeclaredConstructor(
                String::class.java,
                java.lang.Integer::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Set bits in the mask tell the constructor which arguments to replace with defaults; the
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(response, code, message, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: MiniprogramRequestResult?) {
        // A null top-level value throws; writing null needs the nullSafe() wrapper.
        val actualValue = value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("response")
        nullableStringAdapter.toJson(writer, actualValue.response)

        writer.name("code")
        nullableIntAdapter.toJson(writer, actualValue.code)

        writer.name("message")
        nullableStringAdapter.toJson(writer, actualValue.message)

        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("MiniprogramRequestResult").append(')')
    }
}
