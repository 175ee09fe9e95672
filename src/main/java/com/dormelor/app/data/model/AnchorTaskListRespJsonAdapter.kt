/*
 * Maps AnchorTaskListResp to and from a JSON object with "giftDiamond", "list", "now" and
 * "nowFormat". One long adapter serves both numeric fields, and the list adapter is built from a
 * List<AnchorTask> type, so each element goes through whatever AnchorTask adapter Moshi resolves.
 * fromJson tracks in a bit mask which defaulted properties were read and picks either the plain
 * constructor or a cached synthetic defaults constructor. toJson writes the four names in
 * declaration order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnchorTaskListRespJsonAdapter(moshi: Moshi) : JsonAdapter<AnchorTaskListResp>() {
    private val options: JsonReader.Options = JsonReader.Options
        .of("giftDiamond", "list", "now", "nowFormat")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "giftDiamond")

    /**
     * Built from a parameterized List<AnchorTask> type so Moshi supplies the element adapter; the
     * declared Kotlin type also lets the whole list be null.
     */
    private val nullableListOfNullableAnchorTaskAdapter: JsonAdapter<List<AnchorTask>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AnchorTask::class.java),
        emptySet(), "list")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "nowFormat")

    @Volatile
    private var constructorRef: Constructor<AnchorTaskListResp>? = null

    override fun fromJson(reader: JsonReader): AnchorTaskListResp {
        // The numbers start at 0, not null, so the synthetic constructor always gets a primitive
        // long; the mask bit decides whether the default replaces it.
        var giftDiamond: Long? = 0
        var list: List<AnchorTask>? = null
        var now: Long? = 0
        var nowFormat: String? = null
        reader.beginObject()
        // A cleared bit marks a defaulted parameter that was present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    giftDiamond = longAdapter.fromJson(reader)
                    if (giftDiamond == null) {
                        throw Util.unexpectedNull("giftDiamond", "giftDiamond", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    list = nullableListOfNullableAnchorTaskAdapter.fromJson(reader)
                    // Bit 1 follows list's position as the second constructor parameter; an
                    // explicit null still counts as present.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    now = longAdapter.fromJson(reader)
                    if (now == null) {
                        throw Util.unexpectedNull("now", "now", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    nowFormat = stringAdapter.fromJson(reader)
                    // nowFormat has no default, so it clears no bit; both a JSON null here and an
                    // absent name are errors, raised by different Util helpers.
                    if (nowFormat == null) {
                        throw Util.unexpectedNull("nowFormat", "nowFormat", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 has bits 0 to 2 clear, meaning giftDiamond, list and now were all read. For
        // example, JSON holding only giftDiamond and nowFormat ends with mask 0xFFFFFFFE, so bits
        // 1 and 2 stay set and the synthetic constructor gives list null and now 0.
        return if (mask0 == 0xFFFFFFF8.toInt()) {
            AnchorTaskListResp(
                giftDiamond = giftDiamond!!,
                        list = list,
                        now = now!!,
                        nowFormat = nowFormat ?: throw Util.missingProperty("nowFormat", "nowFormat", reader)
                        )
                    } else {
                    // Not every defaulted field was read, so the synthetic defaults constructor fills the rest.
                    val localConstructor: Constructor<AnchorTaskListResp> = this.constructorRef ?:
                        AnchorTaskListResp::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, List::class.java, Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        localConstructor.newInstance(
            giftDiamond,
            list,
            now,
            nowFormat ?: throw Util.missingProperty("nowFormat", "nowFormat", reader),
            mask0,
            null
        )
    }
}

override fun toJson(writer: JsonWriter, value_: AnchorTaskListResp?) {
    if (value_ == null) {
        throw NullPointerException("""value_ was null! Wrap in .nullSafe() to write nullable values.""")
    }
    writer.beginObject()
    writer.name("giftDiamond")
    longAdapter.toJson(writer, value_.giftDiamond)

    writer.name("list")
    nullableListOfNullableAnchorTaskAdapter.toJson(writer, value_.list)

    writer.name("now")
    longAdapter.toJson(writer, value_.now)

    writer.name("nowFormat")
    stringAdapter.toJson(writer, value_.nowFormat)

    writer.endObject()
}

override fun toString(): String {
    return "GeneratedJsonAdapter(AnchorTaskListResp)"
}
}
