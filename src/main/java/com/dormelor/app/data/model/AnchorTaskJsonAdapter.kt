/*
 * Converts AnchorTask to and from a JSON object with "current", "key" and "stages", handing each
 * value to an adapter obtained from Moshi. fromJson records in a bit mask which defaulted
 * properties appeared. It then builds the object with the ordinary constructor when all of them
 * did, or otherwise through a lazily cached synthetic constructor that applies the Kotlin defaults
 * for the rest. toJson writes all three names in order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnchorTaskJsonAdapter(moshi: Moshi) : JsonAdapter<AnchorTask>() {
    private val options: JsonReader.Options = JsonReader.Options
        .of("current", "key", "stages")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "current")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "key")

    private val nullableListOfNullableAnchorTaskStageAdapter: JsonAdapter<List<AnchorTaskStage>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AnchorTaskStage::class.java),
        emptySet(), "stages")

    @Volatile
    private var constructorRef: Constructor<AnchorTask>? = null

    override fun fromJson(reader: JsonReader): AnchorTask {
        // Starts at 0 so a non-null long reaches the constructor even when "current" is absent;
        // the mask bit then tells it to use the default instead.
        var current: Long? = 0
        var key: String? = null
        var stages: List<AnchorTaskStage>? = null
        reader.beginObject()
        // A cleared bit marks a defaulted parameter that was present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    current = longAdapter.fromJson(reader)
                    if (current == null) {
                        throw Util.unexpectedNull("current", "current", reader)
                    }
                    // Clears bit 0, the position of current in the constructor; key has no
                    // default, so bit 1 is never touched.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    key = stringAdapter.fromJson(reader)
                    if (key == null) {
                        throw Util.unexpectedNull("key", "key", reader)
                    }
                }
                2 -> {
                    stages = nullableListOfNullableAnchorTaskStageAdapter.fromJson(reader)
                    // Clears bit 2 even for an explicit JSON null, which matches the declared
                    // default anyway.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFA is every bit set except 0 and 2, meaning both current and stages were read.
        // For example, JSON holding only "key" leaves the mask at -1, so the else branch runs and
        // current becomes 0 and stages null.
        return if (mask0 == 0xFFFFFFFA.toInt()) {
            AnchorTask(
                current = current!!,
                        key = key ?: throw Util.missingProperty("key", "key", reader),
                        stages = stages
                        )
                    } else {
                    // Not every defaulted field was read, so the synthetic defaults constructor fills the rest.
                    val localConstructor: Constructor<AnchorTask> = this.constructorRef ?:
                        AnchorTask::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        localConstructor.newInstance(
            current,
            key ?: throw Util.missingProperty("key", "key", reader),
            stages,
            mask0,
            null
        )
    }
}

/**
 * Rejects null instead of writing it; JsonAdapter.nullSafe() adds null handling around this
 * adapter.
 */
override fun toJson(writer: JsonWriter, value_: AnchorTask?) {
    if (value_ == null) {
        throw NullPointerException("""value_ was null! Wrap in .nullSafe() to write nullable values.""")
    }
    writer.beginObject()
    writer.name("current")
    longAdapter.toJson(writer, value_.current)

    writer.name("key")
    stringAdapter.toJson(writer, value_.key)

    writer.name("stages")
    nullableListOfNullableAnchorTaskStageAdapter.toJson(writer, value_.stages)

    writer.endObject()
}

override fun toString(): String {
    return "GeneratedJsonAdapter(AnchorTask)"
}
}
