/*
 * Converts WithdrawMoneyReq to and from a JSON object with one required long field, amount.
 * fromJson matches names against a prebuilt options table and hands the number to a Moshi long
 * adapter. It builds the object only after the closing brace has been read. toJson writes the same
 * single field back.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class WithdrawMoneyReqJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WithdrawMoneyReq>() {
    private val options: JsonReader.Options = JsonReader.Options.of("amount")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "amount",
    )

    /**
     * The capacity of 38 is the exact length of the result: 21 characters of prefix, 16 for the
     * class name and one closing parenthesis.
     */
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("WithdrawMoneyReq").append(')')
    }

    public override fun fromJson(reader: JsonReader): WithdrawMoneyReq {
        var amount: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the name in options, or -1 for any other name; if
            // amount appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    amount = longAdapter.fromJson(reader) ?: throw unexpectedNull("amount", "amount",
                        reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // An absent amount is detected only here, after the whole object has been consumed,
        // whereas an explicit null fails as soon as it is read.
        return WithdrawMoneyReq(
            amount = amount ?: throw missingProperty("amount", "amount", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: WithdrawMoneyReq?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("amount")
        longAdapter.toJson(writer, value_.amount)
        writer.endObject()
    }
}
