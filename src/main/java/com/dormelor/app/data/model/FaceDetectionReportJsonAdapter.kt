/*
 * Converts FaceDetectionReport to and from a JSON object holding version, timestamp and a nested
 * dataV1 object. Primitive values go through Moshi's int and long adapters, and the nested object
 * goes to whatever adapter Moshi resolves for FaceDetectionReportDataV1, so a failure inside
 * dataV1 surfaces from this fromJson call. All three keys are required, and they are written back
 * in the order they are listed in options.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [FaceDetectionReport].
 */
public class FaceDetectionReportJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FaceDetectionReport>() {
  /**
   * Indices 0, 1 and 2 from selectName map to version, timestamp and dataV1 in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("version", "timestamp",
      "dataV1")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "version")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "timestamp")

  /**
   * Resolved once per adapter instance. Its fromJson consumes the whole nested object before
   * control returns to this loop.
   */
  private val dataV1Adapter: JsonAdapter<FaceDetectionReportDataV1> =
      moshi.adapter(FaceDetectionReportDataV1::class.java, emptySet(), "dataV1")

  /**
   * 41 is 21 for the prefix, 19 for the type name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("FaceDetectionReport").append(')')
    }

  public override fun fromJson(reader: JsonReader): FaceDetectionReport {
    reader.beginObject()
    var field0: Int? = null
    var field1: Long? = null
    var field2: FaceDetectionReportDataV1? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> field0 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        1 -> field1 = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        2 -> field2 = dataV1Adapter.fromJson(reader) ?: throw Util.unexpectedNull("dataV1",
            "dataV1", reader)
        else -> Unit
      }
    }
    reader.endObject()
    // A missing key throws here, after the whole object has been read. The checks run in argument
    // order, so with no keys present the error names version.
    return FaceDetectionReport(
        field0 ?: throw Util.missingProperty("version", "version", reader),
        field1 ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        field2 ?: throw Util.missingProperty("dataV1", "dataV1", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value_: FaceDetectionReport?): Unit {
    // Writing a null report needs the nullSafe() wrapper, because this adapter on its own rejects
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    intAdapter.toJson(writer, value_.version)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("dataV1")
    dataV1Adapter.toJson(writer, value_.dataV1)
    writer.endObject()
  }
}
