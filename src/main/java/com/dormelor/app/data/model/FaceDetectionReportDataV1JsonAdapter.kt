/*
 * Converts FaceDetectionReportDataV1 to and from a JSON object with the keys hasFace and
 * minEuclideanDistanceSimilarity, using Moshi's boolean and float adapters for the values.
 * fromJson keeps each known key in a nullable local and builds the object only after the closing
 * brace, so both keys are required. toJson writes the two keys back in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [FaceDetectionReportDataV1].
 */
public class FaceDetectionReportDataV1JsonAdapter(
  moshi: Moshi
) : JsonAdapter<FaceDetectionReportDataV1>() {
  /**
   * Key order here fixes the indices that selectName returns in fromJson: 0 is hasFace and 1 is
   * minEuclideanDistanceSimilarity.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hasFace",
      "minEuclideanDistanceSimilarity")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "hasFace")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "minEuclideanDistanceSimilarity")

  /**
   * Capacity 47 is the exact output length: 21 for the prefix, 25 for the type name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("FaceDetectionReportDataV1").append(')')
    }

  public override fun fromJson(reader: JsonReader): FaceDetectionReportDataV1 {
    reader.beginObject()
    var field0: Boolean? = null
    var field1: Float? = null
    while (reader.hasNext()) {
      // An unknown key returns -1 with its name still unread, so the name and then its value are
      // skipped. A repeated known key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> field0 = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hasFace", "hasFace", reader)
        1 -> field1 = floatAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("minEuclideanDistanceSimilarity",
            "minEuclideanDistanceSimilarity", reader)
        else -> Unit
      }
    }
    reader.endObject()
    // This runs after endObject, so an empty object such as {} fails on hasFace first with
    // missingProperty. A JSON null has already failed above with unexpectedNull.
    return FaceDetectionReportDataV1(
        field0 ?: throw Util.missingProperty("hasFace", "hasFace", reader),
        field1 ?: throw Util.missingProperty("minEuclideanDistanceSimilarity",
        "minEuclideanDistanceSimilarity", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value_: FaceDetectionReportDataV1?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hasFace")
    booleanAdapter.toJson(writer, value_.hasFace)
    writer.name("minEuclideanDistanceSimilarity")
    floatAdapter.toJson(writer, value_.minEuclideanDistanceSimilarity)
    writer.endObject()
  }
}
