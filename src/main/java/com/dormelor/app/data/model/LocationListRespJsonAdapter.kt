/*
 * Converts LocationListResp, whose only field, list, is optional with a default. fromJson records
 * in a bitmask whether the key was seen. If it was, fromJson calls the ordinary constructor.
 * Otherwise it uses Kotlin's synthetic default-argument constructor, which is found once by
 * reflection and cached.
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

class LocationListRespJsonAdapter(moshi: Moshi) : JsonAdapter<LocationListResp>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listAdapter = moshi.adapter<List<LocationRegion>?>(
        Types.newParameterizedType(List::class.java, LocationRegion::class.java), emptySet(), "list")

    /**
     * Volatile makes a constructor found on one thread visible to the others. A race only repeats
     * the lookup.
     */
    @Volatile private var constructorRef: Constructor<LocationListResp>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LocationListResp {
        var list: List<LocationRegion>? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> { list = listAdapter.fromJson(reader); mask = mask and 1.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Example: seeing list turns -1 into -1 and 1.inv(), which is -2, so the plain constructor
        // runs, even when the value was null. If list never appeared, mask stays -1 and the
        // reflective constructor lets Kotlin apply the default.
        if (mask == -2) return LocationListResp(list)
        val ctor = constructorRef ?: LocationListResp::class.java
            .getDeclaredConstructor(List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
        return ctor.newInstance(list, mask, null)
    }

    @Throws(IOException::class)
    override fun toJson(w: JsonWriter, v: LocationListResp?) {
        if (v == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        w.beginObject()
        w.name("list"); listAdapter.toJson(w, v.list)
        w.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(LocationListResp)"
}
