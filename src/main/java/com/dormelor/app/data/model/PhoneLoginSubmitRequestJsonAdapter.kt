/*
 * Converts PhoneLoginSubmitRequest to and from JSON through Moshi. fromJson collects the six
 * fields by name and tracks in mask0 which of the four defaulted fields were present. It then
 * calls the plain constructor when all four were read, or otherwise a reflective defaults
 * constructor cached in constructorRef. phone and yidunToken are required in both paths. toJson
 * writes all six fields in declaration order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PhoneLoginSubmitRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PhoneLoginSubmitRequest>() {
  /**
   * Indexes 0 to 5 map to phone, password, code, scene, recaptchaToken and yidunToken, in the same
   * order as the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phone", "password", "code",
      "scene", "recaptchaToken", "yidunToken")

  /**
   * Used for both non-null strings, phone and yidunToken.
   */
  private val phoneAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "phone")

  /**
   * Used for password, code and recaptchaToken.
   */
  private val passwordAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "password")

  private val sceneAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "scene")

  @Volatile
  private var constructorRef: Constructor<PhoneLoginSubmitRequest>? = null

  /**
   * 45 is the exact length: 21 for the prefix, 23 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = StringBuilder(45).apply {
      append("GeneratedJsonAdapter(").append("PhoneLoginSubmitRequest").append(')')
      }.toString()

  public override fun fromJson(reader: JsonReader): PhoneLoginSubmitRequest {
    var phone: String? = null
    var password: String? = null
    var code: String? = null
    var scene: Int? = 0
    var recaptchaToken: String? = null
    var yidunToken: String? = null
    // Bits 1 to 4 map to password, code, scene and recaptchaToken. Reading a name clears its bit,
    // and any bit left set makes the defaults constructor use that default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for phone throws here. An absent phone throws only when the object is built.
        0 -> phone = phoneAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("phone", "phone", reader)
        1 -> {
          password = passwordAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          code = passwordAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          scene = sceneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scene", "scene", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          recaptchaToken = passwordAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        // yidunToken has no default, so it never touches mask0. A JSON null throws here, and an
        // absent name throws at construction.
        5 -> yidunToken = phoneAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("yidunToken", "yidunToken", reader)
      }
    }
    reader.endObject()
    // The check ignores yidunToken. Example: phone, scene and yidunToken alone give mask0
    // 0xfffffff7, which is not 0xffffffe1, so the reflective path runs.
    if (mask0 == 0xffffffe1.toInt()) {
      // All parameters with defaults are present, invoke the constructor directly
      return PhoneLoginSubmitRequest(
          phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
          password = password,
          code = code,
          scene = scene!!,
          recaptchaToken = recaptchaToken,
          yidunToken = yidunToken ?: throw Util.missingProperty("yidunToken", "yidunToken", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          PhoneLoginSubmitRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Arguments follow the six fields in order, then the mask and the marker slot. The
      // missing-yidunToken check runs before the call.
      return localConstructor.newInstance(
          phone ?: throw Util.missingProperty("phone", "phone", reader),
          password,
          code,
          scene,
          recaptchaToken,
          yidunToken ?: throw Util.missingProperty("yidunToken", "yidunToken", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Writes all six names in order. Null optional values pass through the nullable adapter, and the
   * writer's null handling decides whether they appear.
   */
  public override fun toJson(writer: JsonWriter, value: PhoneLoginSubmitRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone")
    phoneAdapter.toJson(writer, value.phone)
    writer.name("password")
    passwordAdapter.toJson(writer, value.password)
    writer.name("code")
    passwordAdapter.toJson(writer, value.code)
    writer.name("scene")
    sceneAdapter.toJson(writer, value.scene)
    writer.name("recaptchaToken")
    passwordAdapter.toJson(writer, value.recaptchaToken)
    writer.name("yidunToken")
    phoneAdapter.toJson(writer, value.yidunToken)
    writer.endObject()
  }
}
