/*
 * Converts ProfileGameInfo to and from a JSON object with the single key "recentPlayed", a list of
 * RecentGame handled by a list adapter obtained from Moshi. fromJson skips unknown keys and notes
 * in a bitmask whether "recentPlayed" was seen. It builds the object directly when the key was
 * seen, and otherwise through a cached reflective constructor that lets the class apply its own
 * default. toJson hands the list, possibly null, to the list adapter under that key.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProfileGameInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileGameInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("recentPlayed")
    /**
     * The adapter is requested for MutableList of RecentGame and serves both reading and writing;
     * the "recentPlayed" argument does not limit where it is used.
     */
    private val recentPlayedAdapter: JsonAdapter<List<RecentGame>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            RecentGame::class.java
        ),
        emptySet(),
        "recentPlayed"
    )

    @Volatile
    private var constructorRef: Constructor<com.dormelor.app.data.model.ProfileGameInfo>? = null

    override fun fromJson(reader: JsonReader): com.dormelor.app.data.model.ProfileGameInfo {
        // Every bit starts set. Bit 0 is cleared once "recentPlayed" is read, even when its value
        // is null, so a set bit means the key never appeared.
        var mask0 = -1
        var recentPlayed: List<RecentGame>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    {
                        // recentPlayed
                        recentPlayed = recentPlayedAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }

                -1 ->
                    {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
            }
        }
        reader.endObject()
        // With one field, a fully read object leaves mask0 at 0xfffffffe (-2); any other value
        // means the key was absent.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters are present
            ProfileGameInfo(
                recentPlayed = recentPlayed,
            )
        } else {
            val localConstructor: Constructor<com.dormelor.app.data.model.ProfileGameInfo> =
                this.constructorRef ?: com.dormelor.app.data.model.ProfileGameInfo::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                recentPlayed,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: com.dormelor.app.data.model.ProfileGameInfo?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("recentPlayed")
        recentPlayedAdapter.toJson(writer, value_.recentPlayed)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProfileGameInfo)"
}
