/*
 * Converts RedPacketCreateReq to and from a JSON object through Moshi. fromJson reads up to seven
 * keys and clears one bit of mask0 for each defaulted parameter it sees: coins, condition, count,
 * giftPacketId and globalNotify. If all five were seen, it calls the constructor directly.
 * Otherwise it reflectively calls the defaults constructor, whose lookup is cached in
 * constructorCache, so absent keys take their declared defaults. countDown and roomId have no
 * defaults and must be present and non-null. toJson writes all seven keys in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RedPacketCreateReqJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RedPacketCreateReq>() {
    /**
     * The index of each key here is the when branch in fromJson that handles it (coins 0 to roomId
     * 6).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coins", "condition", "count",
        "countDown", "giftPacketId", "globalNotify", "roomId")

    /**
     * Shared by coins, condition, count and giftPacketId, all nullable Ints.
     */
    private val coinsAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "coins")

    /**
     * Primitive int adapter for countDown, the only non-null Int; fromJson still rejects a null
     * result.
     */
    private val countDownAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "countDown")

    private val globalNotifyAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "globalNotify")

    private val roomIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "roomId")

    @Volatile
    private var constructorCache: Constructor<RedPacketCreateReq>? = null

    override fun fromJson(reader: JsonReader): RedPacketCreateReq {
        val result: RedPacketCreateReq
        // Bit positions follow parameter order: coins 0, condition 1, count 2, giftPacketId 4,
        // globalNotify 5; bits 3 and 6 belong to countDown and roomId and are never cleared.
        var mask0 = -1

        var coins: Int? = null
        var condition: Int? = null
        var count: Int? = null
        var countDown: Int? = null
        var giftPacketId: Int? = null
        var globalNotify: Boolean? = null
        var roomId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    coins = coinsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    condition = coinsAdapter.fromJson(reader)
                    // An explicit null for condition clears the bit too, so the object gets null
                    // rather than its default 0; only a missing key yields 0.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    count = coinsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    countDown = countDownAdapter.fromJson(reader)
                    if (countDown == null) {
                        // Explicit null is rejected at once, while an absent countDown is reported
                        // after the loop as missing.
                        throw Util.unexpectedNull("countDown", "countDown", reader)
                    }
                }
                4 -> {
                    giftPacketId = coinsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    globalNotify = globalNotifyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    roomId = roomIdAdapter.fromJson(reader)
                    if (roomId == null) {
                        throw Util.unexpectedNull("roomId", "roomId", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Clearing bits 0, 1, 2, 4 and 5 from -1 leaves 0xffffffc8 (removing 0x37), which means
        // every defaulted key was present.
        if (mask0 == 0xffffffc8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            if (countDown == null) {
                throw Util.missingProperty("countDown", "countDown", reader)
            }
            if (roomId == null) {
                throw Util.missingProperty("roomId", "roomId", reader)
            }
            result = RedPacketCreateReq(
                coins = coins,
                condition = condition,
                count = count,
                countDown = countDown,
                giftPacketId = giftPacketId,
                globalNotify = globalNotify,
                roomId = roomId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RedPacketCreateReq> = constructorCache
                ?: RedPacketCreateReq::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, Int::class.javaObjectType,
                    Boolean::class.javaObjectType, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorCache = it }
            // Checked in this branch as well because the reflective call would not reject a null
            // for the non-null countDown or roomId.
            if (countDown == null) {
                throw Util.missingProperty("countDown", "countDown", reader)
            }
            if (roomId == null) {
                throw Util.missingProperty("roomId", "roomId", reader)
            }
            // For example, JSON with only countDown and roomId leaves mask0 at -1, so all five
            // defaults apply: coins null, condition 0, count null, giftPacketId null, globalNotify
            // false.
            result = localConstructor.newInstance(
                coins,
                condition,
                count,
                countDown,
                giftPacketId,
                globalNotify,
                roomId,
                mask0,
                null
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, req: RedPacketCreateReq?) {
        // Null requests are refused; wrap with nullSafe() to allow them.
        if (req == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coins")
        // Null Int fields are written through nullable adapters; whether their keys appear depends
        // on the writer's serializeNulls setting.
        coinsAdapter.toJson(writer, req.coins)
        writer.name("condition")
        coinsAdapter.toJson(writer, req.condition)
        writer.name("count")
        coinsAdapter.toJson(writer, req.count)
        writer.name("countDown")
        countDownAdapter.toJson(writer, req.countDown)
        writer.name("giftPacketId")
        coinsAdapter.toJson(writer, req.giftPacketId)
        writer.name("globalNotify")
        globalNotifyAdapter.toJson(writer, req.globalNotify)
        writer.name("roomId")
        roomIdAdapter.toJson(writer, req.roomId)
        writer.endObject()
    }

    /**
     * 40 is the exact length of the resulting string.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("RedPacketCreateReq").append(')') }
}
