package com.dormelor.app.data.model

import bi.f_2
import bi.j
import bi.o_2
import bi.r_2
import bi.u_2
import ci.c_2

class AudioLinkAnchorStatusJsonAdapter(
    moshi: r_2,
) : f_2<AudioLinkAnchorStatus>() {
    /**
     * Index order must match the when branches in b: allow, friends, audiences and requesters are
     * 0 to 3.
     */
    private val options: j.a_2 =
        j.a_2.a("allow", "friends", "audiences", "requesters")

    private val booleanAdapter: f_2<Boolean> =
        moshi.f(Boolean::class.javaPrimitiveType, emptySet(), "allow")

    private val friendsAdapter: f_2<AudioLinkAnchorStatusFriends> =
        moshi.f(AudioLinkAnchorStatusFriends::class.java, emptySet(), "friends")

    /**
     * Shared by audiences and requesters, which hold the same element type.
     */
    private val userInfoListAdapter: f_2<List<AudioLinkUserInfo>> =
        moshi.f(
            u_2.j(List::class.java, AudioLinkUserInfo::class.java),
            emptySet(),
            "audiences",
        )

    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("AudioLinkAnchorStatus").append(')')
        }

    override fun b(reader: j): AudioLinkAnchorStatus {
        var allow: Boolean? = null
        var friends: AudioLinkAnchorStatusFriends? = null
        var audiences: List<AudioLinkUserInfo>? = null
        var requesters: List<AudioLinkUserInfo>? = null

        reader.d()
        while (reader.p()) {
            // A repeated key replaces the earlier value, and an explicit null for any key throws
            // at once.
            when (reader.l0(options)) {
                0 ->
                    allow =
                        booleanAdapter.b(reader) ?: throw c_2.v(
                            "allow",
                            "allow",
                            reader,
                        )
                1 ->
                    friends =
                        friendsAdapter.b(reader) ?: throw c_2.v(
                            "friends",
                            "friends",
                            reader,
                        )
                2 ->
                    audiences =
                        userInfoListAdapter.b(reader) ?: throw c_2.v(
                            "audiences",
                            "audiences",
                            reader,
                        )
                3 ->
                    requesters =
                        userInfoListAdapter.b(reader) ?: throw c_2.v(
                            "requesters",
                            "requesters",
                            reader,
                        )
                -1 -> {
                    reader.x0()
                    reader.y0()
                }
            }
        }
        reader.f()

        // All four are required, so a key that was absent leaves its local null and throws here,
        // checked in argument order.
        return AudioLinkAnchorStatus(
            allow = allow ?: throw c_2.n("allow", "allow", reader),
            friends = friends ?: throw c_2.n("friends", "friends", reader),
            audiences = audiences ?: throw c_2.n("audiences", "audiences", reader),
            requesters = requesters ?: throw c_2.n("requesters", "requesters", reader),
        )
    }

    override fun k(
        writer: o_2,
        status: AudioLinkAnchorStatus?,
    ) {
        // Null input throws, so callers writing nullable values need the wrapper the message
        // names.
        if (status == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.d()
        writer.r("allow")
        booleanAdapter.k(writer, status.allow)
        writer.r("friends")
        friendsAdapter.k(writer, status.friends)
        writer.r("audiences")
        userInfoListAdapter.k(writer, status.audiences)
        writer.r("requesters")
        userInfoListAdapter.k(writer, status.requesters)
        writer.g()
    }
}
