/*
 * Reads and writes LiveRoomActivityData with Moshi, where both fields are optional. fromJson
 * records in a bitmask which keys appeared; when both did it calls the constructor directly,
 * otherwise it uses a cached default-arguments constructor so absent fields take the class
 * defaults.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LiveRoomActivityDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LiveRoomActivityData>() {
    /**
     * selectName returns 0 for widget0 and 1 for widget1, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("widget0", "widget1"))

    /**
     * MutableList::class.java is java.util.List on the JVM, so this parameterized type matches the
     * List property.
     */
    private val widget0Adapter: JsonAdapter<List<LiveRoomWidget0Info>?> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, LiveRoomWidget0Info::class.java),
        emptySet(),
        "widget0"
    )

    private val widget1Adapter: JsonAdapter<LiveRoomWidget?> =
        moshi.adapter(LiveRoomWidget::class.java, emptySet(), "widget1")

    @Volatile
    private var constructorRef: Constructor<LiveRoomActivityData>? = null

    override fun fromJson(reader: JsonReader): LiveRoomActivityData {
        reader.beginObject()

        var widget0: List<LiveRoomWidget0Info>? = null
        var widget1: LiveRoomWidget? = null
        // Default-arguments mask starting with all bits set; bit 0 stands for widget0 and bit 1
        // for widget1.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    widget0 = widget0Adapter.fromJson(reader)
                    // Clears bit 0 even for a JSON null, so an explicit null is kept rather than
                    // defaulted; with both keys read, -1 with bits 0 and 1 cleared is -4, the
                    // value tested below.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    widget1 = widget1Adapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()

        // If both fields were present, return immediately without reflection
        if (mask0 == -4) {
            return LiveRoomActivityData(widget0, widget1)
        }

        // Otherwise, fall back to reflective instantiation for defaults
        val localConstructor = constructorRef ?: LiveRoomActivityData::class.java
            .getDeclaredConstructor(
                List::class.java,
                LiveRoomWidget::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            .also { constructorRef = it }

        // Bits still set mark fields whose keys were absent, so those take the class defaults; the
        // null fills the DefaultConstructorMarker slot.
        return localConstructor.newInstance(widget0, widget1, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: LiveRoomActivityData?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("widget0")
        widget0Adapter.toJson(writer, value.widget0)
        writer.name("widget1")
        widget1Adapter.toJson(writer, value.widget1)
        writer.endObject()
    }

    /**
     * 42 is the exact length: 21 prefix characters, 20 for the class name and one parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("LiveRoomActivityData")
        append(')')
    }
}
