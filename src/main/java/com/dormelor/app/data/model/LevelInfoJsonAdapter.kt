/*
 * Converts LevelInfo to and from a JSON object with four Long fields and one Int field, all
 * nullable, and one Long adapter serves currExp, currMax, gradeMax and totalExp. fromJson clears
 * one mask bit for each key it sees. If all five keys were seen, it calls the constructor
 * directly. Otherwise it uses Kotlin's defaults constructor, found once by reflection and then
 * cached, so absent keys take their declared defaults. toJson writes all five keys in declaration
 * order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LevelInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LevelInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("currExp", "currMax", "gradeMax",
      "level", "totalExp")

  /**
   * The boxed Long type lets this adapter hold null, and it is reused for all four Long fields.
   */
  private val currExpAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "currExp")

  private val levelAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "level")

  @Volatile
  private var constructorRef: Constructor<LevelInfo>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("LevelInfo").append(')') }

  @OptIn(ExperimentalStdlibApi::class)
  override fun fromJson(reader: JsonReader): LevelInfo {
    var currExp: Long? = null
    var currMax: Long? = null
    var gradeMax: Long? = null
    var level: Int? = null
    var totalExp: Long? = null
    // Bit n stands for parameter n in declaration order: currExp is 0, currMax 1, gradeMax 2,
    // level 3 and totalExp 4. A bit still set means that parameter uses its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          currExp = currExpAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          currMax = currExpAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          gradeMax = currExpAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          level = levelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          totalExp = currExpAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"level":3,"currExp":10} clears bits 3 and 0 and gives 0xfffffff6, which is not
    // 0xffffffe0, so the defaults constructor runs and currMax, gradeMax and totalExp take their
    // defaults. All five keys, even with null values, give 0xffffffe0.
    if (mask0 == 0xffffffe0.toInt()) {
      return LevelInfo(
        currExp = currExp,
        currMax = currMax,
        gradeMax = gradeMax,
        level = level,
        totalExp = totalExp
      )
    } else {
      // These parameter types must match the defaults constructor exactly: five boxed values, the
      // int mask and the marker. The lookup throws if LevelInfo's parameters change and this list
      // is not updated to match.
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<LevelInfo> =
          this.constructorRef ?:
          LevelInfo::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          Long::class.javaObjectType, Long::class.javaObjectType, Int::class.javaObjectType,
          Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      return localConstructor.newInstance(
          currExp,
          currMax,
          gradeMax,
          level,
          totalExp,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LevelInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null fields are still passed to their adapters, and the writer's serializeNulls setting
    // decides whether those keys appear.
    writer.beginObject()
    writer.name("currExp")
    currExpAdapter.toJson(writer, value_.currExp)
    writer.name("currMax")
    currExpAdapter.toJson(writer, value_.currMax)
    writer.name("gradeMax")
    currExpAdapter.toJson(writer, value_.gradeMax)
    writer.name("level")
    levelAdapter.toJson(writer, value_.level)
    writer.name("totalExp")
    currExpAdapter.toJson(writer, value_.totalExp)
    writer.endObject()
  }
}
