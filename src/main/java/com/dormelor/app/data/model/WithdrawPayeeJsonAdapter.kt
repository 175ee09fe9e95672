/*
 * Maps WithdrawPayee to and from JSON; all ten of its fields are nullable and optional. fromJson
 * keeps each value in a local and clears one bit of mask0 for each field it sees, so afterwards
 * the mask shows which parameters the JSON supplied. If all ten appeared, the plain constructor
 * runs. Otherwise the Kotlin default-argument constructor, looked up once and kept in
 * constructorRef, receives the values plus the mask and substitutes defaults for the missing ones.
 * toJson writes all ten names in declaration order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WithdrawPayeeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WithdrawPayee>() {
    /**
     * The index order here must match the when branches in fromJson: position 4 is bankForm, and
     * every other position is a string field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account", "bankId", "bankName",
        "bankCode", "bankForm", "country", "currency", "fullName", "identity", "phone")

    /**
     * One string adapter is shared by all nine string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "account",
    )

    private val bankFormAdapter: JsonAdapter<BankForm> = moshi.adapter(
        BankForm::class.java,
        emptySet(),
        "bankForm",
    )

    /**
     * Holds the reflectively found constructor after the first object that lacks a field; it is
     * volatile so other threads see it once stored.
     */
    @Volatile
    private var constructorRef: Constructor<WithdrawPayee>? = null

    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("WithdrawPayee").append(')')
    }

    public override fun fromJson(reader: JsonReader): WithdrawPayee {
        var account: String? = null
        var bankId: String? = null
        var bankName: String? = null
        var bankCode: String? = null
        var bankForm: BankForm? = null
        var country: String? = null
        var currency: String? = null
        var fullName: String? = null
        var identity: String? = null
        var phone: String? = null
        // All bits start set. Each branch clears the bit whose position equals the parameter's
        // index, so a cleared bit n means parameter n was present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Whatever the adapter returns, null included, is stored without a check, and
                    // the field still counts as present in the mask.
                    account = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    bankId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    bankName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    bankCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    bankForm = bankFormAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    country = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    currency = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    fullName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    identity = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    phone = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // 0xfffffc00 is -1 with the low ten bits cleared, which is reached only when all ten
        // fields appeared. For example, {"account":"a","phone":"p"} clears bits 0 and 9, giving
        // 0xfffffdfe, so the reflective path is used.
        if (mask0 == 0xfffffc00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return WithdrawPayee(
                account = account,
                bankId = bankId,
                bankName = bankName,
                bankCode = bankCode,
                bankForm = bankForm,
                country = country,
                currency = currency,
                fullName = fullName,
                identity = identity,
                phone = phone,
            )
        }

        // The parameter list is the ten field types followed by the int mask and the marker type,
        // matching the Kotlin default-argument constructor.
        val localConstructor: Constructor<WithdrawPayee> = this.constructorRef ?:
                WithdrawPayee::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, BankForm::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // The locals of absent fields are still null here, but their set bits tell the constructor
        // to use the declared defaults instead; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            account,
            bankId,
            bankName,
            bankCode,
            bankForm,
            country,
            currency,
            fullName,
            identity,
            phone,
            mask0,
            null,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: WithdrawPayee?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Fields are written in declaration order, whatever order they were read in.
        writer.beginObject()
        writer.name("account")
        stringAdapter.toJson(writer, value_.account)
        writer.name("bankId")
        stringAdapter.toJson(writer, value_.bankId)
        writer.name("bankName")
        stringAdapter.toJson(writer, value_.bankName)
        writer.name("bankCode")
        stringAdapter.toJson(writer, value_.bankCode)
        writer.name("bankForm")
        bankFormAdapter.toJson(writer, value_.bankForm)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("fullName")
        stringAdapter.toJson(writer, value_.fullName)
        writer.name("identity")
        stringAdapter.toJson(writer, value_.identity)
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.endObject()
    }
}
