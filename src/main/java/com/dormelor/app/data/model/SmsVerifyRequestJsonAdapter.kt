/*
 * Converts SmsVerifyRequest to and from JSON with Moshi. fromJson reads the fields in any order
 * into locals and records in a bit mask which defaultable properties arrived. If all of them
 * arrived, it calls the primary constructor; otherwise it calls the Kotlin default-argument
 * constructor, which it looks up by reflection and caches in constructorRef. toJson writes all six
 * properties back in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class SmsVerifyRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SmsVerifyRequest>() {
    /**
     * selectName returns indexes in this order, so the when branches in fromJson must stay in step
     * with it.
     */
    val options: JsonReader.Options = JsonReader.Options.of("phone", "password", "code", "scene", "recaptchaToken", "yidunToken")

    val requiredStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "phone")

    val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "password")

    /**
     * Used for scene, where a JSON null is rejected rather than turned into 0.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "scene")

    /**
     * The reflective constructor is looked up on first need and cached here. It is volatile so
     * other threads see the write, and two concurrent first calls just look up the same
     * constructor twice.
     */
    @Volatile
    var constructorRef: Constructor<SmsVerifyRequest>? = null

    override fun fromJson(reader: JsonReader): SmsVerifyRequest {
        var phone: String? = null
        var password: String? = null
        var code: String? = null
        var scene: Int = 0
        var recaptchaToken: String? = null
        var yidunToken: String? = null
        // All bits start set, and each defaultable property that appears clears its own bit:
        // password 2, code 4, scene 8, recaptchaToken 16. The bits for phone and yidunToken are
        // never cleared.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names outside options are skipped along with their values, so unknown fields
                    // do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A phone that is present but null fails here at once, while an absent one
                    // fails only after the loop. A repeated name simply overwrites the earlier
                    // value.
                    phone = requiredStringAdapter.fromJson(reader)
                    if (phone == null) throw Util.unexpectedNull("phone", "phone", reader)
                }
                1 -> {
                    // An explicit JSON null still clears the bit, so password is set to null
                    // rather than defaulted.
                    password = nullableStringAdapter.fromJson(reader)
                    mask = mask and -3
                }
                2 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask = mask and -5
                }
                3 -> {
                    scene = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("scene", "scene", reader)
                    mask = mask and -9
                }
                4 -> {
                    recaptchaToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and -17
                }
                5 -> {
                    yidunToken = requiredStringAdapter.fromJson(reader)
                    if (yidunToken == null) throw Util.unexpectedNull("yidunToken", "yidunToken", reader)
                }
            }
        }
        reader.endObject()

        // -31 is -1 minus 2, 4, 8 and 16, meaning all four defaultable properties were present, so
        // no reflection is needed.
        if (mask == -31) {
            return SmsVerifyRequest(
                phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
                password = password,
                code = code,
                scene = scene,
                recaptchaToken = recaptchaToken,
                yidunToken = yidunToken ?: throw Util.missingProperty("yidunToken", "yidunToken", reader),
            )
        }

        // Kotlin applies the default to each parameter whose bit is still set. For example, JSON
        // with only phone, code and yidunToken leaves mask at -5, so password and recaptchaToken
        // become null and scene becomes 0.
        var ctor = constructorRef
        if (ctor == null) {
            // The parameter list must mirror the synthetic signature exactly: the six properties,
            // then an int mask, then the marker class.
            ctor = SmsVerifyRequest::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        }

        return ctor.newInstance(
            phone ?: throw Util.missingProperty("phone", "phone", reader),
            password,
            code,
            scene,
            recaptchaToken,
            yidunToken ?: throw Util.missingProperty("yidunToken", "yidunToken", reader),
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: SmsVerifyRequest?) {
        // Null input is refused; writing a null value needs the nullSafe wrapper around this
        // adapter.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Nullable fields are passed to the writer even when null, and whether their names then
        // appear depends on the writer's null-serialising setting.
        writer.beginObject()
        writer.name("phone")
        requiredStringAdapter.toJson(writer, value_.phone)
        writer.name("password")
        nullableStringAdapter.toJson(writer, value_.password)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("scene")
        intAdapter.toJson(writer, value_.scene)
        writer.name("recaptchaToken")
        nullableStringAdapter.toJson(writer, value_.recaptchaToken)
        writer.name("yidunToken")
        requiredStringAdapter.toJson(writer, value_.yidunToken)
        writer.endObject()
    }

    /**
     * 38 is the exact result length: 21 for the prefix, 16 for the type name and 1 for the closing
     * bracket.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SmsVerifyRequest").append(')')
    }
}
