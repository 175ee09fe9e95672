/*
 * Converts MediaItemData to and from JSON with Moshi. fromJson reads each known key into a local
 * and tracks, in a bit mask, which of the three defaulted properties (thumbPath, width, height)
 * were present. When all three appeared, it calls the constructor directly. Otherwise it calls the
 * Kotlin defaults constructor by reflection and passes the mask, so absent properties take their
 * declared defaults. That constructor is looked up once and cached in constructorRef.
 */
package com.dormelor.app.trendtab.viewmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaItemDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MediaItemData>() {
  /**
   * Order matters: selectName returns the index into this list, the when in fromJson matches on
   * that number, and bit n of mask0 belongs to the property at index n.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("bucketId", "bucketDisplayName", "id", "path", "size", "duration",
          "thumbPath", "uriPath", "mediaType", "width", "height")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "bucketId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bucketDisplayName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "thumbPath")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "mediaType")

  @Volatile
  private var constructorRef: Constructor<MediaItemData>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"MediaItemData"})"

  override fun fromJson(reader: JsonReader): MediaItemData {
    var bucketId: Long? = null
    var bucketDisplayName: String? = null
    var id: String? = null
    var path: String? = null
    var size: Long? = null
    var duration: Long? = null
    var thumbPath: String? = null
    var uriPath: String? = null
    var mediaType: Int? = null
    // width and height start at their declared default of 0, so a value is passed even when the
    // key is absent; in that case the mask tells the constructor to ignore it.
    var width: Long = 0
    var height: Long = 0
    // Starts with all bits set; reading a defaulted property clears its bit (index 6 -> 0x40, 9 ->
    // 0x200, 10 -> 0x400).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> bucketId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bucketId",
            "bucketId", reader)

        // Required strings share stringAdapter, and a JSON null throws instead of being stored.
        1 -> bucketDisplayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "bucketDisplayName", "bucketDisplayName", reader)

        2 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        3 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path",
            reader)

        4 -> size = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size",
            reader)

        5 -> duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration", reader)

        6 -> {
          // A JSON null is accepted here and still counts as present.
          thumbPath = nullableStringAdapter.fromJson(reader)
          // Clear the default bit: thumbPath was read
          mask0 = mask0 and 0x40.inv()
        }
        7 -> uriPath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uriPath",
            "uriPath", reader)

        8 -> mediaType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaType",
            "mediaType", reader)

        9 -> {
          width = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
              reader)
          // Clear the default bit: width was read
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          height = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
              reader)
          // Clear the default bit: height was read
          mask0 = mask0 and 0x400.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Worked value: clearing 0x40, 0x200 and 0x400 from -1 (0xffffffff) leaves 0xfffff9bf, so this
    // branch runs only when thumbPath, width and height all appeared.
    if (mask0 == 0xfffff9bf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MediaItemData(
          bucketId = bucketId ?: throw Util.missingProperty("bucketId", "bucketId", reader),
          bucketDisplayName = bucketDisplayName ?: throw Util.missingProperty("bucketDisplayName",
              "bucketDisplayName", reader),
          id = id ?: throw Util.missingProperty("id", "id", reader),
          path = path ?: throw Util.missingProperty("path", "path", reader),
          size = size ?: throw Util.missingProperty("size", "size", reader),
          duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
          thumbPath = thumbPath,
          uriPath = uriPath ?: throw Util.missingProperty("uriPath", "uriPath", reader),
          mediaType = mediaType ?: throw Util.missingProperty("mediaType", "mediaType", reader),
          width = width,
          height = height
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MediaItemData> = this.constructorRef ?:
          MediaItemData::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Stores the found constructor so that later calls skip the reflective lookup.
          this.constructorRef = it }
      // Arguments follow the property order, then mask0, where each set bit makes the constructor
      // use that property's default, then null for the marker parameter; missing required
      // properties still throw before the call.
      return localConstructor.newInstance(
          bucketId ?: throw Util.missingProperty("bucketId", "bucketId", reader),
          bucketDisplayName ?: throw Util.missingProperty("bucketDisplayName", "bucketDisplayName",
              reader),
          id ?: throw Util.missingProperty("id", "id", reader),
          path ?: throw Util.missingProperty("path", "path", reader),
          size ?: throw Util.missingProperty("size", "size", reader),
          duration ?: throw Util.missingProperty("duration", "duration", reader),
          thumbPath,
          uriPath ?: throw Util.missingProperty("uriPath", "uriPath", reader),
          mediaType ?: throw Util.missingProperty("mediaType", "mediaType", reader),
          width,
          height,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MediaItemData?) {
    // A null object is refused; nullable values need the adapter wrapped with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property name is written in declaration order, including the defaulted ones; how a
    // null thumbPath is written depends on the writer's null handling.
    writer.beginObject()
    writer.name("bucketId")
    longAdapter.toJson(writer, value_.bucketId)
    writer.name("bucketDisplayName")
    stringAdapter.toJson(writer, value_.bucketDisplayName)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("path")
    stringAdapter.toJson(writer, value_.path)
    writer.name("size")
    longAdapter.toJson(writer, value_.size)
    writer.name("duration")
    longAdapter.toJson(writer, value_.duration)
    writer.name("thumbPath")
    nullableStringAdapter.toJson(writer, value_.thumbPath)
    writer.name("uriPath")
    stringAdapter.toJson(writer, value_.uriPath)
    writer.name("mediaType")
    intAdapter.toJson(writer, value_.mediaType)
    writer.name("width")
    longAdapter.toJson(writer, value_.width)
    writer.name("height")
    longAdapter.toJson(writer, value_.height)
    writer.endObject()
  }
}
