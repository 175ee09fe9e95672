/*
 * Reads and writes SellerAssistantItem as a JSON object with the keys user, balance, tradeLimit
 * and totalLimit. While reading, a bit mask records which optional limit keys were present. If
 * both were present, the primary constructor is called directly. Otherwise Kotlin's
 * default-argument constructor, which takes that mask and a marker, is looked up by reflection,
 * cached and called so that missing limits get their declared defaults. user and balance must be
 * present and non-null, while the limits accept null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SellerAssistantItemJsonAdapter(moshi: Moshi) : JsonAdapter<SellerAssistantItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user", "balance", "tradeLimit", "totalLimit")
    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")
    /**
     * Balance is non-null, so it uses the primitive long type.
     */
    private val balanceAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "balance")
    /**
     * Boxed Long so a JSON null limit is accepted; the same adapter also serves totalLimit, since
     * both limits share the type Long?.
     */
    private val tradeLimitAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "tradeLimit")

    /**
     * Cached default-argument constructor; volatile so a value stored by one thread is visible to
     * others, and a race at worst looks it up twice.
     */
    @Volatile
    private var constructor: Constructor<SellerAssistantItem>? = null

    override fun fromJson(reader: JsonReader): SellerAssistantItem {
        var user: User? = null
        var balance: Long? = null
        var tradeLimit: Long? = null
        var totalLimit: Long? = null
        // All bits start set. Bit value 4 is cleared when tradeLimit is read and 8 when totalLimit
        // is read, and a bit still set tells the default-argument constructor to use that
        // parameter's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                }
                1 -> {
                    balance = balanceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance", "balance", reader)
                }
                2 -> {
                    tradeLimit = tradeLimitAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null is
                    // passed through rather than treated as absent.
                    mask = mask and 4.inv()
                }
                3 -> {
                    totalLimit = tradeLimitAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // Every optional property was read: no defaults are needed
        if (mask == -13) {
            if (user == null) {
                throw Util.missingProperty("user", "user", reader)
            }
            if (balance == null) {
                throw Util.missingProperty("balance", "balance", reader)
            }
            return SellerAssistantItem(user = user, balance = balance, tradeLimit = tradeLimit, totalLimit = totalLimit)
        } else {
            // The volatile field is read once into a local, so the null check and the later call
            // use the same reference.
            var localConstructor = constructor
            if (localConstructor == null) {
                // The parameter types must follow the property order, followed by the int mask and
                // the marker type, or the lookup fails.
                localConstructor = SellerAssistantItem::class.java.getDeclaredConstructor(
                    User::class.java,
                    Long::class.javaPrimitiveType!!,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructor = localConstructor
            }
            // Required properties are checked again here because this branch bypasses the checks
            // above.
            if (user == null) {
                throw Util.missingProperty("user", "user", reader)
            }
            if (balance == null) {
                throw Util.missingProperty("balance", "balance", reader)
            }
            // The trailing null fills the marker parameter, and mask selects which arguments are
            // replaced by defaults.
            return localConstructor.newInstance(user, balance, tradeLimit, totalLimit, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SellerAssistantItem?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("balance")
        balanceAdapter.toJson(writer, value_.balance)
        writer.name("tradeLimit")
        // A null limit goes through the adapter as a JSON null; whether the key appears then
        // depends on the writer's serializeNulls setting.
        tradeLimitAdapter.toJson(writer, value_.tradeLimit)
        writer.name("totalLimit")
        tradeLimitAdapter.toJson(writer, value_.totalLimit)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(41)
        sb.append("GeneratedJsonAdapter(")
        sb.append("SellerAssistantItem")
        sb.append(')')
        return sb.toString()
    }
}
