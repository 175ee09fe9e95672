/*
 * Converts AlbumCategoryData to and from a JSON object with Moshi, using one key per constructor
 * property. Reading walks the object once, matches each key against a fixed name list and fills a
 * local for each property. Writing emits all five keys in that same order. Only bucketId and count
 * are required; the other three may be absent or null.
 */
package com.dormelor.app.trendtab.viewmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlbumCategoryDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AlbumCategoryData>() {
  /**
   * selectName returns the position of a key in this list, so the when branches in fromJson must
   * keep the same order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("bucketId", "bucketDisplayName", "count", "firstMediaUriPath",
          "firstMediaType")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "bucketId")

  /**
   * Shared by both optional string properties, bucketDisplayName and firstMediaUriPath.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "bucketDisplayName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")

  /**
   * Looked up with the boxed Integer type so firstMediaType can hold null, unlike intAdapter,
   * which is used for count.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "firstMediaType")

  override fun toString(): String = "GeneratedJsonAdapter(${"AlbumCategoryData"})"

  override fun fromJson(reader: JsonReader): AlbumCategoryData {
    var bucketId: Long? = null
    var bucketDisplayName: String? = null
    var count: Int? = null
    var firstMediaUriPath: String? = null
    var firstMediaType: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys not in options give -1 and are skipped; a repeated key simply overwrites the earlier
      // value.
      when (reader.selectName(options)) {
        0 -> bucketId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bucketId",
            "bucketId", reader)

        1 -> bucketDisplayName = stringAdapter.fromJson(reader)

        2 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)

        3 -> firstMediaUriPath = stringAdapter.fromJson(reader)
        4 -> firstMediaType = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local that is still null here means its key never appeared; required properties then
    // throw, and optional ones stay null.
    return AlbumCategoryData(
        bucketId = bucketId ?: throw Util.missingProperty("bucketId", "bucketId", reader),
        bucketDisplayName = bucketDisplayName,
        count = count ?: throw Util.missingProperty("count", "count", reader),
        firstMediaUriPath = firstMediaUriPath,
        firstMediaType = firstMediaType
    )
  }

  override fun toJson(writer: JsonWriter, value_: AlbumCategoryData?) {
    // A null object cannot be written directly; callers must wrap the adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bucketId")
    longAdapter.toJson(writer, value_.bucketId)
    writer.name("bucketDisplayName")
    stringAdapter.toJson(writer, value_.bucketDisplayName)
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("firstMediaUriPath")
    stringAdapter.toJson(writer, value_.firstMediaUriPath)
    writer.name("firstMediaType")
    nullableIntAdapter.toJson(writer, value_.firstMediaType)
    writer.endObject()
  }
}
