/*
 * Converts STSToken to and from a JSON object with ten required keys. fromJson reads the object
 * once and keeps each recognised value in its own nullable local. It builds the token only after
 * endObject, so every key must be present and none may be JSON null. toJson writes all ten keys
 * back in one fixed order. Moshi is used only in the constructor, to fetch three value adapters;
 * these are kept in fields and shared by both directions.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class STSTokenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<STSToken>() {
  /**
   * Each name's position here is the index that selectName returns, so the branches in fromJson
   * must follow this order. For example, "pattern" is 5 and "serverTime" is 9.
   */
  val options: JsonReader.Options = JsonReader.Options.of(
      "accessKeyId", "accessKeySecret", "bucket", "endpoint", "expiration", "pattern", "prefix",
      "suffix", "securityToken", "serverTime")

  /**
   * One String adapter serves all eight string keys. The name passed here is only used by Moshi in
   * lookup error messages.
   */
  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accessKeyId")

  /**
   * The nested suffix object is read and written in full by Moshi's adapter for STSTokenSuffix, so
   * any exception it throws ends this parse as well.
   */
  val suffixAdapter: JsonAdapter<STSTokenSuffix> = moshi.adapter(STSTokenSuffix::class.java, emptySet(),
      "suffix")

  val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "serverTime")

  /**
   * Keys may arrive in any order, and a repeated key keeps its later value. A key present with
   * JSON null throws at once via unexpectedNull. A key that never appears throws via
   * missingProperty only when the token is built.
   */
  override fun fromJson(reader: JsonReader): STSToken {
    var accessKeyId: String? = null
    var accessKeySecret: String? = null
    var bucket: String? = null
    var endpoint: String? = null
    var expiration: String? = null
    var pattern: String? = null
    var prefix: String? = null
    var suffix: STSTokenSuffix? = null
    var securityToken: String? = null
    var serverTime: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName returns -1 without consuming an unknown name, so both the name and its
          // value must be skipped. Extra fields are ignored rather than failing the parse.
          reader.skipName()
          reader.skipValue()
        }
        0 -> accessKeyId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("accessKeyId", "accessKeyId", reader)
        1 -> accessKeySecret = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("accessKeySecret", "accessKeySecret", reader)
        2 -> bucket = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("bucket", "bucket", reader)
        3 -> endpoint = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("endpoint", "endpoint", reader)
        4 -> expiration = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("expiration", "expiration", reader)
        5 -> pattern = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("pattern", "pattern", reader)
        6 -> prefix = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("prefix", "prefix", reader)
        7 -> suffix = suffixAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("suffix", "suffix", reader)
        8 -> securityToken = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("securityToken", "securityToken", reader)
        9 -> serverTime = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("serverTime", "serverTime", reader)
      }
    }
    reader.endObject()
    // Missing-key checks run only here, after the whole object is consumed. The first absent key
    // in this argument order is the one reported.
    return STSToken(
        accessKeyId = accessKeyId ?: throw Util.missingProperty("accessKeyId", "accessKeyId", reader),
        accessKeySecret = accessKeySecret ?: throw Util.missingProperty("accessKeySecret", "accessKeySecret",
            reader),
        bucket = bucket ?: throw Util.missingProperty("bucket", "bucket", reader),
        endpoint = endpoint ?: throw Util.missingProperty("endpoint", "endpoint", reader),
        expiration = expiration ?: throw Util.missingProperty("expiration", "expiration", reader),
        pattern = pattern ?: throw Util.missingProperty("pattern", "pattern", reader),
        prefix = prefix ?: throw Util.missingProperty("prefix", "prefix", reader),
        suffix = suffix ?: throw Util.missingProperty("suffix", "suffix", reader),
        securityToken = securityToken ?: throw Util.missingProperty("securityToken", "securityToken", reader),
        serverTime = serverTime ?: throw Util.missingProperty("serverTime", "serverTime", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: STSToken?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options.
    writer.beginObject()
    writer.name("accessKeyId")
    stringAdapter.toJson(writer, value.accessKeyId)
    writer.name("accessKeySecret")
    stringAdapter.toJson(writer, value.accessKeySecret)
    writer.name("bucket")
    stringAdapter.toJson(writer, value.bucket)
    writer.name("endpoint")
    stringAdapter.toJson(writer, value.endpoint)
    writer.name("expiration")
    stringAdapter.toJson(writer, value.expiration)
    writer.name("pattern")
    stringAdapter.toJson(writer, value.pattern)
    writer.name("prefix")
    stringAdapter.toJson(writer, value.prefix)
    writer.name("suffix")
    suffixAdapter.toJson(writer, value.suffix)
    writer.name("securityToken")
    stringAdapter.toJson(writer, value.securityToken)
    writer.name("serverTime")
    longAdapter.toJson(writer, value.serverTime)
    writer.endObject()
  }

  /**
   * The capacity 30 is the exact length of the result: 21 characters before the type name, 8 for
   * "STSToken" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("STSToken").append(')')
    }
}
