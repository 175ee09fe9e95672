/*
 * Converts LiveProfileResp to and from JSON and keeps Kotlin defaults for properties the JSON
 * omits. fromJson reads keys into locals and clears one bit of a mask for each key it sees. When
 * all five keys appear, it calls the primary constructor. Otherwise it reflects onto the defaults
 * constructor and passes the mask, so the omitted properties take their defaults. That constructor
 * is looked up once and cached in constructorRef, and toJson writes the five keys in a fixed
 * order.
 */
package com.dormelor.app.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveProfileRespJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LiveProfileResp>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("fclubMemberCount", "guardCount", "income", "self", "sessionCount")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "fclubMemberCount")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "self")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "sessionCount")

    /**
     * Volatile, so a constructor cached by one thread is visible to others. Two threads may both
     * do the lookup, which only repeats the same work.
     */
    @Volatile
    private var constructorRef: Constructor<LiveProfileResp>? = null

    override fun fromJson(reader: JsonReader): LiveProfileResp {
        var fclubMemberCount: Long? = null
        var guardCount: Long? = null
        var income: Long? = null
        var self: Boolean? = null
        var sessionCount: Int? = null
        // Each bit still set marks a property absent from the JSON, whose default is used.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    fclubMemberCount = nullableLongAdapter.fromJson(reader)
                    // Bit i stands for the property at options index i; reading only guardCount,
                    // for example, takes the mask from -1 to -1 and not 2 = -3.
                    mask = mask and 1.inv()
                }
                1 -> {
                    guardCount = nullableLongAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    income = nullableLongAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    self = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    // A repeated key overwrites the earlier value and clears the same bit again,
                    // so the mask still records each property once.
                    sessionCount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                -1 -> {
                    // Unknown keys leave the mask unchanged.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All five properties were read.
        if (mask == -32) {
            // Clearing the low five bits of -1 gives -32, so only this value means every key was
            // seen and the defaults constructor can be skipped.
            return LiveProfileResp(
                fclubMemberCount = fclubMemberCount,
                guardCount = guardCount,
                income = income,
                self = self,
                sessionCount = sessionCount,
            )
        }
        // The parameter types mirror the defaults constructor: the five properties, an int mask
        // and the marker. Their order must match the arguments passed to newInstance below.
        val localConstructor: Constructor<LiveProfileResp> = this.constructorRef
            ?: LiveProfileResp::class.java.getDeclaredConstructor(
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        // The trailing null fills the marker slot. For example, {"income":7} leaves the mask at -1
        // and not 4 = -5, so every property except income takes its default of null.
        return localConstructor.newInstance(fclubMemberCount, guardCount, income, self, sessionCount, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: LiveProfileResp?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("fclubMemberCount")
        nullableLongAdapter.toJson(writer, value_.fclubMemberCount)
        writer.name("guardCount")
        nullableLongAdapter.toJson(writer, value_.guardCount)
        writer.name("income")
        nullableLongAdapter.toJson(writer, value_.income)
        writer.name("self")
        nullableBooleanAdapter.toJson(writer, value_.self)
        writer.name("sessionCount")
        nullableIntAdapter.toJson(writer, value_.sessionCount)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("LiveProfileResp").append(')')
        }
}
