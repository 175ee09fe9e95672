/*
 * Converts FollowUpdateReq to and from JSON objects keyed userId, chummy, focus and remark.
 * fromJson matches each name against the options table and reads it with the matching delegate
 * adapter. It also records in a bitmask which of the optional fields appeared. When all three
 * appeared it calls the primary constructor. Otherwise it looks up Kotlin's synthetic defaults
 * constructor once, caches it in constructorRef, and passes the mask so that absent fields take
 * their declared defaults.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FollowUpdateReqJsonAdapter(moshi: Moshi) : JsonAdapter<FollowUpdateReq>() {

    /**
     * The order of names here fixes the indices that selectName returns: 0 userId, 1 chummy, 2
     * focus, 3 remark.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "chummy",
        "focus", "remark")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "userId")

    /**
     * Uses the boxed Boolean type so a JSON null maps to null; chummy and focus share this
     * adapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "chummy")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "remark")

    @Volatile
    private var constructorRef: Constructor<FollowUpdateReq>? = null

    override fun fromJson(reader: JsonReader): FollowUpdateReq {
        var userId: String? = null
        var chummy: Boolean? = null
        var focus: Boolean? = null
        var remark: String? = null
        // Starts with every bit set. Bits 1, 2 and 3 are cleared as chummy, focus and remark are
        // read, even when the JSON value is null. Bit 0, for the required userId, is never
        // touched.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userId = stringAdapter.fromJson(reader)
                    if (userId == null)
                        throw Util.unexpectedNull("userId", "userId", reader)
                }
                1 -> {
                    chummy = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    focus = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    remark = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // -0xf equals ~0xe, so it means only bits 1 to 3 were cleared and all optional fields were
        // present. Example: JSON with only userId and focus leaves mask0 at -5, which takes the
        // else branch with chummy and remark defaulted to null.
        if (mask0 == -0xf) {
            return FollowUpdateReq(
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                chummy = chummy,
                focus = focus,
                remark = remark
            )
        } else {
            val localConstructor: Constructor<FollowUpdateReq> = this.constructorRef ?:
            FollowUpdateReq::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing arguments are the mask, whose still-set bits tell the synthetic
            // constructor which parameters to default, and null for the marker parameter.
            val `result`: FollowUpdateReq = localConstructor.newInstance(
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                chummy,
                focus,
                remark,
                mask0,
                null
            )
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value_: FollowUpdateReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All four names are always written; whether a null value is actually emitted depends on
        // the writer's serializeNulls setting.
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("chummy")
        nullableBooleanAdapter.toJson(writer, value_.chummy)
        writer.name("focus")
        nullableBooleanAdapter.toJson(writer, value_.focus)
        writer.name("remark")
        nullableStringAdapter.toJson(writer, value_.remark)
        writer.endObject()
    }

    /**
     * A capacity of 37 is exactly the length of the resulting string.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("FollowUpdateReq").append(')') }
}
