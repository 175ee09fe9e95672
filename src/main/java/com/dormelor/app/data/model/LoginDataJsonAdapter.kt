/*
 * Converts LoginData to and from a JSON object through Moshi. fromJson reads keys in any order
 * into nullable locals, using the delegate adapter for each key's position. It builds LoginData
 * only after endObject, and checks the required values at that point. toJson writes the four keys
 * in a fixed order. signup is the only value that may be absent or null.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LoginData>() {
  /**
   * Each name's position is the index selectName returns, and the when branches match on it:
   * expire 0, token 1, userId 2, signup 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("expire", "token", "userId",
      "signup")

  private val expireAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "expire")

  /**
   * Reads and writes both token and userId as strings.
   */
  private val tokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  /**
   * Boxed Boolean, so a JSON null for signup yields null instead of failing.
   */
  private val signupAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "signup")

  public override fun fromJson(reader: JsonReader): LoginData {
    var expire: Int? = null
    var token: String? = null
    var userId: String? = null
    var signup: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          expire = expireAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expire", "expire",
              reader)
        }
        1 -> {
          token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
              reader)
        }
        2 -> {
          userId = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
              reader)
        }
        3 -> {
          signup = signupAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key keeps its last value. For {"expire":60,"token":"t","userId":"u"}, signup
    // stays null and is passed on as null. Dropping token would fail here, after the whole object
    // has been consumed.
    return LoginData(
        expire = expire ?: throw Util.missingProperty("expire", "expire", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        signup = signup
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LoginData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("expire")
    expireAdapter.toJson(writer, value_.expire)
    writer.name("token")
    tokenAdapter.toJson(writer, value_.token)
    writer.name("userId")
    tokenAdapter.toJson(writer, value_.userId)
    writer.name("signup")
    signupAdapter.toJson(writer, value_.signup)
    writer.endObject()
  }

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("LoginData").append(')')
    }
}
