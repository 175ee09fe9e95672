/*
 * Converts PKStatusData to and from a JSON object with six keys. fromJson reads keys in any order
 * into nullable locals and skips unknown names. After the object ends it requires all six, so the
 * plain constructor is always used and no mask or reflective constructor is needed. toJson writes
 * the six keys in a fixed order through three shared adapters.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class PKStatusDataJsonAdapter(moshi: Moshi) : JsonAdapter<PKStatusData>() {
    /**
     * The indices 0 to 5 that selectName returns follow this order and drive the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "configDuration",
            "pkDuration", "status", "users", "linkedAt")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "sessionId")

    /**
     * One primitive-long adapter serves configDuration, pkDuration, status and linkedAt, so a JSON
     * null in any of them throws unexpectedNull.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "configDuration")

    /**
     * Types.newParameterizedType builds the List<User> type, so Moshi resolves an element adapter
     * for User rather than returning an untyped list.
     */
    private val listAdapter: JsonAdapter<List<User>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, User::class.java), emptySet(), "users")

    override fun fromJson(reader: JsonReader): PKStatusData {
        var sessionId: String? = null
        var configDuration: Long? = null
        var pkDuration: Long? = null
        var status: Long? = null
        var users: List<User>? = null
        var linkedAt: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sessionId", "sessionId", reader)
                1 -> configDuration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "configDuration", "configDuration", reader)
                2 -> pkDuration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pkDuration", "pkDuration", reader)
                3 -> status = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                4 -> users = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("users",
                        "users", reader)
                5 -> linkedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "linkedAt", "linkedAt", reader)
                -1 -> {
                    // An unknown key is consumed name first and then value, which keeps the reader
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key that was never seen leaves its local null and throws missingProperty naming it.
        // For example, a payload without linkedAt fails here even though the other five fields
        // parsed.
        return PKStatusData(
            sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
            configDuration = configDuration ?: throw Util.missingProperty("configDuration",
                    "configDuration", reader),
            pkDuration = pkDuration ?: throw Util.missingProperty("pkDuration", "pkDuration",
                reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            users = users ?: throw Util.missingProperty("users", "users", reader),
            linkedAt = linkedAt ?: throw Util.missingProperty("linkedAt", "linkedAt", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PKStatusData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sessionId")
        stringAdapter.toJson(writer, value.sessionId)
        writer.name("configDuration")
        longAdapter.toJson(writer, value.configDuration)
        writer.name("pkDuration")
        longAdapter.toJson(writer, value.pkDuration)
        writer.name("status")
        longAdapter.toJson(writer, value.status)
        writer.name("users")
        // The list adapter writes users as a JSON array, passing each element through the User
        // adapter.
        listAdapter.toJson(writer, value.users)
        writer.name("linkedAt")
        longAdapter.toJson(writer, value.linkedAt)
        writer.endObject()
    }

    /**
     * The capacity of 34 fits the 21-character prefix, the 12-character name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(")
            append("PKStatusData")
            append(')')
        }
}
