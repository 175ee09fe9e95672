/*
 * Reads and writes FreezeRecord as a JSON object with six numeric fields: amount, deductedAt, id,
 * expireAt and frozenAt as Long, and status as Int. fromJson treats every field as optional: each
 * read clears one bit in mask0, and a null JSON value is rejected rather than defaulted. If all
 * six fields arrive it calls the primary constructor. Otherwise it calls Kotlin's synthetic
 * defaults constructor, looked up once and cached in constructorRef, so that FreezeRecord's own
 * defaults fill the missing fields.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FreezeRecordJsonAdapter(moshi: Moshi) : JsonAdapter<FreezeRecord>() {

    /**
     * A name's position in this list is the index that selectName returns, and index n owns bit 1
     * shl n in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "deductedAt", "id",
        "status", "expireAt", "frozenAt")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
        "amount")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
        "status")

    @Volatile
    private var constructorRef: Constructor<FreezeRecord>? = null

    override fun fromJson(reader: JsonReader): FreezeRecord {
        // These zero values are placeholders so the reflective call gets non-null arguments. For
        // any field whose bit stays set, the constructor uses the class default instead of this
        // zero.
        var amount: Long? = 0L
        var deductedAt: Long? = 0L
        var id: Long? = 0L
        var status: Int? = 0
        var expireAt: Long? = 0L
        var frozenAt: Long? = 0L
        // All bits start set; bits 0 to 5 are cleared as amount, deductedAt, id, status, expireAt
        // and frozenAt are read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    amount = longAdapter.fromJson(reader)
                    if (amount == null)
                        throw Util.unexpectedNull("amount", "amount", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    deductedAt = longAdapter.fromJson(reader)
                    if (deductedAt == null)
                        throw Util.unexpectedNull("deductedAt", "deductedAt", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    id = longAdapter.fromJson(reader)
                    if (id == null)
                        throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    status = intAdapter.fromJson(reader)
                    if (status == null)
                        throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    expireAt = longAdapter.fromJson(reader)
                    if (expireAt == null)
                        throw Util.unexpectedNull("expireAt", "expireAt", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    frozenAt = longAdapter.fromJson(reader)
                    if (frozenAt == null)
                        throw Util.unexpectedNull("frozenAt", "frozenAt", reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // -0x40 equals ~0x3f, meaning bits 0 through 5 are all cleared. Example: if only amount
        // and id are present, mask0 is -1 and ~0x1 and ~0x4 = -6. The defaults path then runs,
        // leaving deductedAt, status, expireAt and frozenAt to the constructor.
        if (mask0 == -0x40) {
           // Each !! holds because every local starts non-null and a null read throws at once.
           return FreezeRecord(
                amount = amount!!,
                deductedAt = deductedAt!!,
                id = id!!,
                status = status!!,
                expireAt = expireAt!!,
                frozenAt = frozenAt!!
            )
        } else {
            // These parameter types must match the synthetic constructor exactly: the six field
            // types, then an Int mask, then the marker class.
            val localConstructor: Constructor<FreezeRecord> = this.constructorRef ?:
            FreezeRecord::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            val `result`: FreezeRecord = localConstructor.newInstance(
                amount,
                deductedAt,
                id,
                status,
                expireAt,
                frozenAt,
                mask0,
                null
            )
            return `result`
        }
    }

    override fun toJson(writer: JsonWriter, value_: FreezeRecord?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        longAdapter.toJson(writer, value_.amount)
        writer.name("deductedAt")
        longAdapter.toJson(writer, value_.deductedAt)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("expireAt")
        longAdapter.toJson(writer, value_.expireAt)
        writer.name("frozenAt")
        longAdapter.toJson(writer, value_.frozenAt)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("FreezeRecord").append(')') }
}
