/*
 * Converts NotifyRankTopUpdate to and from a JSON object with seven keys, all required and none
 * allowed to be null. fromJson reads the object once, matching each key through options to a local
 * variable, and builds the model only after endObject. toJson writes the seven keys in a fixed
 * order. The three value adapters are built once in the constructor from the given Moshi and are
 * shared by every key of the same type.
 */
package com.dormelor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotifyRankTopUpdateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotifyRankTopUpdate>() {
    /**
     * The order here matters: selectName returns a position in this list, and the when branches
     * below map 0 to roomId through 6 to effectId, so inserting a name shifts every index after
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "roomId", "id", "user", "rankType", "rank", "living", "effectId"
    )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "roomId")
    private val userAdapter: JsonAdapter<User> =
        moshi.adapter(User::class.java, emptySet(), "user")
    /**
     * One Int adapter serves rankType, rank and effectId, even though the label passed here is
     * rankType.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "rankType")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "living")

    override fun fromJson(reader: JsonReader): NotifyRankTopUpdate {
        reader.beginObject()
        
        // Each local starts null, so after the loop null means the key never appeared; a key
        // repeated in the input overwrites the earlier value, so the last one wins.
        var roomId: String? = null
        var id: String? = null
        var user: User? = null
        var rankType: Int? = null
        var rank: Int? = null
        var living: Boolean? = null
        var effectId: Int? = null
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a known key throws here at once, before the remaining
                // keys are read.
                0 -> roomId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId", "roomId", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                3 -> rankType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rankType", "rankType", reader)
                4 -> rank = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank", reader)
                5 -> living = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("living", "living", reader)
                6 -> effectId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("effectId", "effectId", reader)
                -1 -> {
                    // On -1 selectName has not consumed the unknown name, so both calls are
                    // needed; skipping only the name would leave its value to be read as the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // Absent keys are checked in argument order, so an object missing both rank and living
        // reports rank.
        return NotifyRankTopUpdate(
            roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            user = user ?: throw Util.missingProperty("user", "user", reader),
            rankType = rankType ?: throw Util.missingProperty("rankType", "rankType", reader),
            rank = rank ?: throw Util.missingProperty("rank", "rank", reader),
            living = living ?: throw Util.missingProperty("living", "living", reader),
            effectId = effectId ?: throw Util.missingProperty("effectId", "effectId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NotifyRankTopUpdate?) {
        // A null model is rejected rather than written; a caller that wants JSON null must wrap
        // this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("roomId")
        stringAdapter.toJson(writer, value.roomId)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.name("rankType")
        intAdapter.toJson(writer, value.rankType)
        writer.name("rank")
        intAdapter.toJson(writer, value.rank)
        writer.name("living")
        booleanAdapter.toJson(writer, value.living)
        writer.name("effectId")
        intAdapter.toJson(writer, value.effectId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotifyRankTopUpdate)"
}
