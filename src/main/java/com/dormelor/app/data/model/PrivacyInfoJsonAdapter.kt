/*
 * Converts PrivacyInfo to and from a JSON object of five nullable booleans. fromJson records which
 * keys appeared by clearing one bit per key in mask0. When all five keys appear, it calls the
 * primary constructor. Otherwise it calls the defaults constructor through reflection and passes
 * the mask, so absent parameters take their declared defaults. That constructor is looked up once
 * and cached in constructorRef. toJson writes all five keys, passing null values to
 * booleanAdapter.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PrivacyInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PrivacyInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("hideBirthday", "hideGender", "hideLinkStatus", "hideLiveSession", "hideMomentLike")

    /**
     * One boxed Boolean adapter serves all five keys. Unlike the popup adapters, a JSON null is
     * accepted here and stored as null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hideBirthday")

    /**
     * The field is Volatile so a constructor cached on one thread is visible to others. If two
     * threads race, each just does the same lookup and stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PrivacyInfo>? = null
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PrivacyInfo").append(')')
    }

    public override fun fromJson(reader: JsonReader): PrivacyInfo {
        var hideBirthday: Boolean? = null
        var hideGender: Boolean? = null
        var hideLinkStatus: Boolean? = null
        var hideLiveSession: Boolean? = null
        var hideMomentLike: Boolean? = null
        reader.beginObject()
        // mask0 starts with every bit set, and each key that is read clears its own bit. For
        // example, input holding only hideGender clears bit 1 and leaves 0xfffffffd.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    hideBirthday = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    hideGender = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    hideLinkStatus = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    hideLiveSession = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    hideMomentLike = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                else -> continue
            }
        }
        reader.endObject()

        // 0xffffffe0 is -1 with the low five bits cleared, meaning every key was read. A duplicate
        // key clears the same bit again, so it counts only once.
        return if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PrivacyInfo(
                hideBirthday = hideBirthday,
                hideGender = hideGender,
                hideLinkStatus = hideLinkStatus,
                hideLiveSession = hideLiveSession,
                hideMomentLike = hideMomentLike
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = constructorRef ?:
                PrivacyInfo::class.java.getDeclaredConstructor(
                            Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
               ).also { constructorRef = it }

            // In the mask, a set low bit means that parameter takes its default, and the trailing
            // null fills the marker parameter. With 0xfffffffd, hideGender keeps the value that
            // was read and the other four flags get their default null.
            localConstructor.newInstance(
                    hideBirthday,
                    hideGender,
                    hideLinkStatus,
                    hideLiveSession,
                    hideMomentLike,
                    mask0,
                    null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: PrivacyInfo?) {
        // A null value throws; wrap the adapter with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hideBirthday")
        booleanAdapter.toJson(writer, value_.hideBirthday)

        writer.name("hideGender")
        booleanAdapter.toJson(writer, value_.hideGender)

        writer.name("hideLinkStatus")
        booleanAdapter.toJson(writer, value_.hideLinkStatus)

        writer.name("hideLiveSession")
        booleanAdapter.toJson(writer, value_.hideLiveSession)

        writer.name("hideMomentLike")
        booleanAdapter.toJson(writer, value_.hideMomentLike)

        writer.endObject()
    }
}
