/*
 * Reads and writes LiveGiftStatisticsResp as JSON with the keys giftDiamond, luckDiamondTask and
 * total. fromJson clears one bit of mask0 for each key it sees. When all three keys arrived, it
 * calls the constructor directly. Otherwise it calls a constructor found by reflection and passes
 * the mask, so the declared defaults replace the absent values. One long adapter serves both
 * numeric fields, and the reflective constructor is cached across calls.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LiveGiftStatisticsRespJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveGiftStatisticsResp>() {

    private val options: JsonReader.Options = JsonReader.Options.of("giftDiamond", "luckDiamondTask", "total")

    /**
     * Shared by giftDiamond and total, even though only the first name is passed.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "giftDiamond"
    )

    /**
     * The type is nullable, so a JSON null for the task is accepted and stored as null without an
     * error.
     */
    private val taskAdapter: JsonAdapter<AnchorTask?> = moshi.adapter(
        AnchorTask::class.java,
        emptySet(),
        "luckDiamondTask"
    )

    @Volatile
    private var cachedConstructor: Constructor<LiveGiftStatisticsResp>? = null

    override fun fromJson(reader: JsonReader): LiveGiftStatisticsResp {
        // Starts at 0L only so the local is non-null. If the key is absent, its mask bit stays set
        // and the constructor's own default is used instead of this value.
        var giftDiamond: Long? = 0L
        var luckDiamondTask: AnchorTask? = null
        var total: Long? = 0L
        // Bit 0 is giftDiamond, bit 1 is luckDiamondTask and bit 2 is total. A set bit means the
        // key is absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    giftDiamond = longAdapter.fromJson(reader)
                    // A literal null for a numeric field fails here instead of falling back to its
                    // default.
                    if (giftDiamond == null) {
                        throw Util.unexpectedNull("giftDiamond", "giftDiamond", reader)
                    } else {
                        mask0 = mask0 and 0xFFFF_FFFE.toInt()
                    }
                }
                1 -> {
                    luckDiamondTask = taskAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, because an explicit
                    // null is a valid task value.
                    mask0 = mask0 and 0xFFFF_FFFD.toInt()
                }
                2 -> {
                    total = longAdapter.fromJson(reader)
                    if (total == null) {
                        throw Util.unexpectedNull("total", "total", reader)
                    } else {
                        mask0 = mask0 and 0xFFFF_FFFB.toInt()
                    }
                }
            }
        }
        reader.endObject()
        // 0xFFFF_FFF8 has bits 0 to 2 cleared, meaning all three keys were present. If only total
        // is present, the mask is 0xFFFF_FFFB, so the reflective path takes the defaults for
        // giftDiamond and luckDiamondTask.
        if (mask0 == 0xFFFF_FFF8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return LiveGiftStatisticsResp(
                giftDiamond = giftDiamond!!,
                luckDiamondTask = luckDiamondTask,
                total = total!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (includes default markers)
            val localConstructor: Constructor<LiveGiftStatisticsResp> = this.cachedConstructor
                ?: LiveGiftStatisticsResp::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, AnchorTask::class.java, Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Concurrent first calls may each look up and store the constructor. Either
                    // stored result refers to the same constructor.
                    this.cachedConstructor = it
                }
            return localConstructor.newInstance(
                giftDiamond,
                luckDiamondTask,
                total,
                mask0,
                /*DefaultConstructorMarker*/null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LiveGiftStatisticsResp?) {
        // A null value is rejected here rather than written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("giftDiamond")
        longAdapter.toJson(writer, value_.giftDiamond)
        writer.name("luckDiamondTask")
        // luckDiamondTask is always written, so a null task appears as the key with a null value.
        taskAdapter.toJson(writer, value_.luckDiamondTask)
        writer.name("total")
        longAdapter.toJson(writer, value_.total)
        writer.endObject()
    }

    /**
     * The capacity of 44 is 21 + 22 + 1, the exact length of the resulting string.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("LiveGiftStatisticsResp").append(')')
    }
}
