/*
 * Reads and writes ChatRoomInfo as a JSON object with "user" and "isSystemNotice". fromJson tracks
 * whether "isSystemNotice" appeared by clearing bit 1 of a mask. If it appeared, the public
 * constructor is called. Otherwise, the Kotlin default-arguments constructor is found by
 * reflection, cached and called with the mask, so the class's own default for isSystemNotice
 * applies. "user" is required in both paths.
 */
package com.dormelor.app.messager.vm

import com.dormelor.app.data.model.User
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class ChatRoomViewModel_ChatRoomInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChatRoomViewModel.ChatRoomInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user", "isSystemNotice")

  private val userAdapter: JsonAdapter<User> = moshi.adapter<User>(User::class.java,
      emptySet(), "user")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
      Boolean::class.javaPrimitiveType!!, emptySet(), "isSystemNotice")

  /**
   * Caches the reflected default-arguments constructor. Concurrent first calls may each look it
   * up, and whichever finishes last is stored.
   */
  @Volatile
  private var constructorRef: Constructor<ChatRoomViewModel.ChatRoomInfo>? = null

  override fun fromJson(reader: JsonReader): ChatRoomViewModel.ChatRoomInfo {
    var user: User? = null
    var isSystemNotice: Boolean? = false
    // Starts with every bit set. A set bit tells the default-arguments constructor to use the
    // parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
        1 -> {
          isSystemNotice = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSystemNotice",
              "isSystemNotice", reader)
          // Clears bit 1 (isSystemNotice), so the mask becomes 0xfffffffd when the key is present.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"user":{…},"isSystemNotice":true} gives -1 and not 2, which equals 0xfffffffd, so
    // the constructor is called directly. {"user":{…}} leaves the mask at -1 and takes the
    // reflective path.
    if (mask0 == 0xfffffffd.toInt()) {
      return ChatRoomViewModel.ChatRoomInfo(
          user = user ?: throw Util.missingProperty("user", "user", reader),
          isSystemNotice = isSystemNotice as Boolean
      )
    } else {
      val localConstructor: Constructor<ChatRoomViewModel.ChatRoomInfo> =
          this.constructorRef ?:
          ChatRoomViewModel.ChatRoomInfo::class.java.getDeclaredConstructor(User::class.java,
              Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
              ).also { this.constructorRef = it }
      // The trailing null fills the DefaultConstructorMarker parameter, which Kotlin's synthetic
      // constructor requires.
      return localConstructor.newInstance(
          user ?: throw Util.missingProperty("user", "user", reader),
          isSystemNotice,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ChatRoomViewModel.ChatRoomInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    userAdapter.toJson(writer, value.user)
    writer.name("isSystemNotice")
    booleanAdapter.toJson(writer, value.isSystemNotice)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ChatRoomViewModel.ChatRoomInfo)"
}
