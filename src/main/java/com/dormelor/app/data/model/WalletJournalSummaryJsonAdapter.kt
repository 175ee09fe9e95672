/*
 * Converts WalletJournalSummary to and from a JSON object whose expends, incomes and time keys are
 * required and whose _dateNum key may be absent. fromJson collects values in nullable locals and
 * fails on a JSON null or a missing required key. It tracks _dateNum in a bitmask to choose
 * between the direct constructor and the cached reflective defaults constructor. toJson writes the
 * four keys in declaration order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WalletJournalSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<WalletJournalSummary>() {
  /**
   * 42 is 21 characters for the prefix, 20 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("WalletJournalSummary").append(')')
  }
  
  private val options: JsonReader.Options = JsonReader.Options.of("expends", "incomes", "time",
      "_dateNum")
  
  /**
   * One adapter serves both expends and incomes, which share the primitive long type.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "expends")
  
  private val timeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "time")
  
  private val dateNumAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "_dateNum")
  
  @Volatile
  private var constructorCache: Constructor<WalletJournalSummary>? = null
  
  public override fun fromJson(reader: JsonReader): WalletJournalSummary {
    var expends: Long? = null
    var incomes: Long? = null
    var time: Int? = null
    var dateNum: Int? = null
    // Only bit 3, for _dateNum, is ever cleared; bits 0 to 2 stay set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null fails immediately. An absent key is only reported after the whole object
          // is read.
          expends = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expends",
            "expends", reader)
        }
        1 -> {
          incomes = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("incomes",
            "incomes", reader)
        }
        2 -> {
          time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
        }
        3 -> {
          dateNum = dateNumAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff7 is -1 with bit 3 cleared, so the direct call happens exactly when _dateNum was
    // present. Otherwise the defaults constructor receives bit 3 set and applies the declared
    // default of null.
    if (mask0 == 0xfffffff7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WalletJournalSummary(
        expends = expends ?: throw Util.missingProperty("expends", "expends", reader),
        incomes = incomes ?: throw Util.missingProperty("incomes", "incomes", reader),
        time = time ?: throw Util.missingProperty("time", "time", reader),
        _dateNum = dateNum
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    return (this.constructorCache ?:
    WalletJournalSummary::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
        Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The lookup uses the full signature of the defaults constructor: the four properties, the
        // int mask and the marker type, which receives null in the call.
        this.constructorCache = it }).newInstance(
        expends ?: throw Util.missingProperty("expends", "expends", reader),
        incomes ?: throw Util.missingProperty("incomes", "incomes", reader),
        time ?: throw Util.missingProperty("time", "time", reader),
        dateNum,
        mask0,
        null)
  }
  
  public override fun toJson(writer: JsonWriter, summary: WalletJournalSummary?) {
    // Only non-null summaries are written; a nullSafe wrapper must handle null first.
    if (summary == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("expends")
    longAdapter.toJson(writer, summary.expends)
    writer.name("incomes")
    longAdapter.toJson(writer, summary.incomes)
    writer.name("time")
    timeAdapter.toJson(writer, summary.time)
    writer.name("_dateNum")
    dateNumAdapter.toJson(writer, summary._dateNum)
    writer.endObject()
  }
}
