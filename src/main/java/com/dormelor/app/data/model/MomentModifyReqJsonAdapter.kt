/*
 * Reads and writes MomentModifyReq. Five of its properties have default values, so fromJson
 * records in a bitmask which keys appeared. If all of them appeared, it calls the primary
 * constructor directly. Otherwise it calls the Kotlin defaults constructor through reflection, so
 * the absent properties get their declared defaults. Only mid is required, and toJson writes all
 * six names in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MomentModifyReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MomentModifyReq>() {
    /**
     * Each name's index selects the branch in fromJson. The order also lines up with the bit
     * values cleared in mask0: index n clears the bit 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mid", "momentType",
            "title", "desc", "characterInfo", "descExtra")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "mid")

    /**
     * Using the boxed Integer type lets this adapter carry a null momentType, unlike intAdapter,
     * which serves only the required mid.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "momentType")

    /**
     * This adapter serves both title and desc. Unlike mid, its results are stored with no null
     * check.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val characterInfoAdapter: JsonAdapter<MomentMomentCharacter> =
            moshi.adapter(MomentMomentCharacter::class.java, emptySet(), "characterInfo")

    private val descExtraAdapter: JsonAdapter<List<MomentMomentDescExtraItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            MomentMomentDescExtraItem::class.java), emptySet(), "descExtra")

    /**
     * The reflective constructor lookup is cached here. It is made only when some optional key is
     * absent. If two threads race, both may look it up, and the results are the same.
     */
    @Volatile
    private var constructorRef: Constructor<MomentModifyReq>? = null

    override fun fromJson(reader: JsonReader): MomentModifyReq {
        var mid: Int? = null
        var momentType: Int? = null
        var title: String? = null
        var desc: String? = null
        var characterInfo: MomentMomentCharacter? = null
        var descExtra: List<MomentMomentDescExtraItem>? = null
        // mask0 starts with all bits set. Each optional key that appears clears its own bit: 2 for
        // momentType, 4 for title, 8 for desc, 16 for characterInfo and 32 for descExtra. mid has
        // no bit because it has no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mid = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mid", "mid",
                            reader)
                }
                1 -> {
                    momentType = nullableIntAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null is
                    // used as given instead of the default.
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    desc = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    characterInfo = characterInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    descExtra = descExtraAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All optional properties present: call the primary constructor directly.
        return if (mask0 == -63) {
            // -63 is -1 with the bits 2, 4, 8, 16 and 32 cleared (-1 - 62), which means all five
            // optional keys were seen.
            MomentModifyReq(
                    mid = mid ?: throw Util.missingProperty("mid", "mid", reader),
                    momentType = momentType,
                    title = title,
                    desc = desc,
                    characterInfo = characterInfo,
                    descExtra = descExtra
            )
        } else {
            // The parameter list is the six property types, then an int mask, then the marker
            // type. It must follow the property order and types of MomentModifyReq, or
            // getDeclaredConstructor fails.
            val localConstructor = this.constructorRef ?: MomentModifyReq::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    MomentMomentCharacter::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The constructor fills in defaults wherever a bit is still set. For example, {"mid":
            // 3, "title": "x"} gives mask0 = -1 and 4.inv() = -5, so momentType, desc,
            // characterInfo and descExtra take their defaults. mid is still checked here before
            // the reflective call.
            localConstructor.newInstance(
                    mid ?: throw Util.missingProperty("mid", "mid", reader),
                    momentType,
                    title,
                    desc,
                    characterInfo,
                    descExtra,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MomentModifyReq?) {
        // A null value is rejected here. Callers that need to write null must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mid")
        intAdapter.toJson(writer, value.mid)
        writer.name("momentType")
        nullableIntAdapter.toJson(writer, value.momentType)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("characterInfo")
        // characterInfo is a var, so the value written is whatever it holds when toJson runs.
        characterInfoAdapter.toJson(writer, value.characterInfo)
        writer.name("descExtra")
        descExtraAdapter.toJson(writer, value.descExtra)
        writer.endObject()
    }

    /**
     * The capacity 37 is the exact length: 21 + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("MomentModifyReq").append(')') }
}
