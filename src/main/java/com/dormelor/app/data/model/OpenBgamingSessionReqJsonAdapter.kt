package com.dormelor.app.data.model

import bi.f_2
import bi.j
import bi.o_2
import bi.r_2
import ci.c_2

class OpenBgamingSessionReqJsonAdapter(
    moshi: r_2
) : f_2<OpenBgamingSessionReq>() {
    private val options: j.a_2 = j.a_2.a("gameId", "roomId")
    private val gameIdAdapter: f_2<String> =
        moshi.f(String::class.java, emptySet(), "gameId")
    /**
     * Typed nullable so roomId can carry null, unlike gameIdAdapter.
     */
    private val roomIdAdapter: f_2<String?> =
        moshi.f(String::class.java, emptySet(), "roomId")

    override fun b(reader: j): OpenBgamingSessionReq {
        reader.d()
        
        var gameId: String? = null
        var roomId: String? = null
        
        while (reader.p()) {
            when (reader.l0(options)) {
                0 -> gameId = gameIdAdapter.b(reader) 
                    ?: throw c_2.v("gameId", "gameId", reader)
                // There is no null check here, so a null or missing roomId just stays null.
                1 -> roomId = roomIdAdapter.b(reader)
                -1 -> {
                    reader.x0()
                    reader.y0()
                }
            }
        }
        reader.f()
        
        // Only gameId is checked, and roomId passes through as read.
        return OpenBgamingSessionReq(
            gameId = gameId ?: throw c_2.n("gameId", "gameId", reader),
            roomId = roomId
        )
    }

    override fun k(writer: o_2, value: OpenBgamingSessionReq?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.d()
        writer.r("gameId")
        gameIdAdapter.k(writer, value.gameId)
        // The roomId name is written even when value.roomId is null.
        writer.r("roomId")
        roomIdAdapter.k(writer, value.roomId)
        writer.g()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OpenBgamingSessionReq)"
}
