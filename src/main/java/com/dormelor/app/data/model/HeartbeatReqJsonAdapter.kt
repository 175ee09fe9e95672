/*
 * Converts HeartbeatReq to and from a JSON object with the four keys roomId, streamer, paused and
 * joinToken, all required and none nullable. fromJson collects values into nullable locals as the
 * keys arrive in any order, then builds the object once the JSON object ends, so a missing key and
 * an explicit null fail with different errors. toJson writes the four keys back in a fixed order.
 * The per-type adapters are looked up from Moshi once, in the constructor, and reused by every
 * call.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class HeartbeatReqJsonAdapter(moshi: Moshi) : JsonAdapter<HeartbeatReq>() {
  /**
   * Index order here drives the when branches in fromJson, with 0 for roomId through 3 for
   * joinToken, so reordering names sends values to the wrong branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("roomId", "streamer", "paused",
      "joinToken")

  private val roomIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "roomId")

  /**
   * Serves both streamer and paused, since each is a primitive Boolean.
   */
  private val streamerAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "streamer")

  private val joinTokenAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "joinToken")

  override fun fromJson(reader: JsonReader): HeartbeatReq {
    var roomId: String? = null
    var streamer: Boolean? = null
    var paused: Boolean? = null
    var joinToken: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // unexpectedNull covers a key present with a JSON null, while missingProperty at
            // construction covers a key never seen.
            roomId = roomIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId", 
                "roomId", reader)
        }
        1 -> {
            streamer = streamerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streamer",
                "streamer", reader)
        }
        2 -> {
            paused = streamerAdapter.fromJson(reader)  ?: throw Util.unexpectedNull("paused", 
                "paused", reader)
        }
        3 -> {
            joinToken = joinTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("joinToken",
                "joinToken", reader)
        }
        -1 -> {
          // Names outside options come back as -1, and skipping them lets extra keys pass without
          // failing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appeared twice, the later value won in the loop above.
    return HeartbeatReq(
        roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
        streamer = streamer ?: throw Util.missingProperty("streamer", "streamer", reader),
        paused = paused ?: throw Util.missingProperty("paused", "paused", reader),
        joinToken = joinToken ?: throw Util.missingProperty("joinToken", "joinToken", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: HeartbeatReq?) {
    if (value == null) {
      // A top-level null is refused, so callers that need null must use the nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("roomId")
    roomIdAdapter.toJson(writer, value.roomId)
    writer.name("streamer")
    streamerAdapter.toJson(writer, value.streamer)
    writer.name("paused")
    streamerAdapter.toJson(writer, value.paused)
    writer.name("joinToken")
    joinTokenAdapter.toJson(writer, value.joinToken)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) { 
      append("GeneratedJsonAdapter(").append("HeartbeatReq").append(')') 
    }
}
