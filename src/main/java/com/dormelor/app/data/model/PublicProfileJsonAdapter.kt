/*
 * Reads and writes a PublicProfile as one JSON object, handing each value to a Moshi adapter that
 * is obtained once per value type and shared by every key of that type. fromJson collects the 26
 * keys into locals and throws on a null for a non-null property. It also tracks, in a bit mask,
 * which defaulted parameters were seen. When all ten defaulted keys are present it calls the
 * primary constructor; otherwise it calls a defaults-aware constructor found by reflection and
 * cached in constructorRef. toJson writes every property in the same fixed key order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PublicProfileJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PublicProfile>() {
  /**
   * Key order fixes the index that selectName returns. Index n is also constructor parameter n
   * and, for defaulted parameters, bit n of the mask in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId",
      "numId", "nickname", "level", "gender", "title", "avatar", "borderId", "showId", "lStatus",
      "role", "vipLevel", "certificate", "age", "area", "followed", "follower", "followers",
      "following", "moments", "privacy", "recvLikes", "school", "signature", "blockStatus", "medals")

  /**
   * One adapter per value type serves every key of that type, so userId, nickname, school and
   * signature all read through this one.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "numId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "level")

  /**
   * javaObjectType asks for the boxed Integer so these nullable properties can take a JSON null.
   * Every use of the plain intAdapter is followed by a throw on null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "gender")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "lStatus")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "followed")

  private val privacyInfoAdapter: JsonAdapter<PrivacyInfo> = moshi.adapter(PrivacyInfo::class.java,
      emptySet(), "privacy")

  private val medalsAdapter: JsonAdapter<PublicProfileMedals> =
      moshi.adapter(PublicProfileMedals::class.java, emptySet(), "medals")

  @Volatile
  private var constructorRef: Constructor<PublicProfile>? = null

  /**
   * Skips unknown keys, and a repeated key keeps its last value. An explicit null for a non-null
   * property throws at once via unexpectedNull, while a missing required key throws via
   * missingProperty after endObject.
   */
  override fun fromJson(reader: JsonReader): PublicProfile {
    // All bits start set, and reading a defaulted key clears bit n for parameter n. A bit still
    // set at the end tells the constructor to use that parameter's default.
    var mask = -1
    reader.beginObject()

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
    var age: Int? = null
    var area: String? = null
    var followed: Boolean? = null
    var follower: Boolean? = null
    // These zeros are placeholders only. If the key is absent its mask bit stays set and the
    // reflective path ignores this value in favour of the default.
    var followers = 0L
    var following = 0L
    var moments = 0
    var privacy: PrivacyInfo? = null
    var recvLikes = 0L
    var school: String? = null
    var signature: String? = null
    var blockStatus: Int? = null
    var medals: PublicProfileMedals? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // For a key not in options, both name and value are consumed so the next hasNext sees
          // the following entry.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
              reader)
        }
        1 -> {
          numId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numId", "numId", reader)
        }
        2 -> {
          nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
              "nickname", reader)
        }
        3 -> {
          level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level", reader)
        }
        // No mask bit is cleared for gender, title, avatar, borderId, showId, role or certificate.
        // An absent key just leaves the local null.
        4 -> gender = nullableIntAdapter.fromJson(reader)
        5 -> title = nullableStringAdapter.fromJson(reader)
        6 -> avatar = nullableStringAdapter.fromJson(reader)
        7 -> borderId = nullableIntAdapter.fromJson(reader)
        8 -> showId = nullableStringAdapter.fromJson(reader)
        9 -> {
          lStatus = nullableLongAdapter.fromJson(reader)
          // Clears bit 9 (0x200) for lStatus even when the JSON value is null, so an explicit null
          // counts as supplied.
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> role = nullableIntAdapter.fromJson(reader)
        11 -> {
          vipLevel = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> certificate = nullableIntAdapter.fromJson(reader)
        // age is required: it clears no mask bit, and if absent missingProperty throws after the
        // loop.
        13 -> age = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("age", "age", reader)
        14 -> {
          area = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffbfff.toInt()
        }
        15 -> {
          followed = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xffff7fff.toInt()
        }
        16 -> {
          follower = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xfffeffff.toInt()
        }
        17 -> {
          followers = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followers",
              "followers", reader)
          mask = mask and 0xfffdffff.toInt()
        }
        18 -> {
          following = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("following",
              "following", reader)
          mask = mask and 0xfffbffff.toInt()
        }
        19 -> {
          moments = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moments", "moments",
              reader)
          mask = mask and 0xfff7ffff.toInt()
        }
        // privacy, school, signature and blockStatus are required in the same way: a null throws
        // here and an absent key throws after the loop.
        20 -> privacy = privacyInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privacy",
            "privacy", reader)
        21 -> {
          recvLikes = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recvLikes",
              "recvLikes", reader)
          mask = mask and 0xffdfffff.toInt()
        }
        22 -> school = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("school",
            "school", reader)
        23 -> signature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signature",
            "signature", reader)
        24 -> blockStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blockStatus",
            "blockStatus", reader)
        25 -> {
          medals = medalsAdapter.fromJson(reader)
          // Clears bit 25 (0x02000000). As with the other nullable defaulted keys, a JSON null is
          // kept as null.
          mask = mask and 0xfdffffff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfdd035ff is -1 with exactly bits 9, 11, 14 to 19, 21 and 25 cleared, so equality means
    // every defaulted key appeared. For example, an input lacking only medals leaves 0xffd035ff,
    // fails this test and takes the reflective path.
    if (mask == 0xfdd035ff.toInt()) {
      // Every parameter with a default value was read, so the primary constructor can be used.
      return PublicProfile(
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
        age = age ?: throw Util.missingProperty("age", "age", reader),
        area = area,
        followed = followed,
        follower = follower,
        followers = followers,
        following = following,
        moments = moments,
        privacy = privacy ?: throw Util.missingProperty("privacy", "privacy", reader),
        recvLikes = recvLikes,
        school = school ?: throw Util.missingProperty("school", "school", reader),
        signature = signature ?: throw Util.missingProperty("signature", "signature", reader),
        blockStatus = blockStatus ?: throw Util.missingProperty("blockStatus", "blockStatus",
            reader),
        medals = medals
      )
    } else {
      // Parameter types must match the declaration: javaPrimitiveType for non-null Int and Long,
      // and javaObjectType for nullable ones. They are followed by one int mask covering all 26
      // parameters and the marker type that selects the defaults constructor.
      @Suppress("UNCHECKED_CAST")
      // Some defaults are needed: use the synthetic defaults constructor, cached after the first lookup
      val localConstructor: Constructor<PublicProfile> = this.constructorRef ?:
          PublicProfile::class.java.getDeclaredConstructor(String::class.java, Long::class.java,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaObjectType,
          String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
          Long::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, String::class.java,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, PrivacyInfo::class.java,
          Long::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, PublicProfileMedals::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Caching spares the getDeclaredConstructor lookup on later inputs that also omit
        // defaulted keys.
        this.constructorRef = it
      }
      // Arguments follow parameter order, and required values are still checked here. Slots whose
      // mask bit is still set take their defaults, and the trailing null fills the marker
      // parameter.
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
          age ?: throw Util.missingProperty("age", "age", reader),
          area,
          followed,
          follower,
          followers,
          following,
          moments,
          privacy ?: throw Util.missingProperty("privacy", "privacy", reader),
          recvLikes,
          school ?: throw Util.missingProperty("school", "school", reader),
          signature ?: throw Util.missingProperty("signature", "signature", reader),
          blockStatus ?: throw Util.missingProperty("blockStatus", "blockStatus", reader),
          medals,
          mask,
          null
      )
    }
  }

  /**
   * Writes all 26 keys in options order. Nullable properties go through the nullable adapters, and
   * whether a null keeps its key depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: PublicProfile?) {
    // Rejects a null profile instead of writing JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value.userId)
    writer.name("numId")
    longAdapter.toJson(writer, value.numId)
    writer.name("nickname")
    stringAdapter.toJson(writer, value.nickname)
    writer.name("level")
    intAdapter.toJson(writer, value.level)
    writer.name("gender")
    nullableIntAdapter.toJson(writer, value.gender)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("avatar")
    nullableStringAdapter.toJson(writer, value.avatar)
    writer.name("borderId")
    nullableIntAdapter.toJson(writer, value.borderId)
    writer.name("showId")
    nullableStringAdapter.toJson(writer, value.showId)
    writer.name("lStatus")
    nullableLongAdapter.toJson(writer, value.lStatus)
    writer.name("role")
    nullableIntAdapter.toJson(writer, value.role)
    writer.name("vipLevel")
    nullableIntAdapter.toJson(writer, value.vipLevel)
    writer.name("certificate")
    nullableIntAdapter.toJson(writer, value.certificate)
    writer.name("age")
    intAdapter.toJson(writer, value.age)
    writer.name("area")
    nullableStringAdapter.toJson(writer, value.area)
    writer.name("followed")
    nullableBooleanAdapter.toJson(writer, value.followed)
    writer.name("follower")
    nullableBooleanAdapter.toJson(writer, value.follower)
    writer.name("followers")
    longAdapter.toJson(writer, value.followers)
    writer.name("following")
    longAdapter.toJson(writer, value.following)
    writer.name("moments")
    intAdapter.toJson(writer, value.moments)
    writer.name("privacy")
    privacyInfoAdapter.toJson(writer, value.privacy)
    writer.name("recvLikes")
    longAdapter.toJson(writer, value.recvLikes)
    writer.name("school")
    stringAdapter.toJson(writer, value.school)
    writer.name("signature")
    stringAdapter.toJson(writer, value.signature)
    writer.name("blockStatus")
    intAdapter.toJson(writer, value.blockStatus)
    writer.name("medals")
    medalsAdapter.toJson(writer, value.medals)
    writer.endObject()
  }

  /**
   * 35 is the exact length of the resulting text, GeneratedJsonAdapter(PublicProfile).
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("PublicProfile").append(')')
  }
}
