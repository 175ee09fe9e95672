/*
 * Reads and writes SellerAssistantReq as a JSON object with the keys showId, password, tradeLimit
 * and totalLimit. fromJson clears one mask bit for each optional key it sees. When all three
 * optional keys were present it calls the constructor directly; otherwise it uses the cached
 * reflective default-argument constructor so absent values take their defaults. showId is required
 * and rejected when null. toJson writes all four keys.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SellerAssistantReqJsonAdapter(moshi: Moshi) : JsonAdapter<SellerAssistantReq>() {
    private val options: JsonReader.Options = JsonReader.Options.of("showId", "password", "tradeLimit", "totalLimit")
    private val showIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "showId")
    /**
     * Nullable String adapter, so a JSON null password is accepted instead of rejected.
     */
    private val passwordAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "password")
    private val tradeLimitAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "tradeLimit")

    @Volatile
    private var constructor: Constructor<SellerAssistantReq>? = null

    override fun fromJson(reader: JsonReader): SellerAssistantReq {
        var showId: String? = null
        var password: String? = null
        var tradeLimit: Long? = null
        var totalLimit: Long? = null
        // Bit 2 tracks password, 4 tradeLimit and 8 totalLimit; a bit left set means use the
        // default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null showId fails immediately, while a missing one fails only after the whole
                // object is read.
                0 -> showId = showIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showId", "showId", reader)
                1 -> {
                    password = passwordAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    tradeLimit = tradeLimitAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    totalLimit = tradeLimitAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // Every optional property was read: no defaults are needed
        if (mask == -15) {
            if (showId == null) {
                throw Util.missingProperty("showId", "showId", reader)
            }
            return SellerAssistantReq(showId = showId, password = password, tradeLimit = tradeLimit, totalLimit = totalLimit)
        } else {
            var localConstructor = constructor
            if (localConstructor == null) {
                // The order of the types matches the constructor parameters, then the mask int and
                // the marker type.
                localConstructor = SellerAssistantReq::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructor = localConstructor
            }
            // showId is rechecked because this path skips the direct-construction branch.
            if (showId == null) {
                throw Util.missingProperty("showId", "showId", reader)
            }
            return localConstructor.newInstance(showId, password, tradeLimit, totalLimit, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SellerAssistantReq?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("showId")
        showIdAdapter.toJson(writer, value_.showId)
        writer.name("password")
        // A null password is written as JSON null, subject to the writer's serializeNulls setting.
        passwordAdapter.toJson(writer, value_.password)
        writer.name("tradeLimit")
        tradeLimitAdapter.toJson(writer, value_.tradeLimit)
        writer.name("totalLimit")
        tradeLimitAdapter.toJson(writer, value_.totalLimit)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(40)
        sb.append("GeneratedJsonAdapter(")
        sb.append("SellerAssistantReq")
        sb.append(')')
        return sb.toString()
    }
}
