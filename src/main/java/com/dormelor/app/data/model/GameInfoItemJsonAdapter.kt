/*
 * Converts GameInfoItem<T, C> to and from a JSON object with eleven keys. The two type arguments
 * arrive in types: entry is read with types[0] and config with types[1], so for
 * GameInfoItem<String, Int> entry is parsed as a String and config as an Int. fromJson fills
 * nullable locals key by key, then requires every field except cover. toJson writes all eleven
 * keys in the order of options. Adapters of the same type are shared, so one String adapter reads
 * id, name, icon and desc.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.io.IOException
import java.lang.reflect.Type

class GameInfoItemJsonAdapter<T, C>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<GameInfoItem<T, C>>() {
    /**
     * This block comes before the adapter properties, so a wrong types array fails with this
     * message before types[0] or types[1] is indexed. Moving it below them would turn a
     * one-element array into an index error.
     */
    init {
        require(types.size == 2) { "TypeVariable mismatch: Expecting 2 types for generic type variables [T, C], but received ${types.size}" }
    }

    /**
     * The index in this list is the branch number in fromJson, from 0 for id through 10 for entry.
     */
    private val options = JsonReader.Options.of(
        "id", "name", "icon", "cover", "desc", "tags", "fullscreen",
        "landscape", "sort", "config", "entry"
    )

    private val idAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    /**
     * This adapter is kept apart from idAdapter because cover is the one field allowed to be null
     * or absent.
     */
    private val coverAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "cover")

    private val tagsAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(
            MutableList::class.java,
            String::class.java
        ), emptySet(), "tags"
    )

    /**
     * This adapter serves both fullscreen and landscape, in the same way that intAdapter serves
     * sort.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType,
        emptySet(), "fullscreen"
    )

    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "sort")

    /**
     * C is the second entry in types even though it is set up first here; swapping the indices
     * would read config with the entry type.
     */
    private val configAdapter = moshi.adapter<C>(types[1], emptySet(), "config")

    private val entryAdapter = moshi.adapter<T>(types[0], emptySet(), "entry")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GameInfoItem<T, C> {
        var id: String? = null
        var name: String? = null
        var icon: String? = null
        var cover: String? = null
        var desc: String? = null
        var tags: List<String>? = null
        var fullscreen: Boolean? = null
        var landscape: Boolean? = null
        var sort: Int? = null
        var config: C? = null
        var entry: T? = null
        reader.beginObject()
        // If a key repeats in the object, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> icon = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("icon", "icon", reader)
                // There is no null check here, so an explicit null and an absent key both leave
                // cover null.
                3 -> cover = coverAdapter.fromJson(reader)
                4 -> desc = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("desc", "desc", reader)
                5 -> tags = tagsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tags", "tags", reader)
                6 -> fullscreen = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fullscreen", "fullscreen", reader)
                7 -> landscape = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("landscape", "landscape", reader)
                8 -> sort = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sort", "sort", reader)
                // Even if C is a nullable type, a JSON null for config is rejected here, and the
                // same holds for entry with T.
                9 -> config = configAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("config", "config", reader)
                10 -> entry = entryAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("entry", "entry", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every local except cover must be set by now; the first null in argument order, starting
        // with id, decides which missingProperty error is thrown.
        return GameInfoItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
            cover = cover,
            desc = desc ?: throw Util.missingProperty("desc", "desc", reader),
            tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
            fullscreen = fullscreen
                ?: throw Util.missingProperty("fullscreen", "fullscreen", reader),
            landscape = landscape
                ?: throw Util.missingProperty("landscape", "landscape", reader),
            sort = sort ?: throw Util.missingProperty("sort", "sort", reader),
            config = config ?: throw Util.missingProperty("config", "config", reader),
            entry = entry ?: throw Util.missingProperty("entry", "entry", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: GameInfoItem<T, C>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        idAdapter.toJson(writer, value_.name)
        writer.name("icon")
        idAdapter.toJson(writer, value_.icon)
        writer.name("cover")
        coverAdapter.toJson(writer, value_.cover)
        writer.name("desc")
        idAdapter.toJson(writer, value_.desc)
        writer.name("tags")
        tagsAdapter.toJson(writer, value_.tags)
        writer.name("fullscreen")
        booleanAdapter.toJson(writer, value_.fullscreen)
        writer.name("landscape")
        booleanAdapter.toJson(writer, value_.landscape)
        writer.name("sort")
        intAdapter.toJson(writer, value_.sort)
        writer.name("config")
        configAdapter.toJson(writer, value_.config)
        writer.name("entry")
        entryAdapter.toJson(writer, value_.entry)
        writer.endObject()
    }

    /**
     * 34 is the exact length of the result.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("GameInfoItem").append(')')
    }
}
