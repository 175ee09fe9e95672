/*
 * Converts AccountBindItem to and from JSON for Moshi. fromJson reads "id" and "name", skipping
 * unknown names, and builds the item with the primary constructor when name was present. When name
 * was absent, it uses a reflective synthetic constructor so that name's default applies. toJson
 * writes both fields every time, including a null name.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AccountBindItemJsonAdapter(moshi: Moshi) : JsonAdapter<AccountBindItem>() {

    /**
     * Option indexes 0 and 1 match the selectName cases below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<AccountBindItem>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter").append('(').append("AccountBindItem").append(')')
    }

    override fun fromJson(reader: JsonReader): AccountBindItem {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        // Bit mask of the properties that were present; unset bits take their default values
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        // A present but null id is rejected here; a missing id is rejected after
                        // the loop.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    name = nameAdapter.fromJson(reader)
                    // -3 is -1 with bit 1 cleared, marking name as given; id has no bit because it
                    // has no default.
                    mask0 = -3
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        if (mask0 == -3) {
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            return AccountBindItem(id, name)
        }
        // The constructor lookup is cached; @Volatile makes the cached value visible across
        // threads, and a race only repeats the lookup.
        val localConstructor = constructorRef ?: AccountBindItem::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        // mask0 stays -1 here, so the set bit for name makes the constructor use its default.
        return localConstructor.newInstance(id, name, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: AccountBindItem?) {
        if (value == null) {
            // Null values are rejected; nullable writes need nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
