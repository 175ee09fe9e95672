/*
 * Reads and writes an Emoji as a JSON object with the names key, set, path and emoji. fromJson
 * matches names against the options table and skips unknown names together with their values. It
 * throws if key, set or path is null or absent. When "emoji" was read it calls the primary
 * constructor; otherwise it calls Kotlin's synthetic default-argument constructor, looked up once
 * by reflection and cached, so emoji takes its declared default. toJson writes all four names,
 * including a null emoji.
 */
package com.dormelor.app.widget.emoji

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [Emoji].
 *
 * This class handles the serialization and deserialization of [Emoji] objects
 * to and from JSON.
 */
class EmojiJsonAdapter(moshi: Moshi) : JsonAdapter<Emoji>() {
  /**
   * The order here sets what selectName returns: 0 for key, 1 for set, 2 for path and 3 for emoji.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "set",
      "path", "emoji")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "key")

  /**
   * A separate nullable adapter, because emoji may be JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "emoji")

  /**
   * Volatile so a constructor resolved on one thread is visible to the others; a race only repeats
   * the lookup.
   */
  @Volatile
  private var constructorCache: Constructor<Emoji>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Emoji").append(')')
  }

  override fun fromJson(reader: JsonReader): Emoji {
    var key: String? = null
    var setName: String? = null
    var path: String? = null
    var emojiJson: String? = null
    reader.beginObject()
    // Starts at -1, with every bit set; reading emoji replaces it to mark that parameter as
    // supplied, and the final branch depends on which of the two values it holds.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        }
        1 -> {
          setName =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("set_", "set", reader)
        }
        2 -> {
          path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path", reader)
        }
        3 -> {
          emojiJson = nullableStringAdapter.fromJson(reader)
          mask = 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // emoji was supplied, so no default is needed and the primary constructor is called directly.
    if (mask == 0xfffffff7.toInt()) {
      if (key == null) throw Util.missingProperty("key", "key", reader)
      if (setName == null) throw Util.missingProperty("set_", "set", reader)
      if (path == null) throw Util.missingProperty("path", "path", reader)
      return Emoji(key, setName, path, emojiJson)
    }
    // The synthetic constructor takes the four fields plus the int mask and a marker argument; the
    // mask tells it which parameters take their defaults.
    val localConstructor = constructorCache
        ?: Emoji::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorCache = it
          }
    if (key == null) throw Util.missingProperty("key", "key", reader)
    if (setName == null) throw Util.missingProperty("set_", "set", reader)
    if (path == null) throw Util.missingProperty("path", "path", reader)
    return localConstructor.newInstance(
        key,
        setName,
        path,
        emojiJson,
         mask,
          null
        )
  }

  override fun toJson(writer: JsonWriter, emoji: Emoji?) {
    if (emoji == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, emoji.key)
    writer.name("set")
    stringAdapter.toJson(writer, emoji.set)
    writer.name("path")
    stringAdapter.toJson(writer, emoji.path)
    writer.name("emoji")
    nullableStringAdapter.toJson(writer, emoji.emoji)
    writer.endObject()
  }
}
