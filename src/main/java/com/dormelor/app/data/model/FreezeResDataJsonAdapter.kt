/*
 * Reads and writes FreezeResData as a JSON object with cursor, list and unavailable keys. Each
 * list element is parsed by whatever adapter the Moshi instance supplies for FreezeRecord. Because
 * every field has a default, fromJson clears one mask bit per field it reads. It calls the primary
 * constructor only when all three fields appeared; otherwise it calls the cached synthetic
 * defaults constructor.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FreezeResDataJsonAdapter(moshi: Moshi) : JsonAdapter<FreezeResData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("cursor", "list", "unavailable")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cursor")

    /**
     * The parameterized type List<FreezeRecord> keeps the element type when Moshi chooses the
     * adapter; a JSON null yields a null list.
     */
    private val nullableListOfFreezeRecordAdapter: JsonAdapter<List<FreezeRecord>?> =
        moshi.adapter(Types.newParameterizedType(
                List::class.java,
                FreezeRecord::class.java
            ), emptySet(), "list")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
            "unavailable")

    @Volatile
    private var constructorRef: Constructor<FreezeResData>? = null

    override fun fromJson(reader: JsonReader): FreezeResData {
        var cursor: String? = null
        var list: List<FreezeRecord>? = null
        // 0L is only a placeholder for the reflective call; when bit 2 stays set, the constructor
        // substitutes the declared default, which is also 0L.
        var unavailable: Long? = 0L
        // Bits 0, 1 and 2 track cursor, list and unavailable. Cursor and list clear their bit even
        // when the JSON value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name; skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cursor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    list = nullableListOfFreezeRecordAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    unavailable = longAdapter.fromJson(reader)
                    if (unavailable == null)
                        throw Util.unexpectedNull("unavailable", "unavailable", reader)
                    mask0 = mask0 and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // -0x8 equals ~0x7, meaning all three bits are cleared. Example: {"list":[]} on its own
        // leaves mask0 at -3, so the defaults path builds the object with cursor = null and
        // unavailable = 0.
        if (mask0 == -0x8) {
            return FreezeResData(cursor, list, unavailable!!)
        } else {
            // This declared parameter list mirrors the synthetic constructor: String, List and
            // long, then the Int mask and the marker.
            val localConstructor: Constructor<FreezeResData> = this.constructorRef ?:
            FreezeResData::class.java.getDeclaredConstructor(
                String::class.java, List::class.java,
                Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            val `result`: FreezeResData = localConstructor.newInstance(cursor, list,
                unavailable,
                mask0, null)
            return `result`
        }
    }

    override fun toJson(writer: JsonWriter, value_: FreezeResData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cursor")
        nullableStringAdapter.toJson(writer, value_.cursor)
        writer.name("list")
        nullableListOfFreezeRecordAdapter.toJson(writer, value_.list)
        writer.name("unavailable")
        longAdapter.toJson(writer, value_.unavailable)
        writer.endObject()
    }

    /**
     * A capacity of 35 is exactly the length of the resulting string.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("FreezeResData").append(')') }
}
