package com.dormelor.app.data.model

import bi.f_2
import bi.j
import bi.o_2
import bi.r_2
import ci.c_2

/**
 * Reads and writes NotifyRankTopUpdate. All seven fields are required and none may be null.
 */
class NotifyRankTopUpdateJsonAdapter(
    moshi: r_2
) : f_2<NotifyRankTopUpdate>() {
    /**
     * The position of each name here is its index in the when of b, so roomId is 0 and effectId is
     * 6. Reordering this list without the branches swaps fields.
     */
    private val options: j.a_2 = j.a_2.a(
        "roomId", "id", "user", "rankType", "rank", "living", "effectId"
    )
    private val stringAdapter: f_2<String> =
        moshi.f(String::class.java, emptySet(), "roomId")
    private val userAdapter: f_2<User> =
        moshi.f(User::class.java, emptySet(), "user")
    /**
     * One Int adapter serves rankType, rank and effectId.
     */
    private val intAdapter: f_2<Int> =
        moshi.f(Int::class.javaPrimitiveType, emptySet(), "rankType")
    private val booleanAdapter: f_2<Boolean> =
        moshi.f(Boolean::class.javaPrimitiveType, emptySet(), "living")

    override fun b(reader: j): NotifyRankTopUpdate {
        reader.d()
        
        var roomId: String? = null
        var id: String? = null
        var user: User? = null
        var rankType: Int? = null
        var rank: Int? = null
        var living: Boolean? = null
        var effectId: Int? = null
        
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.p()) {
            when (reader.l0(options)) {
                // An explicit null fails at once, inside the loop. A key that never appears fails
                // only after the loop.
                0 -> roomId = stringAdapter.b(reader) ?: throw c_2.v("roomId", "roomId", reader)
                1 -> id = stringAdapter.b(reader) ?: throw c_2.v("id", "id", reader)
                2 -> user = userAdapter.b(reader) ?: throw c_2.v("user", "user", reader)
                3 -> rankType = intAdapter.b(reader) ?: throw c_2.v("rankType", "rankType", reader)
                4 -> rank = intAdapter.b(reader) ?: throw c_2.v("rank", "rank", reader)
                5 -> living = booleanAdapter.b(reader) ?: throw c_2.v("living", "living", reader)
                6 -> effectId = intAdapter.b(reader) ?: throw c_2.v("effectId", "effectId", reader)
                -1 -> {
                    // Index -1 assigns nothing, so such an entry cannot set any field.
                    reader.x0()
                    reader.y0()
                }
            }
        }
        reader.f()
        
        // Any field still null here was never read. The first one in this order is the one
        // reported.
        return NotifyRankTopUpdate(
            roomId = roomId ?: throw c_2.n("roomId", "roomId", reader),
            id = id ?: throw c_2.n("id", "id", reader),
            user = user ?: throw c_2.n("user", "user", reader),
            rankType = rankType ?: throw c_2.n("rankType", "rankType", reader),
            rank = rank ?: throw c_2.n("rank", "rank", reader),
            living = living ?: throw c_2.n("living", "living", reader),
            effectId = effectId ?: throw c_2.n("effectId", "effectId", reader)
        )
    }

    override fun k(writer: o_2, value: NotifyRankTopUpdate?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.d()
        writer.r("roomId")
        stringAdapter.k(writer, value.roomId)
        writer.r("id")
        stringAdapter.k(writer, value.id)
        writer.r("user")
        userAdapter.k(writer, value.user)
        writer.r("rankType")
        intAdapter.k(writer, value.rankType)
        writer.r("rank")
        intAdapter.k(writer, value.rank)
        writer.r("living")
        booleanAdapter.k(writer, value.living)
        writer.r("effectId")
        intAdapter.k(writer, value.effectId)
        writer.g()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotifyRankTopUpdate)"
}
