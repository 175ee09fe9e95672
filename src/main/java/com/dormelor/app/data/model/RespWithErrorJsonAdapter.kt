/*
 * Converts JSON objects with the keys code, msg, data, error and internalMsg to RespWithError and
 * back. The data and error adapters are chosen from the two type arguments. fromJson collects
 * values into local variables, then builds the result in one of two ways: directly, or through a
 * reflective constructor that takes a bit mask. That constructor is looked up once and kept in
 * constructorCache.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class RespWithErrorJsonAdapter<T, E>(moshi: Moshi, types: Array<Type>) : JsonAdapter<RespWithError<T, E>>() {
    /**
     * types[0] resolves data as T and types[1] resolves error as E.
     */
    init {
        require(types.size == 2) {
            "TypeVariable mismatch: Expecting 2 types for generic type variables [T, E], but received ${types.size}"
        }
    }

    /**
     * selectName returns an index into this list, so the when branches in fromJson depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "msg", "data", "error", "internalMsg")

    private val codeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "code")

    private val msgAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "msg")

    private val dataAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(), "data")

    private val errorAdapter: JsonAdapter<E?> = moshi.adapter(types[1], emptySet(), "error")

    override fun fromJson(reader: JsonReader): RespWithError<T, E> {
        var code: Int? = null
        var msg: String? = null
        var data: T? = null
        var error: E? = null
        var internalMsg: String? = null
        // Starts with all bits set; only reading internalMsg clears bit 4 (value 16), giving
        // 0xffffffef, which is -17.
        var mask: Int = -1

        reader.beginObject()


        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for code fails at once; an absent code key fails only when the
                    // result is built.
                    code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                }

                1 -> msg = msgAdapter.fromJson(reader)

                2 -> data = dataAdapter.fromJson(reader)

                3 -> error = errorAdapter.fromJson(reader)

                4 -> {
                    mask = mask and 0xffffffef.toInt()
                    internalMsg = msgAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown keys are consumed along with their values; a repeated known key
                    // keeps its last value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // With internalMsg present, the mask is -17 and the primary constructor runs. Otherwise
        // the mask stays -1 and is passed, with a null marker, to the constructor that applies
        // RespWithError's default values.
        return if (mask == 0xffffffef.toInt()) {
            RespWithError(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                msg = msg,
                data = data,
                error = error,
                internalMsg = internalMsg
            )
        } else {
            // constructorCache is volatile, so a stored constructor is visible to other threads;
            // threads racing here may each look it up, and either result is kept.
            var constructor: Constructor<RespWithError< T, E>>? = this.constructorCache
            if(constructor == null){
                @Suppress("UNCHECKED_CAST")
                constructor = (RespWithError::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Object::class.java,
                    Object::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ) as Constructor<RespWithError<T, E>>).also {
                    this.constructorCache = it
                }
            }
            constructor.newInstance(
                code ?: throw Util.missingProperty("code", "code", reader),
                msg,
                data,
                error,
                internalMsg,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RespWithError<T, E>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Always writes all five keys in this order; internalMsg reuses the String adapter used
        // for msg.
        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value_.code)
        writer.name("msg")
        msgAdapter.toJson(writer, value_.msg)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("error")
        errorAdapter.toJson(writer, value_.error)
        writer.name("internalMsg")
        msgAdapter.toJson(writer, value_.internalMsg)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("RespWithError").append(')')
    }

    @Volatile
    private var constructorCache: Constructor<RespWithError<T, E>>? = null
}
