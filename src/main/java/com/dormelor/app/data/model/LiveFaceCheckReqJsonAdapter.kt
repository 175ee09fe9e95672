/*
 * Converts LiveFaceCheckReq to and from a JSON object whose only known key is "ticket". fromJson
 * reads the object, keeps the ticket in a local, and records in a bit mask whether the key
 * appeared. If it did, the plain constructor is called. If it did not, a constructor found by
 * reflection is called with the mask, so the declared default for ticket is used. toJson always
 * writes the ticket key.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LiveFaceCheckReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveFaceCheckReq>() {

    /**
     * selectName returns the position of a name in this list, so "ticket" arrives as branch 0
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ticket")

    private val ticketAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "ticket"
    )

    /**
     * Looked up on first need and then reused. It is volatile so a reference stored by one thread
     * is seen by others.
     */
    @Volatile
    private var cachedConstructor: Constructor<LiveFaceCheckReq>? = null

    override fun fromJson(reader: JsonReader): LiveFaceCheckReq {
        var ticket: String? = null
        // Each bit still set marks a parameter that was absent and takes its default
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ticket = ticketAdapter.fromJson(reader)
                    // Clears bit 0, which turns -1 into 0xFFFF_FFFE (-2) and marks ticket as
                    // supplied. A repeated key overwrites ticket and clears the same bit again.
                    mask0 = mask0 and 0xFFFF_FFFE.toInt()
                }
            }
        }
        reader.endObject()
        // Only bit 0 can ever change, so -2 means the key was present and the ordinary constructor
        // can take ticket as read.
        if (mask0 == 0xFFFF_FFFE.toInt()) {
            return LiveFaceCheckReq(
                ticket = ticket
            )
        } else {
            val localConstructor: Constructor<LiveFaceCheckReq> = this.cachedConstructor
                ?: LiveFaceCheckReq::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.cachedConstructor = it
                }
            // When the key is absent the mask is still -1. With every bit set, the constructor
            // uses its default for ticket, and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                ticket,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LiveFaceCheckReq?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ticket")
        ticketAdapter.toJson(writer, value_.ticket)
        writer.endObject()
    }

    /**
     * The capacity of 38 is 21 + 16 + 1, the exact length of the resulting string.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("LiveFaceCheckReq").append(')')
    }
}
