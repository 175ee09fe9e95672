/*
 * Reads and writes GiftComboFinishOutcome with Moshi, handing the scores array to a list adapter
 * and skipping any other name.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GiftComboFinishOutcomeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GiftComboFinishOutcome>() {
  private val options: JsonReader.Options = JsonReader.Options.of("scores")

  /**
   * A parameterized type keeps the element type UserReceivedScore, which a plain List class would
   * lose to erasure.
   */
  private val scoresAdapter: JsonAdapter<List<UserReceivedScore>?> =
      moshi.adapter<List<UserReceivedScore>?>(Types.newParameterizedType(List::class.java,
      UserReceivedScore::class.java), emptySet(), "scores")

  /**
   * 44 is the length of GeneratedJsonAdapter(GiftComboFinishOutcome).
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter").append('(').append("GiftComboFinishOutcome").append(')') }

  override fun fromJson(reader: JsonReader): GiftComboFinishOutcome {
    var scores: List<UserReceivedScore>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> scores = scoresAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No property is required, so {} or a null scores both give an outcome whose scores is null; a
    // repeated scores key keeps the last value.
    return GiftComboFinishOutcome(
        scores = scores,
    )
  }

  override fun toJson(writer: JsonWriter, value_: GiftComboFinishOutcome?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("scores")
    scoresAdapter.toJson(writer, value_.scores)
    writer.endObject()
  }
}
