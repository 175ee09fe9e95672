/*
 * Converts MomentMomentPicture to and from a JSON object whose only key, "pictures", holds a list
 * of strings. The list adapter is resolved once from the parameterized List<String> type. fromJson
 * reads the key if it is present and tracks its presence in bit 0 of mask0. It then chooses either
 * the direct constructor or the cached default-filling one. toJson writes the list back under the
 * same key.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util


import java.io.IOException
import java.lang.reflect.Constructor

class MomentMomentPictureJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MomentMomentPicture>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "pictures"
  )

  /**
   * Built from List<String>, so each element is read as a String, while a JSON null for the whole
   * list yields null.
   */
  private val nullableListOfStringAdapter:
      JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "pictures")

  @Volatile
  private var constructorRef: Constructor<MomentMomentPicture>? = null

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): MomentMomentPicture {
    var pictures: List<String>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {0 -> {
          pictures = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An equal mask means "pictures" was read, even as JSON null; otherwise bit 0 stays set and
    // the constructor fills pictures from its default.
    if (mask0 == 0xfffffffe.toInt()) {
      return MomentMomentPicture(
        pictures = pictures
      )
    } else {
      // The reflective lookup uses raw List because the generic parameter is erased in the
      // constructor signature.
      val localConstructor: Constructor<MomentMomentPicture> = this.constructorRef ?:
          MomentMomentPicture::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
        pictures,
        mask0,
        null
      )
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: MomentMomentPicture?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pictures")
    nullableListOfStringAdapter.toJson(writer, value_.pictures)
    writer.endObject()
  }

  /**
   * 41 is 21 for the prefix, 19 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("MomentMomentPicture").append(')')
  }
}
