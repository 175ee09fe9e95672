/*
 * Maps MomentMomentOption to and from a JSON object with three optional Boolean keys. Each
 * recognised key is read through one shared nullable Boolean adapter and clears its bit in mask0,
 * so after the loop the mask shows which keys were absent. If all three are present, fromJson
 * takes the direct constructor; if any is absent, it goes through the cached default-argument
 * constructor.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util


import java.io.IOException
import java.lang.reflect.Constructor

class MomentMomentOptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MomentMomentOption>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "canComment",
    "canShare",
    "canShowComment"
  )

  /**
   * The boxed Boolean type lets a JSON null read as null instead of failing as a primitive would.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "canComment")

  @Volatile
  private var constructorRef: Constructor<MomentMomentOption>? = null

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): MomentMomentOption {
    var canComment: Boolean? = null
    var canShare: Boolean? = null
    var canShowComment: Boolean? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {0 -> {
          canComment = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          canShare = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          canShowComment = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with bits 0–2 cleared. If only "canShare" arrives, mask0 is 0xfffffffd:
    // bits 0 and 2 stay set, so canComment and canShowComment take their null defaults.
    if (mask0 == 0xfffffff8.toInt()) {
      return MomentMomentOption(
        canComment = canComment,
        canShare = canShare,
        canShowComment = canShowComment
      )
    } else {
      val localConstructor: Constructor<MomentMomentOption> = this.constructorRef ?:
          MomentMomentOption::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
        canComment,
        canShare,
        canShowComment,
        mask0,
        null
      )
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: MomentMomentOption?) {
    // A null argument throws instead of writing JSON null; callers that need null output wrap this
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // A null property reaches the Boolean adapter as null, and whether its key is emitted depends
    // on the writer's serializeNulls setting.
    writer.name("canComment")
    nullableBooleanAdapter.toJson(writer, value_.canComment)
    writer.name("canShare")
    nullableBooleanAdapter.toJson(writer, value_.canShare)
    writer.name("canShowComment")
    nullableBooleanAdapter.toJson(writer, value_.canShowComment)
    writer.endObject()
  }

  /**
   * 40 is 21 for the prefix, 18 for the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("MomentMomentOption").append(')')
  }
}
