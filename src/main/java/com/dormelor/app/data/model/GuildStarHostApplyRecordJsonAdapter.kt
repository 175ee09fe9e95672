/*
 * Converts GuildStarHostApplyRecord to and from JSON for Moshi. fromJson reads each of six keys
 * into a nullable local by its options index, skips unknown keys, and then calls the constructor
 * directly, with no mask or defaults constructor involved. user, applyTime and status are
 * required, while auditedAt, grade and reason may be null or absent. toJson writes all six keys in
 * the same order.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GuildStarHostApplyRecordJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GuildStarHostApplyRecord>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user", "applyTime",
      "auditedAt", "status", "grade", "reason")

  /**
   * Nested user objects are handled by whatever adapter this Moshi instance provides for User.
   */
  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

  private val applyTimeAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "applyTime")

  private val nullableAuditedAtAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "auditedAt")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "status")

  /**
   * Despite its name this adapter is nullable, and it serves both grade and reason.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "grade")

  /**
   * 46 is the exact length of GeneratedJsonAdapter(GuildStarHostApplyRecord).
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("GuildStarHostApplyRecord").append(')') }

  public override fun fromJson(reader: JsonReader): GuildStarHostApplyRecord {
    var user: User? = null
    var applyTime: Long? = null
    var auditedAt: Long? = null
    var status: Int? = null
    var grade: String? = null
    var reason: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for user, applyTime or status throws unexpectedNull; a null for the
        // other three is stored as is.
        0 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
        1 -> applyTime = applyTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("applyTime",
            "applyTime", reader)
        2 -> auditedAt = nullableAuditedAtAdapter.fromJson(reader)
        3 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        4 -> grade = stringAdapter.fromJson(reader)
        5 -> reason = stringAdapter.fromJson(reader)
        else -> { }
      }
    }
    reader.endObject()
    // A required key that never appeared throws missingProperty here. Absent optional keys become
    // null; for example, a record with no auditedAt key gets auditedAt = null.
    return GuildStarHostApplyRecord(
        user = user ?: throw Util.missingProperty("user", "user", reader),
        applyTime = applyTime ?: throw Util.missingProperty("applyTime", "applyTime", reader),
        auditedAt = auditedAt,
        status = status ?: throw Util.missingProperty("status", "status", reader),
        grade = grade,
        reason = reason
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GuildStarHostApplyRecord?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.name("applyTime")
    applyTimeAdapter.toJson(writer, value_.applyTime)
    writer.name("auditedAt")
    nullableAuditedAtAdapter.toJson(writer, value_.auditedAt)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("grade")
    stringAdapter.toJson(writer, value_.grade)
    writer.name("reason")
    stringAdapter.toJson(writer, value_.reason)
    writer.endObject()
  }
}
