/*
 * Converts ChatSendRespData to and from JSON with Moshi; both properties are nullable and may be
 * absent. fromJson skips unknown keys and clears a mask bit for each of wallet and freePayChat
 * that it reads. It uses the primary constructor only when both keys appeared and otherwise uses
 * the cached, reflected defaults constructor. toJson always emits both keys in order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChatSendRespDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatSendRespData>() {

    @Volatile
    private var cachedConstructor: Constructor<ChatSendRespData>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "wallet", "freePayChat")

    private val nullableWalletInfoAdapter: JsonAdapter<WalletInfo?> = moshi.adapter(WalletInfo::class.java, emptySet(), "wallet")
    private val nullableFreePayChatAdapter: JsonAdapter<FreePayChat?> = moshi.adapter(FreePayChat::class.java, emptySet(), "freePayChat")

    override fun fromJson(reader: JsonReader): ChatSendRespData {
        var wallet: WalletInfo? = null
        var freePayChat: FreePayChat? = null

        // Bit 0 is wallet and bit 1 is freePayChat. Any bit still set tells the defaults
        // constructor to use that field's default.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    wallet = nullableWalletInfoAdapter.fromJson(reader)
                    // Cleared even when the JSON value is null, because an explicit null still
                    // counts as supplied.
                    mask = mask and 1.inv()
                }
                1 -> {
                    freePayChat = nullableFreePayChatAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()

        // -4 is -1 with bits 0 and 1 cleared. For example, {"wallet":{…}} alone leaves -2, so the
        // else branch builds the object and freePayChat defaults.
        if (mask == -4) {
            return ChatSendRespData(
                wallet = wallet,
                freePayChat = freePayChat
            )
        } else {
            val localConstructor: Constructor<ChatSendRespData>? = this.cachedConstructor
            // The signature is the two properties, then the Int mask and DefaultConstructorMarker.
            val objectConstructor = localConstructor ?: ChatSendRespData::class.java.getDeclaredConstructor(WalletInfo::class.java, FreePayChat::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }

            return objectConstructor.newInstance(wallet, freePayChat, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ChatSendRespData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("wallet")
        nullableWalletInfoAdapter.toJson(writer, value.wallet)
        writer.name("freePayChat")
        nullableFreePayChatAdapter.toJson(writer, value.freePayChat)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 = 21 characters of prefix + 16 for the class name + 1 for the parenthesis.
        return StringBuilder(38).apply {
            append("GeneratedJsonAdapter(")
            append("ChatSendRespData")
            append(')')
        }.toString()
    }
}
