/*
 * Reads and writes PlayStoreVerifyResp as a JSON object with one required integer field, status,
 * and ignores any other keys on read.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class PlayStoreVerifyRespJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlayStoreVerifyResp>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  /**
   * This adapter is looked up for the primitive int type. The local in fromJson is still Int? so
   * that a status key that never appears can be told apart.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "status")

  override fun fromJson(reader: JsonReader): PlayStoreVerifyResp {
    var status: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is status; -1 covers any other name, which is skipped with its value. A repeated
      // status keeps the last one.
      when (reader.selectName(this.options)) {
      -1 -> {
        reader.skipName()
        reader.skipValue()
      }
      0 -> {
        status = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
      }
      }
    }
    reader.endObject()
    // There is no default: an object such as {"code":0} fails with missingProperty instead of
    // producing status 0.
    return PlayStoreVerifyResp(
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlayStoreVerifyResp?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    this.intAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PlayStoreVerifyResp").append(')')
  }
}
