/*
 * Converts RoomStatusNotify to and from a JSON object with fifteen keys, using one Moshi adapter
 * per value type, each fetched once when this adapter is built. fromJson matches each key to an
 * index in options and decodes the value into a local variable. It builds the object only after
 * endObject, so keys may arrive in any order and unknown keys are skipped. toJson writes the same
 * fifteen keys in a fixed order. Only rank10, pkStatus, linkStatus and levelMax may be null or
 * absent; every other key must be present and non-null or reading fails.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RoomStatusNotifyJsonAdapter(
   moshi: Moshi,
) : JsonAdapter<RoomStatusNotify>() {
  /**
   * Key order here is the contract with the when in fromJson: selectName returns a key's position,
   * 0 for roomId through 14 for mute, or -1 for any other name, so inserting or reordering keys
   * means renumbering every branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("roomId", "anchor", "sessionId",
      "sessionStartAt", "stopReason", "online", "rank10", "likes", "status", "pkStatus", "linkStatus",
      "paused", "luckyScore", "levelMax", "mute")

  /**
   * Shared by roomId and sessionId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "roomId")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "anchor")

  /**
   * Shared by five keys: sessionStartAt, online, likes, status and luckyScore. It uses the
   * primitive long type, while levelMaxAdapter below uses the boxed type so that a JSON null is
   * read as null rather than rejected.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "sessionStartAt")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "stopReason")

  /**
   * A list of User built with Types.newParameterizedType so Moshi resolves the element type; its
   * result is stored without a null check, so a JSON null leaves rank10 null.
   */
  private val userListAdapter: JsonAdapter<List<User>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, User::class.java), emptySet(), "rank10")

  private val pkStatusAdapter: JsonAdapter<RoomPKStatusNotify?> = moshi.adapter(RoomPKStatusNotify::class.java,
      emptySet(), "pkStatus")

  private val linkStatusAdapter: JsonAdapter<RoomAudioLinkStatus?> = moshi.adapter(RoomAudioLinkStatus::class.java,
      emptySet(), "linkStatus")

  /**
   * Shared by paused and mute.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "paused")

  private val levelMaxAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "levelMax")

  /**
   * Capacity 38 is the exact length of the text: 21 for the prefix, 16 for RoomStatusNotify and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RoomStatusNotify").append(')') }

  override fun fromJson(reader: JsonReader): RoomStatusNotify {
    // Each local stays null until its key is read; a repeated key overwrites the earlier value, so
    // the last occurrence wins.
    var roomId: String? = null
    var anchor: User? = null
    var sessionId: String? = null
    var sessionStartAt: Long? = null
    var stopReason: Int? = null
    var online: Long? = null
    var rank10: List<User>? = null
    var likes: Long? = null
    var status: Long? = null
    var pkStatus: RoomPKStatusNotify? = null
    var linkStatus: RoomAudioLinkStatus? = null
    var paused: Boolean? = null
    var luckyScore: Long? = null
    var levelMax: Long? = null
    var mute: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For required keys an explicit JSON null fails at once with unexpectedNull naming the
        // key, instead of waiting for the missing-key check after the loop.
        0 -> roomId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId", "roomId",
            reader)
        1 -> anchor = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("anchor", "anchor",
            reader)
        2 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
            "sessionId", reader)
        3 -> sessionStartAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionStartAt",
            "sessionStartAt", reader)
        4 -> stopReason = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stopReason",
            "stopReason", reader)
        5 -> online = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("online", "online",
            reader)
        // Optional key: no null check, so null or absence both leave rank10 null, as with
        // pkStatus, linkStatus and levelMax.
        6 -> rank10 = userListAdapter.fromJson(reader)
        7 -> likes = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likes", "likes",
            reader)
        8 -> status = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        9 -> pkStatus = pkStatusAdapter.fromJson(reader)
        10 -> linkStatus = linkStatusAdapter.fromJson(reader)
        11 -> paused = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paused",
            "paused", reader)
        12 -> luckyScore = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("luckyScore",
            "luckyScore", reader)
        13 -> levelMax = levelMaxAdapter.fromJson(reader)
        14 -> mute = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mute", "mute",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject runs before the required checks, so a missing key is reported only after the whole
    // object is consumed; for example, an object with every key but mute reads through and then
    // throws missingProperty for mute.
    reader.endObject()
    return RoomStatusNotify(
        roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
        anchor = anchor ?: throw Util.missingProperty("anchor", "anchor", reader),
        sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
        sessionStartAt = sessionStartAt ?: throw Util.missingProperty("sessionStartAt",
            "sessionStartAt", reader),
        stopReason = stopReason ?: throw Util.missingProperty("stopReason", "stopReason", reader),
        online = online ?: throw Util.missingProperty("online", "online", reader),
        rank10 = rank10,
        likes = likes ?: throw Util.missingProperty("likes", "likes", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        pkStatus = pkStatus,
        linkStatus = linkStatus,
        paused = paused ?: throw Util.missingProperty("paused", "paused", reader),
        luckyScore = luckyScore ?: throw Util.missingProperty("luckyScore", "luckyScore", reader),
        levelMax = levelMax,
        mute = mute ?: throw Util.missingProperty("mute", "mute", reader)
    )
  }

  /**
   * Rejects a null value; callers that need null support wrap this adapter with nullSafe(). Null
   * optional fields are still passed to their adapters, and whether their keys appear depends on
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: RoomStatusNotify?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("roomId")
    stringAdapter.toJson(writer, value_.roomId)
    writer.name("anchor")
    userAdapter.toJson(writer, value_.anchor)
    writer.name("sessionId")
    stringAdapter.toJson(writer, value_.sessionId)
    writer.name("sessionStartAt")
    longAdapter.toJson(writer, value_.sessionStartAt)
    writer.name("stopReason")
    intAdapter.toJson(writer, value_.stopReason)
    writer.name("online")
    longAdapter.toJson(writer, value_.online)
    writer.name("rank10")
    userListAdapter.toJson(writer, value_.rank10)
    writer.name("likes")
    longAdapter.toJson(writer, value_.likes)
    writer.name("status")
    longAdapter.toJson(writer, value_.status)
    writer.name("pkStatus")
    pkStatusAdapter.toJson(writer, value_.pkStatus)
    writer.name("linkStatus")
    linkStatusAdapter.toJson(writer, value_.linkStatus)
    writer.name("paused")
    booleanAdapter.toJson(writer, value_.paused)
    writer.name("luckyScore")
    longAdapter.toJson(writer, value_.luckyScore)
    writer.name("levelMax")
    levelMaxAdapter.toJson(writer, value_.levelMax)
    writer.name("mute")
    booleanAdapter.toJson(writer, value_.mute)
    writer.endObject()
  }
}
