/*
 * Converts AnchorBillDetailTask to and from JSON with one Moshi adapter per field type, including
 * a nested AnchorTaskStage adapter for detail. fromJson reads keys by their index in the options
 * table and rejects explicit nulls for the five required fields. It also clears mask bit 2 when a
 * detail key appears. That bit decides whether it calls the primary constructor directly or the
 * cached default-argument constructor found by reflection; toJson always writes all six keys.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnchorBillDetailTaskJsonAdapter(moshi: Moshi) : JsonAdapter<AnchorBillDetailTask>() {
    /**
     * Key order fixes the indices used in fromJson; detail sits at index 2, which is why its mask
     * bit is bit 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("complete", "date", "detail", "duration", 
            "luckDiamond", "stage")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, 
            emptySet(), "complete")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "date")
    private val stageAdapter: JsonAdapter<AnchorTaskStage> = moshi.adapter(AnchorTaskStage::class.java, 
            emptySet(), "detail")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, 
            emptySet(), "duration")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, 
            emptySet(), "stage")
    @Volatile
    private var constructorRef: Constructor<AnchorBillDetailTask>? = null

    override fun fromJson(reader: JsonReader): AnchorBillDetailTask {
        var complete: Boolean? = null
        var date: String? = null
        var detail: AnchorTaskStage? = null
        var duration: Long? = null
        var luckDiamond: Long? = null
        var stage: Int? = null
        // All bits set; only bit 2 is ever cleared, when detail is read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    complete = booleanAdapter.fromJson(reader)
                    if (complete == null) throw Util.unexpectedNull("complete", "complete", reader)
                }
                1 -> {
                    date = stringAdapter.fromJson(reader)
                    if (date == null) throw Util.unexpectedNull("date", "date", reader)
                }
                2 -> {
                    // No null check here because detail is nullable. A JSON null for detail still
                    // counts as present and clears the bit, which yields null, the same as the
                    // default.
                    detail = stageAdapter.fromJson(reader)
                    // -5 is every bit except bit 2 (value 4), marking detail as supplied.
                    mask = mask and -5
                }
                3 -> {
                    duration = longAdapter.fromJson(reader)
                    if (duration == null) throw Util.unexpectedNull("duration", "duration", reader)
                }
                4 -> {
                    luckDiamond = longAdapter.fromJson(reader)
                    if (luckDiamond == null) throw Util.unexpectedNull("luckDiamond", "luckDiamond", reader)
                }
                5 -> {
                    stage = intAdapter.fromJson(reader)
                    if (stage == null) throw Util.unexpectedNull("stage", "stage", reader)
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // detail is present, call constructor directly
        if (mask == -5) {
            // Each required field that never appeared throws missingProperty. Arguments are
            // evaluated in order, so when several are absent the first one in complete, date,
            // duration, luckDiamond, stage order is reported.
            return AnchorBillDetailTask(
                complete = complete ?: throw Util.missingProperty("complete", "complete", reader),
                date = date ?: throw Util.missingProperty("date", "date", reader),
                detail = detail,
                duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
                luckDiamond = luckDiamond ?: throw Util.missingProperty("luckDiamond", "luckDiamond", reader),
                stage = stage ?: throw Util.missingProperty("stage", "stage", reader)
            )
        }

        // Fallback to reflection for default values
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // Six field types in declaration order, then an int for the mask and the marker type;
            // this must track the primary constructor or the lookup throws NoSuchMethodException.
            val paramTypes = arrayOf(
                Boolean::class.javaPrimitiveType!!, 
                String::class.java, 
                AnchorTaskStage::class.java, 
                Long::class.javaPrimitiveType!!, 
                Long::class.javaPrimitiveType!!, 
                Int::class.javaPrimitiveType!!, 
                Int::class.javaPrimitiveType!!, 
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            localConstructor = AnchorBillDetailTask::class.java.getDeclaredConstructor(*paramTypes)
            constructorRef = localConstructor
        }

        // Validate non-default parameters
        if (complete == null) throw Util.missingProperty("complete", "complete", reader)
        if (date == null) throw Util.missingProperty("date", "date", reader)
        if (duration == null) throw Util.missingProperty("duration", "duration", reader)
        if (luckDiamond == null) throw Util.missingProperty("luckDiamond", "luckDiamond", reader)
        if (stage == null) throw Util.missingProperty("stage", "stage", reader)

        // Reached only when detail was absent, so mask is still -1 and bit 2 is set. The
        // constructor then ignores the passed null detail and applies the declared default, which
        // is also null. The final null fills the marker parameter.
        return localConstructor.newInstance(
            complete, date, detail, duration, luckDiamond, stage, mask, null
        ) as AnchorBillDetailTask
    }

    override fun toJson(writer: JsonWriter, task: AnchorBillDetailTask?) {
        if (task == null) {
            // Null is rejected rather than written as JSON null; a nullSafe() wrapper handles
            // nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("complete")
        booleanAdapter.toJson(writer, task.complete)
        writer.name("date")
        stringAdapter.toJson(writer, task.date)
        // detail is written even when null, so every output object carries all six keys and takes
        // the direct-constructor branch on decode.
        writer.name("detail")
        stageAdapter.toJson(writer, task.detail)
        writer.name("duration")
        longAdapter.toJson(writer, task.duration)
        writer.name("luckDiamond")
        longAdapter.toJson(writer, task.luckDiamond)
        writer.name("stage")
        intAdapter.toJson(writer, task.stage)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AnchorBillDetailTask)"
    }
}
