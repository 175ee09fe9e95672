/*
 * Converts HistoryReq to and from JSON where every key may be omitted and the data class defaults
 * fill the gaps. fromJson records which keys were present in a bit mask. When all four appeared it
 * calls the primary constructor. Otherwise it calls the Kotlin default-argument constructor
 * through reflection and passes the mask so that constructor substitutes defaults. That reflective
 * constructor is looked up the first time it is needed and cached in constructorRef for later
 * calls.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class HistoryReqJsonAdapter(moshi: Moshi) : JsonAdapter<HistoryReq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("artId", "artIds", "artType",
      "clear")

  /**
   * These are nullable adapters, so artId and artIds accept a JSON null and keep it, unlike
   * artType and clear.
   */
  private val artIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "artId")

  private val artIdsAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "artIds")

  private val artTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "artType")

  private val clearAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "clear")

  /**
   * Volatile so a constructor cached by one thread is seen by others, and a race at most repeats
   * the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<HistoryReq>? = null

  override fun fromJson(reader: JsonReader): HistoryReq {
    var artId: String? = null
    var artIds: List<String>? = null
    var artType: String? = null
    // Starts as false, not null, so the reflective call never passes null for the primitive
    // boolean parameter, and the default replaces it when the key is absent.
    var clear: Boolean? = false
    // With all bits set, every field uses its default, and each key read clears one bit: bit 0 for
    // artId, bit 1 for artIds, bit 2 for artType and bit 3 for clear.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            artId = artIdAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> { 
            artIds = artIdsAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            artType = artTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("artType", "artType", reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
            clear = clearAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clear", "clear",
                reader)
            mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffff0.toInt()) {
      // Every defaulted field was present, so the primary constructor can be used directly
      return HistoryReq(
          artId = artId,
          artIds = artIds,
          artType = artType as String,
          clear = clear as Boolean
      )
    }
    val localConstructor = constructorRef
    return if (localConstructor == null) {
      // Example: JSON with only artIds leaves the mask at 0xfffffffd, so bits 0, 2 and 3 tell this
      // constructor to use artId null, artType live and clear false.
      val constructor = HistoryReq::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also {
            constructorRef = it
          }
      constructor.newInstance(
          artId,
          artIds,
          artType,
          clear,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    } else {
      localConstructor.newInstance(artId, artIds, artType, clear, mask0, /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value: HistoryReq?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("artId")
    artIdAdapter.toJson(writer, value.artId)
    writer.name("artIds")
    artIdsAdapter.toJson(writer, value.artIds)
    writer.name("artType")
    artTypeAdapter.toJson(writer, value.artType)
    writer.name("clear")
    clearAdapter.toJson(writer, value.clear)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) { 
      append("GeneratedJsonAdapter(").append("HistoryReq").append(')') 
    }
}
