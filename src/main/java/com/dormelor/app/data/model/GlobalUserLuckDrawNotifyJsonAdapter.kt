/*
 * Converts GlobalUserLuckDrawNotify to and from a JSON object with eight named fields, passing
 * each field to a nested Moshi adapter built once in the constructor. fromJson accepts names in
 * any order and skips unknown ones. It throws for six required fields when they are null or
 * absent. For gift and forTest it keeps a bitmask so that, when either is absent, the Kotlin
 * defaults constructor supplies its value; that constructor is found by reflection once and cached
 * in constructorRef.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GlobalUserLuckDrawNotifyJsonAdapter(moshi: Moshi) : JsonAdapter<GlobalUserLuckDrawNotify>() {
    @Volatile
    private var constructorRef: Constructor<GlobalUserLuckDrawNotify>? = null
    /**
     * The order of names fixes the indexes selectName returns, and the when branches in fromJson
     * rely on it: id is 0 and forTest is 7.
     */
    private val options = JsonReader.Options.of("id", "user", "giftId", "giftCount", "prizes", "gift", "level", "forTest")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")
    /**
     * Shared by giftId, giftCount and level.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "giftId")
    /**
     * Built for the List<LuckDrawPrize> type, so prizes are read with an adapter for that element
     * type.
     */
    private val prizesAdapter = moshi.adapter<List<LuckDrawPrize>>(
        Types.newParameterizedType(List::class.java, LuckDrawPrize::class.java), emptySet(), "prizes"
    )
    /**
     * Unlike the required fields, a null result is kept, so a JSON null leaves gift null.
     */
    private val giftAdapter: JsonAdapter<Gift?> = moshi.adapter(Gift::class.java, emptySet(), "gift")
    private val forTestAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "forTest")

    override fun fromJson(reader: JsonReader): GlobalUserLuckDrawNotify {
        // Cleared bits mark the parameters with default values (gift, forTest) that were present in the JSON
        var mask = -1
        var id: String? = null
        var user: User? = null
        var giftId: Int? = null
        var giftCount: Int? = null
        var prizes: List<LuckDrawPrize>? = null
        var gift: Gift? = null
        var level: Int? = null
        var forTest: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // An explicit JSON null fails here; a key that never appears fails after the loop
                // through missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                2 -> giftId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("giftId", "giftId", reader)
                3 -> giftCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("giftCount", "giftCount", reader)
                4 -> prizes = prizesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prizes", "prizes", reader)
                5 -> {
                    gift = giftAdapter.fromJson(reader)
                    // Clears bit 5 because gift is the sixth constructor parameter; the bit is
                    // cleared even when the JSON value was null.
                    mask = mask and 0x20.inv()
                }
                6 -> level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level", reader)
                7 -> {
                    forTest = forTestAdapter.fromJson(reader)
                    // Clears bit 7 for forTest, the eighth parameter; with both keys present the
                    // mask becomes -1 and not 0xA0, which is -161.
                    mask = mask and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // Both defaulted keys were seen, so the plain constructor is used. Example: gift present
        // but forTest absent leaves the mask at -33, bit 7 still set; this check fails and the
        // defaults constructor supplies forTest.
        if (mask == (0x20 or 0x80).inv()) {
            return GlobalUserLuckDrawNotify(
                id ?: throw Util.missingProperty("id", "id", reader),
                user ?: throw Util.missingProperty("user", "user", reader),
                giftId ?: throw Util.missingProperty("giftId", "giftId", reader),
                giftCount ?: throw Util.missingProperty("giftCount", "giftCount", reader),
                prizes ?: throw Util.missingProperty("prizes", "prizes", reader),
                gift,
                level ?: throw Util.missingProperty("level", "level", reader),
                forTest
            )
        }
        // Missing defaulted values are filled in by the synthetic defaults constructor
        val localConstructor = constructorRef ?: GlobalUserLuckDrawNotify::class.java.getDeclaredConstructor(
            String::class.java,
            User::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            List::class.java,
            Gift::class.java,
            Int::class.javaPrimitiveType,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // For each set bit in the mask, the defaults constructor uses that parameter's declared
        // default instead of the value passed. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            user ?: throw Util.missingProperty("user", "user", reader),
            giftId ?: throw Util.missingProperty("giftId", "giftId", reader),
            giftCount ?: throw Util.missingProperty("giftCount", "giftCount", reader),
            prizes ?: throw Util.missingProperty("prizes", "prizes", reader),
            gift,
            level ?: throw Util.missingProperty("level", "level", reader),
            forTest,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: GlobalUserLuckDrawNotify?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("giftId")
        intAdapter.toJson(writer, value_.giftId)
        writer.name("giftCount")
        intAdapter.toJson(writer, value_.giftCount)
        writer.name("prizes")
        prizesAdapter.toJson(writer, value_.prizes)
        writer.name("gift")
        giftAdapter.toJson(writer, value_.gift)
        writer.name("level")
        intAdapter.toJson(writer, value_.level)
        writer.name("forTest")
        forTestAdapter.toJson(writer, value_.forTest)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "GlobalUserLuckDrawNotify" + ')'
}
