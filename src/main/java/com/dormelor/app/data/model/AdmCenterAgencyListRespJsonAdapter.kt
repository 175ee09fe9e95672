/*
 * Converts AdmCenterAgencyListResp to and from JSON keyed list, page and pageSize. The list key
 * goes through Moshi's adapter for List<AdmCenterAgency>, and page and pageSize share one Int
 * adapter. Because list has a default, fromJson records in a bit mask whether the key appeared.
 * When it is missing, the object is built through a reflective defaults constructor cached in
 * constructorRef.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class AdmCenterAgencyListRespJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdmCenterAgencyListResp>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "list",
        "page",
        "pageSize"
    )

    /**
     * newParameterizedType keeps the element type, so Moshi looks up a List<AdmCenterAgency>
     * adapter rather than one for a raw List.
     */
    private val listOfAgencyAdapter: JsonAdapter<List<AdmCenterAgency>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AdmCenterAgency::class.java
            ),
            emptySet(),
            "list"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "page")

    @Volatile
    private var constructorRef: Constructor<AdmCenterAgencyListResp>? = null

    override fun fromJson(reader: JsonReader): AdmCenterAgencyListResp {
        var list: List<AdmCenterAgency>? = null

        var page: Int? = null
        var pageSize: Int? = null

        // Bit 0 stands for list, the first constructor parameter, and stays set while that key is
        // absent.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // list is nullable, so there is no null check; an explicit JSON null still
                    // counts as present and clears bit 0.
                    list = listOfAgencyAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> page =
                    intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("page", "page", reader)
                2 -> pageSize =
                    intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pageSize", "pageSize", reader)
            }
        }

        reader.endObject()

        // Example: with a list key, mask becomes -1 and 0xFFFFFFFE, which is -2, so the direct
        // constructor runs; without the key it stays -1.
        if (mask == 0xFFFFFFFE.toInt()) {
            return AdmCenterAgencyListResp(
                list = list,
                page = page ?: throw Util.missingProperty("page", "page", reader),
                pageSize = pageSize ?: throw Util.missingProperty("pageSize", "pageSize", reader)
            )
        }

        // Absent defaulted properties: go through the synthetic defaults constructor.
        val localConstructor = constructorRef
            ?: AdmCenterAgencyListResp::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        // The looked-up signature is List, then three Ints for page, pageSize and the mask, then
        // the marker filled by the trailing null; with mask -1, list takes its default of null.
        return localConstructor.newInstance(
            list,
            page ?: throw Util.missingProperty("page", "page", reader),
            pageSize ?: throw Util.missingProperty("pageSize", "pageSize", reader),
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdmCenterAgencyListResp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("list")
        // value_.list may be null and is passed to the list adapter as it is.
        listOfAgencyAdapter.toJson(writer, value_.list)

        writer.name("page")
        intAdapter.toJson(writer, value_.page)

        writer.name("pageSize")
        intAdapter.toJson(writer, value_.pageSize)

        writer.endObject()
    }

    /**
     * 45 is 21 for "GeneratedJsonAdapter(", 23 for the class name and 1 for ")".
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("AdmCenterAgencyListResp").append(')')
    }
}
