/*
 * Reads and writes PropGiftList as a JSON object whose only recognised key is list; any other key
 * is skipped. If list appeared, even as JSON null, the primary constructor receives the parsed
 * value. If it was absent, the Kotlin defaults constructor is fetched by reflection, cached in
 * cachedConstructor, and supplies the declared default.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated adapter for [PropGiftList]: a single optional `List<Prop>` field.
 *
 * When the field is absent from the JSON, the defaults constructor is looked up by reflection
 * and fills in the default value.
 */
class PropGiftListJsonAdapter(moshi: Moshi) : JsonAdapter<PropGiftList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listAdapter: JsonAdapter<List<Prop>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Prop::class.java), emptySet(), "list")

    @Volatile
    private var cachedConstructor: Constructor<PropGiftList>? = null

    override fun fromJson(reader: JsonReader): PropGiftList {
        reader.beginObject()
        var list: List<Prop>? = null
        // Bit 0 stands for list. It starts set, meaning absent.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The field is nullable, so JSON null yields null without error. It still
                    // clears the bit because the key was seen, which keeps the explicit null
                    // rather than the default.
                    list = listAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, meaning list was present. An absent key leaves the mask at
        // -1.
        if (mask == -2) {
            return PropGiftList(list = list)
        }
        val constructor = cachedConstructor ?: PropGiftList::class.java.getDeclaredConstructor(
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            cachedConstructor = it
        }
        // A mask of -1 tells the defaults constructor to ignore the null passed for list and use
        // its default. The trailing null fills the marker parameter.
        return constructor.newInstance(list, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: PropGiftList?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PropGiftList)"
}
