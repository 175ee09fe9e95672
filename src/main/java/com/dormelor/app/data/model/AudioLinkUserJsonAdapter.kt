/*
 * Converts AudioLinkUser to and from a JSON object with the keys user, rtcUid, mute, score, paused
 * and video. Required keys use non-null adapters and throw on JSON null or when absent. paused and
 * video accept null or a missing key, and either way they end up null. Values are gathered while
 * scanning and the object is built after endObject, so all missing-key checks happen together at
 * the end. No defaults are involved, so the constructor is always called directly.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AudioLinkUserJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AudioLinkUser>() {
  /**
   * Indexes 0 to 5 here drive the when branches in fromJson and must stay in the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
        "user",
        "rtcUid",
        "mute",
        "score",
        "paused",
        "video")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

  private val rtcUidAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "rtcUid")

  /**
   * Each required field has its own named adapter even though mute and score could share
   * type-keyed ones. All of them come from the same Moshi instance passed to the constructor.
   */
  private val muteAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "mute")

  private val scoreAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "score")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "paused")

  private val audioLinkUserVideoStatusAdapter: JsonAdapter<AudioLinkUserVideoStatus> =
      moshi.adapter(AudioLinkUserVideoStatus::class.java, emptySet(), "video")

  override fun fromJson(reader: JsonReader): AudioLinkUser {
    var user: User? = null
    var rtcUid: String? = null
    var mute: Boolean? = null
    var score: Long? = null
    var paused: Boolean? = null
    var video: AudioLinkUserVideoStatus? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user",
            reader)

        1 -> rtcUid = rtcUidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rtcUid",
            "rtcUid", reader)

        2 -> mute = muteAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mute", "mute",
            reader)

        3 -> score = scoreAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score",
            reader)

        // paused and video skip the null check. {"paused":null} and a missing paused key both
        // leave paused null, and unknown keys are skipped without affecting either.
        4 -> paused = nullableBooleanAdapter.fromJson(reader)
        5 -> video = audioLinkUserVideoStatusAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AudioLinkUser(
        user = user ?: throw Util.missingProperty("user", "user", reader),
        rtcUid = rtcUid ?: throw Util.missingProperty("rtcUid", "rtcUid", reader),
        mute = mute ?: throw Util.missingProperty("mute", "mute", reader),
        score = score ?: throw Util.missingProperty("score", "score", reader),
        paused = paused,
        video = video
    )
  }

  override fun toJson(writer: JsonWriter, value_: AudioLinkUser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    userAdapter.toJson(writer, value_.user)

    writer.name("rtcUid")
    rtcUidAdapter.toJson(writer, value_.rtcUid)

    writer.name("mute")
    muteAdapter.toJson(writer, value_.mute)

    writer.name("score")
    scoreAdapter.toJson(writer, value_.score)

    writer.name("paused")
    // paused goes through a nullable adapter, so a null value is written as JSON null. JsonWriter
    // omits that name-value pair unless serializeNulls is enabled.
    nullableBooleanAdapter.toJson(writer, value_.paused)

    writer.name("video")
    audioLinkUserVideoStatusAdapter.toJson(writer, value_.video)

    writer.endObject()
  }

  /**
   * Capacity 35 equals the 21 prefix characters, plus 13 for the type name, plus 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(")
    append("AudioLinkUser")
    append(')')
  }
}
