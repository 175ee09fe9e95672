/*
 * Converts PhoneLoginRequest to and from JSON through Moshi. fromJson reads the names in any order
 * into local variables and records in mask0 which fields with defaults were seen. It then builds
 * the object with the plain constructor, or, when any of those fields was absent, with a defaults
 * constructor found by reflection and cached in constructorRef. toJson writes all five fields in
 * declaration order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PhoneLoginRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PhoneLoginRequest>() {
  /**
   * Names are matched by index: 0 phone, 1 password, 2 code, 3 scene, 4 recaptchaToken. The when
   * branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phone", "password", "code",
      "scene", "recaptchaToken")

  private val phoneAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "phone")

  /**
   * Shared by every nullable string field: password, code and recaptchaToken.
   */
  private val passwordAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "password")

  private val sceneAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "scene")

  @Volatile
  private var constructorRef: Constructor<PhoneLoginRequest>? = null

  /**
   * Capacity 39 is the exact length: 21 for the prefix, 17 for the class name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = StringBuilder(39).apply {
      append("GeneratedJsonAdapter(").append("PhoneLoginRequest").append(')')
      }.toString()

  public override fun fromJson(reader: JsonReader): PhoneLoginRequest {
    var phone: String? = null
    var password: String? = null
    var code: String? = null
    var scene: Int? = 0
    var recaptchaToken: String? = null
    // Starts with every bit set. Bits 1 to 4 stand for password, code, scene and recaptchaToken,
    // and each bit is cleared when its name is read. A bit still set tells the defaults
    // constructor to use the declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for phone fails here, while a missing phone fails only after the
        // object ends, with missingProperty.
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
          // scene is non-null, so a JSON null throws instead of falling back to 0.
          scene = sceneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scene", "scene", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          recaptchaToken = passwordAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffe1 has only bits 1 to 4 cleared, so equality means all four defaulted fields were
    // read. Example: a body with only phone and scene leaves mask0 at 0xfffffff7, which takes the
    // reflective path with bits 1, 2 and 4 still set.
    if (mask0 == 0xffffffe1.toInt()) {
      // All parameters with defaults are present, invoke the constructor directly
      return PhoneLoginRequest(
          phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
          password = password,
          code = code,
          scene = scene!!,
          recaptchaToken = recaptchaToken
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          PhoneLoginRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The last two arguments are the mask and the marker slot. scene still holds 0 when absent,
      // but its set bit makes the constructor apply the default.
      return localConstructor.newInstance(
          phone ?: throw Util.missingProperty("phone", "phone", reader),
          password,
          code,
          scene,
          recaptchaToken,
          mask0,
          null
      )
    }
  }

  /**
   * Every field goes to the writer, even when null. The writer's null handling decides whether a
   * name with a null value appears in the output.
   */
  public override fun toJson(writer: JsonWriter, value: PhoneLoginRequest?) {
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
    writer.endObject()
  }
}
