/*
 * Converts WalletJournalRecord to and from a JSON object with Moshi. amount, id, remark, time and
 * type are required, while hasDetail, withUser, extra and _dateNum may be absent. fromJson reads
 * keys in any order into nullable locals and records in a bitmask which optional keys appeared.
 * After the object closes, it calls either the constructor directly or the reflective defaults
 * constructor cached in constructorCache. toJson writes all nine keys in a fixed order through the
 * same delegate adapters.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WalletJournalRecordJsonAdapter(moshi: Moshi) : JsonAdapter<WalletJournalRecord>() {
  /**
   * Capacity 41 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 19
   * for the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("WalletJournalRecord").append(')')
  }
  
  /**
   * selectName returns the index of the matched key in this list, so this order must stay in step
   * with branches 0 to 8 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "id", "remark",
      "time", "type", "hasDetail", "withUser", "extra", "_dateNum")
  
  private val amountAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "amount")
  
  /**
   * Shared by id and remark, which both reject an explicit JSON null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")
  
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "time")
  
  /**
   * A boxed type, so an explicit JSON null for hasDetail is kept as null instead of throwing.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "hasDetail")
  
  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java,
      emptySet(), "withUser")
  
  private val mapAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "extra")
  
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "_dateNum")
  
  /**
   * Filled by the first fromJson call that needs defaults and reused afterwards; concurrent first
   * calls may each look it up.
   */
  @Volatile
  private var constructorCache: Constructor<WalletJournalRecord>? = null
  
  public override fun fromJson(reader: JsonReader): WalletJournalRecord {
    var amount: Long? = null
    var id: String? = null
    var remark: String? = null
    var time: Int? = null
    var type: Int? = null
    var hasDetail: Boolean? = null
    var withUser: User? = null
    var extra: Map<String, String>? = null
    var dateNum: Int? = null
    // All bits start set. Reading hasDetail, withUser, extra or _dateNum clears bits 5 to 8, even
    // when the value read is null, so an explicit null replaces the class default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a required key fails here. A key that never appears is only caught
          // after endObject, through missingProperty.
          amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
            "amount", reader)
        }
        1 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        2 -> {
          remark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remark",
            "remark", reader)
        }
        3 -> {
          time = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
        }
        4 -> {
          type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        5 -> {
          hasDetail = booleanAdapter.fromJson(reader)
          mask0 = mask0 and (0x20).inv()
        }
        6 -> {
          withUser = userAdapter.fromJson(reader)
          mask0 = mask0 and (0x40).inv()
        }
        7 -> {
          extra = mapAdapter.fromJson(reader)
          mask0 = mask0 and (0x80).inv()
        }
        8 -> {
          dateNum = integerAdapter.fromJson(reader)
          mask0 = mask0 and (0x100).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe1f is -1 with bits 5 to 8 cleared, so this branch runs only when all four optional
    // keys were present. Bits 0 to 4 are never cleared and stay set on both sides.
    if (mask0 == 0xfffffe1f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WalletJournalRecord(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        remark = remark ?: throw Util.missingProperty("remark", "remark", reader),
        time = time ?: throw Util.missingProperty("time", "time", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        hasDetail = hasDetail,
        withUser = withUser,
        extra = extra,
        _dateNum = dateNum
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    return (this.constructorCache ?:
    WalletJournalRecord::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Boolean::class.javaObjectType, User::class.java, Map::class.java,
        Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Example: if hasDetail and extra are the only optional keys present, mask0 ends at
        // 0xffffff5f. Bits 6 and 8 stay set, so the constructor uses the defaults for withUser and
        // _dateNum. The trailing null fills the marker parameter.
        this.constructorCache = it }).newInstance(
        amount ?: throw Util.missingProperty("amount", "amount", reader),
        id ?: throw Util.missingProperty("id", "id", reader),
        remark ?: throw Util.missingProperty("remark", "remark", reader),
        time ?: throw Util.missingProperty("time", "time", reader),
        type ?: throw Util.missingProperty("type", "type", reader),
        hasDetail,
        withUser,
        extra,
        dateNum,
        mask0,
        null)
  }
  
  public override fun toJson(writer: JsonWriter, record: WalletJournalRecord?) {
    // Writes only non-null records; wrapping with nullSafe handles null before this point.
    if (record == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    amountAdapter.toJson(writer, record.amount)
    writer.name("id")
    stringAdapter.toJson(writer, record.id)
    writer.name("remark")
    stringAdapter.toJson(writer, record.remark)
    writer.name("time")
    intAdapter.toJson(writer, record.time)
    writer.name("type")
    intAdapter.toJson(writer, record.type)
    writer.name("hasDetail")
    booleanAdapter.toJson(writer, record.hasDetail)
    writer.name("withUser")
    userAdapter.toJson(writer, record.withUser)
    writer.name("extra")
    mapAdapter.toJson(writer, record.extra)
    writer.name("_dateNum")
    integerAdapter.toJson(writer, record._dateNum)
    writer.endObject()
  }
}
