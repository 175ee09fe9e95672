/*
 * Reads and writes LiveStatus as a JSON object with a required numeric status and an optional
 * pkSession. fromJson skips unknown keys. A missing or null status throws, while a missing or null
 * pkSession leaves the field null. toJson writes both keys and hands a null session to
 * pkSessionAdapter as is.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LiveStatusJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveStatus>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "pkSession")

  /**
   * This is a primitive long adapter. A null result from it becomes an unexpectedNull error
   * through the elvis check in fromJson.
   */
  private val statusAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "status")

  private val pkSessionAdapter: JsonAdapter<PkSession> = moshi.adapter(PkSession::class.java,
      emptySet(), "pkSession")

  override fun fromJson(reader: JsonReader): LiveStatus {
    var status: Long? = null
    var pkSession: PkSession? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        }
        1 -> {
            // There is no null check here because pkSession is nullable in LiveStatus. So null and
            // absence both end as null.
            pkSession = pkSessionAdapter.fromJson(reader)

        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // status is checked only after the whole object is read, so a missing key fails at the
    // object's end.
    return LiveStatus(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        pkSession = pkSession
    )
  }

  override fun toJson(writer: JsonWriter, value: LiveStatus?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.name("pkSession")
    pkSessionAdapter.toJson(writer, value.pkSession)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("LiveStatus").append(')')
  }
}
