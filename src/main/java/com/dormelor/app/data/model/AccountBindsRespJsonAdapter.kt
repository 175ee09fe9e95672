/*
 * Converts AccountBindsResp to and from JSON for Moshi. Each field read clears its bit in mask0,
 * and unknown names are skipped. If both fields were seen, the primary constructor is called
 * directly; otherwise the mask goes to a cached reflective constructor that fills in defaults.
 * toJson always writes both fields, nulls included.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AccountBindsRespJsonAdapter(moshi: Moshi) : JsonAdapter<AccountBindsResp>() {

    private val options: JsonReader.Options = JsonReader.Options.of("list", "showId")

    /**
     * List elements are parsed with whatever adapter Moshi supplies for AccountBindItem.
     */
    private val listAdapter: JsonAdapter<List<AccountBindItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AccountBindItem::class.java), emptySet(), "list")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "showId")

    @Volatile
    private var constructorRef: Constructor<AccountBindsResp>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter").append('(').append("AccountBindsResp").append(')')
    }

    override fun fromJson(reader: JsonReader): AccountBindsResp {
        reader.beginObject()
        var list: List<AccountBindItem>? = null
        var showId: String? = null
        // Bit mask of the properties that were present; unset bits take their default values
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    list = listAdapter.fromJson(reader)
                    // Clears bit 0, so -1 becomes -2.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    showId = stringAdapter.fromJson(reader)
                    // Clears bit 1; with both fields present the mask becomes -4.
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // -4 means both bits are cleared. For example, JSON with only showId leaves -3, which
        // falls through so list takes its default.
        if (mask0 == -4) {
            return AccountBindsResp(list, showId)
        }
        val localConstructor = constructorRef ?: AccountBindsResp::class.java.getDeclaredConstructor(
            List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The mask tells the synthetic constructor which parameters to default; the trailing null
        // fills the marker parameter.
        return localConstructor.newInstance(list, showId, mask0, null)
    }

    /**
     * Null values are rejected; nullable writes need nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: AccountBindsResp?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.name("showId")
        stringAdapter.toJson(writer, value.showId)
        writer.endObject()
    }
}
