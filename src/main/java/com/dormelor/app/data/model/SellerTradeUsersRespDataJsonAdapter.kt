/*
 * Converts SellerTradeUsersRespData to and from a JSON object with the single key list, handing
 * the elements to a Moshi List<User> adapter. fromJson clears a mask bit when list is read. With
 * that bit cleared it calls the constructor directly; otherwise it calls a cached reflective
 * constructor, so list takes its declared default, an empty list.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SellerTradeUsersRespDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<SellerTradeUsersRespData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("list")

  private val listOfUserAdapter: JsonAdapter<List<User>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, User::class.java),
      emptySet(), "list")

  @Volatile
  private var constructorRef: Constructor<SellerTradeUsersRespData>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SellerTradeUsersRespData").append(')') }

  override fun fromJson(reader: JsonReader): SellerTradeUsersRespData {
    var list: List<User>? = null
    // Each cleared bit marks a property that was present in the JSON
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit null throws; only an absent key gets the empty default.
            list = listOfUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list",
                reader)

            mask = mask and 1.inv()
        }

        -1 -> {
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means bit 0 was cleared, so list was read. An object with no list, or with only unknown
    // keys, leaves the mask at -1.
    if (mask == -2) {
      return SellerTradeUsersRespData(
        list = list as List<User>
      )
    } else {
      val localConstructor = this.constructorRef
      // Cached after the first lookup; the reflective call takes list, the mask and a null marker.
      val constructor = localConstructor ?:
          SellerTradeUsersRespData::class.java.getDeclaredConstructor(MutableList::class.java,
           Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }

      return constructor.newInstance(list, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: SellerTradeUsersRespData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    } else {
      writer.beginObject()
      writer.name("list")
      this.listOfUserAdapter.toJson(writer, value.list)
      writer.endObject()
    }
  }
}
