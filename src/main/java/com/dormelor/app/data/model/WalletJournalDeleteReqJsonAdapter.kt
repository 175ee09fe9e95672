/*
 * Reads and writes the one-key object {"ids": [...]} for WalletJournalDeleteReq through a
 * list-of-strings adapter. Since ids has no default, there is no mask or reflective constructor:
 * the value is either read or parsing fails.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WalletJournalDeleteReqJsonAdapter(moshi: Moshi) : JsonAdapter<WalletJournalDeleteReq>()
     {

  private val options: JsonReader.Options = JsonReader.Options.of("ids")

  private val idsAdapter: JsonAdapter<List<String>> = moshi
      .adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "ids")

  override fun fromJson(reader: JsonReader): WalletJournalDeleteReq {
    var ids: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          ids = idsAdapter.fromJson(reader)
          // An explicit "ids": null fails here with unexpectedNull, while an empty array is
          // accepted.
          if (ids == null) {
            throw Util.unexpectedNull("ids", "ids", reader)
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // ids is still null only if the key never appeared, which is reported as a missing property;
    // duplicate keys keep the last value read.
    return WalletJournalDeleteReq(
        ids = ids ?: throw Util.missingProperty("ids", "ids", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: WalletJournalDeleteReq?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ids")
    idsAdapter.toJson(writer, value.ids)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("WalletJournalDeleteReq").append(')')
  }
}
