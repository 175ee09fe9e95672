/*
 * Converts a ClientActivity to and from a JSON object whose only key is firstRecharge, handing the
 * nested value to a ClientActivityFirstRecharge adapter. fromJson records in a bit mask whether
 * the key appeared. If it did, the ordinary constructor is called. Otherwise a constructor taking
 * the mask and a marker is found by reflection, cached in constructorRef, and applies the
 * property's default.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClientActivityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClientActivity>() {
    private val options: JsonReader.Options = 
            JsonReader.Options.of("firstRecharge")

        private val firstRechargeAdapter:
                JsonAdapter<ClientActivityFirstRecharge?> = moshi.adapter(
            ClientActivityFirstRecharge::class.java, emptySet(), "firstRecharge")

    /**
     * Set after the first reflective lookup. Concurrent first calls may each do the lookup, and
     * whichever result is stored is usable.
     */
    @Volatile
    private var constructorRef: Constructor<ClientActivity>? =
        null

    override fun fromJson(reader: JsonReader): ClientActivity {
        var firstRecharge: ClientActivityFirstRecharge? = null
        // All bits start set. Clearing bit 0 marks firstRecharge as supplied, so -1 and -2 gives
        // -2, even when the JSON value is null.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    firstRecharge = 
                        firstRechargeAdapter.fromJson(reader)

                    mask0 = mask0 and -2
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            // All parameters with defaults are set, invoke the constructor directly
            return ClientActivity(
                firstRecharge = firstRecharge
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ClientActivity> =
                this.constructorRef ?:
                    ClientActivity::class.java.getDeclaredConstructor(
                        ClientActivityFirstRecharge::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{
                            this.constructorRef = it
                        }
            // The mask arrives with bit 0 still set, which tells the constructor to use the
            // default for firstRecharge. The trailing null fills the marker slot.
            return localConstructor.newInstance(
                firstRecharge, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ClientActivity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("firstRecharge")
        this.firstRechargeAdapter.toJson(writer, value.firstRecharge)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ClientActivity").append(')')
    }

}
