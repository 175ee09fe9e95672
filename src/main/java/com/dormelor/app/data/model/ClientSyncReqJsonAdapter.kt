/*
 * Reads and writes ClientSyncReq as a JSON object with the keys pushToken and appInstanceId. Both
 * constructor parameters have defaults, so reading records in a bitmask which keys appeared. It
 * then chooses between the plain constructor and Kotlin's synthetic defaults constructor, which is
 * looked up by reflection and cached.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ClientSyncReqJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ClientSyncReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pushToken", "appInstanceId")

  /**
   * This single nullable-String adapter serves both keys.
   */
  private val pushTokenAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.java,
      emptySet(), "pushToken")

  @Volatile
  private var constructorRef: Constructor<ClientSyncReq>? = null

  override fun fromJson(reader: JsonReader): ClientSyncReq {
    reader.beginObject()
    var pushToken: String? = null
    var appInstanceId: String? = null
    // Starts with every bit set. Bit 0 is cleared when pushToken is read and bit 1 when
    // appInstanceId is read, even if the JSON value is null.
    var mask0 = -1

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          pushToken = pushTokenAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          appInstanceId = pushTokenAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both keys seen, -1 with bits 0 and 1 cleared is -4, so no default is needed. With only
    // pushToken present the mask is -2, and the still-set bit 1 makes the synthetic constructor
    // use the default for appInstanceId.
    if (mask0 == -4) {
      return ClientSyncReq(pushToken, appInstanceId)
    } else {
      // Two threads racing here at most repeat the reflective lookup; the volatile field makes a
      // stored constructor visible to other threads.
      val localConstructor: Constructor<ClientSyncReq> = this.constructorRef ?:
          ClientSyncReq::class.java.getDeclaredConstructor(
              String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          pushToken,
          appInstanceId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ClientSyncReq?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pushToken")
    pushTokenAdapter.toJson(writer, value.pushToken)
    writer.name("appInstanceId")
    pushTokenAdapter.toJson(writer, value.appInstanceId)
    writer.endObject()
  }

  /**
   * 35 is the exact length of "GeneratedJsonAdapter(ClientSyncReq)".
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ClientSyncReq").append(')')
  }
}
