/*
 * Converts PkMatchingData to and from a JSON object by passing each property to a Moshi adapter
 * built once in the constructor. Reading walks the object's keys and matches each one against a
 * fixed option table. Each decoded value goes into a local variable, and the data class is built
 * only after the closing brace, so keys may come in any order. Writing emits all seven keys in a
 * fixed order. Invitees is the only property that may be null or absent.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class PkMatchingDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PkMatchingData>() {
  /**
   * The position of each name here is the index that selectName returns below, so reordering this
   * list means renumbering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("expected", "invitees", "friends",
      "matching", "liveStatus", "peers", "recommends")

  private val expectedAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "expected")

  private val inviteesAdapter: JsonAdapter<List<PkMatchUser>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PkMatchUser::class.java), emptySet(),
      "invitees")

  /**
   * This adapter also decodes and encodes recommends, because both properties are lists of
   * PkMatchUser.
   */
  private val friendsAdapter: JsonAdapter<List<PkMatchUser>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PkMatchUser::class.java), emptySet(),
      "friends")

  private val matchingAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "matching")

  private val liveStatusAdapter: JsonAdapter<LiveStatus> = moshi.adapter(LiveStatus::class.java,
      emptySet(), "liveStatus")

  private val peersAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "peers")

  /**
   * If a key appears twice in the input, the later value overwrites the earlier one, because each
   * branch simply reassigns its local.
   */
  override fun fromJson(reader: JsonReader): PkMatchingData {
    var expected: Int? = null
    var invitees: List<PkMatchUser>? = null
    var friends: List<PkMatchUser>? = null
    var matching: Boolean? = null
    var liveStatus: LiveStatus? = null
    var peers: List<String>? = null
    var recommends: List<PkMatchUser>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          expected = expectedAdapter.fromJson(reader)
          if (expected == null) {
            // A JSON null on a required key fails here at once, while a key that never appears
            // fails later, in the constructor call.
            throw Util.unexpectedNull("expected", "expected", reader)
          }
        }
        1 -> invitees = inviteesAdapter.fromJson(reader)
        2 -> {
          friends = friendsAdapter.fromJson(reader)
          if (friends == null) {
            throw Util.unexpectedNull("friends", "friends", reader)
          }
        }
        3 -> {
          matching = matchingAdapter.fromJson(reader)
          if (matching == null) {
            throw Util.unexpectedNull("matching", "matching", reader)
          }
        }
        4 -> {
          liveStatus = liveStatusAdapter.fromJson(reader)
          if (liveStatus == null) {
            throw Util.unexpectedNull("liveStatus", "liveStatus", reader)
          }
        }
        5 -> {
          peers = peersAdapter.fromJson(reader)
          if (peers == null) {
            throw Util.unexpectedNull("peers", "peers", reader)
          }
        }
        6 -> {
          recommends = friendsAdapter.fromJson(reader)
          if (recommends == null) {
            throw Util.unexpectedNull("recommends", "recommends", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are reported in the order of these arguments: for example, input that
    // lacks both friends and peers throws for friends first.
    return PkMatchingData(
        expected = expected ?: throw Util.missingProperty("expected", "expected", reader),
        invitees = invitees,
        friends = friends ?: throw Util.missingProperty("friends", "friends", reader),
        matching = matching ?: throw Util.missingProperty("matching", "matching", reader),
        liveStatus = liveStatus ?: throw Util.missingProperty("liveStatus", "liveStatus", reader),
        peers = peers ?: throw Util.missingProperty("peers", "peers", reader),
        recommends = recommends ?: throw Util.missingProperty("recommends", "recommends", reader)
    )
  }

  /**
   * Writing needs no validation, unlike reading, because the non-null Kotlin types already ensure
   * that every required value exists.
   */
  override fun toJson(writer: JsonWriter, value_: PkMatchingData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("expected")
    expectedAdapter.toJson(writer, value_.expected)
    writer.name("invitees")
    inviteesAdapter.toJson(writer, value_.invitees)
    writer.name("friends")
    friendsAdapter.toJson(writer, value_.friends)
    writer.name("matching")
    matchingAdapter.toJson(writer, value_.matching)
    writer.name("liveStatus")
    liveStatusAdapter.toJson(writer, value_.liveStatus)
    writer.name("peers")
    peersAdapter.toJson(writer, value_.peers)
    writer.name("recommends")
    friendsAdapter.toJson(writer, value_.recommends)
    writer.endObject()
  }

  /**
   * The capacity of 36 is the exact length of the result: 21 characters of prefix, 14 for the
   * class name and one closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PkMatchingData").append(')') }
}
