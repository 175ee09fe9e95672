package com.dormelor.app.data.model

import bi.f_2
import bi.j
import bi.o_2
import bi.r_2
import ci.c_2

/**
 * Every one of the four NotifyRoomPremUpdate fields is required and non-null.
 */
class NotifyRoomPremUpdateJsonAdapter(
    moshi: r_2
) : f_2<NotifyRoomPremUpdate>() {
    /**
     * Indexes 0 to 3 in b follow this order, so keep both in step.
     */
    private val options: j.a_2 = j.a_2.a(
        "roomId", "userId", "perm", "oldPerm"
    )
    private val stringAdapter: f_2<String> =
        moshi.f(String::class.java, emptySet(), "roomId")
    /**
     * Shared by perm and oldPerm.
     */
    private val intAdapter: f_2<Int> =
        moshi.f(Int::class.javaPrimitiveType, emptySet(), "perm")

    override fun b(reader: j): NotifyRoomPremUpdate {
        reader.d()
        
        var roomId: String? = null
        var userId: String? = null
        var perm: Int? = null
        var oldPerm: Int? = null
        
        while (reader.p()) {
            when (reader.l0(options)) {
                0 -> roomId = stringAdapter.b(reader) ?: throw c_2.v("roomId", "roomId", reader)
                1 -> userId = stringAdapter.b(reader) ?: throw c_2.v("userId", "userId", reader)
                // A null value throws inside the loop, before the missing-field checks run.
                2 -> perm = intAdapter.b(reader) ?: throw c_2.v("perm", "perm", reader)
                3 -> oldPerm = intAdapter.b(reader) ?: throw c_2.v("oldPerm", "oldPerm", reader)
                -1 -> {
                    reader.x0()
                    reader.y0()
                }
            }
        }
        reader.f()
        
        // Fields never seen stay null and throw here, checked in the order roomId, userId, perm,
        // oldPerm.
        return NotifyRoomPremUpdate(
            roomId = roomId ?: throw c_2.n("roomId", "roomId", reader),
            userId = userId ?: throw c_2.n("userId", "userId", reader),
            perm = perm ?: throw c_2.n("perm", "perm", reader),
            oldPerm = oldPerm ?: throw c_2.n("oldPerm", "oldPerm", reader)
        )
    }

    /**
     * Writes all four names in this fixed order. A null value throws instead of writing anything.
     */
    override fun k(writer: o_2, value: NotifyRoomPremUpdate?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.d()
        writer.r("roomId")
        stringAdapter.k(writer, value.roomId)
        writer.r("userId")
        stringAdapter.k(writer, value.userId)
        writer.r("perm")
        intAdapter.k(writer, value.perm)
        writer.r("oldPerm")
        intAdapter.k(writer, value.oldPerm)
        writer.g()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotifyRoomPremUpdate)"
}
