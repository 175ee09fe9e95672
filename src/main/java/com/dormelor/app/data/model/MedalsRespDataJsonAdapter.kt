/*
 * Converts MedalsRespData to and from a JSON object with the keys achievements, events, count and
 * user. Reading walks the object once. Each known key goes to a child adapter obtained from the
 * Moshi instance in the constructor, and unknown keys are skipped. After that, the required fields
 * are checked and the object is built. A bit mask records whether user appeared, since it is the
 * only property with a default. That mask decides between the primary constructor and a reflective
 * one that applies the default. Writing emits all four keys in a fixed order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class MedalsRespDataJsonAdapter(moshi: Moshi) : JsonAdapter<MedalsRespData>() {
  /**
   * selectName returns the index of a name in this list, so the branches 0 to 3 below must follow
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "achievements", "events", "count", "user")

  /**
   * One list adapter serves both achievements and events, because they share the element type.
   */
  private val listOfItemAdapter: JsonAdapter<List<MedalsListItemData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      MedalsListItemData::class.java), emptySet(), "achievements")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "count")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(),
      "user")

  // Synthetic constructor taking the default-argument mask, looked up on first use
  @Volatile
  private var cachedConstructor: Constructor<MedalsRespData>? = null

  override fun fromJson(reader: JsonReader): MedalsRespData {
    var achievements: List<MedalsListItemData>? = null
    var events: List<MedalsListItemData>? = null
    var count: Int? = null
    var user: User? = null
    // All bits set means every defaulted parameter still takes its default; reading a key clears
    // that parameter's bit.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null fails here at once, while a repeated key just overwrites the earlier
          // value.
          achievements =
              listOfItemAdapter.fromJson(reader) ?: throw unexpectedNull("achievements",
              "achievements", reader)
        }

        1 -> {
          events = listOfItemAdapter.fromJson(reader) ?: throw unexpectedNull("events", "events",
              reader)
        }

        2 -> {
          count = intAdapter.fromJson(reader) ?: throw unexpectedNull("count", "count", reader)
        }
        3 -> {
          user = userAdapter.fromJson(reader)
          // Clear the default bit of "user"
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Every defaulted property was read, so the primary constructor can be used
    if(mask == 0xfffffff7.toInt()){
      return MedalsRespData(
          achievements = achievements ?: throw missingProperty("achievements",
          "achievements", reader), events = events ?: throw missingProperty("events",
          "events", reader), count = count ?: throw missingProperty("count",
          "count", reader), user = user)
    }else{
      // Otherwise user was absent. The synthetic constructor takes the four values, the mask and a
      // marker, and because bit 3 is still set it substitutes the default null for user. The
      // lookup is kept in the volatile field, so later calls skip reflection.
      val localConstructor = cachedConstructor ?:
      MedalsRespData::class.java.getDeclaredConstructor(List::class.java, List::class.java,
          Int::class.javaPrimitiveType,
          User::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          cachedConstructor = it
      }

      // Required fields are checked in this branch too, so a missing achievements, events or count
      // throws either way.
      val result = localConstructor.newInstance(achievements ?:
      throw missingProperty("achievements", "achievements", reader), events ?:
      throw missingProperty("events", "events", reader), count ?:
      throw missingProperty("count", "count", reader), user, mask, null)

      return result
    }
  }

  override fun toJson(writer: JsonWriter, value: MedalsRespData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("achievements")
    listOfItemAdapter.toJson(writer, value.achievements)
    writer.name("events")
    listOfItemAdapter.toJson(writer, value.events)
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.name("user")
    userAdapter.toJson(writer, value.user)
    writer.endObject()
  }


  override fun toString(): String {
    return "GeneratedJsonAdapter(" + "MedalsRespData" + ")"
  }
}
