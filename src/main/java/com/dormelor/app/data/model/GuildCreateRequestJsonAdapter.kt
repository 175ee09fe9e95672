/*
 * Converts GuildCreateRequest to and from a JSON object with seven keys, handing each value to a
 * child adapter taken from the Moshi instance at construction. fromJson collects fields into
 * locals and uses mask0 to record whether material appeared. It then checks the required fields
 * and builds the object either through the plain constructor or through a cached reflective
 * defaults constructor. toJson writes the fields back in a fixed order, and the only state kept
 * between calls is the cached constructor.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class GuildCreateRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GuildCreateRequest>() {
  /**
   * Key order fixes the index selectName returns, so the when branches in fromJson must keep this
   * numbering; keys not in the list come back as -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "memberNum", "name",
      "platform", "contact", "inviteCode", "material")

  /**
   * Shared by imageUrl and name, since both are String values read the same way.
   */
  private val imageUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "imageUrl")

  private val memberNumAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "memberNum")

  /**
   * Also used for inviteCode; both fields become null on a JSON null or an absent key, without
   * throwing.
   */
  private val platformAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "platform")

  private val contactAdapter: JsonAdapter<GuildContact> = moshi.adapter(GuildContact::class.java,
      emptySet(), "contact")

  private val materialAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "material")

  @Volatile
  private var constructorRef: Constructor<GuildCreateRequest>? = null

  /**
   * Capacity 40 fits the result exactly: 21 characters of prefix, 18 of type name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GuildCreateRequest").append(')') }

  override fun fromJson(reader: JsonReader): GuildCreateRequest {
    var imageUrl: String? = null
    var memberNum: Int? = null
    var name: String? = null
    var platform: String? = null
    var contact: GuildContact? = null
    var inviteCode: String? = null
    var material: List<String>? = null
    // All bits start set, and only bit 6 (material) is ever cleared, when that key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values so parsing can continue.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a required field fails here with unexpectedNull; an absent
          // key fails later with missingProperty.
          imageUrl = imageUrlAdapter.fromJson(reader) ?: throw unexpectedNull("imageUrl", "imageUrl",
              reader)
        }
        1 -> {
          memberNum = memberNumAdapter.fromJson(reader) ?: throw unexpectedNull("memberNum",
              "memberNum", reader)
        }
        2 -> {
          name = imageUrlAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        }
        3 -> platform = platformAdapter.fromJson(reader)
        4 -> {
          contact = contactAdapter.fromJson(reader) ?: throw unexpectedNull("contact", "contact",
              reader)
        }
        5 -> inviteCode = platformAdapter.fromJson(reader)
        6 -> {
          material = materialAdapter.fromJson(reader)
          // Clears bit 6: -1 and 0xffffffbf gives 0xffffffbf, marking material as supplied even
          // when its value was null.
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // Equal only when material was present; otherwise bit 6 stays set and the defaults constructor
    // lets GuildCreateRequest supply its own material value.
    if (mask0 == 0xffffffbf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return GuildCreateRequest(
          imageUrl = imageUrl ?: throw missingProperty("imageUrl", "imageUrl", reader),
          memberNum = memberNum ?: throw missingProperty("memberNum", "memberNum", reader),
          name = name ?: throw missingProperty("name", "name", reader),
          platform = platform,
          contact = contact ?: throw missingProperty("contact", "contact", reader),
          inviteCode = inviteCode,
          material = material
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor marker
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GuildCreateRequest> = this.constructorRef ?:
          GuildCreateRequest::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, String::class.java, String::class.java,
          GuildContact::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the constructor order, then mask0 and a null marker slot that the
      // synthetic constructor needs; missing required fields still throw before the call.
      return localConstructor.newInstance(
          imageUrl ?: throw missingProperty("imageUrl", "imageUrl", reader),
          memberNum ?: throw missingProperty("memberNum", "memberNum", reader),
          name ?: throw missingProperty("name", "name", reader),
          platform,
          contact ?: throw missingProperty("contact", "contact", reader),
          inviteCode,
          material,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GuildCreateRequest?) {
    if (value_ == null) {
      // A null root is rejected; callers that need null output must wrap the adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, each value through the adapter that reads it.
    writer.beginObject()
    writer.name("imageUrl")
    imageUrlAdapter.toJson(writer, value_.imageUrl)
    writer.name("memberNum")
    memberNumAdapter.toJson(writer, value_.memberNum)
    writer.name("name")
    imageUrlAdapter.toJson(writer, value_.name)
    writer.name("platform")
    platformAdapter.toJson(writer, value_.platform)
    writer.name("contact")
    contactAdapter.toJson(writer, value_.contact)
    writer.name("inviteCode")
    platformAdapter.toJson(writer, value_.inviteCode)
    writer.name("material")
    materialAdapter.toJson(writer, value_.material)
    writer.endObject()
  }
}
