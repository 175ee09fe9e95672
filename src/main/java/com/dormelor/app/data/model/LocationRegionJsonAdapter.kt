/*
 * Reads and writes LocationRegion, a tree in which each node may hold a list of child regions. The
 * list adapter asks Moshi for List<LocationRegion>, which resolves back to a LocationRegion
 * adapter, so nested lists are parsed recursively. All three fields are optional. fromJson records
 * the keys it sees in a bitmask and, unless all three were present, builds the object through
 * Kotlin's default-argument constructor.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class LocationRegionJsonAdapter(moshi: Moshi) : JsonAdapter<LocationRegion>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "list", "name")

    /**
     * The same nullable string adapter handles both code and name.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")
    private val listAdapter = moshi.adapter<List<LocationRegion>?>(
        Types.newParameterizedType(List::class.java, LocationRegion::class.java), emptySet(), "list")

    @Volatile private var constructorRef: Constructor<LocationRegion>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LocationRegion {
        var code: String? = null
        var list: List<LocationRegion>? = null
        var name: String? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { code = stringAdapter.fromJson(reader); mask = mask and 1.inv() }
                1 -> { list = listAdapter.fromJson(reader); mask = mask and 2.inv() }
                2 -> { name = stringAdapter.fromJson(reader); mask = mask and 4.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Clearing bits 1, 2 and 4 from -1 gives -8. Example: if only code and name are present,
        // mask is -6 with the list bit (2) still set, so list takes its default.
        if (mask == -8) return LocationRegion(code, list, name)
        val ctor = constructorRef ?: LocationRegion::class.java
            .getDeclaredConstructor(
                String::class.java, List::class.java, String::class.java,
                Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        return ctor.newInstance(code, list, name, mask, null)
    }

    @Throws(IOException::class)
    override fun toJson(w: JsonWriter, v: LocationRegion?) {
        if (v == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        w.beginObject()
        w.name("code"); stringAdapter.toJson(w, v.code)
        w.name("list"); listAdapter.toJson(w, v.list)
        // Null fields are dropped or written as null depending on the writer's serializeNulls
        // setting.
        w.name("name"); stringAdapter.toJson(w, v.name)
        w.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(LocationRegion)"
}
