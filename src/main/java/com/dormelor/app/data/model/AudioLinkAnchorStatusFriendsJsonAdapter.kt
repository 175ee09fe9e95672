package com.dormelor.app.data.model

import bi.f_2
import bi.j
import bi.o_2
import bi.r_2
import bi.u_2
import ci.c_2

class AudioLinkAnchorStatusFriendsJsonAdapter(
    moshi: r_2,
) : f_2<AudioLinkAnchorStatusFriends>() {
    /**
     * Index order here must match the when branches in b: 0 is hasMore, 1 is list.
     */
    private val options: j.a_2 = j.a_2.a("hasMore", "list")

    private val booleanAdapter: f_2<Boolean> = moshi.f(Boolean::class.javaPrimitiveType, emptySet(), "hasMore")

    private val userListAdapter: f_2<List<User>> = moshi.f(u_2.j(List::class.java, User::class.java), emptySet(), "list")

    override fun toString(): String =
        buildString(50) {
            append("GeneratedJsonAdapter(").append("AudioLinkAnchorStatusFriends").append(')')
        }

    override fun b(reader: j): AudioLinkAnchorStatusFriends {
        var hasMore: Boolean? = null
        var list: List<User>? = null

        reader.d()
        while (reader.p()) {
            // A repeated key overwrites the earlier value, while an explicit null throws instead
            // of being kept.
            when (reader.l0(options)) {
                0 ->
                    hasMore =
                        booleanAdapter.b(reader) ?: throw c_2.v(
                            "hasMore",
                            "hasMore",
                            reader,
                        )
                1 ->
                    list =
                        userListAdapter.b(reader) ?: throw c_2.v(
                            "list",
                            "list",
                            reader,
                        )
                -1 -> {
                    reader.x0()
                    reader.y0()
                }
            }
        }
        reader.f()

        // A key that never appeared leaves its local null, which throws here.
        return AudioLinkAnchorStatusFriends(
            hasMore = hasMore ?: throw c_2.n("hasMore", "hasMore", reader),
            list = list ?: throw c_2.n("list", "list", reader),
        )
    }

    override fun k(
        writer: o_2,
        friends: AudioLinkAnchorStatusFriends?,
    ) {
        if (friends == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.d()
        writer.r("hasMore")
        booleanAdapter.k(writer, friends.hasMore)
        writer.r("list")
        userListAdapter.k(writer, friends.list)
        writer.g()
    }
}
