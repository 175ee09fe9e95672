/*
 * Maps GuildDataAnchorDetailSummary to and from a JSON object with the keys summary, isNewAnchor
 * and user, reading each through a nullable child adapter. fromJson records which keys are present
 * by clearing bits in mask0. It calls the constructor directly when all three were present, and
 * otherwise calls a cached reflective constructor that fills in the rest from declared defaults.
 * toJson writes the same three keys in the same order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GuildDataAnchorDetailSummaryJsonAdapter(moshi: Moshi) :
    JsonAdapter<GuildDataAnchorDetailSummary>() {
  /**
   * Positions 0 to 2 match the when branches and mask bits below; a key not in this list yields
   * -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("summary", "isNewAnchor", "user")

  private val summaryAdapter: JsonAdapter<GuildDataSummary?> =
      moshi.adapter(GuildDataSummary::class.java, emptySet(), "summary")

  /**
   * Uses the boxed Boolean type, so a JSON null decodes to null instead of failing.
   */
  private val isNewAnchorAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isNewAnchor")

  private val userAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "user")

  @Volatile
  private var constructorRef: Constructor<GuildDataAnchorDetailSummary>? = null

  /**
   * 50 is 21 prefix characters, plus 28 for the type name, plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("GuildDataAnchorDetailSummary").append(')') }

  override fun fromJson(reader: JsonReader): GuildDataAnchorDetailSummary {
    var summary: GuildDataSummary? = null
    var isNewAnchor: Boolean? = null
    var user: User? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          // Skips the unknown name and its whole value, including any nested content.
          reader.skipValue()
        }
        0 -> {
          summary = summaryAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          isNewAnchor = isNewAnchorAdapter.fromJson(reader)
          // Clearing bit 1 (value 2) marks isNewAnchor as given.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          user = userAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // Example: a body with only user gives -1 and 0xfffffffb, which is 0xfffffffb and not
    // 0xfffffff8, so summary and isNewAnchor fall back to their defaults through reflection.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return GuildDataAnchorDetailSummary(
          summary = summary,
          isNewAnchor = isNewAnchor,
          user = user
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor marker
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GuildDataAnchorDetailSummary> = this.constructorRef ?:
          GuildDataAnchorDetailSummary::class.java.getDeclaredConstructor(GuildDataSummary::class.java,
          Boolean::class.javaObjectType, User::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The constructor was resolved with Boolean's object type to match the nullable parameter;
      // mask0 and a null marker follow the three values.
      return localConstructor.newInstance(
          summary,
          isNewAnchor,
          user,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GuildDataAnchorDetailSummary?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes the keys in options order, each value through the same adapter used to read it.
    writer.beginObject()
    writer.name("summary")
    summaryAdapter.toJson(writer, value_.summary)
    writer.name("isNewAnchor")
    isNewAnchorAdapter.toJson(writer, value_.isNewAnchor)
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.endObject()
  }
}
