/*
 * Converts GuildMember objects to and from JSON objects for Moshi. fromJson matches each key
 * against the fixed options table, reads the value with one of the type adapters built once in the
 * constructor, and keeps it in a local; unknown keys are skipped. Six properties must be present
 * and non-null, and seven nullable ones may be absent. Of those seven, lStatus and vipLevel are
 * also tracked in a bit mask: when both were read the constructor is called directly, otherwise a
 * cached reflective handle to the synthetic defaults constructor lets their defaults apply. toJson
 * writes all fifteen properties in the table's order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GuildMemberJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GuildMember>() {
  /**
   * Index order here is the selectName result that fromJson switches on, so these keys must stay
   * aligned with when branches 0 to 14 and with mask bits 9 and 11.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId",
      "numId", "nickname", "level", "gender", "title", "avatar", "borderId", "showId",
      "lStatus", "role", "vipLevel", "certificate", "joinTime", "isNewAnchor")

  /**
   * Shared by userId and nickname, both non-null; every adapter below is likewise shared by all
   * properties of the same type and nullability.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  /**
   * Reads numId and joinTime, both required and primitive long on the constructor.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "numId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "level")

  /**
   * Serves gender, borderId, role, vipLevel and certificate, each of which may be null or absent.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "gender")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "lStatus")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isNewAnchor")

  @Volatile
  private var constructorRef: Constructor<GuildMember>? = null

  /**
   * Capacity 33 is the exact length of GeneratedJsonAdapter(GuildMember): 21 + 11 + 1 characters.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("GuildMember").append(')') }

  public override fun fromJson(reader: JsonReader): GuildMember {
    // Locals start as null, even for primitive properties, so a required key that never appeared
    // can be detected after the loop.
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
    var joinTime: Long? = null
    var isNewAnchor: Boolean? = null
    // One bit per constructor parameter; a cleared bit means the value was read from JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice is read twice and the later value wins; an explicit JSON null for a
      // required key throws unexpectedNull here, while an absent key is only caught after the
      // loop.
      when (reader.selectName(options)) {
        -1 -> {
          // -1 means the key is not in options; both the name and its value must be skipped so the
          // reader lands on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
        1 -> numId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numId", "numId", reader)
        2 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname", "nickname",
            reader)
        3 -> level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level", reader)
        // Nullable properties without a mask bit simply stay null when their key is absent.
        4 -> gender = nullableIntAdapter.fromJson(reader)
        5 -> title = nullableStringAdapter.fromJson(reader)
        6 -> avatar = nullableStringAdapter.fromJson(reader)
        7 -> borderId = nullableIntAdapter.fromJson(reader)
        8 -> showId = nullableStringAdapter.fromJson(reader)
        9 -> {
          lStatus = nullableLongAdapter.fromJson(reader)
          // Clearing bit 9 marks lStatus as supplied, so the defaults constructor keeps the parsed
          // value, even a parsed null.
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> role = nullableIntAdapter.fromJson(reader)
        11 -> {
          vipLevel = nullableIntAdapter.fromJson(reader)
          // Bit 11 does the same for vipLevel.
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> certificate = nullableIntAdapter.fromJson(reader)
        13 -> joinTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("joinTime", "joinTime",
            reader)
        14 -> isNewAnchor = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNewAnchor",
            "isNewAnchor", reader)
        else -> { }
      }
    }
    reader.endObject()
    // -2561 is -1 with bits 9 (512) and 11 (2048) cleared, since -1 - 512 - 2048 = -2561; any
    // other value means lStatus or vipLevel was absent.
    if (mask0 == -2561) {
      // Both parameters with default values were present, so the constructor is called directly
      return GuildMember(
          userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
          numId = numId ?: throw Util.missingProperty("numId", "numId", reader),
          nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
          level = level ?: throw Util.missingProperty("level", "level", reader),
          gender = gender,
          title = title,
          avatar = avatar,
          borderId = borderId,
          showId = showId,
          lStatus = lStatus,
          role = role,
          vipLevel = vipLevel,
          certificate = certificate,
          joinTime = joinTime ?: throw Util.missingProperty("joinTime", "joinTime", reader),
          isNewAnchor = isNewAnchor ?: throw Util.missingProperty("isNewAnchor", "isNewAnchor", reader)
      )
    }
    // The synthetic defaults constructor fills in the values that were missing
    val localConstructor: Constructor<GuildMember> = this.constructorRef
        ?: GuildMember::class.java.getDeclaredConstructor(String::class.java,
            Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
            Int::class.javaObjectType, String::class.java, String::class.java,
            Int::class.javaObjectType, String::class.java, Long::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
            Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow declaration order, then mask0 and a null marker, and the lookup's parameter
    // types must match exactly, primitive versus boxed included, or getDeclaredConstructor throws
    // NoSuchMethodException. Set bits select a parameter's default, and the placeholder passed for
    // it is ignored. Example: lStatus absent and vipLevel present gives mask0 = -2049, so only
    // lStatus takes its default. The other bits stay set but Kotlin consults them only for
    // parameters that declare defaults.
    return localConstructor.newInstance(
        userId ?: throw Util.missingProperty("userId", "userId", reader),
        numId ?: throw Util.missingProperty("numId", "numId", reader),
        nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
        level ?: throw Util.missingProperty("level", "level", reader),
        gender,
        title,
        avatar,
        borderId,
        showId,
        lStatus,
        role,
        vipLevel,
        certificate,
        joinTime ?: throw Util.missingProperty("joinTime", "joinTime", reader),
        isNewAnchor ?: throw Util.missingProperty("isNewAnchor", "isNewAnchor", reader),
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GuildMember?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Properties are written in options order; whether null nullable values appear depends on the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("numId")
    longAdapter.toJson(writer, value_.numId)
    writer.name("nickname")
    stringAdapter.toJson(writer, value_.nickname)
    writer.name("level")
    intAdapter.toJson(writer, value_.level)
    writer.name("gender")
    nullableIntAdapter.toJson(writer, value_.gender)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("avatar")
    nullableStringAdapter.toJson(writer, value_.avatar)
    writer.name("borderId")
    nullableIntAdapter.toJson(writer, value_.borderId)
    writer.name("showId")
    nullableStringAdapter.toJson(writer, value_.showId)
    writer.name("lStatus")
    nullableLongAdapter.toJson(writer, value_.lStatus)
    writer.name("role")
    nullableIntAdapter.toJson(writer, value_.role)
    writer.name("vipLevel")
    nullableIntAdapter.toJson(writer, value_.vipLevel)
    writer.name("certificate")
    nullableIntAdapter.toJson(writer, value_.certificate)
    writer.name("joinTime")
    longAdapter.toJson(writer, value_.joinTime)
    writer.name("isNewAnchor")
    booleanAdapter.toJson(writer, value_.isNewAnchor)
    writer.endObject()
  }
}
