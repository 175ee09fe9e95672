/*
 * Converts ReferrerTouchReq objects to and from JSON with three optional keys. Each key is read
 * through its own nullable adapter, and the adapter records which keys were seen in a bit mask.
 * When all three keys are present, the primary constructor is called. Otherwise Kotlin's
 * default-arguments constructor is found by reflection, cached, and given the mask so that the
 * missing properties take their declared defaults. toJson writes every property in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReferrerTouchReqJsonAdapter(moshi: Moshi) : JsonAdapter<ReferrerTouchReq>() {
    @Volatile
    private var constructorRef: Constructor<ReferrerTouchReq>? = null

    /**
     * The order of these names fixes the indices 0, 1 and 2 that the when branches below match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shareTrace", "googlePlay",
        "hello")

    private val nullableReferrerTouchShareTraceAdapter:
    JsonAdapter<ReferrerTouchShareTrace?> =
    moshi.adapter(ReferrerTouchShareTrace::class.java, emptySet(), "shareTrace")

    private val nullableReferrerTouchGooglePlayAdapter:
    JsonAdapter<ReferrerTouchGooglePlay?> =
    moshi.adapter(ReferrerTouchGooglePlay::class.java, emptySet(), "googlePlay")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hello")

    override fun fromJson(reader: JsonReader): ReferrerTouchReq {
        var shareTrace: ReferrerTouchShareTrace? = null
        var googlePlay: ReferrerTouchGooglePlay? = null
        var hello: Boolean? = null
        // One bit per property, cleared once that property has been read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    shareTrace = nullableReferrerTouchShareTraceAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the property stays null
                    // rather than being treated as absent.
                    mask = mask and 1.inv()
                }
                1 -> {
                    googlePlay = nullableReferrerTouchGooglePlayAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    hello = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0, 1 and 2 of -1 gives -8, so this test holds only when all three keys
        // were read.
        if (mask == -8) {
            return ReferrerTouchReq(
                shareTrace = shareTrace,
                googlePlay = googlePlay,
                hello = hello
            )
        }
        // Some properties were absent: use the synthetic constructor so their defaults apply.
        val constructor = this.constructorRef ?: ReferrerTouchReq::class.java.getDeclaredConstructor(
            ReferrerTouchShareTrace::class.java, ReferrerTouchGooglePlay::class.java,
            Boolean::class.javaObjectType, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The mask's set bits mark the parameters to default. For example, if only "hello" was
        // read, mask is -1 with bit 2 cleared, which is -5. Bits 0 and 1 stay set, so shareTrace
        // and googlePlay take their defaults. The trailing null fills the marker parameter.
        return constructor.newInstance(shareTrace, googlePlay, hello, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ReferrerTouchReq?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // All three names are written even when their values are null, and always in the same
        // order as the options list.
        writer.beginObject()
        writer.name("shareTrace")
        nullableReferrerTouchShareTraceAdapter.toJson(writer, value_.shareTrace)
        writer.name("googlePlay")
        nullableReferrerTouchGooglePlayAdapter.toJson(writer, value_.googlePlay)
        writer.name("hello")
        nullableBooleanAdapter.toJson(writer, value_.hello)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ReferrerTouchReq").append(')') }
}
