/*
 * Converts WithdrawPayeeReq to and from JSON. Account, bankId, country, fullName and ticket are
 * required, while identity and phone are optional. fromJson rejects an explicit null for a
 * required field as soon as it is read, but reports an absent required field only after the whole
 * object has been consumed. Only the two optional fields touch mask0. The plain constructor is
 * used when both of them appeared; otherwise a cached reflective constructor takes the mask and
 * fills in their null defaults.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class WithdrawPayeeReqJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WithdrawPayeeReq>() {
    private val options: JsonReader.Options = JsonReader.Options.of("account", "bankId", "country",
        "fullName", "identity", "phone", "ticket")

    /**
     * Used for the five required fields; any null it returns is turned into an error at the call
     * site.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "account",
    )

    /**
     * Has the same String type as stringAdapter but is kept separate for the two optional fields,
     * whose values are stored without a null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "identity",
    )

    /**
     * Volatile cache of the reflective constructor, filled by the first object that lacks identity
     * or phone.
     */
    @Volatile
    private var constructorRef: Constructor<WithdrawPayeeReq>? = null

    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("WithdrawPayeeReq").append(')')
    }

    public override fun fromJson(reader: JsonReader): WithdrawPayeeReq {
        var account: String? = null
        var bankId: String? = null
        var country: String? = null
        var fullName: String? = null
        var identity: String? = null
        var phone: String? = null
        var ticket: String? = null
        // Bits 4 and 5 match the parameter positions of identity and phone; the bits of the
        // required fields are never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    account = stringAdapter.fromJson(reader) ?: throw unexpectedNull("account",
                        "account", reader)
                }

                1 -> {
                    bankId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("bankId",
                        "bankId", reader)
                }

                2 -> {
                    country = stringAdapter.fromJson(reader) ?: throw unexpectedNull("country",
                        "country", reader)
                }

                3 -> {
                    fullName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("fullName",
                        "fullName", reader)
                }

                4 -> {
                    identity = nullableStringAdapter.fromJson(reader)
                    // Clears bit 4 even when the value read is null, since an explicit null still
                    // means the key was present.
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    ticket = stringAdapter.fromJson(reader) ?: throw unexpectedNull("ticket", "ticket"
                            , reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // 0xffffffcf is -1 with only bits 4 and 5 cleared. For example, an object with identity
        // but no phone leaves 0xffffffef and goes to the reflective path.
        if (mask0 == 0xffffffcf.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return WithdrawPayeeReq(
                account = account ?: throw missingProperty("account", "account", reader),
                bankId = bankId ?: throw missingProperty("bankId", "bankId", reader),
                country = country ?: throw missingProperty("country", "country", reader),
                fullName = fullName ?: throw missingProperty("fullName", "fullName", reader),
                identity = identity,
                phone = phone,
                ticket = ticket ?: throw missingProperty("ticket", "ticket", reader),
            )
        }

        // Seven String parameters, followed by the int mask and the marker type, in the order the
        // Kotlin default-argument constructor declares them.
        val localConstructor: Constructor<WithdrawPayeeReq> = this.constructorRef ?:
                WithdrawPayeeReq::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // The required fields are still checked here, because this path is taken whenever identity
        // or phone is missing, even if a required field is missing too.
        return localConstructor.newInstance(
            account ?: throw missingProperty("account", "account", reader),
            bankId ?: throw missingProperty("bankId", "bankId", reader),
            country ?: throw missingProperty("country", "country", reader),
            fullName ?: throw missingProperty("fullName", "fullName", reader),
            identity,
            phone,
            ticket ?: throw missingProperty("ticket", "ticket", reader),
            mask0,
            null,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: WithdrawPayeeReq?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both optional fields are also written, through the nullable adapter, so a null there is
        // handed to the writer rather than rejected.
        writer.beginObject()
        writer.name("account")
        stringAdapter.toJson(writer, value_.account)
        writer.name("bankId")
        stringAdapter.toJson(writer, value_.bankId)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("fullName")
        stringAdapter.toJson(writer, value_.fullName)
        writer.name("identity")
        nullableStringAdapter.toJson(writer, value_.identity)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("ticket")
        stringAdapter.toJson(writer, value_.ticket)
        writer.endObject()
    }
}
