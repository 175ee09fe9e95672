/*
 * Reads and writes MomentMomentCharacter as a JSON object with one "data" string. fromJson walks
 * the object's keys and uses mask0 to record whether "data" was seen. If it was, fromJson calls
 * the plain constructor. If not, it uses the default-filling constructor, which is looked up once
 * and cached in constructorRef. toJson writes the single key back through the same string adapter.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util


import java.io.IOException
import java.lang.reflect.Constructor

class MomentMomentCharacterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MomentMomentCharacter>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "data"
  )

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
    String::class.java,
    emptySet(),
    "data"
  )

  @Volatile
  private var constructorRef: Constructor<MomentMomentCharacter>? = null

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): MomentMomentCharacter {
    var data: String? = null
    // Starts with every bit set, and bit 0 is cleared once "data" is read, so 0xfffffffe means the
    // key was present and -1 means it was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {0 -> {
          data = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        -1 -> {
          // selectName returns -1 for any other key; both the name and its value must be skipped
          // so the reader stays aligned for the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return MomentMomentCharacter(
        data = data
      )
    } else {
      // Kotlin's default-argument constructor takes the values, then an Int mask whose set bits
      // mark parameters to fill from their defaults, then a marker passed as null. With mask -1,
      // bit 0 is set, so data gets its declared default.
      val localConstructor: Constructor<MomentMomentCharacter> = this.constructorRef ?:
          MomentMomentCharacter::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
        data,
        mask0,
        null
      )
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: MomentMomentCharacter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    stringAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * 43 is 21 characters for the prefix, 21 for the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("MomentMomentCharacter").append(')')
  }
}
