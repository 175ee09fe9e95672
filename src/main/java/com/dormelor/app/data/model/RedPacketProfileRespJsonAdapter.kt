/*
 * Converts RedPacketProfileResp to and from JSON with Moshi. Unlike the packet adapters, it allows
 * JSON null for any key and never fails on a missing key. While reading, mask0 records which of
 * the three keys appeared. If all three were seen, the constructor is called directly. Otherwise a
 * reflective constructor receives the mask so that unseen parameters take their declared defaults.
 * That constructor is looked up once and cached in constructorRef for later calls.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RedPacketProfileRespJsonAdapter(moshi: Moshi) :
    JsonAdapter<RedPacketProfileResp>() {

    @Volatile
    private var constructorRef: Constructor<RedPacketProfileResp>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("coinPackets", "countdowns",
        "giftPackets")

    private val nullableListOfRedPacketProfileCoinPacketAdapter: JsonAdapter<List<RedPacketProfileCoinPacket>?>
            = moshi.adapter(Types.newParameterizedType(List::class.java,
        RedPacketProfileCoinPacket::class.java), emptySet(), "coinPackets")

    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(
        List::class.java, Int::class.javaObjectType), emptySet(), "countdowns")

    private val nullableListOfRedPacketProfileGiftPacketAdapter: JsonAdapter<List<RedPacketProfileGiftPacket>?>
            = moshi.adapter(Types.newParameterizedType(List::class.java,
        RedPacketProfileGiftPacket::class.java), emptySet(), "giftPackets")

    
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("RedPacketProfileResp").append(')')
    }

    override fun fromJson(reader: JsonReader): RedPacketProfileResp {
        var coinPackets: List<RedPacketProfileCoinPacket>? = null
        var countdowns: List<Int>? = null
        var giftPackets: List<RedPacketProfileGiftPacket>? = null
        // Starts with all 32 bits set, written as -1. Bit 0 stands for coinPackets, bit 1 for
        // countdowns and bit 2 for giftPackets.
        var mask0 = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    coinPackets = nullableListOfRedPacketProfileCoinPacketAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // counts as set.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    countdowns = nullableListOfIntAdapter.fromJson(reader)
                    // Clears bit 1. For example, -1 and 0xfffffffd gives 0xfffffffd if countdowns
                    // is the only key.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    giftPackets =
                        nullableListOfRedPacketProfileGiftPacketAdapter.fromJson(reader)
                    // Clears bit 2. With all three keys present, mask0 ends at 0xfffffff8.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 are all cleared, so every value came from the JSON.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            RedPacketProfileResp(
                coinPackets = coinPackets,
                countdowns = countdowns,
                giftPackets = giftPackets
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<RedPacketProfileResp> = this.constructorRef
                ?: RedPacketProfileResp::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Set bits in mask0 tell the constructor which arguments to replace with their
            // defaults. For example, mask 0xfffffffd gives defaults to coinPackets and giftPackets
            // but keeps the decoded countdowns. The trailing null fills the marker parameter.
            localConstructor.newInstance(
                coinPackets,
                countdowns,
                giftPackets,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all three names. Whether a null list appears as null or is dropped depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: RedPacketProfileResp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coinPackets")
        nullableListOfRedPacketProfileCoinPacketAdapter.toJson(writer, value_.coinPackets)
        writer.name("countdowns")
        nullableListOfIntAdapter.toJson(writer, value_.countdowns)
        writer.name("giftPackets")
        nullableListOfRedPacketProfileGiftPacketAdapter.toJson(writer, value_.giftPackets)
        writer.endObject()
    }
}
