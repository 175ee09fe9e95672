/*
 * Reads a JSON object into a Gift and writes a Gift back out, using Moshi. fromJson walks the
 * object once, picks a per-type adapter for each known name and keeps the values in local
 * variables. For every field that has a constructor default, it clears a bit in mask0. After the
 * loop it checks the three required fields, id, name and imageUrl. It then builds the Gift either
 * directly, when every defaulted field appeared, or through the reflective defaults constructor
 * cached in constructorRef. toJson emits all seventeen names in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GiftJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Gift>() {
  /**
   * Index order here must match the when branches in fromJson. The JSON names combo, quickSend and
   * group map to the isCombo, isQuickSend and isGroup properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "effectId", "name", "imageUrl", "describe", "diamond", "labelUrl", "combo", "customizer",
      "quickSend", "fansclubLevel", "forFansclub", "honorLevel", "group", "groupInfo", "vipLevel",
      "introduction")

  /**
   * One Int adapter is shared by id, effectId, diamond, fansclubLevel and vipLevel. fromJson turns
   * a null result from it into Util.unexpectedNull.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Nullable adapters let JSON null through for describe and labelUrl, and the nullable Boolean
   * and Int adapters below do the same for forFansclub and honorLevel.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "describe")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "combo")

  private val userAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(),
      "customizer")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "forFansclub")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "honorLevel")

  /**
   * Reads groupInfo through a parameterized List of GiftGroup type, so the element type is known
   * to Moshi.
   */
  private val groupInfoAdapter: JsonAdapter<List<GiftGroup>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      GiftGroup::class.java), emptySet(), "groupInfo")

  private val introductionAdapter: JsonAdapter<GiftIntroduction?> = moshi.adapter(GiftIntroduction::class.java,
      emptySet(), "introduction")

  /**
   * Holds the cached defaults constructor. It is volatile so that a lookup by one thread is
   * visible to the others, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Gift>? = null

  override fun fromJson(reader: JsonReader): Gift {
    // id, name and imageUrl start null and never touch mask0 because they have no default. The
    // other locals start at placeholders that never reach the Gift: on the direct path each one
    // was overwritten, and on the reflective path a set bit makes the constructor use its own
    // default instead.
    var id: Int? = null
    var effectId: Int? = 0
    var name: String? = null
    var imageUrl: String? = null
    var describe: String? = null
    var diamond: Int? = 0
    var labelUrl: String? = null
    var combo: Boolean? = false
    var customizer: User? = null
    var quickSend: Boolean? = false
    var fansclubLevel: Int? = 0
    var forFansclub: Boolean? = null
    var honorLevel: Int? = null
    var group: Boolean? = false
    var groupInfo: List<GiftGroup>? = null
    var vipLevel: Int? = 0
    var introduction: GiftIntroduction? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON.
    var mask0 = -1

    reader.beginObject()
    // A name repeated in the JSON is read again and the last value wins, while its mask bit stays
    // cleared.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id has no default, so bit 0 is never cleared, and a missing id is caught only after the
        // loop.
        0 -> {
          // id was declared non-null, so fail on unexpected JSON null.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          // effectId was declared non-null, so fail on unexpected JSON null.
          effectId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("effectId", "effectId", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          // name was declared non-null, so fail on unexpected JSON null.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        3 -> {
          // imageUrl was declared non-null, so fail on unexpected JSON null.
          imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
        }
        4 -> {
          describe = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          // diamond was declared non-null, so fail on unexpected JSON null.
          diamond = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("diamond", "diamond", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          labelUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          // combo was declared non-null, so fail on unexpected JSON null.
          combo = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("combo", "combo", reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          customizer = userAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          // quickSend was declared non-null, so fail on unexpected JSON null.
          quickSend = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quickSend", "quickSend",
              reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          // fansclubLevel was declared non-null, so fail on unexpected JSON null.
          fansclubLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fansclubLevel",
              "fansclubLevel", reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          forFansclub = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          honorLevel = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          // group was declared non-null, so fail on unexpected JSON null.
          group = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("group", "group", reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          groupInfo = groupInfoAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          // vipLevel was declared non-null, so fail on unexpected JSON null.
          vipLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipLevel", "vipLevel", reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          introduction = introductionAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and skipValue consume the whole unknown pair, so the loop resumes at the next
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 0, 2 and 3 belong to id, name and imageUrl and stay set, and bits above 16 are never
    // cleared, so 0xfffe000d means bits 1 and 4 to 16 were all cleared. JSON lacking only vipLevel
    // leaves bit 15 set, giving 0xfffe800d and the reflective branch. The !! on the defaulted
    // locals cannot throw here, because each starts non-null and is only assigned non-null values.
    if (mask0 == 0xfffe000d.toInt()) {
      // All defaulted parameters were present, so invoke the constructor directly.
      return Gift(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          effectId = effectId!!,
          name = name ?: throw Util.missingProperty("name", "name", reader),
          imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
          describe = describe,
          diamond = diamond!!,
          labelUrl = labelUrl,
          isCombo = combo!!,
          customizer = customizer,
          isQuickSend = quickSend!!,
          fansclubLevel = fansclubLevel!!,
          forFansclub = forFansclub,
          honorLevel = honorLevel,
          isGroup = group!!,
          groupInfo = groupInfo,
          vipLevel = vipLevel!!,
          introduction = introduction
      )
    } else {
      // Let the synthetic defaults constructor fill in the missing parameters.
      val localConstructor: Constructor<Gift> = this.constructorRef
          ?: Gift::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, String::class.java,
              Boolean::class.javaPrimitiveType, User::class.java, Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Boolean::class.javaObjectType, Int::class.javaObjectType,
              Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
              GiftIntroduction::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The first call looks up the constructor that takes the seventeen parameters plus the mask
      // Int and the marker, then caches it. The required fields are still checked first, so a
      // missing id, name or imageUrl throws Util.missingProperty before the constructor runs.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          effectId,
          name ?: throw Util.missingProperty("name", "name", reader),
          imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
          describe,
          diamond,
          labelUrl,
          combo,
          customizer,
          quickSend,
          fansclubLevel,
          forFansclub,
          honorLevel,
          group,
          groupInfo,
          vipLevel,
          introduction,
          mask0,
          null
      )
    }
  }

  /**
   * Passes every property, nullable ones included, to its adapter in the same order as options. A
   * null Gift throws NullPointerException, so callers that may hold null must wrap the adapter
   * with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: Gift?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("effectId")
    intAdapter.toJson(writer, value.effectId)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("describe")
    nullableStringAdapter.toJson(writer, value.describe)
    writer.name("diamond")
    intAdapter.toJson(writer, value.diamond)
    writer.name("labelUrl")
    nullableStringAdapter.toJson(writer, value.labelUrl)
    writer.name("combo")
    booleanAdapter.toJson(writer, value.isCombo)
    writer.name("customizer")
    userAdapter.toJson(writer, value.customizer)
    writer.name("quickSend")
    booleanAdapter.toJson(writer, value.isQuickSend)
    writer.name("fansclubLevel")
    intAdapter.toJson(writer, value.fansclubLevel)
    writer.name("forFansclub")
    nullableBooleanAdapter.toJson(writer, value.forFansclub)
    writer.name("honorLevel")
    nullableIntAdapter.toJson(writer, value.honorLevel)
    writer.name("group")
    booleanAdapter.toJson(writer, value.isGroup)
    writer.name("groupInfo")
    groupInfoAdapter.toJson(writer, value.groupInfo)
    writer.name("vipLevel")
    intAdapter.toJson(writer, value.vipLevel)
    writer.name("introduction")
    introductionAdapter.toJson(writer, value.introduction)
    writer.endObject()
  }

  /**
   * Capacity 26 is the exact length of the finished string.
   */
  override fun toString(): String = StringBuilder(26).append("GeneratedJsonAdapter(").append("Gift")
      .append(')').toString()
}
