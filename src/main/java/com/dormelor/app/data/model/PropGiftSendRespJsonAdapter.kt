/*
 * Converts PropGiftSendResp to and from a JSON object with three optional nested objects,
 * delegating each one to its own Moshi adapter. fromJson skips unknown keys and clears one mask
 * bit per recognised key. When all three keys appeared, it calls the primary constructor.
 * Otherwise it calls the Kotlin defaults constructor, looked up by reflection and cached, so
 * missing parts take their declared defaults. toJson always writes all three keys.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated adapter for [PropGiftSendResp]: three optional nested-object fields.
 */
class PropGiftSendRespJsonAdapter(moshi: Moshi) : JsonAdapter<PropGiftSendResp>() {
    private val options: JsonReader.Options = JsonReader.Options.of("levelInfo", "luckDraw", "propStock")

    /**
     * Each nested type gets its adapter from the same Moshi instance when this adapter is built,
     * and the adapter is then reused for every call.
     */
    private val levelInfoAdapter: JsonAdapter<LevelInfo> =
        moshi.adapter(LevelInfo::class.java, emptySet(), "levelInfo")
    private val luckDrawAdapter: JsonAdapter<GiftLuckDraw> =
        moshi.adapter(GiftLuckDraw::class.java, emptySet(), "luckDraw")
    private val propStockAdapter: JsonAdapter<PropStock> =
        moshi.adapter(PropStock::class.java, emptySet(), "propStock")

    @Volatile
    private var cachedConstructor: Constructor<PropGiftSendResp>? = null

    override fun fromJson(reader: JsonReader): PropGiftSendResp {
        reader.beginObject()
        var level_info: LevelInfo? = null
        var luck_draw: GiftLuckDraw? = null
        var prop_stock: PropStock? = null
        // Bits 0, 1 and 2 stand for levelInfo, luckDraw and propStock. All start set, meaning
        // absent.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // JSON null gives a null field and still clears bit 0, so an explicit null is
                    // kept rather than replaced by the default.
                    level_info = levelInfoAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    luck_draw = luckDrawAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    prop_stock = propStockAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 means all three keys were seen. For example, a body with only luckDraw leaves the
        // mask at -3, with bits 0 and 2 still set, so levelInfo and propStock come from the
        // defaults constructor.
        if (mask == -8) {
            return PropGiftSendResp(level_info, luck_draw, prop_stock)
        }
        // The parameter list is the three object types, one Int mask, then the marker type,
        // matching PropGiftSendResp's synthetic defaults constructor.
        val constructor = cachedConstructor ?: PropGiftSendResp::class.java.getDeclaredConstructor(
            LevelInfo::class.java, GiftLuckDraw::class.java, PropStock::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            cachedConstructor = it
        }
        return constructor.newInstance(level_info, luck_draw, prop_stock, mask, null)
    }

    /**
     * All three keys are written even when a part is null; a null part is written through its
     * adapter as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: PropGiftSendResp?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("levelInfo")
        levelInfoAdapter.toJson(writer, value.levelInfo)
        writer.name("luckDraw")
        luckDrawAdapter.toJson(writer, value.luckDraw)
        writer.name("propStock")
        propStockAdapter.toJson(writer, value.propStock)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PropGiftSendResp)"
}
