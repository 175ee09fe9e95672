/*
 * Converts FollowSlimItem to and from a JSON object with the keys userId, which is required and
 * non-null, and remark, which is optional. fromJson records in mask0 whether remark appeared. If
 * it did, the plain constructor is used; otherwise a cached reflective call to the defaults
 * constructor lets remark take its Kotlin default.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FollowSlimItemJsonAdapter(moshi: Moshi) : JsonAdapter<FollowSlimItem>() {

  private val options: JsonReader.Options = JsonReader.Options.of("userId", "remark")

  private val userIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  private val remarkAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "remark")

  /**
   * Volatile so that a constructor stored by one thread is seen by the others; a race only repeats
   * the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<FollowSlimItem>? = null

  override fun fromJson(reader: JsonReader): FollowSlimItem? {
    reader.beginObject()

    var userId: String? = null
    var remark: String? = null
    // Bit 1 stands for remark, the second parameter; it stays set, meaning use the default, until
    // the remark key is read.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          userId = userIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
        }
        1 -> {
          remark = remarkAdapter.fromJson(reader)
          // Example: -1 and 0xfffffffd gives 0xfffffffd, which matches the check below; a remark
          // of JSON null still clears the bit and is kept as null.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return FollowSlimItem(
          userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
          remark = remark
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<FollowSlimItem> = this.constructorRef ?:
        FollowSlimItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // The userId check runs on both paths, so a missing userId fails the same way whether or not
    // remark was present.
    return localConstructor.newInstance(
        userId ?: throw Util.missingProperty("userId", "userId", reader),
        remark,
        mask0,
        null
    )!!
  }

  override fun toJson(writer: JsonWriter, value_: FollowSlimItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    userIdAdapter.toJson(writer, value_.userId)
    writer.name("remark")
    remarkAdapter.toJson(writer, value_.remark)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("FollowSlimItem").append(')')
  }
}
