/*
 * Converts LiveStartReq objects to and from JSON objects with the keys title, ext, connectSetting
 * and revokeQuitAgency. Each value goes through a per-field Moshi adapter that is built once in
 * the constructor. fromJson reads keys in any order and skips unknown ones. It rejects explicit
 * nulls for the first three fields and fails if any of them is absent. A bit mask records whether
 * revokeQuitAgency appeared, and that decides between the primary constructor and a reflective
 * default-argument constructor cached in a volatile field. toJson always writes all four keys.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LiveStartReqJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveStartReq>() {
  /**
   * Key order fixes the indexes selectName returns in fromJson, so 0 is title and 3 is
   * revokeQuitAgency. Reordering these names means changing the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "ext", "connectSetting",
      "revokeQuitAgency")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val extAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "ext")

  private val connectSettingAdapter: JsonAdapter<RoomAudioLinkConfig> =
      moshi.adapter(RoomAudioLinkConfig::class.java, emptySet(), "connectSetting")

  /**
   * The boxed Boolean type lets a JSON null read as null instead of failing, and nothing below
   * rejects it.
   */
  private val revokeQuitAgencyAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "revokeQuitAgency")

  /**
   * The first fromJson call that lacks revokeQuitAgency fills this field. Concurrent callers may
   * each look the constructor up and store it, and every lookup returns the same constructor.
   */
  @Volatile
  private var cachedConstructor: Constructor<LiveStartReq>? = null

  override fun fromJson(reader: JsonReader): LiveStartReq {
    var title: String? = null
    var ext: Map<String, String>? = null
    var connectSetting: RoomAudioLinkConfig? = null
    var revokeQuitAgency: Boolean? = null
    // All bits start set. A set bit tells the default-argument constructor to use that parameter's
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                reader)
        }
        1 -> {
            ext = extAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ext", "ext", reader)
        }
        2 -> {
            connectSetting = connectSettingAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("connectSetting", "connectSetting", reader)
        }
        3 -> {
            revokeQuitAgency = revokeQuitAgencyAdapter.fromJson(reader)
            // Clears bit 3 (value 8), which stands for the fourth constructor parameter. It is
            // cleared even when the value read is null, so an explicit null is passed on rather
            // than replaced by the default.
            mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with revokeQuitAgency present the mask is 0xfffffff7 and the primary constructor is
    // called. Without it the mask stays -1 and the else branch runs.
    return if (mask0 == 0xfffffff7.toInt()) {
      @Suppress("UNCHECKED_CAST")
      LiveStartReq(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        ext = ext ?: throw Util.missingProperty("ext", "ext", reader),
        connectSetting = connectSetting ?: throw Util.missingProperty("connectSetting", "connectSetting",
            reader),
        revokeQuitAgency = revokeQuitAgency
      )
    } else {
      val localConstructor = cachedConstructor
      if (localConstructor == null) {
        // Kotlin's synthetic default-argument constructor takes the four parameters, then the Int
        // mask, then the marker type. In the call below the mask is mask0 and the marker argument
        // is null.
        val constructor = LiveStartReq::class.java.getDeclaredConstructor(
            String::class.java,
            Map::class.java,
            RoomAudioLinkConfig::class.java,
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.cachedConstructor = constructor
        constructor
      } else {
        localConstructor
      }.newInstance(
          title ?: throw Util.missingProperty("title", "title", reader),
          ext ?: throw Util.missingProperty("ext", "ext", reader),
          connectSetting ?: throw Util.missingProperty("connectSetting", "connectSetting", reader),
          revokeQuitAgency,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: LiveStartReq?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("ext")
    extAdapter.toJson(writer, value.ext)
    writer.name("connectSetting")
    connectSettingAdapter.toJson(writer, value.connectSetting)
    writer.name("revokeQuitAgency")
    revokeQuitAgencyAdapter.toJson(writer, value.revokeQuitAgency)
    writer.endObject()
  }

  /**
   * The capacity of 34 equals the length of "GeneratedJsonAdapter(LiveStartReq)".
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("LiveStartReq").append(')')
  }
}
