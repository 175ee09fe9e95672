/*
 * Converts RoomManageItem to and from a JSON object with operator, user and createdAt. One User
 * adapter serves both people and a long adapter serves createdAt. All three keys are required on
 * read, unknown keys are skipped, and toJson emits the keys in the order the data class declares
 * them.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RoomManageItemJsonAdapter(moshi: Moshi) : JsonAdapter<RoomManageItem>() {

    val options: JsonReader.Options = JsonReader.Options.of("operator", "user", "createdAt")

    /**
     * Serves both operator and user, so both values must have the same JSON shape.
     */
    val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "operator")
    val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "createdAt")

    override fun fromJson(reader: JsonReader): RoomManageItem {
        reader.beginObject()
        var operator: User? = null
        var user: User? = null
        var createdAt: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Error messages name the property operator_ and the JSON key operator.
                0 -> operator = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operator_", "operator", reader)
                1 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                2 -> createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // For example {"operator":{…},"createdAt":5} reaches here with user null and throws
        // missingProperty for user.
        return RoomManageItem(
            operator = operator ?: throw Util.missingProperty("operator_", "operator", reader),
            user = user ?: throw Util.missingProperty("user", "user", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RoomManageItem?) {
        // Null is rejected; use nullSafe() to write nullable values.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("operator"); userAdapter.toJson(writer, value.operator)
        writer.name("user"); userAdapter.toJson(writer, value.user)
        writer.name("createdAt"); longAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RoomManageItem)"
}
