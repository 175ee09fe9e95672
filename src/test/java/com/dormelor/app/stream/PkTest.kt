package com.dormelor.app.stream

import android.app.ActivityManager
import android.content.pm.ConfigurationInfo
import com.dormelor.app.AppStart
import com.dormelor.app.Session
import com.dormelor.app.live.stream.LiveStreamingUiFragment
import com.dormelor.app.live.stream.PkMatchingFragment
import com.dormelor.app.stream.LiveStreamTest.Companion.goLive
import com.dormelor.app.stream.LiveStreamTest.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.BackendStub

/** PK as an anchor: the PK button opens matching; inviting a live anchor. */
@RunWith(RobolectricTestRunner::class)
class PkTest : SignedInAnchor() {
    @Test
    fun pkButtonListsLiveAnchorsAndInvitesOne() {
        val live = goLive("Ana sings")
        val ui = live.supportFragmentManager.fragments.filterIsInstance<LiveStreamingUiFragment>().single()
        ui.binding.toolBar.btnPk.performClick()
        val pk = waitFor { ui.childFragmentManager.fragments.filterIsInstance<PkMatchingFragment>().firstOrNull()?.takeIf { it.isResumed } }
        val bruno = waitFor { pk.adapter.items.indexOfFirst { it.userId == "u2" }.takeIf { it >= 0 } }
        assertEquals(false, pk.adapter.items[bruno].isInvited)
        // Row 0 of the list is the random-match header.
        waitFor { pk.binding.recyclerView.findViewHolderForAdapterPosition(bruno + 1) }!!.itemView
            .findViewById<android.view.View>(app.res.ViewIds.btn_invite)!!.performClick()
        waitFor { pk.adapter.items.firstOrNull { it.userId == "u2" && it.isInvited } }
        assertEquals("u2", (BackendStub.posted["pk/matching/invite"]!!.single() as Map<*, *>)["userId"])
    }
}
