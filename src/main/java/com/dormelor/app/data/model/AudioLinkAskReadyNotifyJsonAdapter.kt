package com.dormelor.app.data.model

import bi.f_2
import bi.j
import bi.o_2
import bi.r_2
import ci.c_2

class AudioLinkAskReadyNotifyJsonAdapter(
    moshi: r_2,
) : f_2<AudioLinkAskReadyNotify>() {
    /**
     * This order fixes the branch indices in b: 0 is id, 1 is roomId, 2 is token.
     */
    private val options: j.a_2 = j.a_2.a("id", "roomId", "token")

    /**
     * One String adapter serves all three fields.
     */
    private val stringAdapter: f_2<String> = moshi.f(String::class.java, emptySet(), "id")

    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(").append("AudioLinkAskReadyNotify").append(')')
        }

    override fun b(reader: j): AudioLinkAskReadyNotify {
        var id: String? = null
        var roomId: String? = null
        var token: String? = null

        reader.d()
        while (reader.p()) {
            // A duplicate key keeps the last value, and an explicit null throws.
            when (reader.l0(options)) {
                0 ->
                    id = stringAdapter.b(reader) ?: throw c_2.v(
                        "id",
                        "id",
                        reader,
                    )
                1 ->
                    roomId = stringAdapter.b(reader) ?: throw c_2.v(
                        "roomId",
                        "roomId",
                        reader,
                    )
                2 ->
                    token = stringAdapter.b(reader) ?: throw c_2.v(
                        "token",
                        "token",
                        reader,
                    )
                -1 -> {
                    reader.x0()
                    reader.y0()
                }
            }
        }
        reader.f()

        // Absent keys leave their local null and throw, since all three are required.
        return AudioLinkAskReadyNotify(
            id = id ?: throw c_2.n("id", "id", reader),
            roomId = roomId ?: throw c_2.n("roomId", "roomId", reader),
            token = token ?: throw c_2.n("token", "token", reader),
        )
    }

    override fun k(
        writer: o_2,
        notify: AudioLinkAskReadyNotify?,
    ) {
        // Output always writes id, roomId, token in that order.
        if (notify == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.d()
        writer.r("id")
        stringAdapter.k(writer, notify.id)
        writer.r("roomId")
        stringAdapter.k(writer, notify.roomId)
        writer.r("token")
        stringAdapter.k(writer, notify.token)
        writer.g()
    }
}
