/*
 * Reads and writes Resp<T> JSON envelopes with Moshi, passing the data field to an adapter chosen
 * from the single type argument given at construction. fromJson requires code, accepts a null or
 * missing msg and data, and records in a bit mask whether internalMsg was present. toJson writes
 * all four fields in order. When internalMsg is absent, the object is built through a reflective
 * constructor cached in constructorRef, so that field's default value applies.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

import java.lang.reflect.Constructor
import java.lang.reflect.Type

class RespJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<Resp<T>>() {
    init {
        // types holds the resolved argument for T, for example [User] for Resp<User>; any other
        // count is rejected before any adapter is built.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("code", "msg", "data",
            "internalMsg")

    private val codeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "code")

    /**
     * Shared by msg and internalMsg, since both are nullable Strings.
     */
    private val msgAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "msg")

    /**
     * Built from types[0], so the data field is parsed with whatever adapter Moshi has for T, and
     * JSON null is allowed.
     */
    private val dataAdapter: JsonAdapter<T?> = moshi.adapter<T?>(types[0], emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<Resp<T>>? = null

    public override fun fromJson(reader: JsonReader): Resp<T> {
        reader.beginObject()
        // 清除的位表示带默认值的internalMsg已读到
        var mask0 = -1
        var code: Int? = null
        var msg: String? = null
        var data: T? = null
        var internalMsg: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> code = this.codeAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code",
                        reader)
                // msg and data have no defaults and no null check, so an absent key and a JSON
                // null both leave them null.
                1 -> msg = this.msgAdapter.fromJson(reader)
                2 -> data = this.dataAdapter.fromJson(reader)
                3 -> {
                    internalMsg = this.msgAdapter.fromJson(reader)
                    // Bit 3 matches internalMsg's position as the fourth constructor parameter.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // This value is -1 with only bit 3 cleared, meaning internalMsg was present, possibly as
        // null.
        if (mask0 == 0xfffffff7.toInt()) {
            return Resp<T>(
                code = code ?: throw missingProperty("code", "code", reader),
                msg = msg,
                data = data,
                internalMsg = internalMsg
            )
        } else {
            // internalMsg未读到时通过合成构造函数使用其默认值
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Resp<T>> = this.constructorRef
                ?: (Resp::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, Any::class.java, String::class.java,
                    Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER) as Constructor<Resp<T>>)
                    .also { this.constructorRef = it }
            // The lookup passes Any::class.java for T because T is erased at runtime. For example,
            // {"code":0} leaves mask0 = -1, and the set bit 3 makes the constructor supply the
            // default internalMsg.
            return localConstructor.newInstance(
                code ?: throw missingProperty("code", "code", reader),
                msg,
                data,
                internalMsg,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: Resp<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four names are written every time; a null msg, data or internalMsg is handed to its
        // adapter like any other value.
        writer.beginObject()
        writer.name("code")
        this.codeAdapter.toJson(writer, value_.code)
        writer.name("msg")
        this.msgAdapter.toJson(writer, value_.msg)
        writer.name("data")
        this.dataAdapter.toJson(writer, value_.data)
        writer.name("internalMsg")
        this.msgAdapter.toJson(writer, value_.internalMsg)
        writer.endObject()
    }

    /**
     * 26 = 21 for the prefix, 4 for Resp and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Resp").append(')')
    }
}
