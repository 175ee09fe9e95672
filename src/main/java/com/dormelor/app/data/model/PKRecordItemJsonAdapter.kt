/*
 * Reads and writes PKRecordItem as a JSON object with Moshi. fromJson matches each name against a
 * fixed options table and stores the value in a nullable local. For each of the three constructor
 * parameters that have defaults, it also clears a bit in mask0. After the object ends it calls the
 * primary constructor when all three were read, and otherwise a default-argument constructor found
 * by reflection and cached in constructorRef. toJson writes all 23 properties in the same order as
 * the options table.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class PKRecordItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PKRecordItem>() {
  public override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("PKRecordItem").append(')')
    }

  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson depend on this order; inserting a name shifts every later index.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("userId", "numId", "nickname", "level", "gender", "title", "avatar", "borderId", "showId",
      "lStatus", "role", "vipLevel", "certificate", "age", "area", "isFriend", "liveStatus",
      "school", "signature", "startAt", "winner", "winning", "_invited")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "userId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "numId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "level")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
      "gender")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "title")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "lStatus")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(),
      "isFriend")

  private val liveStatusAdapter: JsonAdapter<LiveStatus> = moshi.adapter<LiveStatus>(LiveStatus::class.java,
      emptySet(), "liveStatus")

  /**
   * Volatile so a constructor looked up on one thread is seen by others; if two threads race, each
   * may look it up once, which only repeats work.
   */
  @Volatile
  private var constructorRef: Constructor<PKRecordItem>? = null

  public override fun fromJson(reader: JsonReader): PKRecordItem {
    var userId: String? = null
    var numId: Long? = null
    var nickname: String? = null
    var level: Int? = null
    var gender: Int? = null
    var title: String? = null
    var avatar: String? = null
    var borderId: Int? = null
    var showId: String? = null
    var lStatus: Long? = null
    var role: Int? = null
    var vipLevel: Int? = null
    var certificate: Int? = null
    var age: Long? = null
    var area: String? = null
    var isFriend: Boolean? = null
    var liveStatus: LiveStatus? = null
    var school: String? = null
    var signature: String? = null
    var startAt: Long? = null
    var winner: String? = null
    var winning: Long? = null
    // Starts as false rather than null, so a missing _invited still reaches both constructor paths
    // as false.
    var _invited: Boolean? = false
    // All 32 bits set; each default-carrying field clears its own bit when it is present in the
    // JSON, so a bit still set means the constructor should use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matching name in options, or -1 for a name not in the
      // table.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
        // A present but null value for a non-null property fails here with unexpectedNull; an
        // absent one is only caught after the loop as missingProperty.
        0 -> userId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "userId", reader)
        1 -> numId = longAdapter.fromJson(reader) ?: throw unexpectedNull("numId", "numId", reader)
        2 -> nickname = stringAdapter.fromJson(reader) ?: throw unexpectedNull("nickname", "nickname", reader)
        3 -> level = intAdapter.fromJson(reader) ?: throw unexpectedNull("level", "level", reader)
        // Nullable properties without defaults accept both null and absence, and either way end up
        // as null.
        4 -> gender = nullableIntAdapter.fromJson(reader)
        5 -> title = nullableStringAdapter.fromJson(reader)
        6 -> avatar = nullableStringAdapter.fromJson(reader)
        7 -> borderId = nullableIntAdapter.fromJson(reader)
        8 -> showId = nullableStringAdapter.fromJson(reader)
        9 -> {
          lStatus = nullableLongAdapter.fromJson(reader)
          // lStatus is constructor parameter 9, so its bit is 1 shl 9 = 0x200; 0xfffffdff is the
          // complement, which clears only that bit.
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> role = nullableIntAdapter.fromJson(reader)
        11 -> {
          vipLevel = nullableIntAdapter.fromJson(reader)
          // vipLevel is parameter 11: 1 shl 11 = 0x800, and 0xfffff7ff clears only that bit.
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> certificate = nullableIntAdapter.fromJson(reader)
        13 -> age = longAdapter.fromJson(reader) ?: throw unexpectedNull("age", "age", reader)
        14 -> area = stringAdapter.fromJson(reader) ?: throw unexpectedNull("area", "area", reader)
        15 -> isFriend = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isFriend", "isFriend", reader)
        16 -> liveStatus = liveStatusAdapter.fromJson(reader) ?: throw unexpectedNull("liveStatus", "liveStatus",
            reader)
        17 -> school = stringAdapter.fromJson(reader) ?: throw unexpectedNull("school", "school", reader)
        18 -> signature = stringAdapter.fromJson(reader) ?: throw unexpectedNull("signature", "signature", reader)
        19 -> startAt = longAdapter.fromJson(reader) ?: throw unexpectedNull("startAt", "startAt", reader)
        20 -> winner = stringAdapter.fromJson(reader) ?: throw unexpectedNull("winner", "winner", reader)
        21 -> winning = longAdapter.fromJson(reader) ?: throw unexpectedNull("winning", "winning", reader)
        22 -> {
          _invited = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("_invited", "_invited", reader)
          // _invited is parameter 22: 1 shl 22 = 0x400000, and 0xffbfffff clears only that bit.
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        else -> {
        }
      }
    }

    reader.endObject()
    // With all three present, -1 with bits 0x200, 0x800 and 0x400000 cleared equals 0xffbff5ff.
    // If, say, vipLevel was absent, mask0 is 0xffbffdff instead, and the reflective path runs so
    // that vipLevel gets its default.
    if (mask0 == 0xffbff5ff.toInt()) {
      // All parameters with defaults were read, call the constructor directly.
      return PKRecordItem(
        userId = userId ?: throw missingProperty("userId", "userId", reader),
        numId = numId ?: throw missingProperty("numId", "numId", reader),
        nickname = nickname ?: throw missingProperty("nickname", "nickname", reader),
        level = level ?: throw missingProperty("level", "level", reader),
        gender = gender,
        title = title,
        avatar = avatar,
        borderId = borderId,
        showId = showId,
        lStatus = lStatus,
        role = role,
        vipLevel = vipLevel,
        certificate = certificate,
        age = age ?: throw missingProperty("age", "age", reader),
        area = area ?: throw missingProperty("area", "area", reader),
        isFriend = isFriend ?: throw missingProperty("isFriend", "isFriend", reader),
        liveStatus = liveStatus ?: throw missingProperty("liveStatus", "liveStatus", reader),
        school = school ?: throw missingProperty("school", "school", reader),
        signature = signature ?: throw missingProperty("signature", "signature", reader),
        startAt = startAt ?: throw missingProperty("startAt", "startAt", reader),
        winner = winner ?: throw missingProperty("winner", "winner", reader),
        winning = winning ?: throw missingProperty("winning", "winning", reader),
        _invited = _invited ?: false
      )
    }

    // Reflection constructor: need mask(s) + DefaultConstructorMarker (Moshi Util style).
    var localConstructor = constructorRef
    if (localConstructor == null) {
      // The parameter list must mirror the primary constructor in order. It uses the primitive
      // TYPE for non-null Long, Int and Boolean and boxed classes for nullable ones. Then come one
      // Int for the default mask (23 parameters fit in one 32-bit mask) and the marker class. A
      // mismatch makes getDeclaredConstructor throw NoSuchMethodException.
      localConstructor = PKRecordItem::class.java.getDeclaredConstructor(String::class.java,
          java.lang.Long.TYPE, String::class.java, Integer.TYPE, Integer::class.java,
          String::class.java, String::class.java, Integer::class.java, String::class.java,
          Long::class.javaObjectType, Integer::class.java, Integer::class.java, Integer::class.java,
          java.lang.Long.TYPE, String::class.java, java.lang.Boolean.TYPE, LiveStatus::class.java,
          String::class.java, String::class.java, java.lang.Long.TYPE, String::class.java,
          java.lang.Long.TYPE, java.lang.Boolean.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }

    // Arguments follow the same order, and the trailing null fills the marker slot. For a
    // parameter whose bit is still set in mask0, the value passed here is not used; the
    // constructor substitutes that parameter's default instead.
    return localConstructor.newInstance(
      userId ?: throw missingProperty("userId", "userId", reader),
      numId ?: throw missingProperty("numId", "numId", reader),
      nickname ?: throw missingProperty("nickname", "nickname", reader),
      level ?: throw missingProperty("level", "level", reader),
      gender,
      title,
      avatar,
      borderId,
      showId,
      lStatus,
      role,
      vipLevel,
      certificate,
      age ?: throw missingProperty("age", "age", reader),
      area ?: throw missingProperty("area", "area", reader),
      isFriend ?: throw missingProperty("isFriend", "isFriend", reader),
      liveStatus ?: throw missingProperty("liveStatus", "liveStatus", reader),
      school ?: throw missingProperty("school", "school", reader),
      signature ?: throw missingProperty("signature", "signature", reader),
      startAt ?: throw missingProperty("startAt", "startAt", reader),
      winner ?: throw missingProperty("winner", "winner", reader),
      winning ?: throw missingProperty("winning", "winning", reader),
      _invited,
      mask0,
      null
    )
  }

  public override fun toJson(writer: JsonWriter, `value_`: PKRecordItem?) {
      // A null PKRecordItem is rejected here; callers that must write null need the adapter
      // wrapped with nullSafe().
      if (`value_` == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }

      // Properties are written in the options order under the names fromJson reads, so output read
      // back by this adapter maps each value to the same parameter.
      writer.beginObject()
      writer.name("userId")
      stringAdapter.toJson(writer, `value_`.userId)
      writer.name("numId")
      longAdapter.toJson(writer, `value_`.numId)
      writer.name("nickname")
      stringAdapter.toJson(writer, `value_`.nickname)
      writer.name("level")
      intAdapter.toJson(writer, `value_`.level)
      writer.name("gender")
      nullableIntAdapter.toJson(writer, `value_`.gender)
      writer.name("title")
      nullableStringAdapter.toJson(writer, `value_`.title)
      writer.name("avatar")
      nullableStringAdapter.toJson(writer, `value_`.avatar)
      writer.name("borderId")
      nullableIntAdapter.toJson(writer, `value_`.borderId)
      writer.name("showId")
      nullableStringAdapter.toJson(writer, `value_`.showId)
      writer.name("lStatus")
      nullableLongAdapter.toJson(writer, `value_`.lStatus)
      writer.name("role")
      nullableIntAdapter.toJson(writer, `value_`.role)
      writer.name("vipLevel")
      nullableIntAdapter.toJson(writer, `value_`.vipLevel)
      writer.name("certificate")
      nullableIntAdapter.toJson(writer, `value_`.certificate)
      writer.name("age")
      longAdapter.toJson(writer, `value_`.age)
      writer.name("area")
      stringAdapter.toJson(writer, `value_`.area)
      writer.name("isFriend")
      booleanAdapter.toJson(writer, `value_`.isFriend)
      writer.name("liveStatus")
      liveStatusAdapter.toJson(writer, `value_`.liveStatus)
      writer.name("school")
      stringAdapter.toJson(writer, `value_`.school)
      writer.name("signature")
      stringAdapter.toJson(writer, `value_`.signature)
      writer.name("startAt")
      longAdapter.toJson(writer, `value_`.startAt)
      writer.name("winner")
      stringAdapter.toJson(writer, `value_`.winner)
      writer.name("winning")
      longAdapter.toJson(writer, `value_`.winning)
      writer.name("_invited")
      // The private constructor parameter is read through its public isInvited accessor but
      // written under the name _invited, which fromJson maps to index 22, so the flag survives a
      // round trip.
      booleanAdapter.toJson(writer, `value_`.isInvited)
      writer.endObject()
    }
}
