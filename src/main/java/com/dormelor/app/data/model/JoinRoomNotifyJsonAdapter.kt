/*
 * Converts JoinRoomNotify objects to and from JSON objects with Moshi. Each field is handed to a
 * sub-adapter that is looked up once from the supplied Moshi instance. Reading gathers the fields
 * into local nullable variables in whatever order they arrive and skips unknown keys. The object
 * is built only after the closing brace, so a missing required key fails only once the whole
 * object has been consumed. Writing emits all six keys in a fixed order and hands the vehicle
 * value to its adapter even when it is null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JoinRoomNotifyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JoinRoomNotify>() {
  /**
   * selectName returns a key's index in this list, from 0 for id through 5 for vehicle, or -1 for
   * any other key. The when branches in fromJson switch on these indices, so reordering the list
   * means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "roomId", "user",
      "roomUser", "type2", "vehicle")

  /**
   * A single String adapter serves both id and roomId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

  private val roomUserAdapter: JsonAdapter<RoomUser> = moshi.adapter(RoomUser::class.java,
      emptySet(), "roomUser")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type2")

  /**
   * Typed as nullable because vehicle is the only optional field, and fromJson stores whatever
   * this adapter returns without a null check.
   */
  private val vehicleAdapter: JsonAdapter<JoinRoomNotifyVehicle?> =
      moshi.adapter(JoinRoomNotifyVehicle::class.java, emptySet(), "vehicle")

  /**
   * A JSON null for any of the five required keys throws at once through unexpectedNull. An absent
   * key throws missingProperty only after endObject. A repeated key keeps its last value. For
   * example, {"id":"a","roomId":"r","user":{},"roomUser":{},"type2":2,"x":1} skips x and yields
   * vehicle = null, provided the nested adapters accept those objects.
   */
  override fun fromJson(reader: JsonReader): JoinRoomNotify {
    var id: String? = null
    var roomId: String? = null
    var user: User? = null
    var roomUser: RoomUser? = null
    // Boxed so that an absent type2 can be told apart from a real 0.
    var type2: Int? = null
    var vehicle: JoinRoomNotifyVehicle? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> roomId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId", "roomId", reader)
        2 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
        3 -> roomUser = roomUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomUser", "roomUser",
            reader)
        4 -> type2 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type2", "type2", reader)
        5 -> vehicle = vehicleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the whole value, including any nested object or array, so the loop resumes at
          // the next key.
          reader.skipValue()
        }
      }
    }
    // Closes the object before the required fields are checked, so every key has been read by the
    // time a missing-property error is thrown.
    reader.endObject()
    return JoinRoomNotify(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
        user = user ?: throw Util.missingProperty("user", "user", reader),
        roomUser = roomUser ?: throw Util.missingProperty("roomUser", "roomUser", reader),
        type2 = type2 ?: throw Util.missingProperty("type2", "type2", reader),
        vehicle = vehicle
    )
  }

  /**
   * Rejects a null top-level value instead of writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value: JoinRoomNotify?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("roomId")
    stringAdapter.toJson(writer, value.roomId)
    writer.name("user")
    userAdapter.toJson(writer, value.user)
    writer.name("roomUser")
    roomUserAdapter.toJson(writer, value.roomUser)
    writer.name("type2")
    intAdapter.toJson(writer, value.type2)
    writer.name("vehicle")
    vehicleAdapter.toJson(writer, value.vehicle)
    writer.endObject()
  }

  /**
   * The capacity 36 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(",
   * 14 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("JoinRoomNotify").append(')') }
}
