/*
 * Converts AudioLinkUserInfo to and from JSON and applies the Kotlin default for invited when that
 * key is absent. fromJson records in a bit mask whether invited was seen. If it was, fromJson
 * calls the normal constructor; if not, it calls the synthetic defaults constructor through
 * reflection and passes the mask so that the default is applied. The reflective constructor is
 * looked up on first use and cached in constructorRef for later calls.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AudioLinkUserInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AudioLinkUserInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
        "user",
        "score",
        "invited")

  private val userWithRelationAdapter: JsonAdapter<UserWithRelation> =
      moshi.adapter(UserWithRelation::class.java, emptySet(), "user")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "score")

  /**
   * This adapter is nullable because invited accepts JSON null. A null read here is passed on as
   * null and is not replaced by the false default.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "invited")

  @Volatile
  private var constructorRef: Constructor<AudioLinkUserInfo>? = null

  override fun fromJson(reader: JsonReader): AudioLinkUserInfo {
    // Bit 2 is cleared once "invited" has been read; a set bit selects the default value.
    var mask0 = -1
    var user: UserWithRelation? = null
    var score: Long? = null
    var invited: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> user = userWithRelationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user",
            "user", reader)

        1 -> score = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score",
            reader)

        // Example: {"user":…,"score":5,"invited":null} clears bit 2, so mask0 becomes ~4 and the
        // direct constructor receives invited = null. Omitting the key leaves mask0 at -1.
        2 -> {
          invited = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bit 2 is ever cleared, so this check is true exactly when the invited key appeared in
    // the input.
    if (mask0 == (1 shl 2).inv()) {
      // All parameters with defaults are set, invoke the constructor directly.
      return AudioLinkUserInfo(
          user = user ?: throw Util.missingProperty("user", "user", reader),
          score = score ?: throw Util.missingProperty("score", "score", reader),
          invited = invited
      )
    }
    // Reflectively invoke the synthetic defaults constructor.
    val localConstructor: Constructor<AudioLinkUserInfo> = this.constructorRef
        ?: AudioLinkUserInfo::class.java.getDeclaredConstructor(UserWithRelation::class.java,
            Long::class.javaPrimitiveType, Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The field is @Volatile so that other threads see the stored constructor. Two threads
          // racing on the first call may both look it up, and they get the same constructor.
          this.constructorRef = it
        }
    // Arguments are passed in the order user, score, invited, mask, marker, which must match the
    // parameter list given to getDeclaredConstructor. With the mask at -1, bit 2 is set, so the
    // constructor ignores the invited passed in (null) and uses false.
    return localConstructor.newInstance(
        user ?: throw Util.missingProperty("user", "user", reader),
        score ?: throw Util.missingProperty("score", "score", reader),
        invited,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: AudioLinkUserInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    userWithRelationAdapter.toJson(writer, value_.user)

    writer.name("score")
    longAdapter.toJson(writer, value_.score)

    writer.name("invited")
    nullableBooleanAdapter.toJson(writer, value_.invited)

    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(")
    append("AudioLinkUserInfo")
    append(')')
  }
}
