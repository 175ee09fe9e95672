/*
 * Converts GuildInfo objects to and from JSON objects with Moshi. fromJson matches each key
 * against options and reads its value with a per-type delegate adapter. It also records in mask0
 * which of the five defaulted properties (memberNum, platform, contact, inviteCode, material)
 * appeared. When all five were read it calls the primary constructor; otherwise it calls the
 * defaults constructor, found by reflection and cached in constructorRef. toJson writes all
 * fourteen properties in the order of options.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class GuildInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GuildInfo>() {
  /**
   * The order of these keys fixes the index that selectName returns, so both the when branches in
   * fromJson and the mask bit of each defaulted property depend on it; inserting a key shifts them
   * all.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("chiefId", "chiefInfo",
      "numId", "ratio", "createdAt", "showId", "imageUrl", "name", "updatedAt", "memberNum",
      "platform", "contact", "inviteCode", "material")

  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "chiefId")

  private val chiefInfoAdapter: JsonAdapter<User> = moshi.adapter<User>(User::class.java,
      emptySet(), "chiefInfo")

  private val numIdAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "numId")

  private val ratioAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType,
      emptySet(), "ratio")

  /**
   * Shared by createdAt, imageUrl, name, updatedAt and platform; fromJson rejects a JSON null for
   * each of them with unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "createdAt")

  private val memberNumAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "memberNum")

  private val contactAdapter: JsonAdapter<GuildContact> =
      moshi.adapter<GuildContact>(GuildContact::class.java, emptySet(), "contact")

  private val materialAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "material")

  @Volatile
  private var constructorRef: Constructor<GuildInfo>? = null

  /**
   * Capacity 31 is the exact length of "GeneratedJsonAdapter(GuildInfo)": 21 + 9 + 1 characters.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("GuildInfo").append(')')
  }

  /**
   * Required strings createdAt, imageUrl, name and updatedAt throw missingProperty when absent and
   * unexpectedNull when given as null; a repeated key overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): GuildInfo {
    var chiefId: String? = null
    var chiefInfo: User? = null
    var numId: Int? = null
    var ratio: Float? = null
    var createdAt: String? = null
    var showId: String? = null
    var imageUrl: String? = null
    var name: String? = null
    var updatedAt: String? = null
    // Starts at 0, not null, because the defaults constructor takes a primitive int here; when the
    // key is absent this 0 is passed and then replaced by the default, since bit 9 stays set.
    var memberNum: Int? = 0
    var platform: String? = null
    var contact: GuildContact? = null
    var inviteCode: String? = null
    var material: List<String>? = null
    // All 32 bits start set; reading a defaulted property clears the bit at its constructor
    // position, from bit 9 (0x200, memberNum) to bit 13 (0x2000, material).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> chiefId = nullableStringAdapter.fromJson(reader)
        1 -> chiefInfo = chiefInfoAdapter.fromJson(reader)
        2 -> numId = numIdAdapter.fromJson(reader)
        3 -> ratio = ratioAdapter.fromJson(reader)
        4 -> createdAt = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
        5 -> showId = nullableStringAdapter.fromJson(reader)
        6 -> imageUrl = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
        7 -> name = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("name", "name", reader)
        8 -> updatedAt = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
        9 -> {
          memberNum = memberNumAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("memberNum", "memberNum", reader)
          mask0 = mask0 and 0xFFFFFDFF.toInt()
        }
        10 -> {
          platform = stringAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("platform", "platform", reader)
          mask0 = mask0 and 0xFFFFFBFF.toInt()
        }
        11 -> {
          contact = contactAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("contact", "contact", reader)
          mask0 = mask0 and 0xFFFFF7FF.toInt()
        }
        12 -> {
          // The bit is cleared even when the value is JSON null, here and for material, so an
          // explicit null is kept instead of falling back to the default.
          inviteCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFEFFF.toInt()
        }
        13 -> {
          material = materialAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFDFFF.toInt()
        }
        -1 -> {
          // Unknown keys are dropped together with their values so the loop stays on the next
          // name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every property with a default value was present, so the primary constructor can be used.
    if (mask0 == 0xFFFFC1FF.toInt()) {
      // memberNum!! and the casts on platform and contact cannot fail here: the mask shows each
      // was read, and a null for any of them would already have thrown unexpectedNull.
      return GuildInfo(
        chiefId = chiefId,
        chiefInfo = chiefInfo,
        numId = numId,
        ratio = ratio,
        createdAt = createdAt
                ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        showId = showId,
        imageUrl = imageUrl
                ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
        name = name
                ?: throw Util.missingProperty("name", "name", reader),
        updatedAt = updatedAt
                ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
        memberNum = memberNum!!,
        platform = platform as String,
        contact = contact as GuildContact,
        inviteCode = inviteCode,
        material = material
      )
    } else {
      // Synthetic defaults constructor: the mask marks which arguments fall back to their defaults.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          GuildInfo::class.java.getDeclaredConstructor(String::class.java,
          User::class.java, Int::class.javaObjectType, Float::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, String::class.java,
          GuildContact::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: JSON lacking only platform clears bits 9, 11, 12 and 13 but not 10, giving mask0
      // 0xFFFFC5FF, so the constructor substitutes platform's default and uses the other arguments
      // as given; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
        chiefId,
        chiefInfo,
        numId,
        ratio,
        createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        showId,
        imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
        name ?: throw Util.missingProperty("name", "name", reader),
        updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
        memberNum,
        platform,
        contact,
        inviteCode,
        material,
        mask0,
        null
      )
    }
  }

  /**
   * A null GuildInfo throws instead of writing JSON null; nullSafe() wraps the adapter for that
   * case.
   */
  override fun toJson(writer: JsonWriter, value_: GuildInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is emitted, the nullable ones included; whether a null shows up in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("chiefId")
    nullableStringAdapter.toJson(writer, value_.chiefId)
    writer.name("chiefInfo")
    chiefInfoAdapter.toJson(writer, value_.chiefInfo)
    writer.name("numId")
    numIdAdapter.toJson(writer, value_.numId)
    writer.name("ratio")
    ratioAdapter.toJson(writer, value_.ratio)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("showId")
    nullableStringAdapter.toJson(writer, value_.showId)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("updatedAt")
    stringAdapter.toJson(writer, value_.updatedAt)
    writer.name("memberNum")
    memberNumAdapter.toJson(writer, value_.memberNum)
    writer.name("platform")
    stringAdapter.toJson(writer, value_.platform)
    writer.name("contact")
    contactAdapter.toJson(writer, value_.contact)
    writer.name("inviteCode")
    nullableStringAdapter.toJson(writer, value_.inviteCode)
    writer.name("material")
    materialAdapter.toJson(writer, value_.material)
    writer.endObject()
  }
}
