/*
 * Converts SendGiftNotify values to and from JSON objects, handing each key to a Moshi adapter for
 * its type. fromJson reads keys in any order into locals, throws on explicit nulls for required
 * keys, and clears a bit in mask0 for each key whose parameter can take a default. After the
 * object closes, it calls the primary constructor when every key tracked in mask0 was present.
 * Otherwise it invokes the defaults constructor by reflection and caches it in constructorRef.
 * toJson writes all 22 keys in one fixed order, and fromJson skips unknown keys.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SendGiftNotifyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SendGiftNotify>() {
    /**
     * The position of each name is the index selectName returns, and that index picks the branch
     * in fromJson. For tracked keys it also picks the mask bit: index n clears bit n, so sourceId
     * at 4 clears 0x10. Reordering or inserting names shifts both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "roomId",
        "user", "roomUser", "sourceId", "toUser", "giftId", "gift", "giftCount",
        "blindBoxId", "blindBox", "sourceGiftId", "sourceGift", "chestValue",
        "transformDuration", "comboId", "totalCount", "tagUrl", "luckyScore",
        "prizes", "stickerId", "_internalType")

    /**
     * Shared by id, roomId and comboId; fromJson can still return null, so fromJson checks each
     * result itself.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java,
        emptySet(), "user")

    private val roomUserAdapter: JsonAdapter<RoomUser> = moshi.adapter(RoomUser::class.java,
        emptySet(), "roomUser")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sourceId")

    private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java,
        emptySet(), "toUser")

    /**
     * Built on the primitive int type and shared by giftId, giftCount and totalCount, all of which
     * must be present and non-null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "giftId")

    /**
     * One nullable adapter serves gift, blindBox and sourceGift, since all three hold Gift values.
     */
    private val giftAdapter: JsonAdapter<Gift?> = moshi.adapter(Gift::class.java,
        emptySet(), "gift")

    /**
     * Boxed Integer adapter for blindBoxId, sourceGiftId and stickerId; toJson also uses it for
     * _internalType.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "__blindBoxId")

    /**
     * Boxed Long adapter shared by chestValue and transformDuration.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "chestValue")

    private val luckyScoreAdapter: JsonAdapter<LuckyScore?> = moshi.adapter(LuckyScore::class.java,
        emptySet(), "luckyScore")

    private val prizesAdapter: JsonAdapter<List<LuckDrawPrize>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        LuckDrawPrize::class.java), emptySet(), "prizes")

    @Volatile
    private var constructorRef: Constructor<SendGiftNotify>? = null

    override fun fromJson(reader: JsonReader): SendGiftNotify {
      reader.beginObject()
      var id: String? = null
      var roomId1: String? = null
      var user: User? = null
      var roomUser: RoomUser? = null
      var sourceId1: String? = null
      var toUser1: User? = null
      var giftId: Int? = null
      var gift1: Gift? = null
      var giftCount: Int? = null
      var blindBoxId1: Int? = null
      var blindBox1: Gift? = null
      var sourceGiftId1: Int? = null
      var sourceGift1: Gift? = null
      var chestValue1: Long? = null
      var transformDuration1: Long? = null
      var comboId: String? = null
      var totalCount: Int? = null
      var tagUrl: String? = null
      var luckyScore1: LuckyScore? = null
      var prizes1: List<LuckDrawPrize>? = null
      var stickerId1: Int? = null
      var internalType1: Int? = null
      // Starts with all 32 bits set. A set bit tells the defaults constructor to use that
      // parameter's default, so each branch for a tracked key clears its bit to record that the
      // JSON supplied the value.
      var mask0 = -1
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            // Unknown keys are dropped together with their values, so extra fields never fail
            // parsing.
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            id = stringAdapter.fromJson(reader)
            // An explicit JSON null for a required key fails here. An absent key is caught later
            // by missingProperty, so the two cases give different errors.
            if (id == null) {
              throw Util.unexpectedNull("id", "id", reader)
            }
          }
          1 -> {
            roomId1 = stringAdapter.fromJson(reader)
            if (roomId1 == null) {
              throw Util.unexpectedNull("roomId", "roomId", reader)
            }
          }
          2 -> {
            user = userAdapter.fromJson(reader)
            if (user == null) {
              throw Util.unexpectedNull("user", "user", reader)
            }
          }
          3 -> {
            roomUser = roomUserAdapter.fromJson(reader)
            if (roomUser == null) {
              throw Util.unexpectedNull("roomUser", "roomUser", reader)
            }
          }
          4 -> {
            sourceId1 = nullableStringAdapter.fromJson(reader)
            // The bit is cleared even when the value read is null, so an explicit null replaces
            // the default rather than falling back to it.
            mask0 = mask0 and 0x00000010.inv()
          }
          5 -> {
            toUser1 = nullableUserAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000020.inv()
          }
          6 -> {
            giftId = intAdapter.fromJson(reader)
            if (giftId == null) {
              throw Util.unexpectedNull("giftId", "giftId", reader)
            }
          }
          7 -> {
            gift1 = giftAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000080.inv()
          }
          8 -> {
            giftCount = intAdapter.fromJson(reader)
            if (giftCount == null) {
              throw Util.unexpectedNull("giftCount", "giftCount", reader)
            }
          }
          9 -> {
            blindBoxId1 = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000200.inv()
          }
          10 -> {
            blindBox1 = giftAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000400.inv()
          }
          11 -> {
            sourceGiftId1 = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000800.inv()
          }
          12 -> {
            sourceGift1 = giftAdapter.fromJson(reader)
            mask0 = mask0 and 0x00001000.inv()
          }
          13 -> {
            chestValue1 = nullableLongAdapter.fromJson(reader)
            mask0 = mask0 and 0x00002000.inv()
          }
          14 -> {
            transformDuration1 = nullableLongAdapter.fromJson(reader)
            mask0 = mask0 and 0x00004000.inv()
          }
          15 -> {
            comboId = stringAdapter.fromJson(reader)
            if (comboId == null) {
              throw Util.unexpectedNull("comboId", "comboId", reader)
            }
          }
          16 -> {
            totalCount = intAdapter.fromJson(reader)
            if (totalCount == null) {
              throw Util.unexpectedNull("totalCount", "totalCount", reader)
            }
          }
          17 -> {
            tagUrl = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00020000.inv()
          }
          // No mask bit is cleared for luckyScore; bit 18 stays set both in mask0 and in the
          // constant checked after the loop.
          18 -> luckyScore1 = luckyScoreAdapter.fromJson(reader)
          19 -> {
            prizes1 = prizesAdapter.fromJson(reader)
            mask0 = mask0 and 0x00080000.inv()
          }
          20 -> {
            stickerId1 = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 0x00100000.inv()
          }
          21 -> {
            reader.skipValue()
            mask0 = mask0 and 0x00200000.inv()
          }
        }
      }
      reader.endObject()
      // 0xffc5814f is -1 with bits 4, 5, 7, 9 to 14, 17 and 19 to 21 cleared, which are the 13
      // keys tracked in mask0. Example: a payload with every key except tagUrl leaves bit 17 set,
      // giving 0xffc7814f. The reflective branch then runs and tagUrl takes its default.
      if (mask0 == 0xffc5814f.toInt()) {
        // All parameters have been provided, no need to iterate over ctor parameters
        return SendGiftNotify(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          roomId = roomId1 ?: throw Util.missingProperty("roomId", "roomId", reader),
          user = user ?: throw Util.missingProperty("user", "user", reader),
          roomUser = roomUser ?: throw Util.missingProperty("roomUser", "roomUser", reader),
          sourceId = sourceId1,
          toUser = toUser1,
          giftId = giftId ?: throw Util.missingProperty("giftId", "giftId", reader),
          gift = gift1,
          giftCount = giftCount ?: throw Util.missingProperty("giftCount", "giftCount", reader),
          blindBoxId = blindBoxId1,
          blindBox = blindBox1,
          sourceGiftId = sourceGiftId1,
          sourceGift = sourceGift1,
          chestValue = chestValue1,
          transformedDuration = transformDuration1,
          comboId = comboId ?: throw Util.missingProperty("comboId", "comboId", reader),
          totalCount = totalCount ?: throw Util.missingProperty("totalCount", "totalCount", reader),
          tagUrl = tagUrl,
          luckyScore = luckyScore1,
          prizes = prizes1,
          stickerId = stickerId1,
          internalType = internalType1
        )
      } else {
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val constructor = this.constructorRef ?: SendGiftNotify::class.java.getDeclaredConstructor(String::class.java, String::class.java, User::class.java, RoomUser::class.java, String::class.java, User::class.java, Int::class.javaPrimitiveType, Gift::class.java, Int::class.javaPrimitiveType, Int::class.javaObjectType, Gift::class.java, Int::class.javaObjectType, Gift::class.java, Long::class.javaObjectType, Long::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, String::class.java, LuckyScore::class.java, List::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Caches the lookup so later reflective reads skip getDeclaredConstructor. The parameter
          // list is the 22 properties, then an int mask, then the marker type.
          this.constructorRef = it
        }
        // Arguments follow the constructor's parameter order exactly. Required values still throw
        // missingProperty before the call, mask0 fills the int mask slot, and null fills the
        // marker slot.
        return constructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          roomId1 ?: throw Util.missingProperty("roomId", "roomId", reader),
          user ?: throw Util.missingProperty("user", "user", reader),
          roomUser ?: throw Util.missingProperty("roomUser", "roomUser", reader),
          sourceId1,
          toUser1,
          giftId ?: throw Util.missingProperty("giftId", "giftId", reader),
          gift1,
          giftCount ?: throw Util.missingProperty("giftCount", "giftCount", reader),
          blindBoxId1,
          blindBox1,
          sourceGiftId1,
          sourceGift1,
          chestValue1,
          transformDuration1,
          comboId ?: throw Util.missingProperty("comboId", "comboId", reader),
          totalCount ?: throw Util.missingProperty("totalCount", "totalCount", reader),
          tagUrl,
          luckyScore1,
          prizes1,
          stickerId1,
          internalType1,
          mask0,
          null
        )
      }
    }

    /**
     * Writes the 22 keys in options order. Whether a null property becomes a JSON null or is left
     * out follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: SendGiftNotify?) {
      if (value == null) {
        // Nulls are refused here; wrapping the adapter with nullSafe() lets them be written.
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
      writer.name("sourceId")
      nullableStringAdapter.toJson(writer, value.sourceId)
      writer.name("toUser")
      nullableUserAdapter.toJson(writer, value.toUser)
      writer.name("giftId")
      intAdapter.toJson(writer, value.giftId)
      writer.name("gift")
      giftAdapter.toJson(writer, value.gift)
      writer.name("giftCount")
      intAdapter.toJson(writer, value.giftCount)
      writer.name("blindBoxId")
      nullableIntAdapter.toJson(writer, value.blindBoxId)
      writer.name("blindBox")
      giftAdapter.toJson(writer, value.blindBox)
      writer.name("sourceGiftId")
      nullableIntAdapter.toJson(writer, value.sourceGiftId)
      writer.name("sourceGift")
      giftAdapter.toJson(writer, value.sourceGift)
      writer.name("chestValue")
      nullableLongAdapter.toJson(writer, value.chestValue)
      writer.name("transformDuration")
      // The JSON key transformDuration maps to the property transformedDuration in both
      // directions, so renaming either side must keep this pairing.
      nullableLongAdapter.toJson(writer, value.transformedDuration)
      writer.name("comboId")
      stringAdapter.toJson(writer, value.comboId)
      writer.name("totalCount")
      intAdapter.toJson(writer, value.totalCount)
      writer.name("tagUrl")
      nullableStringAdapter.toJson(writer, value.tagUrl)
      writer.name("luckyScore")
      luckyScoreAdapter.toJson(writer, value.luckyScore)
      writer.name("prizes")
      prizesAdapter.toJson(writer, value.prizes)
      writer.name("stickerId")
      nullableIntAdapter.toJson(writer, value.stickerId)
      writer.name("_internalType")
      nullableIntAdapter.toJson(writer, value.internalType)
      writer.endObject()
    }

    /**
     * 36 is the exact length of GeneratedJsonAdapter(SendGiftNotify): 21 + 14 + 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SendGiftNotify").append(')')
    }
}
