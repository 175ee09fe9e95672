/*
 * Maps AdminData to and from JSON with Moshi, delegating each list to a parameterized List adapter
 * obtained from Moshi. fromJson requires both keys: a JSON null fails while reading, and an absent
 * key fails after endObject. A repeated key keeps its last value. toJson writes bannedWords, then
 * managers.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AdminDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdminData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bannedWords", "managers")

    /**
     * Types.newParameterizedType builds the List<String> type, so Moshi returns a list adapter
     * that reads each element as a String.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "bannedWords")

    /**
     * Each manager entry is read and written by whatever User adapter Moshi resolves for this
     * type.
     */
    private val listOfUserAdapter: JsonAdapter<List<User>> = moshi.adapter(Types.newParameterizedType(List::class.java, User::class.java), setOf(), "managers")

    /**
     * 31 is the exact length of the result: 21 for the prefix, 9 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("AdminData").append(')')
    }

    override fun fromJson(reader: JsonReader): AdminData {
        var bannedWords: List<String>? = null
        var managers: List<User>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty JSON array is accepted and gives an empty list; only null is
                    // rejected below.
                    bannedWords = listOfStringAdapter.fromJson(reader)
                    if (bannedWords == null) {
                        throw Util.unexpectedNull("bannedWords", "bannedWords", reader)
                    }
                }

                1 -> {
                    managers = listOfUserAdapter.fromJson(reader)
                    if (managers == null) {
                        throw Util.unexpectedNull("managers", "managers", reader)
                    }
                }

                // unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdminData(
            bannedWords = bannedWords ?: throw Util.missingProperty("bannedWords", "bannedWords", reader),
            managers = managers ?: throw Util.missingProperty("managers", "managers", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AdminData?) {
        // A null value throws instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bannedWords")
        listOfStringAdapter.toJson(writer, value.bannedWords)
        writer.name("managers")
        listOfUserAdapter.toJson(writer, value.managers)
        writer.endObject()
    }
}
