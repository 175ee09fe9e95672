/*
 * Converts KakoGameConfig to and from a JSON object with the keys app_id and ratio. fromJson reads
 * the keys in any order, skips unknown keys and requires a non-null app_id. It also keeps a
 * bitmask that records whether ratio was seen, and that mask decides between the plain constructor
 * and Kotlin's defaults constructor. The defaults constructor is found once by reflection and then
 * cached. toJson writes both keys in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KakoGameConfigJsonAdapter(moshi: Moshi) : JsonAdapter<KakoGameConfig>() {
  /**
   * Each name's position is the index that selectName returns, and the when branches below depend
   * on it: 0 is app_id and 1 is ratio.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("app_id", "ratio")

  private val appIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "app_id")

  private val ratioAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ratio")

  /**
   * Volatile so that a constructor cached by one thread is visible to others; if two threads race,
   * each looks it up and stores an equal value.
   */
  @Volatile
  private var constructorRef: Constructor<KakoGameConfig>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("KakoGameConfig").append(')') }

  @OptIn(ExperimentalStdlibApi::class)
  override fun fromJson(reader: JsonReader): KakoGameConfig {
    var appId: String? = null
    var ratio: String? = null
    // A set bit means the matching parameter takes its default. Reading ratio clears bit 1, so -1
    // becomes 0xfffffffd.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for app_id fails here, but an absent app_id fails only after the object
        // closes, through missingProperty.
        0 -> appId = appIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("app_id", "app_id",
            reader)
        1 -> {
          // A null result is stored as it is, so an explicit JSON null for ratio counts as present
          // and overrides any default.
          ratio = ratioAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"app_id":"a"} leaves mask0 at -1, so the else branch runs with ratio's bit
    // still set and ratio takes its declared default.
    if (mask0 == 0xfffffffd.toInt()) {
      return KakoGameConfig(
        app_id = appId ?: throw Util.missingProperty("app_id", "app_id", reader),
        ratio = ratio
      )
    } else {
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<KakoGameConfig> =
          this.constructorRef ?:
          KakoGameConfig::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The arguments follow the defaults constructor's shape: the two values, then the mask, then
      // a null marker.
      return localConstructor.newInstance(
          appId ?: throw Util.missingProperty("app_id", "app_id", reader),
          ratio,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: KakoGameConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A null ratio is still handed to its adapter, and the writer's serializeNulls setting decides
    // whether the key appears in the output.
    writer.beginObject()
    writer.name("app_id")
    appIdAdapter.toJson(writer, value_.app_id)
    writer.name("ratio")
    ratioAdapter.toJson(writer, value_.ratio)
    writer.endObject()
  }
}
