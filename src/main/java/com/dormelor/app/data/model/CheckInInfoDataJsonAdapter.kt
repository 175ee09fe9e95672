/*
 * Reads and writes CheckInInfoData as a JSON object with endAt, startAt, wheelNum and checkinList,
 * using Moshi adapters fetched once at construction. A single Long adapter serves both timestamps,
 * and the list adapter hands each element to whatever adapter Moshi supplies for CheckInDayData.
 * fromJson fills nullable locals while scanning keys in any order and checks for missing ones only
 * once the object is closed. toJson emits the keys in declaration order and throws on a null value
 * instead of writing JSON null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class CheckInInfoDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CheckInInfoData>() {
  /**
   * These indices must stay aligned with the when branches: endAt is 0 and checkinList is 3.
   */
  val options: JsonReader.Options = JsonReader.Options.of("endAt", "startAt", "wheelNum",
      "checkinList")

  val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
      "endAt")

  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "wheelNum")

  val checkinListAdapter: JsonAdapter<List<CheckInDayData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CheckInDayData::class.java),
      emptySet(), "checkinList")

  /**
   * 37 is the exact result length: 21 prefix characters, 15 for the class name and one
   * parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("CheckInInfoData").append(')') }

  override fun fromJson(reader: JsonReader): CheckInInfoData {
    var endAt: Long? = null
    var startAt: Long? = null
    var wheelNum: Int? = null
    var checkinList: List<CheckInDayData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Names not in options yield -1; that branch skips both the name and its whole value, nested
      // arrays included.
      when (reader.selectName(options)) {
        0 -> endAt = longAdapter.fromJson(reader)
            ?: throw unexpectedNull("endAt", "endAt", reader)
        1 -> startAt = longAdapter.fromJson(reader)
            ?: throw unexpectedNull("startAt", "startAt", reader)
        2 -> wheelNum = intAdapter.fromJson(reader)
            ?: throw unexpectedNull("wheelNum", "wheelNum", reader)
        3 -> checkinList = checkinListAdapter.fromJson(reader)
            ?: throw unexpectedNull("checkinList", "checkinList", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"endAt":5,"wheelNum":3,"checkinList":[]} leaves startAt null, so this throws
    // missingProperty for startAt rather than defaulting to 0.
    return CheckInInfoData(
        endAt = endAt ?: throw missingProperty("endAt", "endAt", reader),
        startAt = startAt ?: throw missingProperty("startAt", "startAt", reader),
        wheelNum = wheelNum ?: throw missingProperty("wheelNum", "wheelNum", reader),
        checkinList = checkinList ?: throw missingProperty("checkinList", "checkinList", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value2: CheckInInfoData?) {
    if (value2 == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("endAt")
    longAdapter.toJson(writer, value2.endAt)
    writer.name("startAt")
    longAdapter.toJson(writer, value2.startAt)
    writer.name("wheelNum")
    intAdapter.toJson(writer, value2.wheelNum)
    writer.name("checkinList")
    checkinListAdapter.toJson(writer, value2.checkinList)
    writer.endObject()
  }
}
