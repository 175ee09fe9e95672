/*
 * Converts AnchorLiveSessionGroup to and from a JSON object keyed dateNum, dateLabel and list,
 * passing each value to an adapter taken from the Moshi instance at construction. fromJson records
 * in a bit mask which keys appeared. When all three appeared, it calls the constructor directly.
 * Otherwise it calls the defaults constructor, which it finds by reflection once and caches in
 * constructorRef. toJson writes the three properties in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnchorLiveSessionGroupJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AnchorLiveSessionGroup>() {
    /**
     * The order here fixes what selectName returns (0 dateNum, 1 dateLabel, 2 list), and the when
     * branches in fromJson depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dateNum", "dateLabel", "list")

    private val dateNumAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "dateNum")

    private val dateLabelAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "dateLabel")

    /**
     * The element type is built with Types.newParameterizedType so Moshi supplies an adapter that
     * reads each element as an AnchorLiveSession.
     */
    private val listAdapter: JsonAdapter<List<AnchorLiveSession>?> =
        moshi.adapter<kotlin.collections.List<AnchorLiveSession>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                AnchorLiveSession::class.java,
            ),
            emptySet(),
            "list",
        )

    /**
     * Volatile makes a constructor stored by one thread visible to others; two threads racing here
     * only repeat the lookup and store an equivalent object.
     */
    @Volatile
    private var constructorRef: Constructor<AnchorLiveSessionGroup>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AnchorLiveSessionGroup)"

    override fun fromJson(reader: JsonReader): AnchorLiveSessionGroup {
        var dateNum: Int? = null
        var dateLabel: String? = null
        var list: List<AnchorLiveSession>? = null
        // All bits start set (-1), and each key found clears its own bit: bit 0 dateNum, bit 1
        // dateLabel, bit 2 list.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped along with their values, so extra keys in the JSON
                    // do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null is stored as null and still clears the bit, so the
                    // property stays null instead of taking its default.
                    dateNum = dateNumAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    dateLabel = dateLabelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    list = listAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // A bit still set in the mask marks a parameter left to its default value.
        if (mask0 == 0xfffffff8.toInt()) {
            return AnchorLiveSessionGroup(
                dateNum = dateNum,
                dateLabel = dateLabel,
                list = list,
            )
        } else {
            // The defaults constructor takes the three properties, then the mask and a marker
            // slot; Kotlin uses the default for every parameter whose bit is still set.
            val localConstructor: Constructor<AnchorLiveSessionGroup> =
                this.constructorRef ?: AnchorLiveSessionGroup::class.java
                    .getDeclaredConstructor(
                        Int::class.javaObjectType,
                        String::class.java,
                        MutableList::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        this.constructorRef = it
                    }
            // The mask is passed unchanged, and null fills the marker slot.
            return localConstructor.newInstance(
                dateNum,
                dateLabel,
                list,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: AnchorLiveSessionGroup?,
    ) {
        // Null is rejected rather than written; to accept it, the adapter has to be wrapped with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dateNum")
        dateNumAdapter.toJson(writer, value.dateNum)
        writer.name("dateLabel")
        dateLabelAdapter.toJson(writer, value.dateLabel)
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}
