/*
 * Converts CheckInDayData to and from a JSON object with the keys day, isToday, received and
 * rewardList through Moshi. The nested adapters are looked up once in the constructor and reused
 * on every call, and one Boolean adapter serves both isToday and received. fromJson gathers each
 * value into a nullable local as its key appears, in any order, and builds the object only after
 * the closing brace. toJson always writes all four keys in one fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class CheckInDayDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CheckInDayData>() {
  /**
   * selectName returns a name's index in this list, so this order must match the 0 to 3 branches
   * in fromJson.
   */
  val options: JsonReader.Options = JsonReader.Options.of("day", "isToday", "received", "rewardList")

  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "day")

  val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "isToday")

  val rewardListAdapter: JsonAdapter<List<CheckInRewardData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CheckInRewardData::class.java),
      emptySet(), "rewardList")

  /**
   * Capacity 36 is the exact length: 21 prefix characters, 14 for the class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CheckInDayData").append(')') }

  override fun fromJson(reader: JsonReader): CheckInDayData {
    var day: Int? = null
    var isToday: Boolean? = null
    var received: Boolean? = null
    var rewardList: List<CheckInRewardData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit JSON null throws unexpectedNull at once, and a repeated key overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        0 -> day = intAdapter.fromJson(reader)
            ?: throw unexpectedNull("day", "day", reader)
        1 -> isToday = booleanAdapter.fromJson(reader)
            ?: throw unexpectedNull("isToday", "isToday", reader)
        2 -> received = booleanAdapter.fromJson(reader)
            ?: throw unexpectedNull("received", "received", reader)
        3 -> rewardList = rewardListAdapter.fromJson(reader)
            ?: throw unexpectedNull("rewardList", "rewardList", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared stays null and throws missingProperty here, after the whole object
    // was read.
    return CheckInDayData(
        day = day ?: throw missingProperty("day", "day", reader),
        isToday = isToday ?: throw missingProperty("isToday", "isToday", reader),
        received = received ?: throw missingProperty("received", "received", reader),
        rewardList = rewardList ?: throw missingProperty("rewardList", "rewardList", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value2: CheckInDayData?) {
    if (value2 == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("day")
    intAdapter.toJson(writer, value2.day)
    writer.name("isToday")
    booleanAdapter.toJson(writer, value2.isToday)
    writer.name("received")
    booleanAdapter.toJson(writer, value2.received)
    writer.name("rewardList")
    rewardListAdapter.toJson(writer, value2.rewardList)
    writer.endObject()
  }
}
