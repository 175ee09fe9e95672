/*
 * Parses and writes WithdrawLimit as an object of four long fields (dailyMax, onceMax, onceMin and
 * unit), all handled by one shared Long adapter. fromJson clears one mask bit for each key it
 * reads and throws on any JSON null. A complete object uses the primary constructor, while a
 * partial one goes through the cached reflected default-argument constructor, so absent limits
 * take the class defaults. toJson writes all four fields in the same order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WithdrawLimitJsonAdapter(moshi: Moshi) : JsonAdapter<WithdrawLimit>() {

    /**
     * The indices selectName returns (0 dailyMax, 1 onceMax, 2 onceMin, 3 unit) must match the
     * when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dailyMax", "onceMax", "onceMin",
            "unit")

    /**
     * A primitive Long adapter used for all four fields.
     */
    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "dailyMax")

    /**
     * Looked up on the first partial object and kept for later reads.
     */
    @Volatile
    private var constructorRef: Constructor<WithdrawLimit>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WithdrawLimit)"

    override fun fromJson(reader: JsonReader): WithdrawLimit {
        var mask = -1
        var dailyMax = 0L
        var onceMax = 0L
        var onceMin = 0L
        var unit = 0L

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Each of the four fields throws on JSON null, since all are primitive longs.
                    dailyMax = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dailyMax",
                            "dailyMax", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    onceMax = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onceMax",
                            "onceMax", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    onceMin = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onceMin",
                            "onceMin", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    unit = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit",
                            reader)
                    mask = mask and 8.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 means bits 0 to 3 are all cleared. For {"onceMin":10,"unit":100} the mask is -1 & ~4
        // & ~8 = -13, so dailyMax and onceMax take their constructor defaults.
        if (mask == -16) {
            return WithdrawLimit(dailyMax, onceMax, onceMin, unit)
        } else {
            val constructor = constructorRef ?: kotlin.run {
                // Four primitive longs, then the int mask and the marker: the shape of Kotlin's
                // default-argument constructor.
                val constructor = WithdrawLimit::class.java.getDeclaredConstructor(java.lang.Long.TYPE,
                        java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
                constructor
            }
            // Locals for missing fields are ignored, because their mask bits make the constructor
            // use defaults.
            return constructor.newInstance(dailyMax, onceMax, onceMin, unit, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: WithdrawLimit?) {
        // A null root value throws; use nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dailyMax")
        longAdapter.toJson(writer, value.dailyMax)
        writer.name("onceMax")
        longAdapter.toJson(writer, value.onceMax)
        writer.name("onceMin")
        longAdapter.toJson(writer, value.onceMin)
        writer.name("unit")
        longAdapter.toJson(writer, value.unit)
        writer.endObject()
    }
}
