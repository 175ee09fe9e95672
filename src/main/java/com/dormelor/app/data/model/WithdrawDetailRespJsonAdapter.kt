/*
 * Converts WithdrawDetailResp to and from JSON with Moshi, handing each property to a per-type
 * adapter fetched once when the adapter is built. Reading walks the object's keys and matches each
 * one against a fixed name table. It stores the value in a local and clears that field's bit in a
 * presence mask. Once the object closes, a mask showing every field present calls the primary
 * constructor. Otherwise the Kotlin default-argument constructor is used, looked up once by
 * reflection and cached. Writing emits all nine properties in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WithdrawDetailRespJsonAdapter(moshi: Moshi) : JsonAdapter<WithdrawDetailResp>() {

    /**
     * selectName returns the index of a name in this list, so the order here must match the
     * numbered branches in fromJson, for example "status" is index 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "createdAt",
            "currency", "money", "payee", "reason", "status", "tradeNo", "updatedAt")

    /**
     * One primitive Long adapter is shared by amount, createdAt and updatedAt.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "amount")

    private val currencyAdapter: JsonAdapter<WithdrawCurrency> =
            moshi.adapter(WithdrawCurrency::class.java, emptySet(), "currency")

    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "money")

    private val payeeAdapter: JsonAdapter<WithdrawPayee> =
            moshi.adapter(WithdrawPayee::class.java, emptySet(), "payee")

    /**
     * Shared by reason and tradeNo.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "reason")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "status")

    /**
     * Filled on the first read that lacks a field and reused afterwards. Volatile makes a
     * constructor stored by one thread visible to others, though two threads may both do the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WithdrawDetailResp>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WithdrawDetailResp)"

    /**
     * Consumes exactly one JSON object from the reader. It throws if a non-nullable field arrives
     * as JSON null. A key given twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): WithdrawDetailResp {
        // All 32 bits start set, and bit i is cleared when field i of the options list is read. A
        // bit still set tells the default-argument constructor to use that parameter's default.
        var mask = -1
        var amount = 0L
        var createdAt = 0L
        var currency: WithdrawCurrency? = null
        var money = 0.0
        var payee: WithdrawPayee? = null
        var reason: String? = null
        var status = 0
        var tradeNo: String? = null
        var updatedAt = 0L

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the table are skipped together with their whole value, so extra
                    // server fields do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // JSON null for a primitive or non-null property throws, naming the field and
                    // the reader path. An absent key is allowed and only leaves its mask bit set.
                    amount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                            "amount", reader)
                    // Clears bit 0. The other branches clear bits 1 through 8 (2, 4 … 256) in the
                    // same pattern.
                    mask = mask and 1.inv()
                }

                1 -> {
                    createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
                            "createdAt", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    // Null is accepted here and for payee, so these clear their bit even when the
                    // value is JSON null.
                    currency = currencyAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    money = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("money",
                            "money", reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    payee = payeeAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason",
                            "reason", reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                            "status", reader)
                    mask = mask and 64.inv()
                }

                7 -> {
                    tradeNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tradeNo",
                            "tradeNo", reader)
                    mask = mask and 128.inv()
                }

                8 -> {
                    updatedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt",
                            "updatedAt", reader)
                    mask = mask and 256.inv()
                }

                else -> {
                }
            }
        }
        reader.endObject()
        // -512 is -1 with the low nine bits cleared, meaning all nine keys appeared. If only
        // amount and status are present, the mask is -1 & ~1 & ~64 = -66, and the else branch
        // runs.
        if (mask == -512) {
            // These casts hold on this path: both keys were read, and a null value for either
            // would already have thrown.
            return WithdrawDetailResp(amount, createdAt, currency, money, payee, reason as String, status,
                    tradeNo as String, updatedAt)
        } else {
            // Only the first incomplete object pays for the reflective lookup, since later calls
            // reuse constructorRef.
            val constructor = constructorRef ?: kotlin.run {
                // Matches the synthetic constructor Kotlin generates for default arguments: the
                // nine property types in order, then the int mask and the marker parameter.
                val constructor = WithdrawDetailResp::class.java.getDeclaredConstructor(java.lang.Long.TYPE,
                        java.lang.Long.TYPE, WithdrawCurrency::class.java, java.lang.Double.TYPE, WithdrawPayee::class.java,
                        String::class.java, java.lang.Integer.TYPE, String::class.java, java.lang.Long.TYPE, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
                constructor
            }
            // The trailing null fills the marker slot. Fields whose bits remain set get the class
            // defaults instead of the zero or null locals.
            return constructor.newInstance(amount, createdAt, currency, money, payee, reason, status,
                    tradeNo, updatedAt, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: WithdrawDetailResp?) {
        if (value == null) {
            // Refuses a null root value rather than writing JSON null; callers wanting that must
            // wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written on each call, including nullable currency and payee, whose
        // null handling is left to their adapters.
        writer.beginObject()
        writer.name("amount")
        longAdapter.toJson(writer, value.amount)
        writer.name("createdAt")
        longAdapter.toJson(writer, value.createdAt)
        writer.name("currency")
        currencyAdapter.toJson(writer, value.currency)
        writer.name("money")
        doubleAdapter.toJson(writer, value.money)
        writer.name("payee")
        payeeAdapter.toJson(writer, value.payee)
        writer.name("reason")
        stringAdapter.toJson(writer, value.reason)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("tradeNo")
        stringAdapter.toJson(writer, value.tradeNo)
        writer.name("updatedAt")
        longAdapter.toJson(writer, value.updatedAt)
        writer.endObject()
    }
}
