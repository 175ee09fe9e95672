/*
 * Converts WithdrawRecord to and from JSON with Moshi. fromJson reads the object key by key
 * through per-type adapters and clears one bit of mask0 for each of the seven keys it sees. If all
 * seven appeared, it calls the primary constructor. Otherwise it reflectively calls the
 * default-argument constructor, so absent keys take the data class defaults. toJson writes the
 * seven keys in declaration order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi 生成的适配器
 */
@Suppress("ReplaceGetOrSet", "unused", "UNCHECKED_CAST")
class WithdrawRecordJsonAdapter(moshi: Moshi) : JsonAdapter<WithdrawRecord>() {
  /**
   * Key order here fixes the selectName indices 0 to 6 that fromJson switches on, and index n
   * matches bit n of mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "id", "remark",
      "status", "time", "type", "_dateNum")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
      emptySet(), "amount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "status")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "_dateNum")

  /**
   * Default-argument constructor, looked up by reflection the first time a partial object arrives
   * and kept for later calls; volatile so a value stored by one thread is visible to others.
   */
  @Volatile
  private var constructor: Constructor<WithdrawRecord>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("WithdrawRecord").append(')') }

  override fun fromJson(reader: JsonReader): WithdrawRecord {
    // These starting values only fill the slots of absent keys, and the constructor ignores them
    // there because those mask bits stay set.
    var amount: Long? = 0L
    var id: String? = null
    var remark: String? = null
    var status: Int? = 0
    var time: Long? = 0L
    var type: Int? = 0
    var dateNum: Int? = null
    // -1 sets every bit; a bit n still set at the end tells the default-argument constructor to
    // use the default for parameter n.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields in the body do
          // not fail the parse.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a non-null property throws here instead of falling back to
          // the default.
          amount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          remark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remark", "remark", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // Only _dateNum accepts a JSON null.
          dateNum = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        else -> {}
      }
    }
    reader.endObject()
    // All seven keys present clears bits 0 to 6 and leaves 0xffffff80. For example,
    // {"amount":5,"id":"a"} leaves 0xfffffffc and takes the reflective path, where remark through
    // _dateNum get their defaults.
    if (mask0 == 0xffffff80.toInt()) {
      // The !! and casts cannot fail here, because reaching this branch means every variable was
      // assigned a non-null value in the loop.
      return WithdrawRecord(
        amount = amount!!,
        id = id as String,
        remark = remark as String,
        status = status!!,
        time = time!!,
        type = type!!,
        _dateNum = dateNum
      )
    }
    // The parameters are the seven properties, then the int mask and the marker that Kotlin
    // appends to constructors with default arguments.
    val localConstructor: Constructor<WithdrawRecord> = this.constructor ?:
        WithdrawRecord::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also<Constructor<WithdrawRecord>> { this.constructor = it }
    // Cleared bits pass the values that were read and set bits select defaults; the trailing null
    // fills the marker slot.
    return localConstructor.newInstance(amount, id, remark, status, time, type, dateNum, mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value_: WithdrawRecord?) {
    // A null record throws; writing null needs the adapter wrapped with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options.
    writer.beginObject()
    writer.name("amount")
    longAdapter.toJson(writer, value_.amount)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("remark")
    stringAdapter.toJson(writer, value_.remark)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("time")
    longAdapter.toJson(writer, value_.time)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("_dateNum")
    nullableIntAdapter.toJson(writer, value_._dateNum)
    writer.endObject()
  }
}
