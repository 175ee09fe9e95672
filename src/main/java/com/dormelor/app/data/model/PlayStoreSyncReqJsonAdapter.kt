/*
 * Reads and writes PlayStoreSyncReq, a JSON object whose required purchases key holds an array of
 * PlayStoreVerifyReq. A parameterized List adapter from Moshi handles both the array and each
 * element. fromJson throws when purchases is null or absent.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PlayStoreSyncReqJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlayStoreSyncReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("purchases")

  /**
   * newParameterizedType builds the List<PlayStoreVerifyReq> type so that Moshi resolves the
   * element adapter for PlayStoreVerifyReq.
   */
  private val purchasesAdapter: JsonAdapter<List<PlayStoreVerifyReq>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PlayStoreVerifyReq::class.java),
      emptySet(), "purchases")

  override fun fromJson(reader: JsonReader): PlayStoreSyncReq {
    var purchases: List<PlayStoreVerifyReq>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array yields an empty list and is accepted; only null is rejected.
        0 -> purchases = purchasesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchases",
            "purchases", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlayStoreSyncReq(
        purchases = purchases ?: throw Util.missingProperty("purchases", "purchases", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlayStoreSyncReq?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("purchases")
    purchasesAdapter.toJson(writer, value_.purchases)
    writer.endObject()
  }

  /**
   * 21 for the prefix, plus 16 for the class name, plus 1 gives 38.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("PlayStoreSyncReq").append(')')
  }
}
