/*
 * Reads and writes WithdrawMoneyResp, whose only field, money, has a Kotlin default. fromJson
 * records in mask0 whether money appeared. If it did, the normal constructor is called. Otherwise
 * the Kotlin default-argument constructor is found by reflection, cached in constructorRef and
 * given the mask, so it fills in the default itself. toJson always writes money.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class WithdrawMoneyRespJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WithdrawMoneyResp>() {
    private val options: JsonReader.Options = JsonReader.Options.of("money")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType!!,
        emptySet(),
        "money",
    )

    /**
     * Cache for the reflectively found constructor; being volatile, a value stored by one thread
     * is seen by the others, and a race can at most repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WithdrawMoneyResp>? = null

    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("WithdrawMoneyResp").append(')')
    }

    public override fun fromJson(reader: JsonReader): WithdrawMoneyResp {
        // 0.0 is only a placeholder here; when money is absent, the mask tells the constructor to
        // ignore this value and use the declared default.
        var money: Double? = 0.0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    money = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("money", "money",
                        reader)

                    // Clearing bit 0 marks the first and only parameter as supplied, so a plain
                    // assignment is enough here instead of an and.
                    mask0 = 0xfffffffe.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // For example, {"money": 5.5} leaves mask0 at 0xfffffffe and takes this direct path, while
        // {} leaves it at -1 and falls through to the reflective constructor.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return WithdrawMoneyResp(
                money = money!!,
            )
        }

        val localConstructor: Constructor<WithdrawMoneyResp> = this.constructorRef ?:
                WithdrawMoneyResp::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        return localConstructor.newInstance(
            money,
            mask0,
            null,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: WithdrawMoneyResp?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("money")
        doubleAdapter.toJson(writer, value_.money)
        writer.endObject()
    }
}
