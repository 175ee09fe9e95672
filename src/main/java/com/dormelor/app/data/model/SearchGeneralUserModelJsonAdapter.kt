/*
 * Converts SearchGeneralUserModel to and from a JSON object with eleven required keys. It uses
 * four value adapters fetched once from Moshi: Int for age, gender and the two counts, String for
 * the four text fields, FeedItem for the nested room, and Boolean for the two follow flags.
 * fromJson collects values into nullable locals as keys arrive in any order and builds the model
 * after endObject, so a missing or null key aborts the whole parse. toJson writes every key in the
 * options order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SearchGeneralUserModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchGeneralUserModel>() {
  /**
   * Positions here are the selectName indices that fromJson matches on, so "room" must stay at 8
   * to reach feedItemAdapter, and the booleans must stay at 9 and 10. Adding a key means appending
   * a name here and adding a matching branch.
   */
  val options: JsonReader.Options = JsonReader.Options.of("age", "area", "gender", "followers",
      "following", "school", "showId", "signature", "room", "followed", "follower")

  /**
   * Shared by four Int keys. Moshi's int adapter throws on a fractional or out-of-range number:
   * "followers": 3000000000 exceeds 2147483647 and fails the parse.
   */
  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "age")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "area")

  /**
   * The nested room object is parsed entirely by Moshi's FeedItem adapter, so any exception it
   * throws ends this user parse.
   */
  val feedItemAdapter: JsonAdapter<FeedItem> = moshi.adapter(FeedItem::class.java, emptySet(), "room")

  /**
   * Accepts only JSON true or false; a quoted string such as "true" is rejected by Moshi's boolean
   * adapter.
   */
  val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "followed")

  override fun fromJson(reader: JsonReader): SearchGeneralUserModel {
    var age: Int? = null
    var area: String? = null
    var gender: Int? = null
    var followers: Int? = null
    var following: Int? = null
    var school: String? = null
    var showId: String? = null
    var signature: String? = null
    var room: FeedItem? = null
    var followed: Boolean? = null
    var follower: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // After selectName returns -1 the unknown name is still unconsumed, so both the name and
          // its value are skipped to reach the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> age = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("age", "age", reader)
        1 -> area = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("area", "area", reader)
        2 -> gender = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("gender", "gender", reader)
        3 -> followers = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("followers", "followers", reader)
        4 -> following = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("following", "following", reader)
        5 -> school = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("school", "school", reader)
        6 -> showId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("showId", "showId", reader)
        7 -> signature = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("signature", "signature", reader)
        8 -> room = feedItemAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("room", "room", reader)
        // "followed" and "follower" differ by one letter but have separate indices, 9 and 10.
        // Swapping these branches would quietly exchange the two flags.
        9 -> followed = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("followed", "followed", reader)
        10 -> follower = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("follower", "follower", reader)
      }
    }
    reader.endObject()
    // Checks run in argument order, so if both "age" and "room" are missing, the error names
    // "age".
    return SearchGeneralUserModel(
        age = age ?: throw Util.missingProperty("age", "age", reader),
        area = area ?: throw Util.missingProperty("area", "area", reader),
        gender = gender ?: throw Util.missingProperty("gender", "gender", reader),
        followers = followers ?: throw Util.missingProperty("followers", "followers", reader),
        following = following ?: throw Util.missingProperty("following", "following", reader),
        school = school ?: throw Util.missingProperty("school", "school", reader),
        showId = showId ?: throw Util.missingProperty("showId", "showId", reader),
        signature = signature ?: throw Util.missingProperty("signature", "signature", reader),
        room = room ?: throw Util.missingProperty("room", "room", reader),
        followed = followed ?: throw Util.missingProperty("followed", "followed", reader),
        follower = follower ?: throw Util.missingProperty("follower", "follower", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SearchGeneralUserModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("age")
    intAdapter.toJson(writer, value.age)
    writer.name("area")
    stringAdapter.toJson(writer, value.area)
    writer.name("gender")
    intAdapter.toJson(writer, value.gender)
    writer.name("followers")
    intAdapter.toJson(writer, value.followers)
    writer.name("following")
    intAdapter.toJson(writer, value.following)
    writer.name("school")
    stringAdapter.toJson(writer, value.school)
    writer.name("showId")
    stringAdapter.toJson(writer, value.showId)
    writer.name("signature")
    stringAdapter.toJson(writer, value.signature)
    writer.name("room")
    feedItemAdapter.toJson(writer, value.room)
    writer.name("followed")
    booleanAdapter.toJson(writer, value.followed)
    writer.name("follower")
    booleanAdapter.toJson(writer, value.follower)
    writer.endObject()
  }

  /**
   * 44 is 21, plus 22 for "SearchGeneralUserModel", plus 1.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SearchGeneralUserModel").append(')')
    }
}
