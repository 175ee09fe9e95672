/*
 * Reads and writes PkResultData as a JSON object with four keys, using the same pattern as the
 * sibling adapters in this package. Values are held in nullable locals while the keys are scanned,
 * and the data class is built only after the object closes. The list adapters come from Moshi and
 * in turn use the adapters for TopPkUser and PkUser. Only top may be null or absent.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class PkResultDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PkResultData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "top", "users",
      "winner")

  /**
   * This one String adapter is used for winner as well as sessionId, since both are plain strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sessionId")

  private val topListAdapter: JsonAdapter<List<PkResultData.TopPkUser>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PkResultData.TopPkUser::class.java),
      emptySet(), "top")

  private val usersListAdapter: JsonAdapter<List<PkResultData.PkUser>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PkResultData.PkUser::class.java),
      emptySet(), "users")

  override fun fromJson(reader: JsonReader): PkResultData {
    var sessionId: String? = null
    var top: List<PkResultData.TopPkUser>? = null
    var users: List<PkResultData.PkUser>? = null
    var winner: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          sessionId = stringAdapter.fromJson(reader)
          if (sessionId == null) {
            throw Util.unexpectedNull("sessionId", "sessionId", reader)
          }
        }
        // Top accepts a JSON null or a missing key and then stays null, unlike the other three
        // keys.
        1 -> top = topListAdapter.fromJson(reader)
        2 -> {
          users = usersListAdapter.fromJson(reader)
          if (users == null) {
            throw Util.unexpectedNull("users", "users", reader)
          }
        }
        3 -> {
          winner = stringAdapter.fromJson(reader)
          if (winner == null) {
            throw Util.unexpectedNull("winner", "winner", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input holding only sessionId and an empty users list, construction reaches winner and
    // throws missingProperty for it, while the empty list itself is accepted.
    return PkResultData(
        sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
        top = top,
        users = users ?: throw Util.missingProperty("users", "users", reader),
        winner = winner ?: throw Util.missingProperty("winner", "winner", reader)
    )
  }

  /**
   * Keys are written in the same order as the option table, and top is passed on as it is, null
   * included.
   */
  override fun toJson(writer: JsonWriter, value_: PkResultData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sessionId")
    stringAdapter.toJson(writer, value_.sessionId)
    writer.name("top")
    topListAdapter.toJson(writer, value_.top)
    writer.name("users")
    usersListAdapter.toJson(writer, value_.users)
    writer.name("winner")
    stringAdapter.toJson(writer, value_.winner)
    writer.endObject()
  }

  /**
   * The capacity of 34 is 21 prefix characters, plus 12 for PkResultData, plus the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PkResultData").append(')') }
}
