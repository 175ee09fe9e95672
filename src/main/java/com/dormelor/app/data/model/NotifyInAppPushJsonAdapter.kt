/*
 * Converts NotifyInAppPush to and from JSON, where id and title are required non-null strings and
 * body, image and action may be absent or null. fromJson records in mask0 which optional keys
 * appeared. When all three did, it calls the primary constructor. Otherwise it calls the
 * reflectively found synthetic defaults constructor, cached in constructorRef, so absent keys take
 * their declared defaults. toJson writes all five keys in order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

public class NotifyInAppPushJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotifyInAppPush>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "body", "image",
      "action")

  /**
   * Non-null String adapter shared by id and title.
   */
  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Nullable String adapter shared by body, image and action.
   */
  private val bodyAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "body")

  @Volatile
  private var constructorRef: Constructor<NotifyInAppPush>? = null

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): NotifyInAppPush {
    var id: String? = null
    var title: String? = null
    var body: String? = null
    var image: String? = null
    var action: String? = null
    // Starts with all bits set. body, image and action clear bits 2, 3 and 4 (values 4, 8 and 16)
    // to match their parameter positions, and bits 0 and 1 for id and title are never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          title = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        }
        2 -> {
          body = bodyAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          image = bodyAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          action = bodyAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
      }
    }
    reader.endObject()
    // 0xffffffe3 is -1 with the 4, 8 and 16 bits cleared, so it means all three optional keys were
    // present. Example: JSON with only id, title and body gives 0xfffffffb, so image and action
    // come from the defaults constructor.
    if (mask0 == 0xffffffe3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      if (id == null) {
        throw Util.missingProperty("id", "id", reader)
      }
      if (title == null) {
        throw Util.missingProperty("title", "title", reader)
      }
      @Suppress("UNCHECKED_CAST")
      return NotifyInAppPush(
        id = id,
        title = title,
        body = body,
        image = image,
        action = action
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<NotifyInAppPush> = constructorRef ?: NotifyInAppPush::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      if (id == null) {
        throw Util.missingProperty("id", "id", reader)
      }
      if (title == null) {
        throw Util.missingProperty("title", "title", reader)
      }
      // In that example, set bits 3 and 4 tell the synthetic constructor to ignore the null image
      // and action passed and apply their defaults; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
        /* id */ id,
        /* title */ title,
        /* body */ body,
        /* image */ image,
        /* action */ action,
        /* mask0 */ mask0,
        /* constructorMarker */ null
      )
    }
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: NotifyInAppPush?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("title")
    idAdapter.toJson(writer, value_.title)
    writer.name("body")
    bodyAdapter.toJson(writer, value_.body)
    writer.name("image")
    bodyAdapter.toJson(writer, value_.image)
    writer.name("action")
    bodyAdapter.toJson(writer, value_.action)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("NotifyInAppPush").append(')')
  }
}
