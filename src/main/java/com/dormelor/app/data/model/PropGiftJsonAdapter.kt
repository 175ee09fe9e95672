/*
 * Converts JSON objects to and from PropGift using Moshi, reading the keys combo, group, groupInfo
 * and id in any order and writing all four back in that fixed order. While reading, fromJson
 * records in a bitmask which defaulted fields it has seen. If all of them appeared, it calls the
 * primary constructor directly. Otherwise it calls the Kotlin defaults constructor, which it looks
 * up by reflection and then caches, so absent fields take PropGift's declared defaults. id must be
 * present on either path.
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
 * Generated adapter for [PropGift]: two `Boolean`s, an optional `List<GiftGroup>` and an `Int`.
 */
class PropGiftJsonAdapter(moshi: Moshi) : JsonAdapter<PropGift>() {
    /**
     * The position of each name in this list is the number returned by selectName, so the order
     * must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("combo", "group", "groupInfo", "id")

    /**
     * This one Boolean adapter serves both combo and group, for reading and for writing.
     */
    private val comboAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "combo")
    private val groupInfoAdapter: JsonAdapter<List<GiftGroup>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GiftGroup::class.java), emptySet(), "groupInfo")
    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * Volatile lets a constructor stored by one thread be seen by others. If two first calls race,
     * both look it up, which only repeats the work.
     */
    @Volatile
    private var cachedConstructor: Constructor<PropGift>? = null

    override fun fromJson(reader: JsonReader): PropGift {
        reader.beginObject()
        // The false values are placeholders only. If a key is absent, its mask bit stays set and
        // the defaults constructor uses the declared default instead of this value.
        var combo: Boolean? = false
        var group: Boolean? = false
        var group_info: List<GiftGroup>? = null
        var id: Int? = null
        // A cleared bit i means the field for option i was read. -1 starts with every bit set,
        // meaning every defaulted field is absent.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present with JSON null makes the adapter return null, which is
                    // rejected here. An absent key is handled later.
                    combo = comboAdapter.fromJson(reader) ?: throw Util.unexpectedNull("combo", "combo", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    group = comboAdapter.fromJson(reader) ?: throw Util.unexpectedNull("group", "group", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    group_info = groupInfoAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // id has no default value, so it takes no bit in the mask
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0, 1 and 2 cleared, so this holds only when combo, group and
        // groupInfo all appeared. With only combo read, the mask is -2 and control goes to the
        // reflective path.
        if (mask == -8) {
            return PropGift(
                combo = combo!!,
                group = group!!,
                groupInfo = group_info,
                id = id ?: throw Util.missingProperty("id", "id", reader)
            )
        }
        // The parameter list is the four fields, then one Int mask, then the marker type. The
        // order must match PropGift's synthetic defaults constructor.
        val constructor = cachedConstructor ?: PropGift::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            cachedConstructor = it
        }
        // id is checked again because this path skips the direct call. A missing id would
        // otherwise reach newInstance as null for a primitive parameter and fail there instead of
        // with a missing-property error.
        val localId = id ?: throw Util.missingProperty("id", "id", reader)
        return constructor.newInstance(combo, group, group_info, localId, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: PropGift?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("combo")
        comboAdapter.toJson(writer, value.combo)
        writer.name("group")
        comboAdapter.toJson(writer, value.group)
        // A null groupInfo is still written under its key, as JSON null.
        writer.name("groupInfo")
        groupInfoAdapter.toJson(writer, value.groupInfo)
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PropGift)"
}
