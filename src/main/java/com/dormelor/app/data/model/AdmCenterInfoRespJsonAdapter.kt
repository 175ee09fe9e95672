/*
 * Converts AdmCenterInfoResp to and from JSON keyed days, inviteCode, status, trialPeriod and
 * user, handing the nested user object to Moshi's adapter for User. Because days and status have
 * defaults, fromJson tracks which of them appeared in a bit mask. When both appeared it calls the
 * constructor directly; otherwise it uses a reflective defaults constructor cached in
 * constructorRef. inviteCode, trialPeriod and user are always required.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class AdmCenterInfoRespJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdmCenterInfoResp>() {

    /**
     * Positions in this list are the case numbers handled by the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "days",
        "inviteCode",
        "status",
        "trialPeriod",
        "user"
    )

    /**
     * Shared by days and status.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "days")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "inviteCode")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "trialPeriod")

    private val userAdapter: JsonAdapter<User> =
        moshi.adapter(User::class.java, emptySet(), "user")

    @Volatile
    private var constructorRef: Constructor<AdmCenterInfoResp>? = null

    override fun fromJson(reader: JsonReader): AdmCenterInfoResp {
        // These start at 0, the same as the declared defaults; when a key is absent its bit stays
        // set and the defaults constructor supplies the default instead.
        var days = 0
        var status = 0
        // Bit 0 is days and bit 2 is status, matching their positions among the five constructor
        // parameters.
        var mask = -1

        var inviteCode: String? = null
        var trialPeriod: Long? = null
        var user: User? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    days =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("days", "days", reader)
                    // A JSON null for days throws rather than falling back to 0.
                    mask = mask and 0x00000001.inv()
                }
                1 -> inviteCode =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("inviteCode", "inviteCode", reader)
                2 -> {
                    status =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("status", "status", reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> trialPeriod =
                    longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("trialPeriod", "trialPeriod", reader)
                4 -> user =
                    userAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("user", "user", reader)
            }
        }

        reader.endObject()

        // -0x0006 is 0x1.inv() and 0x4.inv() combined, meaning both days and status were read; if
        // status is missing, mask stays at -2 and the code falls through to the defaults
        // constructor.
        if (mask == -0x0006) {
            return AdmCenterInfoResp(
                days = days,
                inviteCode = inviteCode
                    ?: throw Util.missingProperty("inviteCode", "inviteCode", reader),
                status = status,
                trialPeriod = trialPeriod
                    ?: throw Util.missingProperty("trialPeriod", "trialPeriod", reader),
                user = user
                    ?: throw Util.missingProperty("user", "user", reader)
            )
        }

        // Absent defaulted properties: go through the synthetic defaults constructor.
        val localConstructor = constructorRef ?: AdmCenterInfoResp::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            User::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Given mask -2 from that example, the constructor keeps days as read and uses status's
        // default of 0; required values are checked first, in order inviteCode, trialPeriod, user,
        // and the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            days,
            inviteCode ?: throw Util.missingProperty("inviteCode", "inviteCode", reader),
            status,
            trialPeriod ?: throw Util.missingProperty("trialPeriod", "trialPeriod", reader),
            user ?: throw Util.missingProperty("user", "user", reader),
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdmCenterInfoResp?) {
        if (value_ == null) {
            // Null objects are refused; nullSafe() is needed to write JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("days")
        intAdapter.toJson(writer, value_.days)

        writer.name("inviteCode")
        stringAdapter.toJson(writer, value_.inviteCode)

        writer.name("status")
        intAdapter.toJson(writer, value_.status)

        writer.name("trialPeriod")
        longAdapter.toJson(writer, value_.trialPeriod)

        writer.name("user")
        userAdapter.toJson(writer, value_.user)

        writer.endObject()
    }

    /**
     * 39 is 21 for "GeneratedJsonAdapter(", 17 for the class name and 1 for ")".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AdmCenterInfoResp").append(')')
    }
}
