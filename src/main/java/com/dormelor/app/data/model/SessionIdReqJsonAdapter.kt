/*
 * Reads and writes SessionIdReq as a JSON object holding one required string key, sessionId; other
 * keys are skipped on read.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SessionIdReqJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SessionIdReq>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sessionId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "sessionId")

    /**
     * 34 is the exact length of GeneratedJsonAdapter(SessionIdReq): 21 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SessionIdReq").append(')')
    }

    override fun fromJson(reader: JsonReader): SessionIdReq {
      var sessionId: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            sessionId = stringAdapter.fromJson(reader)
            // Rejects {"sessionId": null}; a missing key is reported separately by missingProperty
            // below.
            if (sessionId == null) {
              throw Util.unexpectedNull("sessionId", "sessionId", reader)
            }
          }
        }
      }
      reader.endObject()
      // If sessionId appears more than once, the last value wins, since each match overwrites the
      // local.
      return SessionIdReq(
        sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader)
      )
    }

    override fun toJson(writer: JsonWriter, value: SessionIdReq?) {
      if (value == null) {
        // Null values must go through nullSafe() to be written.
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("sessionId")
      stringAdapter.toJson(writer, value.sessionId)
      writer.endObject()
    }
}
