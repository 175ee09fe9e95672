/*
 * Converts UserMe to and from a JSON object field by field. fromJson collects each recognised key
 * into a nullable local, delegating levelInfo to the LevelInfo adapter that Moshi resolves. It
 * then builds UserMe only once every key has been seen with a non-null value. toJson writes the
 * five keys back in a fixed order using the same delegates. The branch indices in fromJson depend
 * on the order of names in options.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class UserMeJsonAdapter(moshi: Moshi) : JsonAdapter<UserMe>() {
  /**
   * Positions 0 to 4 here must match the when branches in fromJson; "level" is 1 and "userId" is
   * 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("avatar", "level", "levelInfo",
      "nickname", "userId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "avatar")

  /**
   * The reader rejects a level such as 2.5, or one outside the Int range, instead of rounding it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "level")

  private val levelInfoAdapter: JsonAdapter<LevelInfo> = moshi.adapter<LevelInfo>(LevelInfo::class.java,
      emptySet(), "levelInfo")

  public open override fun fromJson(reader: JsonReader): UserMe {
    var avatar: String? = null
    var level: Int? = null
    var levelInfo: LevelInfo? = null
    var nickname: String? = null
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unmatched key yields -1; if a key appears twice, the later value wins.
      when (reader.selectName(this.options)) {
        0 -> avatar = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar",
            "avatar", reader)
        // An explicit "level": null throws here, before the loop finishes, rather than falling
        // back to a default value.
        1 -> level = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level",
            "level", reader)
        2 -> levelInfo = this.levelInfoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("levelInfo", "levelInfo", reader)
        3 -> nickname = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
            "nickname", reader)
        4 -> userId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "userId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed whole, including any nested objects or arrays, so the reader
          // stays positioned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every key is required: a missing one throws a missing-property error naming it, even if all
    // the others are present.
    return UserMe(
        avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
        level = level ?: throw Util.missingProperty("level", "level", reader),
        levelInfo = levelInfo ?: throw Util.missingProperty("levelInfo", "levelInfo", reader),
        nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
    )
  }

  public open override fun toJson(writer: JsonWriter, value: UserMe?) {
    // Null input throws here, so callers that need to write JSON null must wrap this adapter with
    // nullSafe.
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("avatar")
    this.stringAdapter.toJson(writer, value.avatar)
    writer.name("level")
    this.intAdapter.toJson(writer, value.level)
    writer.name("levelInfo")
    this.levelInfoAdapter.toJson(writer, value.levelInfo)
    writer.name("nickname")
    this.stringAdapter.toJson(writer, value.nickname)
    writer.name("userId")
    this.stringAdapter.toJson(writer, value.userId)
    writer.endObject()
  }

  /**
   * 28 is the exact length of "GeneratedJsonAdapter(UserMe)": 21 + 6 + 1.
   */
  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("UserMe").append(')') }
}
