/*
 * Reads and writes CertificateViewResp as a JSON object with desc, time and user keys, all three
 * required. fromJson gathers them in any order and skips unknown keys. The nested user object is
 * parsed by whatever adapter Moshi resolves for User. toJson writes desc, time and user in that
 * order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [CertificateViewResp].
 */
class CertificateViewRespJsonAdapter(moshi: Moshi) : JsonAdapter<CertificateViewResp>() {

    private val options: JsonReader.Options = JsonReader.Options.of("desc", "time", "user")

    private val descAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desc")

    /**
     * Int::class.java is the primitive int type, so time is read as a JSON number that must fit in
     * an Int.
     */
    private val timeAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "time")

    private val userAdapter: JsonAdapter<User> =
        moshi.adapter(User::class.java, emptySet(), "user")

    public override fun fromJson(reader: JsonReader): CertificateViewResp {
        var desc: String? = null
        var time: Int?    = null
        var user: User?   = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> desc = descAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
                // A present key whose value is null fails here with unexpectedNull; an absent key
                // gets through the loop and fails after it.
                1 -> time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
                2 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"desc":"d","user":{...}} with no time reaches this point with time still null
        // and throws missingProperty for time.
        return CertificateViewResp(
            desc = desc ?: throw Util.missingProperty("desc", "desc", reader),
            time = time ?: throw Util.missingProperty("time", "time", reader),
            user = user ?: throw Util.missingProperty("user", "user", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: CertificateViewResp?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("desc")
        descAdapter.toJson(writer, value.desc)
        writer.name("time")
        timeAdapter.toJson(writer, value.time)
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(CertificateViewResp)"
}
