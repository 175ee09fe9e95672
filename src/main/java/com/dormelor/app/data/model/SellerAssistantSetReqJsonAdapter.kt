/*
 * Reads and writes SellerAssistantSetReq as a JSON object with the keys userId, tradeLimit and
 * totalLimit. During reading, cleared mask bits mark which limit keys were seen. When both were
 * seen the constructor is called directly; otherwise a cached, reflectively found default-argument
 * constructor supplies the defaults. userId must be present and non-null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SellerAssistantSetReqJsonAdapter(moshi: Moshi) : JsonAdapter<SellerAssistantSetReq>() {
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "tradeLimit", "totalLimit")
    private val userIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")
    private val tradeLimitAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "tradeLimit")

    @Volatile
    private var constructor: Constructor<SellerAssistantSetReq>? = null

    override fun fromJson(reader: JsonReader): SellerAssistantSetReq {
        var userId: String? = null
        var tradeLimit: Long? = null
        var totalLimit: Long? = null
        // Bit 2 is cleared for tradeLimit and bit 4 for totalLimit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null userId throws at once, and unknown keys are skipped.
                0 -> userId = userIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                1 -> {
                    tradeLimit = tradeLimitAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    totalLimit = tradeLimitAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // Every optional property was read: no defaults are needed
        if (mask == -7) {
            if (userId == null) {
                throw Util.missingProperty("userId", "userId", reader)
            }
            return SellerAssistantSetReq(userId = userId, tradeLimit = tradeLimit, totalLimit = totalLimit)
        } else {
            var localConstructor = constructor
            if (localConstructor == null) {
                // Looked up only on first need and then cached in the volatile field.
                localConstructor = SellerAssistantSetReq::class.java.getDeclaredConstructor(
                    String::class.java,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructor = localConstructor
            }
            // userId is checked here too because this branch skips the earlier check.
            if (userId == null) {
                throw Util.missingProperty("userId", "userId", reader)
            }
            // The mask decides which limits take defaults, and the trailing null fills the marker
            // slot.
            return localConstructor.newInstance(userId, tradeLimit, totalLimit, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SellerAssistantSetReq?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("userId")
        userIdAdapter.toJson(writer, value_.userId)
        writer.name("tradeLimit")
        tradeLimitAdapter.toJson(writer, value_.tradeLimit)
        writer.name("totalLimit")
        tradeLimitAdapter.toJson(writer, value_.totalLimit)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(43)
        sb.append("GeneratedJsonAdapter(")
        sb.append("SellerAssistantSetReq")
        sb.append(')')
        return sb.toString()
    }
}
