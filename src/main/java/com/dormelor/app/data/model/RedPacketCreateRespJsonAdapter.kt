/*
 * Converts RedPacketCreateResp to and from a JSON object through Moshi. fromJson reads id, value
 * and wallet, clearing bits 0, 1 and 2 of mask0 as each key appears. It calls the constructor
 * directly when all three were seen, and otherwise calls the defaults constructor through cached
 * reflection. Nothing is required, so an empty object yields all nulls. toJson writes the three
 * keys in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RedPacketCreateRespJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RedPacketCreateResp>() {
    /**
     * Key order fixes the selectName indices used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "value", "wallet")

    private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val valueAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "value")

    private val walletAdapter: JsonAdapter<WalletInfo?> = moshi.adapter(WalletInfo::class.java,
        emptySet(), "wallet")

    @Volatile
    private var constructorCache: Constructor<RedPacketCreateResp>? = null

    override fun fromJson(reader: JsonReader): RedPacketCreateResp {
        val result: RedPacketCreateResp
        var mask0 = -1

        var id: String? = null
        var value: Int? = null
        var wallet: WalletInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader)
                    // Bit 0 cleared: the key was present, even if its value was null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    value = valueAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    wallet = walletAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with bits 0 to 2 cleared; since every default is null, both branches
        // give the same field values, and the direct call just avoids reflection.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            result = RedPacketCreateResp(
                id = id,
                value = value,
                wallet = wallet
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RedPacketCreateResp> = constructorCache
                ?: RedPacketCreateResp::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaObjectType, WalletInfo::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorCache = it
                }
            // Set bits in mask0 make the constructor use the null defaults for absent keys; the
            // trailing null fills the marker parameter.
            result = localConstructor.newInstance(
                id,
                value,
                wallet,
                mask0,
                null
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, resp: RedPacketCreateResp?) {
        // Refuses null; use nullSafe() to write nullable values.
        if (resp == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, resp.id)
        writer.name("value")
        valueAdapter.toJson(writer, resp.value)
        writer.name("wallet")
        walletAdapter.toJson(writer, resp.wallet)
        writer.endObject()
    }

    /**
     * 41 matches the length of the built string.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("RedPacketCreateResp").append(')') }
}
