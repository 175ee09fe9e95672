/*
 * Reads and writes PaymentCountry JSON. fromJson rejects an explicit null for any property and
 * uses a bitmask to track which defaultable properties appeared. id has no bit because it has no
 * default and must be present. With every property present it calls the primary constructor;
 * otherwise a reflected default-argument constructor fills in the missing ones.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [PaymentCountry].
 */
class PaymentCountryJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentCountry>() {
    private val options: JsonReader.Options = JsonReader.Options.of("default",
            "icon", "id", "name")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "default")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "icon")
    @Volatile
    private var constructor: Constructor<PaymentCountry>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PaymentCountry").append(')')
    }

    override fun fromJson(reader: JsonReader): PaymentCountry {
        // Starting at false keeps this non-null for the primitive boolean parameter even when the
        // key is absent, and the constructor then substitutes the declared default anyway.
        var `default`: Boolean? = false
        var icon: String? = null
        var id: String? = null
        var name: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Bit 0 is cleared only after a non-null read, because a null throws first.
                    `default` = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("default",
                            "default", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }


                1 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
                            reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }


                2 -> {
                    // No mask bit changes here, so bit 2 stays set in every outcome.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }


                3 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                            reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }


                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff4 has bits 0, 1 and 3 cleared and bit 2 set, which is the state after default,
        // icon and name were all read. For example, {"id":"a"} leaves 0xffffffff and takes the
        // other branch, where all three use their defaults.
        return if (mask0 == 0xfffffff4.toInt()) {
            // All parameters, no defaults.
            PaymentCountry(
                    `default`!!,
                    icon!!,
                    id ?: throw Util.missingProperty("id", "id", reader),
                    name!!
            )
        } else {
            // The parameter types mirror the default-argument constructor: a primitive boolean,
            // three strings, the int mask and the marker type.
            val localConstructor = constructor
                    ?: PaymentCountry::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { constructor = it }

            // icon and name can be null here only while their bits are still set, in which case
            // the constructor replaces them with defaults. A missing id still throws before the
            // call.
            localConstructor.newInstance(
                    `default`,
                    icon,
                    id ?: throw Util.missingProperty("id", "id", reader),
                    name,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentCountry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("default")
        booleanAdapter.toJson(writer, value_.`default`)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
