/*
 * Converts RechargePaymentMethod to and from a JSON object through Moshi, with one String adapter
 * shared by id, logo and name. fromJson reads the five keys in any order into locals. It tracks in
 * mask0 whether country, the only parameter with a default, was present, then checks the required
 * fields. Then it either calls the constructor directly or reflectively calls the defaults
 * constructor, whose lookup is cached in constructorCache. toJson writes all five keys in a fixed
 * order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RechargePaymentMethodJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RechargePaymentMethod>() {
    /**
     * selectName returns the index of a key in this list (country 0 through name 4), so reordering
     * it means renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("country", "currency", "id", "logo",
        "name")

    /**
     * Nullable adapter, so an explicit JSON null for country is accepted and stored.
     */
    private val countryAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "country")

    private val currencyAdapter: JsonAdapter<RechargePaymentMethodCurrency> =
        moshi.adapter(RechargePaymentMethodCurrency::class.java, emptySet(), "currency")

    /**
     * Also reused for logo and name; fromJson rejects a null result for all three.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    @Volatile
    private var constructorCache: Constructor<RechargePaymentMethod>? = null

    override fun fromJson(reader: JsonReader): RechargePaymentMethod {
        val result: RechargePaymentMethod
        // Every bit starts set; a set bit tells the defaults constructor to use the declared
        // default for that parameter, so bit 0 stays set while country is absent.
        var mask0 = -1

        var country: String? = null
        var currency: RechargePaymentMethodCurrency? = null
        var id: String? = null
        var logo: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys lose both name and value so the reader stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    country = countryAdapter.fromJson(reader)
                    // Clears bit 0: -1 and 0xfffffffe gives 0xfffffffe, marking country as
                    // supplied even when its value was null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    currency = currencyAdapter.fromJson(reader)
                    // An explicit null is reported as unexpected here, while a key that never
                    // appears is reported later as missing.
                    if (currency == null) {
                        throw Util.unexpectedNull("currency", "currency", reader)
                    }
                }
                2 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                3 -> {
                    logo = idAdapter.fromJson(reader)
                    if (logo == null) {
                        throw Util.unexpectedNull("logo", "logo", reader)
                    }
                }
                4 -> {
                    name = idAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Only country can clear a bit, so mask0 equals 0xfffffffe exactly when the country key
        // was read and no default is needed.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            if (currency == null) {
                throw Util.missingProperty("currency", "currency", reader)
            }
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (logo == null) {
                throw Util.missingProperty("logo", "logo", reader)
            }
            if (name == null) {
                throw Util.missingProperty("name", "name", reader)
            }
            result = RechargePaymentMethod(
                country = country,
                currency = currency,
                id = id,
                logo = logo,
                name = name
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RechargePaymentMethod> = constructorCache
                ?: RechargePaymentMethod::class.java.getDeclaredConstructor(String::class.java,
                    RechargePaymentMethodCurrency::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // The parameter list is the five fields, an int mask and the marker type, so
                    // it must be kept in step with the constructor of RechargePaymentMethod.
                    constructorCache = it
                }
            // Repeated here because this branch does not reach the checks of the direct branch,
            // and newInstance would not reject a null for a non-null parameter.
            if (currency == null) {
                throw Util.missingProperty("currency", "currency", reader)
            }
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (logo == null) {
                throw Util.missingProperty("logo", "logo", reader)
            }
            if (name == null) {
                throw Util.missingProperty("name", "name", reader)
            }
            // mask0 still has bit 0 set here, so the constructor ignores the null country passed
            // in and applies its default; the final null fills the marker slot.
            result = localConstructor.newInstance(
                country,
                currency,
                id,
                logo,
                name,
                mask0,
                null
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, `value`: RechargePaymentMethod?) {
        if (`value` == null) {
            // Null values are refused; callers wrap this adapter with nullSafe() to write them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("country")
        // A null country goes through the nullable adapter; whether the key then appears depends
        // on the writer's serializeNulls setting.
        countryAdapter.toJson(writer, `value`.country)
        writer.name("currency")
        currencyAdapter.toJson(writer, `value`.currency)
        writer.name("id")
        idAdapter.toJson(writer, `value`.id)
        writer.name("logo")
        idAdapter.toJson(writer, `value`.logo)
        writer.name("name")
        idAdapter.toJson(writer, `value`.name)
        writer.endObject()
    }

    /**
     * 43 is the exact length of "GeneratedJsonAdapter(RechargePaymentMethod)".
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("RechargePaymentMethod").append(')') }
}
