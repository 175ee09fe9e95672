/*
 * Reads and writes RoomUser as a JSON object with three optional keys, each decoded by a boxed
 * adapter so that JSON null is accepted. fromJson records in a bit mask which keys it saw. When
 * all three appear it calls the constructor directly. Otherwise it calls Kotlin's defaults
 * constructor, looked up once by reflection and cached, so absent keys get their declared
 * defaults.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RoomUserJsonAdapter(moshi: Moshi) : JsonAdapter<RoomUser>() {

    private val options: JsonReader.Options = JsonReader.Options.of("fansLevel", "fansInactive",
            "badgeId")

    /**
     * Boxed Int, shared by fansLevel and badgeId.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "fansLevel")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "fansInactive")

    /**
     * Capacity 30 matches the text: 21 for the prefix, 8 for RoomUser and 1 for the parenthesis.
     */
    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("RoomUser").append(')')
        }
    }

    /**
     * Volatile so a constructor cached by one thread is seen by others; two first calls at once
     * may each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<RoomUser>? = null

    override fun fromJson(reader: JsonReader): RoomUser {
        var fansLevel: Int? = null
        var fansInactive: Boolean? = null
        var badgeId: Int? = null
        // Starts with all bits set; bits 0, 1 and 2 are cleared when fansLevel, fansInactive and
        // badgeId are read, even if the value read is null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    fansLevel = intAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    fansInactive = booleanAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    badgeId = intAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with the low three bits cleared, meaning every key was present. Example: only
        // fansLevel present gives -1 and not 1, which is -2; bits 1 and 2 stay set, so the else
        // branch runs.
        if (mask == -8) {
            return RoomUser(fansLevel, fansInactive, badgeId)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            RoomUser::class.java.getDeclaredConstructor(java.lang.Integer::class.java,
                    java.lang.Boolean::class.java, java.lang.Integer::class.java, Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The reflected constructor takes the three values, the mask as an int and a null
            // marker; Kotlin treats each set bit as use-the-default for that parameter, here null
            // for each missing field.
            return localConstructor.newInstance(fansLevel, fansInactive, badgeId, mask, null)
        }
    }

    /**
     * Always writes all three keys; null values go through the boxed adapters.
     */
    override fun toJson(writer: JsonWriter, value_: RoomUser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fansLevel")
        intAdapter.toJson(writer, value_.fansLevel)
        writer.name("fansInactive")
        booleanAdapter.toJson(writer, value_.fansInactive)
        writer.name("badgeId")
        intAdapter.toJson(writer, value_.badgeId)
        writer.endObject()
    }
}
