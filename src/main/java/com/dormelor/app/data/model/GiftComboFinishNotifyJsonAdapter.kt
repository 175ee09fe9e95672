/*
 * Converts GiftComboFinishNotify to and from JSON with Moshi. fromJson reads the object once,
 * matches each name to its index in options and hands the value to the per-type adapter built in
 * the constructor, skipping unknown names. Required properties fail on an explicit null while
 * reading and on absence afterwards. A bit mask records which of the three defaulted properties
 * appeared, and that mask decides whether the plain constructor or a cached reflective one builds
 * the result. toJson writes all ten names in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class GiftComboFinishNotifyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GiftComboFinishNotify>() {
  /**
   * selectName returns the position in this list, so the order must match the when branches in
   * fromJson; a name not listed gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "roomId",
      "user",
      "roomUser",
      "giftId",
      "comboId",
      "totalCount",
      "gift",
      "outcome",
      "skinId")

  private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "id")

  private val userAdapter: JsonAdapter<User> = moshi.adapter<User>(User::class.java, emptySet(),
      "user")

  private val roomUserAdapter: JsonAdapter<RoomUser> = moshi.adapter<RoomUser>(RoomUser::class.java,
      emptySet(), "roomUser")

  /**
   * Built for primitive int and reused for totalCount; a JSON null comes back as null, which the
   * caller's ?: throw rejects.
   */
  private val giftIdAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "giftId")

  private val comboIdAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "comboId")

  private val giftAdapter: JsonAdapter<Gift?> = moshi.adapter<Gift?>(Gift::class.java, emptySet(),
      "gift")

  private val outcomeAdapter: JsonAdapter<GiftComboFinishOutcome?> =
      moshi.adapter<GiftComboFinishOutcome?>(GiftComboFinishOutcome::class.java, emptySet(),
      "outcome")

  /**
   * Uses the boxed Int type so null is an accepted value for skinId.
   */
  private val skinIdAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "skinId")

  // Cached synthetic constructor that fills in defaults for absent optional properties.
  @Volatile
  private var constructorRef: Constructor<GiftComboFinishNotify>? = null

  /**
   * 43 is the exact length of GeneratedJsonAdapter(GiftComboFinishNotify): 20 + 1 + 21 + 1.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter").append('(').append("GiftComboFinishNotify").append(')') }

  override fun fromJson(reader: JsonReader): GiftComboFinishNotify {
    var id: String? = null
    var roomId: String? = null
    var user: User? = null
    var roomUser: RoomUser? = null
    var giftId: Int? = null
    var comboId: String? = null
    var totalCount: Int? = null
    var gift: Gift? = null
    var outcome: GiftComboFinishOutcome? = null
    var skinId: Int? = null
    // A cleared bit marks an optional property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated name overwrites the earlier value, so the last occurrence wins.
        0 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> roomId = idAdapter.fromJson(reader) ?: throw unexpectedNull("roomId", "roomId",
            reader)
        2 -> user = userAdapter.fromJson(reader) ?: throw unexpectedNull("user", "user", reader)
        3 -> roomUser = roomUserAdapter.fromJson(reader) ?: throw unexpectedNull("roomUser",
            "roomUser", reader)
        4 -> giftId = giftIdAdapter.fromJson(reader) ?: throw unexpectedNull("giftId", "giftId",
            reader)
        // comboId has no default and accepts null, so it neither throws nor touches the mask;
        // absent and null both end as null.
        5 -> comboId = comboIdAdapter.fromJson(reader)
        6 -> totalCount = giftIdAdapter.fromJson(reader) ?: throw unexpectedNull("totalCount",
            "totalCount", reader)
        7 -> {
          gift = giftAdapter.fromJson(reader)
          // The bit is cleared even for a JSON null, because presence rather than value decides
          // whether the default applies.
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          outcome = outcomeAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          skinId = skinIdAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask is compared with ~(0x380), which is -897, and matches only when bits 7, 8 and 9
    // were all cleared. For example, if only gift appeared, mask0 is -1 with bit 7 cleared, that
    // is -129, so the reflective path below runs.
    if (mask0 == ((1 shl 7) or (1 shl 8) or (1 shl 9)).inv()) {
      // All optional properties were present, call the constructor directly.
      return GiftComboFinishNotify(
          id = id ?: throw missingProperty("id", "id", reader),
          roomId = roomId ?: throw missingProperty("roomId", "roomId", reader),
          user = user ?: throw missingProperty("user", "user", reader),
          roomUser = roomUser ?: throw missingProperty("roomUser", "roomUser", reader),
          giftId = giftId ?: throw missingProperty("giftId", "giftId", reader),
          comboId = comboId,
          totalCount = totalCount ?: throw missingProperty("totalCount", "totalCount", reader),
          gift = gift,
          outcome = outcome,
          skinId = skinId,
      )
    }
    // The constructor is looked up on first need and kept in the volatile field; threads racing
    // here may each look it up, which only overwrites an equivalent value. The trailing int and
    // marker parameters are the ones Kotlin adds for default arguments.
    val localConstructor: Constructor<GiftComboFinishNotify> = this.constructorRef
        ?: GiftComboFinishNotify::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, User::class.java, RoomUser::class.java,
            Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
            Gift::class.java, GiftComboFinishOutcome::class.java, Int::class.javaObjectType,
            Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
    // mask0 tells the constructor to use the default for every defaulted parameter whose bit is
    // still set; the marker is passed as null.
    return localConstructor.newInstance(
        id ?: throw missingProperty("id", "id", reader),
        roomId ?: throw missingProperty("roomId", "roomId", reader),
        user ?: throw missingProperty("user", "user", reader),
        roomUser ?: throw missingProperty("roomUser", "roomUser", reader),
        giftId ?: throw missingProperty("giftId", "giftId", reader),
        comboId,
        totalCount ?: throw missingProperty("totalCount", "totalCount", reader),
        gift,
        outcome,
        skinId,
        mask0,
        null,
    )
  }

  override fun toJson(writer: JsonWriter, value_: GiftComboFinishNotify?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, null ones included, in options order; whether nulls appear in the
    // output depends on the writer's settings.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("roomId")
    idAdapter.toJson(writer, value_.roomId)
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.name("roomUser")
    roomUserAdapter.toJson(writer, value_.roomUser)
    writer.name("giftId")
    giftIdAdapter.toJson(writer, value_.giftId)
    writer.name("comboId")
    comboIdAdapter.toJson(writer, value_.comboId)
    writer.name("totalCount")
    giftIdAdapter.toJson(writer, value_.totalCount)
    writer.name("gift")
    giftAdapter.toJson(writer, value_.gift)
    writer.name("outcome")
    outcomeAdapter.toJson(writer, value_.outcome)
    writer.name("skinId")
    skinIdAdapter.toJson(writer, value_.skinId)
    writer.endObject()
  }
}
