/*
 * Converts GiftSendResp to and from JSON, where all four properties are optional and nullable.
 * fromJson records in a bit mask which keys appeared. When all four appear it calls the primary
 * constructor directly. Otherwise it passes the mask to Kotlin's default-argument constructor,
 * found by reflection and cached in constructorRef, so absent properties receive their declared
 * defaults. toJson always writes all four keys, null values included.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GiftSendRespJsonAdapter(moshi: Moshi) : JsonAdapter<GiftSendResp>() {
    /**
     * Written once the reflective lookup succeeds and read without locking; two threads may both
     * perform the lookup, and each stores an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<GiftSendResp>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "levelInfo", "luckDraw", "wallet", "freePayChat"
    )
    private val levelInfoAdapter: JsonAdapter<LevelInfo> =
        moshi.adapter<LevelInfo>(LevelInfo::class.java, emptySet(), "levelInfo")
    private val luckDrawAdapter: JsonAdapter<GiftLuckDraw> =
        moshi.adapter<GiftLuckDraw>(GiftLuckDraw::class.java, emptySet(), "luckDraw")
    private val walletAdapter: JsonAdapter<WalletInfo> =
        moshi.adapter<WalletInfo>(WalletInfo::class.java, emptySet(), "wallet")
    private val freePayChatAdapter: JsonAdapter<FreePayChat> =
        moshi.adapter<FreePayChat>(FreePayChat::class.java, emptySet(), "freePayChat")

    override fun fromJson(reader: JsonReader): GiftSendResp {
        reader.beginObject()
        var levelInfo: LevelInfo? = null
        var luckDraw: GiftLuckDraw? = null
        var wallet: WalletInfo? = null
        var freePayChat: FreePayChat? = null
        // Each bit still set marks a property that was absent and takes its default
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null still clears the bit, so the property is set to null
                // rather than to its default.
                0 -> {
                    levelInfo = levelInfoAdapter.fromJson(reader)
                    // Bits 1, 2, 4 and 8 follow the constructor's parameter order: levelInfo,
                    // luckDraw, wallet, freePayChat.
                    mask = mask and 1.inv()
                }
                1 -> {
                    luckDraw = luckDrawAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    wallet = walletAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    freePayChat = freePayChatAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with its low four bits cleared is -16, which means every key was seen. With only
        // "wallet" present the mask is -5, and the reflective path runs.
        if (mask == -16) {
            return GiftSendResp(
                levelInfo = levelInfo,
                luckDraw = luckDraw,
                wallet = wallet,
                freePayChat = freePayChat
            )
        }
        // Some properties were absent: go through the constructor that applies defaults
        val localConstructor: Constructor<GiftSendResp> = constructorRef
            ?: GiftSendResp::class.java.getDeclaredConstructor(
                LevelInfo::class.java, GiftLuckDraw::class.java, WalletInfo::class.java,
                FreePayChat::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker parameter; the mask tells the
        // constructor which arguments to replace with their defaults.
        return localConstructor.newInstance(levelInfo, luckDraw, wallet, freePayChat, mask, null)
    }

    override fun toJson(writer: JsonWriter, resp: GiftSendResp?) {
        if (resp == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("levelInfo")
        levelInfoAdapter.toJson(writer, resp.levelInfo)
        writer.name("luckDraw")
        luckDrawAdapter.toJson(writer, resp.luckDraw)
        writer.name("wallet")
        walletAdapter.toJson(writer, resp.wallet)
        writer.name("freePayChat")
        freePayChatAdapter.toJson(writer, resp.freePayChat)
        writer.endObject()
    }

    override fun toString(): String {
        // 34 is the exact length of "GeneratedJsonAdapter(GiftSendResp)": 21 + 12 + 1.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("GiftSendResp").append(')')
        }
    }
}
