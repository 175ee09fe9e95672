/*
 * Converts AnchorTaskStage to and from JSON with "capacity", "start", "target" and "type", sharing
 * one long adapter among the three numeric fields. fromJson clears mask bits for the defaulted
 * properties it reads, rejects explicit nulls on the numbers and requires start and target. It
 * then uses the plain constructor when every defaulted property appeared, or a cached synthetic
 * defaults constructor otherwise. toJson emits all four fields in order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnchorTaskStageJsonAdapter(moshi: Moshi) : JsonAdapter<AnchorTaskStage>() {
    private val options: JsonReader.Options = JsonReader.Options
        .of("capacity", "start", "target", "type")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "capacity")

    /**
     * Nullable variant, so a JSON null for "type" is accepted and stored as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<AnchorTaskStage>? = null

    override fun fromJson(reader: JsonReader): AnchorTaskStage {
        var capacity: Long? = 0
        // start and target have no default, so they stay null until read, and a missing one throws
        // through Util.missingProperty.
        var start: Long? = null
        var target: Long? = null
        var type: String? = null
        reader.beginObject()
        // A cleared bit marks a defaulted parameter that was present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    capacity = longAdapter.fromJson(reader)
                    if (capacity == null) {
                        throw Util.unexpectedNull("capacity", "capacity", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    start = longAdapter.fromJson(reader)
                    if (start == null) {
                        throw Util.unexpectedNull("start", "start", reader)
                    }
                }
                2 -> {
                    target = longAdapter.fromJson(reader)
                    if (target == null) {
                        throw Util.unexpectedNull("target", "target", reader)
                    }
                }
                3 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    // Bit 3 matches type's index in the constructor; start and target, at indexes
                    // 1 and 2, have no bits to clear.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF6 is every bit set except 0 and 3, so both capacity and type were read. For
        // example, without "type" the mask ends at 0xFFFFFFFE, bit 3 stays set, and the synthetic
        // constructor gives type its null default.
        return if (mask0 == 0xFFFFFFF6.toInt()) {
            AnchorTaskStage(
                capacity = capacity!!,
                        start = start ?: throw Util.missingProperty("start", "start", reader),
                        target = target ?: throw Util.missingProperty("target", "target", reader),
                        type = type
                        )
                    } else {
                    // Not every defaulted field was read, so the synthetic defaults constructor fills the rest.
                    val localConstructor: Constructor<AnchorTaskStage> = this.constructorRef ?:
                        AnchorTaskStage::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The arguments follow the reflected signature: the four properties, then the mask, then
        // null for the marker parameter.
        localConstructor.newInstance(
            capacity,
            start ?: throw Util.missingProperty("start", "start", reader),
            target ?: throw Util.missingProperty("target", "target", reader),
            type,
            mask0,
            null
        )
    }
}

/**
 * Throws on null; wrap this adapter with nullSafe() to allow a null value.
 */
override fun toJson(writer: JsonWriter, value_: AnchorTaskStage?) {
    if (value_ == null) {
        throw NullPointerException("""value_ was null! Wrap in .nullSafe() to write nullable values.""")
    }
    writer.beginObject()
    writer.name("capacity")
    longAdapter.toJson(writer, value_.capacity)

    writer.name("start")
    longAdapter.toJson(writer, value_.start)

    writer.name("target")
    longAdapter.toJson(writer, value_.target)

    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)

    writer.endObject()
}

override fun toString(): String {
    return "GeneratedJsonAdapter(AnchorTaskStage)"
}
}
